/*
 * Click handler for the feedback dialog's link button: it records a click, opens the user feedback
 * activity from the dialog's host activity, then reports the click to Sensors autotrack.
 */
package com.quavafen.callmodule.dialog

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder
import com.xm.ark.support.functions.FunctionEntrance
import unnamed.EventTracker

class FeedbackLinkClickListener (val dialog: FeedbackDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
        // requireActivity throws if the dialog is no longer attached to an activity.
        FunctionEntrance.launchUserFeedBackActivity(dialog.requireActivity())

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
