/*
 * Serves as the application entry point and splits startup across two callbacks. attachBaseContext
 * sets up MMKV, SdkSetup, ARouter and the Alive and Noya SDKs before any component is created.
 * onCreate then runs the launch check, the Wake and Scene SDKs and app-wide setup. Next it
 * branches on the process name: the main process gets MainProcessApplication, and other processes
 * get their own WebView data directory. Finally it starts the accessibility service if the user
 * has enabled it but it is not running.
 */
package com.quavafen.callshow.application

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.base.ext.AppEx
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.LaunchHelper
import com.quavafen.callshow.application.part.ProcessInit
import com.quavafen.callshow.application.part.SdkInitializer
import com.quavafen.callshow.bean.SdkType
import com.tencent.mmkv.MMKV
import com.tiger.wxshow.service.WxShowAccessibilityService
import com.ut.il.s.SdkSetup
import com.xm.ark.base.utils.device.AppUtils
import com.obraren.tool.utils.EnvironmentFlag
import com.obraren.tool.utils.RootDetector
import unnamed.AdSwitch
import unnamed.AppInitializer

class ShowApplication : AppEx() {

    /**
     * attachBaseContext runs before onCreate, so MMKV is ready for any MMKV use later in startup.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // 仅在使用 MMKV 时调用
        MMKV.initialize(base)

        StringDecoder.decode("")
        var tttt = StringDecoder.decode("")
        var i = ProcessInit
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("i am a java")
        }
        val sKSetup = StringDecoder.decode("")
        SdkSetup.sk(sKSetup)
        for (index in 0..9) {

        }

        // ARouter's log and debug switches only take effect when called before ARouter.init, so
        // the order here matters; both are on only when EnvironmentFlag is enabled.
        if (EnvironmentFlag.isEnabled()) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式(如果在InstantRun模式下运行，必须开启调试模式！线上版本需要关闭,否则有安全风险)
        }
        ARouter.init(this);

        // 其他的SDK
        SdkInitializer.initSdk(this, SdkType.Alive)
        // The Alive and Noya SDKs start here, before onCreate; Wake and Scene start later, in
        // onCreate.
        SdkInitializer.initSdk(this, SdkType.Noya)
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onCreate() {
        super.onCreate()
        RootDetector.cachedText = StringDecoder.decode("")

        LaunchHelper.checkLaunch()
        // 初始化其他的sdk，注意按服务类型区分
        SdkInitializer.initSdk(this, SdkType.Wake)
        SdkInitializer.initSdk(this, SdkType.Scene)

        //应用初始化
        AppInitializer().initialize(this)

        // An empty process name matches neither branch, so that process skips both main-process
        // setup and the WebView suffix.
        val curProcessName = AppUtils.getCurProcessName(this)

        var mainProcessApplication: MainProcessApplication? = null
        // 不为空进行分发操作
        if (!TextUtils.isEmpty(curProcessName)) {
            // 主进程
            if (curProcessName == packageName) {
                mainProcessApplication = MainProcessApplication(this)
            } else {
                // Since API 28, each process that uses WebView needs its own data directory
                // suffix, set before it creates any WebView; the process name keeps the suffix
                // unique.
                if (Build.VERSION.SDK_INT >= 28) {
                    WebView.setDataDirectorySuffix(curProcessName);
                }
            }
        }

        // Non-null only in the main process, so initMainProcess runs once, and only there.
        if (mainProcessApplication != null) {//主进程
            mainProcessApplication.initMainProcess()
        }
        val brand = Build.BRAND
        if (brand == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        // The service is started only if it is enabled in accessibility settings and no running
        // service matches its canonical class name, which avoids a second start.
        if (AdSwitch.isAccessibilityServiceEnabled(this, WxShowAccessibilityService::class.java) && !AdSwitch.isServiceRunning(
                this,
                WxShowAccessibilityService::class.java.canonicalName
            )
        ) {
            startService(Intent(this, WxShowAccessibilityService::class.java))
        }

        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
        if (brand == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

}
