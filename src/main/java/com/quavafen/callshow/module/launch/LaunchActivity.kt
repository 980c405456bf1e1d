/*
 * Runs the splash screen: it reads shortcut entry data from the launching Intent, records an entry
 * event, and starts the LaunchPresenter flow. The presenter's onLaunchReady does one-time setup,
 * loads the splash ad with a progress timer, and calls requestLaunch, which either waits for an
 * A/B fetch or tells LaunchViewModel that launch is ready. When launchState becomes true,
 * runWidgetSetup either dismisses the startup view at once or goes through the widget-adding flow.
 * StartupView's finish callback then checks the wallpaper and opens the main screen, and
 * pendingStartup and resumeNavigation carry steps that must wait until onResume.
 */
package com.quavafen.callshow.module.launch

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.permission.notification.NotificationViewUtils
import callshow.common.function.shortcut.ShortcutManagerHelper
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import callshow.common.function.wallpaper.WallpaperChecker
import callshow.common.util.CommonUtils
import callshow.common.util.RomHelper
import callshow.common.util.ext.formatTime
import com.acquie.used.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.RomUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.hideView
import com.quavafen.callmodule.call.CallReceiver
import com.quavafen.callmodule.guide.GuideTimestampHelper
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callmodule.util.VideoCacheHelper
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.ActivityLifecycle
import com.quavafen.callshow.application.part.ProcessInit
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.view.StartupView
import com.xm.push.LocalPushManager
import com.xm.widget.ReHiUtils
import com.xm.widget.Widget1x1
import com.xm.widget.WidgetCall
import com.xm.widget.WidgetFunction
import com.xm.widget.WidgetManager
import com.obraren.tool.utils.MainThreadHelper
import com.obraren.tool.utils.MmkvStore
import org.json.JSONObject
import unnamed.AdSwitch
import unnamed.EventTracker
import unnamed.LaunchPresenter
import unnamed.StatReporter
import java.util.Calendar

/**
 * Registered with ARouter under this path so it can be opened by route as well as by class.
 */
@Route(path = "/launch/LaunchActivity")
class LaunchActivity : AppCompatActivity(), StartupView.FinishCallback {

    // 使用 by viewModels() 创建 ViewModel
    private val viewModel: LaunchViewModel by viewModels()

    private val logTag = StringDecoder.decode("")
    private var startupView: StartupView? = null
    private var progressBar: ProgressBar? = null
    private var loadingText: TextView? = null
    /**
     * Added as a lifecycle observer in onCreate. Its addWidget callbacks decide whether the
     * startup view is dismissed now or after resume.
     */
    private val widgetManager = WidgetManager()
    /**
     * Set only when the activity is opened from a shortcut, widget or notification entry. A
     * non-null value skips the widget flow and changes the navigation target in navigateToMain.
     */
    private var shortcutParcel: ShortcutParcel? = null
    /**
     * Set by the second addWidget callback. While it is true, onFinish and dismissStartupView do
     * nothing, and onResume clears it and then dismisses the startup view.
     */
    private var pendingStartup = false

    private var countDownTimer: CountDownTimer? = null
    /**
     * Starting value of the bar. Each timer tick adds one, up to the timer's maximum.
     */
    private var progress = 10
    /**
     * Set when navigation is wanted but the activity is not yet resumed with the main switch off.
     * onResume clears it and navigates.
     */
    @Volatile private var resumeNavigation = false

    private class ProgressCountdownTimer(
        millis: Long,
        interval: Long,
        private val activity: LaunchActivity,
        private val maxProgress: Int
    ) : CountDownTimer(millis, interval) {

        /**
         * With the 40000 ms and 100 values used in onLoadAd, a tick comes every 400 ms. Starting
         * from 10, progress reaches 100 after about 90 ticks (about 36 s) and then stays at the
         * cap.
         */
        override fun onTick(millisUntilFinished: Long) {
            // Ticks can still arrive after the activity is destroyed, so its fields and views are
            // only touched while it is alive.
            if (!activity.isDestroyed) {
                // 每次 tick，进度 +1
                activity.progress++

                // 进度不超过 maxProgress
                if (activity.progress > maxProgress) {
                    activity.progress = maxProgress
                }

                activity.progressBar?.progress = activity.progress
            }
        }

        override fun onFinish() {
            activity.logTag
            StringDecoder.decode("")
        }
    }

    // 启动状态回调
    private var startupCallback: LaunchPresenter? = object : LaunchPresenter() {

        // Starts the splash ad through StartupView and animates the progress bar toward 100 over
        // 40 s. onLaunchReady calls it when no prompt is shown.
        override fun onLoadAd() {
            StringDecoder.decode("")

            // 加载开屏广告并开启进度定时器
            startupView?.loadAd()
            setupProgressTimer(40000L, 100)

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc" as Any)
            }
        }

