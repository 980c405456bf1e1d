/*
 * Shows a fixed list of feedback rows in a RecyclerView, where type 1 rows are headings and all
 * other rows are tappable options that toggle a selection mark. Each row's type drives both the
 * view type and the holder that is built. Selection lives in each FeedbackItem, not in the views,
 * so recycled holders redraw it on every bind. getSelectedItems reads that state back out.
 */
package com.quavafen.callmodule.dialog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import callshow.common.function.permission.notification.NotificationViewUtils

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.RecycleItemFeedbackDialogItemBinding
import com.quavafen.callmodule.databinding.RecycleItemFeedbackDialogTitleBinding
import com.quavafen.callshow.StringDecoder

class FeedbackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The order sets the screen order: a type 1 heading begins each group, followed by its
     * options.
     */
    private val items: ArrayList<FeedbackItem> = arrayListOf(
        FeedbackItem(1, StringDecoder.StringResolver("")),
        FeedbackItem(2, StringDecoder.StringResolver("")),
        FeedbackItem(2, StringDecoder.StringResolver("")),
        FeedbackItem(2, StringDecoder.StringResolver("")),
        FeedbackItem(2, StringDecoder.StringResolver("")),
        FeedbackItem(3, StringDecoder.StringResolver("")),
        FeedbackItem(1, StringDecoder.StringResolver("")),
        FeedbackItem(2, StringDecoder.StringResolver("")),
        FeedbackItem(2, StringDecoder.StringResolver("")),
        FeedbackItem(2, StringDecoder.StringResolver("")),
        FeedbackItem(2, StringDecoder.StringResolver(""))
    )

    class FeedbackItemViewHolder(private val binding: RecycleItemFeedbackDialogItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * Flips the stored flag first so the mark drawn right after it and any later
             * getSelectedItems call agree, then reports the click to the Sensors Data tracker.
             */
            fun onItemClick(item: FeedbackItem, holder: FeedbackItemViewHolder, view: View) {
                item.selected = !item.selected
                holder.updateCheckIcon(item.selected)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        fun bind(item: FeedbackItem) {
            // The listener is set again on each bind, so a recycled holder toggles the item it now
            // shows rather than an earlier one.
            binding.root.setOnClickListener {
                onItemClick(item, this, it)
            }
            binding.tvTitle.text = item.title
            // Reapplies the stored state, because a recycled view may still show the previous
            // row's mark.
            updateCheckIcon(item.selected)
        }

        // 更新复选框图标
        private fun updateCheckIcon(isChecked: Boolean) {
            if (isChecked) {
                // 选中状态
                NotificationViewUtils.show(binding.ivSelect)
            } else {
                // 未选中状态
                NotificationViewUtils.hide(binding.ivSelect)
            }
        }
    }


    class FeedbackTitleViewHolder(private val binding: RecycleItemFeedbackDialogTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FeedbackItem) {
            binding.tvTitle.text = item.title
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The item type is used directly as the RecyclerView view type.
        return items[position].type
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // 创建 ViewHolder 方法
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 1 picks the heading layout; 2, 3 or any other value picks the option layout. For
        // example, the type 3 entry at index 5 is drawn as a selectable option.
        return if (viewType == 1) {
            val binding =
                RecycleItemFeedbackDialogTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            FeedbackTitleViewHolder(binding)
        } else {
            val binding =
                RecycleItemFeedbackDialogItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            FeedbackItemViewHolder(binding)
        }
    }


    // 绑定数据到 ViewHolder
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class set in onCreateViewHolder decides which bind runs.
        if (holder is FeedbackTitleViewHolder) {
            holder.bind(items[position])
        } else if (holder is FeedbackItemViewHolder) {
            holder.bind(items[position])
        }
    }

    fun getSelectedItems(): List<FeedbackItem> {
        // Heading rows get no click listener and stay unselected, so only option rows can be
        // returned. The list is new, but it holds the same item objects.
        return ArrayList<FeedbackItem>().apply {
            addAll(
                items.filter {
                    it.selected
                }
            )
        }
    }

    /**
     * selected starts false and changes only through onItemClick.
     */
    data class FeedbackItem(
        val type: Int,
        val title: String,
        var selected: Boolean = false
    )
}
