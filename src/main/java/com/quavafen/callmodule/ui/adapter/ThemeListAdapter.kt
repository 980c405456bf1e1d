/*
 * Shows a list of ThemeData either as theme cover cards or as ad slots, and picks the row type by
 * whether an item carries an advertisement. Callers fill the list with setData or addData. They
 * may then insert one ad item at index 3 with addAdData and take it out again with removeAdData.
 * Both calls shift the later rows, so the range after that index is refreshed. Cover rows load
 * their image with Glide and report clicks through the listener from setOnClickListener. Ad rows
 * hand their container to the item's own AdWorker once it is ready and the activity is still
 * alive.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callshow.common.function.permission.notification.startLottie
import callshow.common.util.CallShowImageUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ItemThemeListBinding
import com.quavafen.callmodule.databinding.RecycleItemThemeAdBinding
import com.quavafen.callmodule.ui.adstyle.ThemeListAdStyle
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.obraren.tool.image.glide.GlideApp
import com.obraren.tool.utils.MmkvStore
import unnamed.AdSwitch

class ThemeListAdapter(activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each change to this list is paired with the matching notify call so RecyclerView stays in
     * step with it.
     */
    private val mData = mutableListOf<ThemeData>()
    private var listener: ((ThemeData, Int) -> Unit)? = null
    private val activity = activity
    private var isWallpaperStatic = false
    private var fromWallpaper = false

    companion object {
        /**
         * This is the index where an ad row is inserted or looked for, which is the fourth row.
         */
        private const val AD_POSITION = 3
    }

    class ThemeAdViewHolder(val binding: RecycleItemThemeAdBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    inner class ThemeViewHolder(val binding: ItemThemeListBinding, var adWorker: AdWorker? = null) :
        RecyclerView.ViewHolder(binding.root) {
    }

    private fun handleThemeTag(tag: String): String {
        try {
            return tag.split(StringDecoder.decode("")).first()
        } catch (e: Exception) {
        }
        return ""
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<ThemeData>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun addData(data: List<ThemeData>) {
        // New rows start after the old end, so with 10 items and 5 added, rows 10 to 14 are
        // announced.
        val start = mData.size
        mData.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    fun addAdData(data: ThemeData) {
        // The list needs at least three items, and with exactly three the ad is appended as the
        // last row.
        if (mData.size < AD_POSITION) {
            return
        }
        mData.add(AD_POSITION, data)
        notifyItemInserted(AD_POSITION)
        // Every row after the ad moves down by one and has to be rebound; with 10 items after the
        // insert, rows 3 to 9 are refreshed.
        notifyItemRangeChanged(AD_POSITION, mData.size - AD_POSITION)
    }

    fun removeAdData() {
        if (mData.size < AD_POSITION) {
            return
        }
        // The item at index 3 is removed only when it is an ad, so a plain theme in that slot
        // stays.
        if (mData[AD_POSITION].advertisement != null) {
            mData.removeAt(AD_POSITION)
            notifyItemRemoved(AD_POSITION)
            notifyItemRangeChanged(AD_POSITION, mData.size - AD_POSITION)
        }
    }

    fun setOnClickListener(listener: (ThemeData, Int) -> Unit) {
        this.listener = listener
    }

    fun setPageData(fromWallpaper: Boolean, isWallpaperStatic: Boolean) {
        this.fromWallpaper = fromWallpaper
        this.isWallpaperStatic = isWallpaperStatic
    }

    override fun getItemCount() = mData.size

    // 6 marks an ad item, 5 a regular theme item
    override fun getItemViewType(position: Int): Int {
        return when {
            // onCreateViewHolder must use these same numbers to build the matching holder.
            mData[position].advertisement != null -> 6
            else -> 5
        }
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mData[position]

        if (holder is ThemeViewHolder) {
            // The animation plays only on the first row, and only while the stored flag is true,
            // which is its default when it has never been written.
            if (position == 0 && MmkvStore.getBoolean(StringDecoder.decode(""), true)
            ) {
                holder.binding.lottieView.startLottie()
            } else {
                holder.binding.lottieView.hide()
            }
            holder.binding.tagView.hide()
            holder.binding.ivCover.show()

            holder.adWorker?.destroy()
            // The cover is sized to the row's current dimensions and re-encoded at quality 80, and
            // the transformed resource is cached on disk.
            GlideApp.with(holder.itemView.context)
                .asBitmap()
                .load(data.detailCoverUrl)
                .placeholder(CallShowImageUtil.getPlaceholder())
                .override(holder.binding.root.width, holder.binding.root.height)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions().encodeQuality(80))
                .into(holder.binding.ivCover)
            holder.binding.root.setOnClickListener {
                // position is captured at bind time, so it stays correct after an ad row is added
                // or removed only because the shifted range is rebound.
                listener?.invoke(data, position)

            }
        } else if (holder is ThemeAdViewHolder) {
            val adWorkerParams =
                AdWorkerParams().apply {
                    setBannerContainer(holder.binding.flContainer)
                    setCusStyleRenderFactory { type, context, parent, ad ->
                        ThemeListAdStyle(context, parent)
                    }
                }
            data.adWorker?.apply {
                // The ad is shown only when the item's worker has finished loading, ads are
                // switched on and the host activity is neither finishing nor destroyed.
                if (isReady) {
                    getActivity().apply {
                        if (AdSwitch.isAdEnabled() && isDestroyed.not() && isFinishing.not()) {
                            show(this, adWorkerParams)
                        }
                    }
                }
            }

        }
    }


    /**
     * This returns a copy, so callers can change it without affecting the adapter's rows.
     */
    fun getDataList(): MutableList<ThemeData> {
        val list = mutableListOf<ThemeData>()
        list.addAll(mData)
        return list
    }

    fun getActivity(): Activity {
        return activity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 6 builds the ad holder, and any other value falls back to a theme card.
        return when (viewType) {
            6 -> {
                val binding = RecycleItemThemeAdBinding.inflate(LayoutInflater.from(parent.context))
                ThemeAdViewHolder(binding)
            }

            else -> {
                val binding = ItemThemeListBinding.inflate(LayoutInflater.from(parent.context))
                ThemeViewHolder(binding)
            }
        }
    }
}
