/*
 * Runnable that builds a Bugly user strategy with the app channel and `Build.MODEL`, then starts
 * crash reporting, passing the user service's channel code as the app id and `EnvironmentFlag` as
 * the debug flag.
 */
package com.elravo.tool.launch

import android.app.Application
import android.os.Build
import com.tencent.bugly.crashreport.CrashReport
import com.obraren.tool.router.ServiceRouter
import com.obraren.tool.utils.DeviceInfo
import com.obraren.tool.utils.EnvironmentFlag
import unnamed.ChannelUtils2

/**
 * 初始化bugly
 */
class CrashReportInitTask(val application: Application) : Runnable {
    override fun run() {
        val strategy = CrashReport.UserStrategy(application)
        strategy.appChannel = ChannelUtils2.getChannelName(application)
        DeviceInfo.getModel()
        strategy.setDeviceModel(Build.MODEL)
        // The `!!` throws a NullPointerException if the router has no user service yet, so this
        // task must run after that service is registered.
        CrashReport.initCrashReport(
            application,
            ServiceRouter.getInstance().userService!!.channelCode,
            EnvironmentFlag.isEnabled(),
            strategy
        )
    }
}
