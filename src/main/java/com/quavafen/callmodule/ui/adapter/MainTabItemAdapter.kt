/*
 * Shows top tabs where the selected tab is enlarged and plays a Lottie animation, while the other
 * tabs return to normal size with the animation cancelled and hidden. setSelected moves the
 * isSelect flag from the tracked position to the new one and rebinds only those two rows; convert
 * then draws each row from the flag.
 */
package com.quavafen.callmodule.ui.adapter

import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.TopTab
import unnamed.ViewStyleHelper

class MainTabItemAdapter(data: List<TopTab>) : BaseQuickAdapter<TopTab, BaseViewHolder>(R.layout.item_main_tab, data) {

    /**
     * -1 means setSelected has not run yet; isSelect flags already set in data are not tracked
     * here.
     */
    private var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: TopTab) {
        val textView = holder.itemView.findViewById<TextView>(R.id.tv_coin_tip)
        val lottieView = holder.itemView.findViewById<LottieAnimationView>(R.id.lv_nav)
        textView.text = item.tabName
        textView.isSelected = item.isSelect
        // A selected tab scales to 125% and any other tab back to 100%, animated on each bind.
        val scale = if (item.isSelect) 1.25f else 1.0f
        textView.animate().scaleX(scale).scaleY(scale)
        if (item.isSelect) {
            ViewStyleHelper.show(lottieView)
            lottieView.playAnimation()
        } else {
            lottieView.cancelAnimation()
            ViewStyleHelper.hide(lottieView)
        }
    }

    fun setSelected(index: Int) {
        // index must lie within data. Example: from position 0, setSelected(2) clears item 0 and
        // rebinds it, then marks and rebinds item 2. Calling setSelected(2) again returns early.
        if (data.isNullOrEmpty()) return
        if (selectedPosition == index) return
        if (selectedPosition > -1) {
            data[selectedPosition].isSelect = false
            notifyItemChanged(selectedPosition)
        }
        data[index].isSelect = true
        notifyItemChanged(index)
        selectedPosition = index
    }
}