        // isPromptShown false adds shortcuts, the ad load and the one-time push setup. Video
        // cache, permissions, the CallReceiver broadcast and requestLaunch run in both cases.
        override fun onLaunchReady(isPromptShown: Boolean) {
            logTag
            StringDecoder.decode("") + isPromptShown

            GuideTimestampHelper.markFirstLaunch()

            // A/B 测试初始化
            CommonABTestManager.init()

            // Widget 显示状态
            val model = viewModel
            // The switch is read once and applied to all three widget provider components, so they
            // all share one enabled state.
            val switchOn = AdSwitch.isMainSwitchOn()
            ReHiUtils.reflectHi(
                model.getApplication<Application>(),
                ComponentName(model.getApplication<Application>(), WidgetCall::class.java),
                switchOn
            )
            ReHiUtils.reflectHi(
                model.getApplication<Application>(),
                ComponentName(model.getApplication<Application>(), Widget1x1::class.java),
                switchOn
            )
            ReHiUtils.reflectHi(
                model.getApplication<Application>(),
                ComponentName(model.getApplication<Application>(), WidgetFunction::class.java),
                switchOn
            )

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc" as Any)
            }

            ProcessInit.applyPrivacyFlag(this@LaunchActivity)

            // 设置 Shortcuts
            if (!isPromptShown) {
                ShortcutManagerHelper.setupShortcuts(this@LaunchActivity)
                onLoadAd()

                // 本地推送，只执行一次
                if (MmkvStore.getBoolean(StringDecoder.decode(""), true)) {
                    LocalPushManager.init(this@LaunchActivity.application, false)
                    MmkvStore.putBoolean(StringDecoder.decode(""), false)
                }
            }

            VideoCacheHelper.init(this@LaunchActivity.applicationContext)

            PermissionHelper.requestPermissions(this@LaunchActivity.applicationContext)

            // 发送广播
            this@LaunchActivity.sendCallReceiverBroadcast()

