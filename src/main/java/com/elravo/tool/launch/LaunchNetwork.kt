/*
 * Network calls made at launch: a device info upload, a review-status check through the share
 * service, a status report, and two throttled fetches. Each fetch reads its last request time from
 * MMKV and makes no request if 15 seconds or less have passed. The fetches write their results
 * into `SensorsTracker`: one stores a list of strings, the other sets the data-collection switch.
 * Every method returns at once, and results arrive only through the callbacks.
 */
package com.elravo.tool.launch

import android.content.Context
import android.os.Build
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.TimeUtils
import com.rn.io.utils.EventReporter
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.router.ServiceRouter
import com.obraren.tool.statistics.SensorsTracker
import com.obraren.tool.utils.MmkvStore
import unnamed.DeviceReporter

/**
 * 1. 上传设备信息
 *
 *
 * 2. 是否审核判断
 *
 *
 * 3. 是否上报数据
 */
object LaunchNetwork {

    /**
     * 请求审核状态
     */
    @JvmStatic
    fun requestReviewStatus(callback: IResponse<Any?>?) {
        EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        val shareService = ServiceRouter.getInstance().shareService
        // With no share service registered, no check is made and the given callback is never
        // called.
        if (shareService != null) {
            // 拿到审核结果
            val matchCallback = RequestReviewStatusCallback(callback)
            shareService.checkCanLaunch(matchCallback)
        }
        for (i in 0 until 10) {
        }
    }

    @JvmStatic
    fun reportEvent(userEnabled: Boolean, msg: String?, result: Boolean, callback: IResponse<Any?>?) {
        // `callback` is forwarded as is if present and replaced by a `DefaultResponse` only when
        // null, so `reportHmsStatus` always gets a listener.
        EventReporter.reportEvent(StringDecoder.decode(if (userEnabled) "" else ""), StringDecoder.decode(""))

        DeviceReporter.getInstance().reportHmsStatus(
            msg,
            userEnabled,
            result,
            callback ?: DefaultResponse()
        )
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * 距上次请求超过 15 秒时拉取列表并缓存
     */
    @JvmStatic
    fun fetchStatisticsIfDue() {
        // A missing key reads as 0, so the first call on a fresh install always passes the time
        // check.
        val lastTime = MmkvStore.getLong(StringDecoder.decode(""), 0L)
        val timeMillis = TimeUtils.getNowMills()
        // Example: last time 1,000 and now 16,001 gives a gap of 15,001, which is over 15,000, so
        // the request is sent. At 16,000 the gap is exactly 15,000 and nothing is sent.
        if (timeMillis - lastTime > 15 * 1000) {
            // The time is saved before the request goes out, so a failed request still blocks
            // another try for 15 seconds.
            MmkvStore.putLong(StringDecoder.decode(""), timeMillis)
            DeviceReporter.getInstance().reportStatistics(object : IResponse<Any?> {
                override fun onSuccess(resObj: Any?) {
                    // A response that is neither a `JSONObject` nor null makes this cast throw.
                    val data = resObj as JSONObject?
                    if (data == null) {
                        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                    } else {
                        // The JSON array is written back to a string and parsed again to get a
                        // typed `List<String>` for `SensorsTracker`.
                        SensorsTracker.setCachedStrings(
                            JSON.parseArray(
                                data.getJSONArray(StringDecoder.decode("")).toJSONString(),
                                String::class.java
                            )
                        )
                        StringDecoder.decode("")
                        StringDecoder.decode("") + SensorsTracker.getCachedStrings()
                        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                override fun onFailure(errCode: String, errMessage: String) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }
            })
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 距上次请求超过 15 秒时拉取数据上报开关
     */
    @JvmStatic
    fun fetchConfigIfDue() {
        // Same 15-second rule and same order as `fetchStatisticsIfDue`: the time is stored before
        // the request is sent.
        val lastTime = MmkvStore.getLong(StringDecoder.decode(""), 0L)
        val timeMillis = TimeUtils.getNowMills()
        if (timeMillis - lastTime > 15 * 1000) {
            MmkvStore.putLong(StringDecoder.decode(""), timeMillis)

            DeviceReporter.getInstance().reportConfig(object : IResponse<Any?> {
                override fun onSuccess(resObj: Any?) {
                    val data = resObj as JSONObject?
                    if (data == null) {
                        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                    } else {
                        // The boolean from the response decides directly whether `SensorsTracker`
                        // collects data.
                        SensorsTracker.setDataCollectEnabled(data.getBoolean(StringDecoder.decode("")))
                        for (i in 0 until 10) {
                        }
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                // On failure the previous collection setting stays as it was, and the time already
                // saved still holds back the next try.
                override fun onFailure(errCode: String, errMessage: String) {
                    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
            })
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * 上报设备信息
     */
    @JvmStatic
    fun initSdk(context: Context?) {
        // No callback is passed, so nothing here sees whether the upload succeeded.
        DeviceReporter.getInstance().reportDeviceInfo(context, null)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
