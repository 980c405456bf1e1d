/*
 * Shows the user's liked themes in a RecyclerView, with one Glide-loaded cover image per row.
 * setData replaces the whole list and redraws it. Tapping a row's delete icon clears the like
 * through ThemeDao and removes the theme from StoragePaths' theme list on an IO coroutine, then
 * drops the item from mData on the main thread. Tapping a row opens ThemeDetailAct with the row
 * position as an extra and reports a category event.
 */
package com.quavafen.callmodule.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.CallShowImageUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.image.glide.GlideApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.IntentHelper
import unnamed.StoragePaths

class MineLikeAdapter(val context: Context) : RecyclerView.Adapter<MineLikeAdapter.ThemeViewHolder>() {


    /**
     * Each delete runs its storage work here on the IO dispatcher; only the final list edit and
     * refresh switch back to the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private var mData: MutableList<ThemeData> = mutableListOf()

    /**
     * Copies the items into mData instead of keeping the caller's list, so later edits to that
     * list show only after another setData call.
     */
    fun setData(dataList: MutableList<ThemeData>) {
        mData.clear()
        mData.addAll(dataList)
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return mData.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.mine_like_item, parent, false)
        return ThemeViewHolder(view)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val themeData = mData[position] ?: return
        val url = themeData.detailCoverUrl
        GlideApp.with(holder.itemView.context).asBitmap()
            .load(url)
            .fitCenter()
            .placeholder(CallShowImageUtil.getPlaceholder())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(holder.mIvTheme)

        //取消点赞
        holder.mIvDelete.setOnClickListener {

            // The listener keeps a reference to themeData rather than to the position, so the
            // removal still finds the right item after rows have shifted.
            scope.launch {
                ThemeDao.cancelLike(themeData)
                StoragePaths.getThemeList().remove(themeData)
                // The list edit and notifyDataSetChanged run on the main thread, where
                // RecyclerView reads mData.
                withContext(Dispatchers.Main) {
                    mData.remove(themeData)
                    notifyDataSetChanged()
                }
            }
        }
        holder.mItemView.setOnClickListener {
            // The position passed here is the one captured when the row was bound.
            IntentHelper.startActivityWithExtras(
                context, ThemeDetailAct::class.java, StringDecoder.decode("") to StringDecoder.decode(
                    ""
                ), StringDecoder.decode("") to position
            )
            ThemeListViewModel.trackCategory(StringDecoder.decode(""))
        }
    }

    class ThemeViewHolder(mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        var mItemView: View = mItemView
        var mIvTheme: ImageView = itemView.findViewById(R.id.iv_theme)
        var mIvDelete: ImageView = itemView.findViewById(R.id.iv_delete)
    }

}
