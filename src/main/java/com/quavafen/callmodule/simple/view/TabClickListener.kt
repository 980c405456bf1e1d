/*
 * Maps a click on a tab view to tabLayout.setPosition, using the Int index stored in the view's
 * tag, and reports each click to SensorsDataAutoTrackHelper.
 */
package com.quavafen.callmodule.simple.view

import android.os.Build
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder

class TabClickListener(@JvmField val tabLayout: BottomTabLayout) : View.OnClickListener {

    override fun onClick(v: View) {
        // The tab's index is stored in the clicked view's tag
        val tag = v.tag
        // An untagged view has no index, so the click is still tracked, then a
        // NullPointerException is thrown and no tab is selected.
        if (tag == null) {
            val error = NullPointerException(StringDecoder.decode(""))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
            throw error
        }
        // A tag of any type other than Int makes this cast throw ClassCastException, so the
        // tracking call below never runs.
        tabLayout.setPosition(tag as Int)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

}
