/*
 * Keeps a list of theme entries that can grow and shows each one as a cover image. setData
 * replaces the list and redraws everything, addData appends a page and reports only the inserted
 * range, and getData returns a snapshot copy. A tap on a row goes to the listener passed to the
 * constructor, along with the row's position and item. Covers load through GlideApp with a
 * placeholder, a cross-fade and resource-level disk caching.
 */
package com.quavafen.callmodule.subject.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.CallShowImageUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.RecycleItemSubjectDetailItemBinding
import com.obraren.tool.image.glide.GlideApp

class SubjectDetailAdapter(
    listener: (position: Int, data: ThemeData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<ThemeData>()

    private val listener = listener

    /**
     * This returns a new list, so callers cannot change items without the adapter's notifications.
     */
    fun getData(): List<ThemeData> {
        val newList = mutableListOf<ThemeData>()
        newList.addAll(items)
        return newList
    }

    fun addData(list: List<ThemeData>) {
        // An empty page is ignored, so no zero-length insert is reported.
        if (list.isEmpty()) return

        // For example, with 20 items already shown and a page of 10, rows 20 to 29 are reported as
        // inserted.
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<ThemeData>) {
        // An empty list leaves the current items in place instead of clearing them.
        if (list.isEmpty()) return
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RecycleItemSubjectDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubjectDetailItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        (holder as SubjectDetailItemViewHolder).apply {
            bind(data)
            // The listener gets the position captured when this row was bound, together with that
            // row's item.
            binding.root.setOnClickListener {
                listener.invoke(position, data)
            }
        }
    }

    class SubjectDetailItemViewHolder(val binding: RecycleItemSubjectDetailItemBinding): RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("CheckResult")
        fun bind(data: ThemeData) {
            GlideApp.with(itemView.context)
                .asBitmap()
                .load(data.detailCoverUrl)
                .placeholder(CallShowImageUtil.getPlaceholder())
                .override(binding.root.width, binding.root.height)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions().apply {
                    // Quality 80 is used when Glide encodes the decoded bitmap for the RESOURCE
                    // disk cache chosen above.
                    encodeQuality(80)
                })
                .into(binding.themeListItemImage)
        }
    }
}
