/*
 * Shows a feedback dialog with a close icon, a link to a separate feedback screen, a two-column
 * grid of options and a submit button. initView does all the wiring: it tracks a page show,
 * installs the two listener classes, sets a span lookup and a spacing decoration keyed on adapter
 * view types, and then attaches the adapter. On submit, the adapter's selected items are read. If
 * there are none, a toast appears and the dialog stays open. Otherwise each flagged item sends one
 * event, a toast appears and the dialog closes.
 */
package com.quavafen.callmodule.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callshow.common.base.BaseFragmentDialog
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogFeedbackBinding
import com.quavafen.callmodule.dialog.adapter.FeedbackAdapter
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

/**
 * describe：反馈弹窗
 */
class FeedbackDialog : BaseFragmentDialog<DialogFeedbackBinding>() {

    companion object {
        const val defaultCode = 0
    }

    /**
     * Created without synchronization, so it must only be touched from the UI thread, which is
     * where initView and the RecyclerView callbacks run.
     */
    private val feedbackAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FeedbackAdapter()
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFeedbackBinding {
        return DialogFeedbackBinding.inflate(inflater)
    }

    override fun initData() =Unit

    /**
     * Returns to the base dialog a horizontal inset of base_dp_32 on the left and right, with no
     * vertical inset.
     */
    override fun getPadding(): Rect = Rect(resources.getDimensionPixelSize(R.dimen.base_dp_32), 0,
            resources.getDimensionPixelSize(R.dimen.base_dp_32), 0)

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.trackPageShow(StringDecoder.decode(""))
        binding.ivDismiss.setOnClickListener(
                DismissClickListener(this@FeedbackDialog))
        binding.btnFeedbackLink.setOnClickListener(
                FeedbackLinkClickListener(this@FeedbackDialog))
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

            // View type 2 takes one of the two spans, so two such items share a row. Every other
            // type fills the whole row.
            override fun getSpanSize(position: Int): Int {
                return if (feedbackAdapter.getItemViewType(position) == 2) {
                    1
                } else {
                    layoutManager.spanCount
                }
            }
        }
        // One spacing unit is used both for the gap between paired cells and, doubled, for the gap
        // below cells.
        val top = resources.getDimensionPixelOffset(R.dimen.base_dp_6)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                    state: RecyclerView.State) {
                val itemViewType = layoutManager.getItemViewType(view)
                val spanIndex = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
                // A type 2 cell gets a gap only on its inner side: a cell in span 0 gets a right
                // offset and a cell in span 1 gets a left offset. With top = 6px, a pair is
                // therefore split by 12px. Types 2 and 3 both get 2 × top below them, and other
                // types get no offset.
                if (itemViewType == 2 || itemViewType == 3) {
                    if (itemViewType == 2) {
                        if (spanIndex == 0) {
                            outRect.right = top
                        } else {
                            outRect.left = top
                        }
                    }
                    outRect.bottom = top * 2
                }
            }
        })
        binding.recyclerView.adapter = feedbackAdapter
        binding.btnSubmitFeedback.setOnClickListener { view -> // 用户点击提交反馈
            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
            val selectedItems = feedbackAdapter.getSelectedItems()
            if (selectedItems.isEmpty()) {
                ToastUtils.showLong(StringDecoder.decode(""))
            } else {
                selectedItems.forEach {
                    // Each item's selected flag is checked again, so only flagged entries send an
                    // event, and that event carries the item's title.
                    if (it.selected) {
                        EventTracker.trackEvent(StringDecoder.decode(""),
                                content = it.title)
                    }
                }
                EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                ToastUtils.showLong(StringDecoder.decode(""))
                // Dismissing with state loss allowed means a click that arrives after the state is
                // saved does not throw.
                dismissAllowingStateLoss()
            }
            // Autotrack is reported on both branches, whether or not anything was selected.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