            // 启动流程
            this@LaunchActivity.requestLaunch()

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc" as Any)
            }
        }
    }

    /**
     * Order matters here: the shortcut data is parsed before the entry event is recorded, and the
     * views are looked up before startupCallback.start because the presenter's callbacks use
     * startupView. observeViewModel runs last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edlz)

        // 1. 获取 Shortcut 信息
        shortcutParcel = intent?.getParcelableExtra<ShortcutParcel>("shortcut_parcel")
        // Fallback for Intents that carry separate string extras instead of a parcel. Both a type
        // whose enum name matches and a name are required, or no parcel is built. An unknown type
        // name gives null. Missing jump path and tab become empty strings.
        if (shortcutParcel == null) {
            intent?.let {
                val type = it.getStringExtra("shortcut_type")?.let { name -> ShortcutType.values().firstOrNull { value -> value.name == name } }
                val name = it.getStringExtra("shortcut_name")
                val jumpPath = it.getStringExtra("shortcut_jump_path") ?: ""
                val jumpTab = it.getStringExtra("shortcut_jump_tab") ?: ""
                if (type != null && name != null) {
                    shortcutParcel = ShortcutParcel(
                        type,
                        name,
                        jumpPath,
                        jumpTab
                    )
                }
            }
        }

        // Ordinals 11 and 12, and any above 13, fall to the empty branch and record no entry
        // event.
        shortcutParcel?.let { parcel ->
            // 基础埋点，按 ShortcutType 的声明顺序区分入口
            when (parcel.type.ordinal) {
                0, 1 -> {
                    EventTracker.track(
                        "\u684c\u9762\u5feb\u6377\u5165\u53e3\u70b9\u51fb",
                        parcel.name
                    )
                }
                2 -> {
                    // The current time is formatted and sent with the entry event as its time
                    // value.
                    val bigTime = formatTime(Calendar.getInstance())

                    NotificationViewUtils.trackEntry(
                        "\u684c\u9762\u70b9\u51fb\u8fdb\u5165",
                        bigTime,
                        parcel.id.toString()
                    )
                }
                3, 4, 5, 6 -> {
                    EventTracker.track(
                        "widget\u5c0f\u7ec4\u4ef6",
                        parcel.name,
                        ""
                    )
                }
                7 -> {
                    StatReporter.report(10740, "1")
                    EventTracker.track(
                        "\u5e38\u9a7b\u901a\u77e5\u680f",
                        parcel.id.toString(),
                        "\u70b9\u51fb"
                    )
                }
                8, 9 -> {
                    val bigTime = formatTime(Calendar.getInstance())

                    NotificationViewUtils.trackEntry(
                        "\u901a\u77e5\u680f\u70b9\u51fb\u8fdb\u5165",
                        bigTime,
                        parcel.id.toString()
                    )
                }
                10 -> {
                    EventTracker.track(
                        "\u6765\u7535\u63a8\u9001",
                        parcel.name,
                        "\u70b9\u51fb"
                    )
                }
                13 -> {
                    EventTracker.track(
                        "\u684c\u9762\u5feb\u6377\u5165\u53e3",
                        entry = "\u70b9\u51fb"
                    )
                    // Records that the shortcut was clicked, in addition to the event.
                    ShortcutManagerHelper.setShortcutClicked(this, true)
                }
                else -> {  }
            }
        }

        // Lets WidgetManager receive this activity's lifecycle events before addWidget is ever
        // called.
        lifecycle.addObserver(widgetManager)

        CommonUtils.init()

        CommonUtils.setPage(StringDecoder.decode(""))

        // 神策埋点
        try  {
            // Any exception from the analytics SDK is caught so that onCreate continues. The
            // message string built in the catch is not used.
            val sensorsDataAPI: SensorsDataAPI = SensorsDataAPI.sharedInstance()
            sensorsDataAPI.track("AppStart", JSONObject())
        }  catch ( e:Exception) {
            "\u5f02\u5e38" + e.message
        }

        // 初始化View
        startupView = findViewById<StartupView?>(R.id.launch_layout_star)
        loadingText = findViewById<TextView?>(R.id.tv_start_loading)
        progressBar = findViewById<ProgressBar?>(R.id.launch_process)

        // 设置完成回调
        startupView?.setFinishCallback(this)

        // Starts the presenter. Its callbacks later drive onLoadAd and onLaunchReady.
        startupCallback?.start(this)

        observeViewModel()
    }

    /**
     * 监听 ViewModel 的启动状态
     */
    private fun observeViewModel() {
        // Only a true value acts. False values are ignored, so the launch waits for the view model
        // to report ready.
        viewModel.launchState.observe(this) { isReady ->
            if (isReady) {
                runWidgetSetup()
            }
        }
    }

    /**
     * 添加桌面 Widget 流程；由快捷入口启动时直接继续
     */
    private fun runWidgetSetup() {
        // Entries from shortcuts skip the widget prompt and the push-permission request.
        if (shortcutParcel != null) {
            dismissStartupView()
            return
        }
        viewModel.requestPushPermission()
        StringDecoder.decode("")
        // The first callback dismisses the startup view right away. The second sets
        // pendingStartup, which puts the dismissal off until onResume.
        widgetManager.addWidget(this, {
            logTag
            StringDecoder.decode("")
            dismissStartupView()
        }, {
            logTag
            StringDecoder.decode("")
            pendingStartup = true
        })
    }

    /**
     * 启动 ViewModel 的流程；满足开关条件且页面已可见时先等待 A/B 结果
     */
    private fun requestLaunch() {
        // When the page is at least STARTED and only the main switch is on, the result of A/B
        // fetch 385 goes to LaunchViewModel.onPrivacyResult. Every other case marks launch ready
        // at once.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val model = viewModel
            if (AdSwitch.isMainSwitchOn() && !AdSwitch.isSubSwitchOn()) {
                CommonABTestManager.fetch(385) { first, second ->
                    LaunchViewModel.onPrivacyResult(model, this, first, second)
                }
            } else {
                model.notifyLaunchReady()
            }
        } else {
            viewModel.notifyLaunchReady()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        StringDecoder.decode("")
    }

    override fun onResume() {
        super.onResume()
        StringDecoder.decode("") + pendingStartup
        // The flag is cleared first because dismissStartupView does nothing while it is true.
        if (pendingStartup) {
            pendingStartup = false
            dismissStartupView()
        } else if (!AdSwitch.isMainSwitchOn() && resumeNavigation) {
            resumeNavigation = false
            navigateToMain()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        var jump = false

        // Only the wallpaper request code leads to navigation. Other results leave the activity
        // where it is.
        when (requestCode) {
            KEY_WALLPAPER_REQUEST_CODE -> {
                jump = true
                if (WallpaperChecker.isWallpaperSet(this)) {
                    // A successful wallpaper setup resets the stored setting count to 0.
                    MmkvStore.putInt("KEY_WALLPAPER_SETTING_COUNT", 0)
                    EventTracker.track("\u52a8\u6001\u58c1\u7eb8", "\u8bbe\u7f6e\u6210\u529f")
                } else {
                    EventTracker.track("\u52a8\u6001\u58c1\u7eb8", "\u8bbe\u7f6e\u5931\u8d25")
                }
            }
        }

        if (jump) {
            navigateToMain()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        EventTracker.track(
            StringDecoder.decode(""),
            if (MmkvStore.getBoolean(StringDecoder.decode(""), true))
                StringDecoder.decode("")
            else
                StringDecoder.decode(""),
            StringDecoder.decode("")
        )

        // A stored flag that defaults to true is set to false the first time back is pressed. The
        // event sent just before it reports the flag's value from before that change.
        if (MmkvStore.getBoolean(StringDecoder.decode(""), true)) {
            MmkvStore.putBoolean(StringDecoder.decode(""), false)
        }
    }

    override fun onDestroy() {
        // Drops the reference to the presenter object when the activity is destroyed.
        startupCallback = null
        super.onDestroy()
    }

    /**
     * StartupView calls this when its content is shown. It hides the loading text and bar and
     * stops the progress timer.
     */
    override fun show() {
        StringDecoder.decode("")
        hideView(loadingText)
        hideView(progressBar)
        cancelCountdown()
    }

    /**
     * 设置进度条定时器，每隔 total / max 毫秒进度 +1，进度不超过 max
     */
    private fun setupProgressTimer(total: Long, max: Int) {
        if (isDestroyed) return

        StringDecoder.decode("")
        // Any running timer is cancelled first, so at most one timer updates the bar.
        cancelCountdown()
        // Uses integer division: 40000 / 100 gives 400 ms per step. A max of 0 would throw
        // ArithmeticException.
        val interval = total / max
        countDownTimer = ProgressCountdownTimer(total, interval, this, max).also { it.start() }
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    // 壁纸设置检查
    private fun checkWallpaperSetting() {
        // When trySetWallpaper returns true, this method does not navigate. Only the false branch
        // leads on to the main screen.
        if (WallpaperChecker.trySetWallpaper(this)) {
            ActivityLifecycle.setIgnoreNext(false)
        } else {
            // 取消计时器
            cancelCountdown()

            // Posting puts navigation off until the current callback has returned on the main
            // thread.
            MainThreadHelper.post {
                navigateWhenResumed()
            }
        }
    }

    /**
     * StartupView's finish callback. It is skipped while a widget-flow dismissal is still waiting
     * for onResume.
     */
    override fun onFinish() {
        StringDecoder.decode("") + pendingStartup
        if (!pendingStartup) {
            checkWallpaperSetting()
        }
    }

    /**
     * With the main switch on, it navigates right away. Otherwise it navigates only when the
     * activity is RESUMED, and if not it leaves resumeNavigation set for onResume.
     */
    private fun navigateWhenResumed() {
        if (AdSwitch.isMainSwitchOn()) {
            navigateToMain()
            return
        }

        if (!this@LaunchActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            resumeNavigation = true
        } else {
            navigateToMain()
        }
    }

    // 跳转主页
    private fun navigateToMain() {
        StringDecoder.decode("")
        MmkvStore.putBoolean(StringDecoder.decode(""), false)

        val parcel = shortcutParcel
        if (parcel != null) {
            // 如果有 jumpPath，优先使用它；否则默认跳转到 "/app/MainActivity"
            val targetPath = if (!TextUtils.isEmpty(parcel.jumpPath)) {
                parcel.jumpPath
            } else {
                "/app/MainActivity"
            }

            NotificationViewUtils.navigate(targetPath, "shortcut_parcel" to parcel)
        } else {
            startActivity(Intent(this@LaunchActivity, MainActivity::class.java))
        }

        val model = viewModel
        // Only the target ROM and vivo devices record whether notifications are enabled. Other
        // ROMs record nothing here.
        if (RomHelper.isTargetRom()) {
            if (NotificationViewUtils.isNotificationEnabled(model.getApplication<Application>())) {
                EventTracker.track(
                    StringDecoder.decode(""),
                    entry = StringDecoder.decode("")
                )
            } else {
                EventTracker.track(
                    StringDecoder.decode(""),
                    entry = StringDecoder.decode("")
                )
            }
        } else if (RomUtils.isVivo()) {
            if (NotificationViewUtils.isNotificationEnabled(model.getApplication<Application>())) {
                EventTracker.track(
                    StringDecoder.decode(""),
                    entry = StringDecoder.decode("")
                )
            } else {
                EventTracker.track(
                    StringDecoder.decode(""),
                    entry = StringDecoder.decode("")
                )
            }
        }
        // Finishes the splash screen after starting the next screen, so it does not stay on the
        // back stack.
        finish()
    }

    /**
     * Shows the ad or the loading state in StartupView, but only when no widget-flow dismissal is
     * pending.
     */
    private fun dismissStartupView() {
        StringDecoder.decode("") + pendingStartup
        if (!pendingStartup) {
            startupView?.showAdOrLoad()
        }
    }

    private fun sendCallReceiverBroadcast() {
        // 发送广播到 CallReceiver
        val intent = Intent(this, CallReceiver::class.java)
        intent.action = StringDecoder.decode("")
        sendBroadcast(intent)
    }

    companion object {
        /**
         * Request code that onActivityResult matches to handle the result of the wallpaper setup.
         */
        private const val KEY_WALLPAPER_REQUEST_CODE = 10011
    }

}
