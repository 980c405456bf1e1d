/*
 * Each theme is a full-screen VideoItemView created in code. On every bind the adapter passes
 * itself, the tab, recommend and title settings, and the item with its position. Taps on the fixed
 * child ids go to BaseQuickAdapter's child-click listener with the position at tap time. The start
 * page's cover is reported at most once, after layout, and only if it is then the first visible
 * item.
 */
package com.quavafen.callmodule.ui.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.view.VideoItemView
import unnamed.StoragePaths

/**
 * Full-screen pages of the theme detail list: one [VideoItemView] per theme.
 * [startPosition] is the page the list opens on; it is reported once through [OnPositionCoverListener]
 * when its view is first bound. [fromWallpaper] is kept for the caller's argument list.
 */
class ThemeDetailsAdapter(
    data: MutableList<ThemeData>,
    private val activity: Activity,
    private val startPosition: Int,
    private val fromWallpaper: Boolean,
    private val fromTab: Boolean,
    private val dataSource: String
) : BaseQuickAdapter<ThemeData, BaseViewHolder>(data) {

    interface OnPositionCoverListener {
        fun onCover(videoItemView: VideoItemView, position: Int)
    }

    private var onPositionCoverListener: OnPositionCoverListener? = null
    private var recommendStyle = false
    private var covered = false
    private var manager: LinearLayoutManager? = null

    fun setOnPositionCoverListener(listener: OnPositionCoverListener) {
        onPositionCoverListener = listener
    }

    /**
     * Takes effect at the next bind; nothing is re-bound here.
     */
    fun setRecommendStyle(isRecommend: Boolean) {
        recommendStyle = isRecommend
    }

    /**
     * Without a manager, the cover check treats the bound position as first visible.
     */
    fun setManager(layoutManager: LinearLayoutManager) {
        manager = layoutManager
    }

    /** Re-reads the like state of every theme (the preview toggle re-binds the other pages after this). */
    fun refreshData() {
        // A theme counts as liked when the stored list contains it under ThemeData equality. No
        // notify happens here.
        val liked = StoragePaths.getThemeList()
        data.forEach { it.isLike = liked.contains(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = VideoItemView(activity)
        itemView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        val holder = BaseViewHolder(itemView)
        // Listeners are set once per holder and read the position when clicked. The safe call
        // covers ids the item view does not contain.
        for (id in CHILD_CLICK_IDS) {
            holder.getView<android.view.View>(id)?.setOnClickListener { view ->
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemChildClickListener?.onItemChildClick(this, view, position)
                }
            }
        }
        return holder
    }

    override fun convert(helper: BaseViewHolder, item: ThemeData) {
        val view = helper.itemView as VideoItemView
        val position = helper.adapterPosition
        view.setVideoAdapter(this)
        view.setFromTabPage(fromTab)
        view.setRecommendStyle(recommendStyle)
        view.setClassifyTitle(dataSource)
        view.setData(item, position)
        // covered is set before the check runs. If the start page is not first visible after
        // layout, its cover is never reported.
        if (!covered && position == startPosition) {
            covered = true
            // Posting waits for the pending layout, so findFirstVisibleItemPosition reflects this
            // bind.
            view.post {
                val first = manager?.findFirstVisibleItemPosition() ?: position
                if (first == position) onPositionCoverListener?.onCover(view, position)
            }
        }
    }

    private companion object {
        val CHILD_CLICK_IDS = intArrayOf(
            R.id.view_video_item_hangup,
            R.id.view_video_item_answer,
            R.id.view_video_item_wallpaper,
            R.id.view_video_item_back,
            R.id.view_video_item_download,
            R.id.item_advertisement_back
        )
    }
}
