/*
 * Handles a tap on the detail page's back icon by calling requestPermissionAndApply on the
 * fragment, then reporting the click. It does not close the page itself.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class WebThemeCloseClickListener(private val fragment: FakeWebThemeDetailFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.run{
            requestPermissionAndApply()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
