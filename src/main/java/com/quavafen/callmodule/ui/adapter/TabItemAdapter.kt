/*
 * Shows category tabs from WallPaperCategoryBean items and tracks which one is selected.
 * setSelected clears the flag on the previously selected item, sets it on the new one and
 * refreshes both rows. convert then copies each item's isSelect onto the content view and the
 * title, so their selected-state appearance follows the data.
 */
package com.quavafen.callmodule.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.WallPaperCategoryBean
import unnamed.ViewStyleHelper

class TabItemAdapter constructor(data: MutableList<WallPaperCategoryBean>) : BaseQuickAdapter<WallPaperCategoryBean, BaseViewHolder>(
    R.layout.item_main_tab,
    data
) {
    /**
     * A value of -1 means no tab has been selected yet, and only setSelected writes this field.
     */
    private var selectedPosition = -1
    /**
     * position must be a valid index into data, and calling it again with the current position
     * does nothing.
     */
    fun setSelected(position: Int) {
        if (data.isNullOrEmpty()) {
            return
        }
        if (selectedPosition == position) {
            return
        }
        // The previous tab is cleared first, so moving from 2 to 4 refreshes row 2 and then row 4.
        if (selectedPosition > -1) {
            data[selectedPosition].isSelect = false
            notifyItemChanged(selectedPosition)
        }
        data[position].isSelect = true
        notifyItemChanged(position)
        selectedPosition = position
    }

    override fun convert(helper: BaseViewHolder, item: WallPaperCategoryBean) {
        val rootContent: View = helper.itemView.findViewById(R.id.ll_content)
        val tvTitle: TextView = helper.itemView.findViewById(R.id.tv_coin_tip)
        val icon: ImageView = helper.itemView.findViewById(R.id.iv_icon)
        ViewStyleHelper.applyStyle(icon)
        tvTitle.text = item.name
        rootContent.isSelected = item.isSelect
        tvTitle.isSelected = item.isSelect
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }
}
