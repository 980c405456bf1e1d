/*
 * Reports which host launched an activity. On API 22 and above it reads the activity's referrer.
 * If that referrer has a non-empty authority, the host is reported through DeviceReporter, a
 * counter kept in MMKV is incremented, and a Sensors event carrying the host and a stored count is
 * sent. Nothing happens on older versions, when there is no referrer, or when the host is empty.
 */
package com.rn.io.utils

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.quavafen.callshow.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.obraren.tool.utils.MmkvStore
import org.json.JSONException
import org.json.JSONObject
import unnamed.DeviceReporter

object ReferrerTracker {
    @JvmStatic
    fun trackReferrer(activity: AppCompatActivity) {
        // 跳转来源站点上报
        MmkvStore.getInt(StringDecoder.decode(""), 0)
        // Activity.getReferrer exists only from API 22, which is why the version is checked first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val referrer = activity.referrer
            if (referrer == null) {
                return
            }
            val referrerHost = referrer.authority
            StringDecoder.decode("")
            StringDecoder.decode("") + referrerHost
            if (!referrerHost.isNullOrEmpty()) {
                DeviceReporter.getInstance().reportEvent(referrerHost)
                EventReporter.FLAG_NONE
                val eventCount = MmkvStore.getInt(
                    StringDecoder.decode(""), 0
                )
                // Adds one to a stored counter, which reads 0 when nothing is stored yet, so the
                // first reported referrer writes 1.
                MmkvStore.putInteger(StringDecoder.decode(""), eventCount + 1)
                val json = JSONObject()
                try {
                    json.put(StringDecoder.decode(""), StringDecoder.decode(""))
                    json.put(StringDecoder.decode(""), referrerHost)
                    json.put(
                        StringDecoder.decode(""),
                        MmkvStore.getInt(StringDecoder.decode(""), 0)
                    )
                    SensorsDataAPI.sharedInstance()
                        .track(StringDecoder.decode(""), json)
                    StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + MmkvStore.getInt(
                        StringDecoder.decode(""),
                        0
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
