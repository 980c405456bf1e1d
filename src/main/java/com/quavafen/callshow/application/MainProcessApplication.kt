/*
 * Sets up the main process and runs only when ShowApplication finds that the current process name
 * equals the package name. It passes the application context to the permission manager and
 * installs the activity lifecycle tracker with two listeners. It then swaps any earlier
 * notification-close receiver for a new one, starts local push and sets up shortcuts.
 */
package com.quavafen.callshow.application

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import callshow.common.function.shortcut.ShortcutManagerHelper
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.ActivityCallbacks
import com.quavafen.callshow.application.part.ActivityLifecycle
import com.test.rommatch.util.AutoPermissionManager
import com.xm.push.LocalPushManager
import com.xm.push.notify.NotificationCloseReceiver
import com.obraren.tool.utils.MmkvStore
import unnamed.ActivityLifecycleTracker

/**
 *
 * 主进程实现类，执行一些分发适配和icon发射等操作
 *
 */
class MainProcessApplication(application: Application) : ApplicationWrapper(application) {
    /**
     * A single instance is kept because it stores the last background time between callbacks; it
     * is created on its first use at the addListener call below.
     */
    private val activityLifecycle by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityLifecycle()
    }

    fun initMainProcess() {
        AutoPermissionManager.setAppContext(application)

        // 添加activity结构捕获
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        ActivityLifecycleTracker.install(application)
        ActivityLifecycleTracker.addListener(activityLifecycle)

        ActivityLifecycleTracker.addListener(ActivityCallbacks())
        val context: Context = application
        // 重新注册通知关闭广播，先注销旧的接收器
        if (NotificationCloseReceiver.getReceiver() != null) {
            // A receiver kept from an earlier call is unregistered first, so repeated calls do not
            // leave two receivers registered; if unregistering throws, the stored slot is still
            // overwritten below.
            try {
                context.unregisterReceiver(NotificationCloseReceiver.getReceiver())
                NotificationCloseReceiver.setReceiver(null)
            } catch (e: Exception) {
            }
        }
        // The new receiver is stored before it is registered, so a later call can find and
        // unregister this same instance.
        val filter1 = IntentFilter()
        filter1.addAction("com.xm.notify.CLOSE_NOTIFY")
        NotificationCloseReceiver.setReceiver(NotificationCloseReceiver())
        context.registerReceiver(NotificationCloseReceiver.getReceiver(), filter1)
        LocalPushManager.init(application)
        // The stored flag defaults to true when it is absent, so push is turned on only when false
        // was saved earlier.
        val lastTime = MmkvStore.getBoolean(StringDecoder.decode(""), true)
        if (!lastTime){
            LocalPushManager.setEnabled(application, true)
        }
        ShortcutManagerHelper.initShortcut(application)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
