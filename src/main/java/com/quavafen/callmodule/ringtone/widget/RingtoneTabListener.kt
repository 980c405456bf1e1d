/*
 * Bridges TabLayout callbacks into RingtoneTabView. Selection records the tab position, restyles
 * the tab as selected, passes the event to the view's own tabSelectedListener and reports it to
 * Sensors analytics. Unselection restyles and forwards only.
 */
package com.quavafen.callmodule.ringtone.widget

import android.os.Build

import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class RingtoneTabListener internal constructor(private val tabView: RingtoneTabView) : TabLayout.OnTabSelectedListener {
    @SensorsDataInstrumented
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is recorded as position 0.
        RingtoneTabView.setSelectedPosition(tabView, tab?.position ?: 0)
        RingtoneTabView.updateTabStyle(tabView, tab, true)
        tabView.tabSelectedListener?.onTabSelected(tab)
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Restyles the tab as not selected before the outer listener hears about it.
        RingtoneTabView.updateTabStyle(tabView, tab, false)
        tabView.tabSelectedListener?.onTabUnselected(tab)
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // A reselect reaches the outer listener as onTabSelected, with no restyle, no position
        // update and no analytics call.
        tabView.tabSelectedListener?.onTabSelected(tab)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
