/*
 * Debounces taps on a ringtone item's setting control. Each click disables clickedView, reports a
 * SETTING click with the item's position and data, and re-enables the view after delay
 * milliseconds.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.data.model.ThemeData

class SingleClickListener(
    private val clickedView: View,
    private val delay: Long,
    private val callback: ((Int, RingtoneItemAdapter.RingtoneItemClickType, ThemeData) -> Unit)?,
    private val position: Int,
    private val themeData: ThemeData
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // Extra taps are dropped until the reset runs: with a delay of 500, a second tap 200 ms
        // later is ignored.
        clickedView.isClickable = false
        callback?.invoke(position, RingtoneItemAdapter.RingtoneItemClickType.SETTING, themeData)
        clickedView.postDelayed(ClickableResetRunnable(clickedView), delay)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
