/*
 * Relays TabLayout selection events for a BaseFakeCategoryTabView. It records the selected
 * position, restyles the selected and unselected tabs through applyTabSelected, forwards each
 * event to the view's external listener, and reports selections to the analytics tracking helper.
 */
package com.quavafen.callmodule.fakepage.view

import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 分类标签的回调监听
 */
class CategoryTabSelectedListener(private val tabView: BaseFakeCategoryTabView) :
    TabLayout.OnTabSelectedListener {

    /**
     * Reselection is passed to the external listener as onTabSelected, without restyling the tab
     * or changing the stored position.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        tabView.mOnTabSelectedListener?.onTabSelected(tab)
        for (i in 0 until 10) {
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        BaseFakeCategoryTabView.applyTabSelected(
            tabView,
            tab,
            false
        )
        tabView.mOnTabSelectedListener?.onTabUnselected(tab)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @SensorsDataInstrumented
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab resets the stored position to 0.
        BaseFakeCategoryTabView.setSelectedPosition(tabView, tab?.position ?: 0)
        BaseFakeCategoryTabView.applyTabSelected(
            tabView,
            tab,
            true
        )
        tabView.mOnTabSelectedListener?.onTabSelected(tab)
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
