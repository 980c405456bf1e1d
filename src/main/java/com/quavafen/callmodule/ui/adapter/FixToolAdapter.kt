/*
 * Feeds an expandable list from two parallel lists matched by index: names gives each group's
 * header text and groups gives its rows. Views are built in code, with no layout file. The header
 * is a TextView headerHeight tall, and a row is a horizontal LinearLayout of icon, name and action
 * text. Recycled views are reused when their type matches, and every bind resets text and click
 * listener.
 */
package com.quavafen.callmodule.ui.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import callshow.common.util.ext.toPx
import com.quavafen.callmodule.data.model.PermissionItemInfo
import com.quavafen.callshow.StringDecoder

/**
 * The permission repair list: groups (missing / granted) with one row per permission. A missing
 * permission's row has an "open" action reported to [setOnPermissionClickOpenListener].
 */
class FixToolAdapter(private val context: Context) : BaseExpandableListAdapter() {

    private var names: List<String> = emptyList()
    private var groups: List<List<PermissionItemInfo>> = emptyList()
    private var openListener: ((PermissionItemInfo) -> Unit)? = null

    /** Height in px of a group header row. */
    val headerHeight: Int = 40.toPx()

    /**
     * Group count comes from dataList. A group without a name shows an empty header through
     * getOrNull, but getGroup for it would throw IndexOutOfBoundsException.
     */
    fun setData(nameList: List<String>, dataList: List<List<PermissionItemInfo>>) {
        names = nameList
        groups = dataList
        notifyDataSetChanged()
    }

    fun setOnPermissionClickOpenListener(listener: (PermissionItemInfo) -> Unit) {
        openListener = listener
    }

    override fun getGroupCount(): Int = groups.size

    override fun getChildrenCount(groupPosition: Int): Int = groups[groupPosition].size

    override fun getGroup(groupPosition: Int): Any = names[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): PermissionItemInfo = groups[groupPosition][childPosition]

    /**
     * Ids are just positions, so child ids repeat across groups; hasStableIds is false
     * accordingly.
     */
    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is reused only if it is a TextView. New ones use
        // AbsListView.LayoutParams, the type list children need.
        val view = convertView as? TextView ?: TextView(context).apply {
            layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(16.toPx(), 0, 16.toPx(), 0)
        }
        view.text = names.getOrNull(groupPosition)
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        // The children are at fixed indexes: 0 is the 32 dp icon, 1 is the name with weight 1
        // taking the spare width, and 2 is the action text. The casts below rely on this order.
        val row = convertView as? LinearLayout ?: LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60.toPx())
            setPadding(16.toPx(), 0, 16.toPx(), 0)
            addView(ImageView(context), LinearLayout.LayoutParams(32.toPx(), 32.toPx()))
            addView(TextView(context).apply { setPadding(12.toPx(), 0, 0, 0) }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(TextView(context))
        }
        val item = getChild(groupPosition, childPosition)
        (row.getChildAt(0) as ImageView).setImageResource(item.resId)
        (row.getChildAt(1) as TextView).text = item.name
        val action = row.getChildAt(2) as TextView
        // Granted rows clear the click listener. A recycled row may still carry the listener of a
        // missing permission bound before.
        if (item.isGranted) {
            action.text = StringDecoder.decode("")
            action.setOnClickListener(null)
        } else {
            action.text = StringDecoder.decode("")
            // openListener is read at tap time, so setting it after binding still works; while it
            // is null, taps do nothing.
            action.setOnClickListener { openListener?.invoke(item) }
        }
        return row
    }
}
