/*
 * Implements AdSdkApi by passing each lifecycle hook to a launch helper, a background task or the
 * ad SDK. setDebug builds one SceneAdParams from stored flags, channel and app resources, reports
 * an event and starts the ad SDK. Network checks go through NetworkHelper requests that hand
 * results to the caller's IResponse. Group names are kept in an in-memory list for the life of
 * this instance.
 */
package com.quavafen.callshow.application.part

import android.app.Application
import android.content.Context
import android.os.Build
import com.elravo.tool.launch.AppInitTask
import com.elravo.tool.launch.CrashReportInitTask
import com.elravo.tool.launch.DelegatingLaunchCallback
import com.elravo.tool.launch.GroupInfoLoader
import com.elravo.tool.launch.LaunchNetwork
import com.elravo.tool.launch.PushServiceImpl
import com.qq.e.R
import com.rn.io.utils.EventReporter
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.adcore.core.AdSdk as SceneAdSdk
import com.xm.ark.base.utils.log.LogUtils
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.router.ServiceRouter
import com.obraren.tool.utils.EnvironmentFlag
import com.obraren.tool.utils.MmkvStore
import com.obraren.tool.utils.RootDetector
import com.obraren.tool.utils.ThreadUtils
import unnamed.AdSdkApi
import unnamed.AppConfigStore
import unnamed.ChannelUtils2
import unnamed.DeviceIdUtils
import unnamed.RouteAdProvider

/**
 * Holds no state apart from the groups list; the other overrides only forward work elsewhere.
 */
class AppInitDelegate : AdSdkApi {
    override fun initAdSdk(application: Application) {
        PushServiceImpl.start()
    }

    /**
     * The request result reaches the caller only through callback; this method returns before the
     * response arrives.
     */
    override fun checkAdEnabled(callback: IResponse<Boolean>) {
        (NetworkHelper.createRequest(NetworkHelper.prefixWithBaseUrl(StringDecoder.decode(""))) as RequestBuilderImpl).execute(callback)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun initCore(application: Application) {
        // Crash reporting starts on a worker thread through ThreadUtils, so this call does not
        // block application start-up.
        ThreadUtils.execute(CrashReportInitTask(application))
    }

    override fun release() {
        LaunchNetwork.fetchStatisticsIfDue()
    }

    override fun attachContext(context: Context) {
        LaunchNetwork.initSdk(context)
    }

    /**
     * Same request pattern as checkAdEnabled, but the callback receives a fastjson JSONObject.
     */
    override fun requestConfig(callback: IResponse<com.alibaba.fastjson.JSONObject>) {
        (NetworkHelper.createRequest(NetworkHelper.prefixWithBaseUrl(StringDecoder.decode(""))) as RequestBuilderImpl).execute(callback)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun setDebug(context: Application?, isDebug: Boolean) {
        // The SDK's debug setting comes from the stored DEBUG_LOG flag, which defaults to false,
        // not from the isDebug parameter.
        val params = SceneAdParams.builder()
            .setDebug(MmkvStore.getBoolean("DEBUG_LOG", false))
            .setNetMode(if (EnvironmentFlag.isHostMatched()) 0 else 1)
            .setGdtAppId("")
            .setCsjAppId(StringDecoder.decode(""))
            .setKuaiShouAppId(StringDecoder.decode(""))
            .setBaiduAppId("")
            .setCsjMediationAppId("")
            .setPrdid(StringDecoder.decode(""))
            .setChannel(ChannelUtils2.getChannelName(context))
            .setAppVersion(StringDecoder.decode(""))
            .setAppVersionCode(101)
            .setAppName(context?.resources?.getString(R.string.app_name))
            .setActivityChannel(AppConfigStore.getCachedValue())
            .setNotificationContent(context?.packageName)
            .setRequestHeaderHandler(RequestHeaderHandler(context))
            .setCanShowNotification(false)
            .setEnableInnerAttribution(true)
            .setShuMengAppKey(StringDecoder.decode(""))
            .setNeedInitOaid(true)
            .setCanWriteLogFile(EnvironmentFlag.isEnabled())
            .setPrivacyMode(if (ChannelUtils2.getChannelName(context).equals(StringDecoder.decode(""))) 1 else 0)
            .setSupportGroupPackages(true)
            .setForbiddenOaidChannels(arrayListOf(StringDecoder.decode("")))
            .build()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        EventReporter.reportEvent(
            StringDecoder.decode(if (isDebug) "" else ""), StringDecoder.decode("")
        )
        if (EnvironmentFlag.isEnabled()) {
            SceneAdSdk.withDeviceId(DeviceIdUtils.getAndroidId(context))
        }
        // Wraps the listener the builder set, so the earlier listener is passed into
        // DelegatingLaunchCallback rather than dropped.
        params.privacyPolicyListener = DelegatingLaunchCallback(params.privacyPolicyListener)
        // With isDebug true the per-process initializer is used; otherwise the plain init runs
        // with the same params.
        if (isDebug) {
            SceneAdSdk.initForProcess(context, params)
        } else {
            SceneAdSdk.init(context, params)
        }
        // SDK logging is switched on only when RootDetector reports a rooted device.
        LogUtils.setDebug(RootDetector.isRooted())
        if (!isDebug) {
            // outside debug mode the application must be present
            context!!
        }
    }

    override fun checkPermission(context: Context, callback: IResponse<Boolean>) {
        // The unchecked cast lets a Boolean callback be passed where LaunchNetwork expects
        // IResponse<Any?>.
        LaunchNetwork.requestReviewStatus(callback as IResponse<Any?>)
    }

    override fun initPush(application: Application?) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // Throws NullPointerException when application is null, before any provider lookup.
        application!!
        // The cast is nullable, so a missing route gives null and the safe call below skips SDK
        // init.
        val provider = ServiceRouter.getInstance().findProvider(StringDecoder.decode("")) as RouteAdProvider?
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        provider?.initSdk(application, false)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun clearCache() {
        LaunchNetwork.fetchConfigIfDue()
    }

    override fun setChannel(nowChannel: String?) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun loadAd(
        active: Context, request: Boolean, defaultName: String,
        boost: Boolean, callback: IResponse<Any?>
    ) {
        LaunchNetwork.reportEvent(request, defaultName, boost, callback)
    }

    /**
     * Filled only by addGroup; duplicates are kept and order follows the calls.
     */
    private val groups = mutableListOf<String>()

    override fun addGroup(group: String) {
        groups.add(group)
    }

    override fun setApplication(application: Application?) {
    }

    override fun initStats(application: Application) {
        GroupInfoLoader.loadGroups(application)
    }

    override fun setPrivacyMode(activity: Application, inst: Boolean) {
        // AppInitTask runs after a 3000 ms delay on ThreadUtils' executor, not at once.
        ThreadUtils.executeDelayed(AppInitTask(inst, activity), 3000L)
    }
}
