/*
 * Shows a list of categories as cards. Each card takes the category's name as its title and its
 * background image, which Glide loads center-cropped with rounded corners. setData replaces the
 * whole list and redraws every row. Tapping a card first records a tracking event that carries the
 * category name, then opens the detail screen with the category's id, name and introduction.
 */
package com.quavafen.callmodule.subject.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.RecycleItemSubjectListBinding
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.subject.activity.SubjectDetailActivity
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

class SubjectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the adapter's own backing list, and only setData changes it.
     */
    private val categories = mutableListOf<CategoryBean>()

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RecycleItemSubjectListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubjectItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SubjectItemViewHolder).bind(categories[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<CategoryBean>) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // do not show until setData runs again.
        categories.clear()
        categories.addAll(list)
        notifyDataSetChanged()
    }

    class SubjectItemViewHolder(private val binding: RecycleItemSubjectListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(bean: CategoryBean) {
            binding.tvTitle.text = StringDecoder.decode("") + bean.name
            // The corner radius is the base_dp_14 dimension turned into pixels. CenterCrop runs
            // before RoundedCorners, so the corners are cut on the already-cropped image.
            Glide.with(binding.root.context)
                .asBitmap()
                .load(bean.backgroundUrl)
                .transition(BitmapTransitionOptions.withCrossFade())
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(
                            binding.root.context.resources.getDimensionPixelOffset(
                                R.dimen.base_dp_14
                            )
                        )
                    )
                )
                .into(binding.ivEnter)
            binding.root.apply {
                // The click listener is set again on each bind, so a recycled row drops the
                // previous category's handler and uses the one for the category now bound.
                this.setOnClickListener { onItemClick(it, bean) }
            }
        }

        private fun onItemClick(view: View, bean: CategoryBean) {
            EventTracker.trackEvent(
                StringDecoder.decode(""), bean.name, StringDecoder.decode("")
            )
            SubjectDetailActivity.start(bean.id, bean.name, bean.introduce)
        }
    }
}
