/*
 * Finishes the given activity when the view is clicked, then reports the click to the Sensors Data
 * auto-track helper.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class BaseFakeVideoListCloseListener(val activity: BaseFakeVideoListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
