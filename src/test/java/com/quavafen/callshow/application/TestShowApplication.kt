package com.quavafen.callshow.application

import android.app.Application
import com.xm.ark.base.services.IAliSdkService
import com.xm.ark.base.services.IInnerBuyService
import com.xm.ark.base.services.IModuleSceneAdService
import com.xm.ark.base.services.ISupportService
import com.xm.ark.base.services.IUserService
import com.xm.ark.base.services.IWeChatService
import com.xm.ark.base.services.ModuleService
import com.xm.ark.base.services.base.IModuleService

/**
 * Robolectric creates this instead of the manifest's ShowApplication (its "Test" + name rule); it is ShowApplication
 * with one step first: ModuleService finds the ad SDK's module services by class names that are hidden strings,
 * so the test hands in the services that the SDK's modules implement, as those names would.
 */
class TestShowApplication : ShowApplication() {

    override fun onCreate() {
        @Suppress("UNCHECKED_CAST")
        val services = ModuleService::class.java.getDeclaredField("sModuleServiceMap")
            .apply { isAccessible = true }.get(null) as MutableMap<String, IModuleService>
        mapOf(
            IModuleSceneAdService::class.java to com.xm.ark.adcore.core.SceneAdModuleService(),
            IUserService::class.java to com.xm.ark.common.UserService(),
            ISupportService::class.java to com.xm.ark.support.SupportService(),
            IWeChatService::class.java to com.xm.ark.support.commonsdk.wxapi.WeChatService(),
            IAliSdkService::class.java to com.xm.ark.support.commonsdk.aliapi.AliSdkService(),
            IInnerBuyService::class.java to com.xm.ark.support.functions.innerbuy.InnerBuyService(),
        ).forEach { (type, service) ->
            service.init(this as Application)
            services[type.canonicalName!!] = service
        }
        super.onCreate()
    }
}
