/*
 * Runs Umeng analytics setup as a Runnable in one of two modes fixed at construction. With preInit
 * true it only pre-initializes the SDK with the region code and channel name. With false it fully
 * initializes the SDK with the app id as well, then configures sharing and WeChat. Every service
 * lookup through ServiceRouter uses `!!`, so a missing user or setting service throws a
 * NullPointerException.
 */
package com.elravo.tool.launch

import android.app.Application
import com.quavafen.callshow.StringDecoder
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.obraren.tool.router.ServiceRouter
import com.obraren.tool.utils.EnvironmentFlag
import unnamed.ChannelUtils2

class AppInitTask(@JvmField val preInit: Boolean, @JvmField val application: Application?) : Runnable {

    override fun run() {
        if (preInit) {
            UMConfigure.preInit(
                application, ServiceRouter.getInstance().userService!!.regionCode,
                ChannelUtils2.getChannelName(application)
            )
            UMConfigure.setLogEnabled(EnvironmentFlag.isEnabled())

        } else {
            UMConfigure.setLogEnabled(EnvironmentFlag.isEnabled())
            UMConfigure.init(
                application, ServiceRouter.getInstance().userService!!.regionCode,
                ChannelUtils2.getChannelName(application), UMConfigure.DEVICE_TYPE_PHONE,
                ServiceRouter.getInstance().userService!!.appId
            )
            val config = UMShareConfig()
            // Asks the share SDK to authorize each time user info is requested.
            config.isNeedAuthOnGetUserInfo(true)
            UMShareAPI.get(application).setShareConfig(config)
            PlatformConfig.setWeixin( ServiceRouter.getInstance().settingService!!.appName, ServiceRouter.getInstance().settingService!!.osVersion)
            // The FileProvider authority is the package name plus a suffix, and `application!!`
            // throws if no application was passed in.
            PlatformConfig.setWXFileProvider(application!!.packageName + StringDecoder.decode(""))
        }
    }
}
