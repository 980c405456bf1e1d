/*
 * Handles a tap on the play button by calling applySetting on the fragment, then reports the click
 * to the analytics helper.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class WebThemePlayClickListener(private val fragment: FakeWebThemeDetailFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.run{
            applySetting()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
