/*
 * Binds ContactInfo items into rows in one of two layouts. The modify layout shows name, number,
 * state text and a button. The select layout adds a checkmark, and its text colours follow each
 * item's select flag. newInstance stores the Activity in a shared companion field and sets the row
 * type, and convert picks a binder by that type. Row clicks reach mOnItemClickListener only once
 * it is assigned.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder

class ContactAdapter(layoutResId: Int, data: MutableList<ContactInfo>?) : BaseQuickAdapter<ContactInfo, BaseViewHolder>(layoutResId, data) {

    /** A contact selection list, filled later; its rows convert as SELECT even after a MODIFY list was made. */
    constructor() : this(R.layout.item_contact_select, null) {
        mType = Type.SELECT
    }

    /**
     * Row-mode constants that convert compares against mType.
     */
    interface Type {
        companion object {
            const val SELECT = 0
            const val MODIFY = 1
        }
    }

    /**
     * Optional: each use checks isInitialized first, so rows still work when it is never assigned.
     */
    lateinit var mOnItemClickListener: BaseQuickAdapter.OnItemClickListener

    /**
     * Default 0 equals Type.SELECT, so an adapter built directly through the primary constructor
     * binds select rows.
     */
    private var mType = 0

    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var mActivity: Activity

        /**
         * Example: MODIFY picks item_contact_modify; any other value, such as 2, gets the select
         * layout and mType 2, which convert binds as select.
         */
        fun newInstance(data: List<ContactInfo>, type: Int, activity: Activity): ContactAdapter {
            mActivity = activity
            return ContactAdapter(
                    if (type == Type.MODIFY) R.layout.item_contact_modify else R.layout.item_contact_select
                    , data.toMutableList()).apply { mType = type }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ContactInfo) {
        if (mType == Type.MODIFY) {
            convertModify(helper, item)
        } else {
            convertSelect(helper, item)
        }
    }

    private fun convertModify(helper: BaseViewHolder, item: ContactInfo) {
        val vName: TextView = helper.getView(R.id.tv_name)
        val vPhoneNumber: TextView = helper.getView(R.id.tv_phone_number)
        val vState: TextView = helper.getView(R.id.tv_state)

        val vModify: TextView = helper.getView(R.id.btn_modify)

        vName.text = item.name
        vPhoneNumber.text = item.phoneNum
        // A state of 1 shows the contact's theme; any other state shows decoded fallback text.
        vState.text = if (item.state == 1) item.theme else StringDecoder.decode("")
        vModify.text = StringDecoder.decode(if (item.state == 1) "" else "")

        vModify.setOnClickListener {
            // Finishes the Activity from the latest newInstance call, which may not be the one
            // showing this list.
            mActivity.finish()
        }
        helper.itemView.setOnClickListener {
            if (this@ContactAdapter::mOnItemClickListener.isInitialized) {
                mOnItemClickListener.onItemClick(this@ContactAdapter, helper.itemView, helper.adapterPosition)
            }
        }
    }

    private fun convertSelect(helper: BaseViewHolder, item: ContactInfo) {
        val normalColor = Color.parseColor(StringDecoder.decode(""))
        val selectedColor = Color.parseColor(StringDecoder.decode(""))
        val titleSelectedColor = Color.parseColor(StringDecoder.decode(""))

        val vName: TextView = helper.getView(R.id.tv_name)
        val vPhoneNumber: TextView = helper.getView(R.id.tv_phone_number)
        val vState: TextView = helper.getView(R.id.tv_state)

        val vSelect: ImageView = helper.getView(R.id.iv_select)

        vName.text = item.name
        vPhoneNumber.text = item.phoneNum
        vState.text = if (item.state == 1) item.theme else StringDecoder.decode("")
        vSelect.isSelected = item.select

        // A selected row uses one colour for all three texts; an unselected row keeps the name in
        // normalColor and the other two in selectedColor.
        vName.setTextColor(if(item.select) titleSelectedColor else normalColor)
        vPhoneNumber.setTextColor(if(item.select) titleSelectedColor else selectedColor)
        vState.setTextColor(if(item.select) titleSelectedColor else selectedColor)

        helper.itemView.setOnClickListener {
            // The flag flips before the listener runs, so the listener sees the new selection.
            // notifyItemChanged then rebinds the row with the updated colours and checkmark.
            item.select = !item.select
            if (this@ContactAdapter::mOnItemClickListener.isInitialized) {
                mOnItemClickListener.onItemClick(this@ContactAdapter, helper.itemView, helper.adapterPosition)
            }
            notifyItemChanged(helper.adapterPosition)
        }
    }
}
