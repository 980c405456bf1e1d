/*
 * Draws the category tabs with a custom layout per tab. When updateTab is called for a tab, it
 * restyles that tab: the selected tab gets opaque white text and a visible background, and every
 * other tab gets translucent white text and a concealed background.
 */
package com.xm.duotingcallshow.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import callshow.common.function.permission.notification.conceal
import callshow.common.function.permission.notification.show
import com.google.android.material.tabs.TabLayout
import com.quavafen.callmodule.fakepage.view.BaseFakeCategoryTabView
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.xm.duotingcallshow.R

class DuoTingCategoryTabView : BaseFakeCategoryTabView {

    /**
     * ARGB hex: an alpha of a1 is 161 of 255, which is about 63% opacity over white.
     */
    private val unselectedTextColor = Color.parseColor("#a1FFFFFF")

    private val selectedTextColor = Color.parseColor("#FFFFFF")

    /**
     * Passes null attributes, for building the view in code; the two-argument form is used for XML
     * inflation.
     */
    constructor(context: Context) : super(context, null)

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    override fun getLayoutId(): Int = R.layout.duoting_view_tab

    override fun updateTab(tab: TabLayout.Tab?, bean: CategoryBean, selected: Boolean) {
        // A null tab throws here, but a tab without a custom view, or without these ids, is
        // skipped silently by the null-safe lookups.
        val tvName = tab!!.customView?.findViewById<TextView>(R.id.tab_name)
        val viewBg = tab.customView?.findViewById<View>(R.id.tab_bg)
        if (selected) {
            tvName?.setTextColor(selectedTextColor)
            viewBg?.show()
        } else {
            tvName?.setTextColor(unselectedTextColor)
            viewBg?.conceal()
        }
        // The name is set whether or not the tab is selected.
        tvName?.text = bean.name
    }
}
