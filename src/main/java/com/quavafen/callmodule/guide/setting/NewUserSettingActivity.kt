/*
 * Shows a new user a call-show theme preview video and walks them through applying it, either by
 * an automatic countdown or by a button tap, then reports the outcome. initData runs an A/B query
 * that picks the countdown or button flow, and observes the view model's theme and switch results.
 * bindTheme plays the theme video. The switch observer tracks the result, may set the system
 * ringtone, and launches SettingSuccessPreviewActivity, whose OK result loads an interstitial ad.
 * On resume, when the companion flag pendingCheck is set on a supported ROM, isRingGot reads the
 * system theme provider and compares the path with lastRingPath to post success or failure to
 * switchLiveData.
 */
package com.quavafen.callmodule.guide.setting

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.permission.notification.NotificationViewUtils
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityNewUserSettingBinding
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.BusHelper
import kotlin.jvm.JvmField
import unnamed.AdManager
import unnamed.EventTracker
import unnamed.EventTracker2
import unnamed.VideoDownloader

/**
 * 新用户设置（来电秀）
 */
@Route(
    path = "/guide/NewUserSettingActivity"
)
class NewUserSettingActivity : AbstractActivity<ActivityNewUserSettingBinding>(), View.OnClickListener {

    /**
     * Injected by ARouter; when true, initView shows the setting button at once, and it also picks
     * the source path and display name used in tracking.
     */
    @Autowired
    @JvmField
    var fromSetting: Boolean = false

    /**
     * Injected by ARouter; true starts the view-model countdown flow, false waits for a tap on
     * tv_count_down to start playback.
     */
    @Autowired
    @JvmField
    var autoSet = true

    /**
     * Stays null until themeLiveData emits; it is passed as an extra to the success preview.
     */
    private var themeData: ThemeData? = null

    /**
     * Registered in initView; the switch observer launches through it with a safe call, so nothing
     * launches while it is null.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Replaced on each theme emission and released in onDestroy.
     */
    private var videoPlayer: VideoPlayerView? = null

    /**
     * Stays true until the A/B callback overwrites it; startButtonAnimation and the button's click
     * title read it.
     */
    private var isSameSetting = true

    /** 上次查询到的小米来电秀路径 */
    private var lastRingPath: String = ""

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityNewUserSettingBinding.inflate(inflater)
    }

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes.
     */
    private val viewModel: NewUserSettingViewModel by viewModels()

    override fun initData() {
        // Set before the ad and data loads so the view model knows the flow first.
        viewModel.setRewardPending(autoSet)
        viewModel.loadBannerAd(binding.flAdContainer)
        viewModel.getSingleData()

        CommonABTestManager.queryTest(392) { _, sourcePath ->
           isSameSetting = sourcePath != StringDecoder.decode("")
            // Countdown path: each tick rewrites tv_count_down, and when the countdown finishes
            // the setting animation is shown.
            if (autoSet && isSameSetting) {
                viewModel.startCountDown(
                    this,
                    getSourcePath(),
                    { time ->
                        StringDecoder.decode("") + time
                        binding.tvCountDown.text = "${StringDecoder.decode("")}$time${StringDecoder.decode("")}"
                    }, {
                        setupVideoPlayer()
                    })
            } else if (autoSet) {
                binding.tvCountDown.text = StringDecoder.decode("")
            } else {
                binding.tvCountDown.text = StringDecoder.decode("")
            }
            // Only the auto flow with a differing A/B path shows the button here; the fromSetting
            // case is handled in initView.
            if(autoSet && !isSameSetting) {
                setupViews()
            }
        }

        // Every emission builds a new player in bindTheme and adds it to the container.
        viewModel.themeLiveData.observe(this) { theme ->
            bindTheme(theme)
        }
        // Both outcomes notify the ad callback with true, remove the setting animation and show
        // the result view before branching on success.
        viewModel.switchLiveData.observe(this) { isSuccess ->
            val callback = AdManager.getInstance().getCallback()
            callback?.onSettingFinished(true)
            hideAnimation()
            binding.resultView.show(StringDecoder.decode(""))
            if (isSuccess) {
                EventTracker.trackResult(
                    StringDecoder.decode(""),
                    SettingCallShowManager.getCurrentTheme().title,
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                // The ringtone is set only while the flag is enabled, and the video is downloaded
                // only when the system ringtone call reports success.
                if (SettingCallShowManager.isRingtoneEnabled()) {
                    MmkvFlagStore.putString(StringDecoder.decode(""), SettingCallShowManager.getCurrentTheme().title)
                    val isOk = SystemUtil.setSystemRingtone(this, SettingCallShowManager.getCurrentTheme().ringtone)
                    if(isOk) {
                     VideoDownloader.download(SettingCallShowManager.getCurrentTheme().videoUrl)
                    }

                }
                EventTracker2.track(
                    10739,
                    StringDecoder.decode("")
                )
                // The preview's RESULT_OK return is handled by resultLauncher, which then loads an
                // interstitial ad.
                val intent = Intent(this, SettingSuccessPreviewActivity::class.java)
                intent.putExtra(
                    StringDecoder.decode(""),
                    themeData
                )
                intent.putExtra(StringDecoder.decode(""),  StringDecoder.decode(""))
                resultLauncher?.launch(intent)
            } else {
                // The failure event carries the current theme title, or an empty plan when no
                // theme exists.
                val plan: String
                if (SettingCallShowManager.hasCurrentTheme()) {
                    plan = SettingCallShowManager.getCurrentTheme().title
                    EventTracker.trackResult(
                        StringDecoder.decode(""),
                        plan,
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                } else {
                    plan = ""
                    EventTracker.trackResult(
                        StringDecoder.decode(""),
                        plan,
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }
                viewModel.loadFeedAd(this)
                ToastUtils.showLong(StringDecoder.decode(""))
            }
            // Turns the flag back on after every result, undoing the disable done in onResume when
            // the path changed.
            SettingCallShowManager.setRingtoneEnabled(true)
        }
    }

    /**
     * Guarded by visibility, so repeat calls do nothing; hiding the mask lets taps reach the
     * content again.
     */
    private fun hideAnimation() {
        if (binding.lottieSetting.visibility == View.VISIBLE) {
            binding.lottieSetting.cancelAnimation()
            binding.viewMask.visibility = View.GONE
            binding.lottieSetting.visibility = View.GONE
        }
    }

    override fun initView() {
        val title = if (autoSet) {
            StringDecoder.decode("")
        } else {
            getDisplayName()
        }
        EventTracker.trackShow(
            title,
            null,
            getSourcePath()
        )
        // Zero decor padding plus MATCH_PARENT attributes make the window fill the screen.
        val dv = window.decorView
        dv.setPadding(0, 0, 0, 0)
        val wl = window.attributes
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT
        // registerForActivityResult must be called before the activity is started; registering
        // later throws.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.loadInterstitialAd(this)
            }
        }
        GuideManager.enabledFlag = false
        binding.loadingView.show(StringDecoder.decode(""))
        binding.tvCountDown.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)

        // 创建带颜色的SpannableString
        val fullText = StringDecoder.decode("")
        val spannableString = SpannableString(fullText)
        // Colours characters 0 to 4; INCLUSIVE_EXCLUSIVE extends the colour to text inserted at
        // the start but not at the end.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")))
            ,
            0, 5,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvTip.text = spannableString
        if(autoSet){
            GuideManager.modeActive = false
        }
        // Skips waiting for the A/B result and shows the button straight away.
        if (fromSetting) {
            setupViews()
        }
    }

    /**
     * Pulses tv_count_down and shows btn_setting. A tap with no current theme is only tracked.
     * Otherwise the tap is tracked, the button hidden, and playback with the video ad started.
     */
    private fun setupViews() {
        startButtonAnimation()
        binding.btnSetting.setOnClickListener {
            if (!SettingCallShowManager.hasCurrentTheme()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            val title = if (autoSet && !isSameSetting) {
                StringDecoder.decode("")
            } else {
                getDisplayName()
            }

            EventTracker.trackClick(
                title,
                StringDecoder.decode(""),
                null,
                getSourcePath(),
            )

            NotificationViewUtils.hide(binding.btnSetting)
            startVideoPlayback()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        NotificationViewUtils.show(binding.btnSetting)
    }

    /**
     * Hides the content, pauses the preview, and shows a looping Lottie animation over a mask. The
     * mask's listener only tracks taps, so views behind it stay unreachable until hideAnimation
     * runs.
     */
    private fun setupVideoPlayer() {
        NotificationViewUtils.hide(binding.clContent)
        videoPlayer?.pause()
        binding.lottieSetting.setImageAssetsFolder(StringDecoder.decode(""))
        binding.lottieSetting.setAnimation(StringDecoder.decode(""))
        binding.lottieSetting.repeatCount = LottieDrawable.INFINITE  // 设置动画循环播放
        binding.lottieSetting.visibility = View.VISIBLE
        binding.viewMask.visibility = View.VISIBLE
        binding.viewMask.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.lottieSetting.playAnimation()
    }

    /**
     * Shows the setting animation first, then asks the view model for the video ad.
     */
    private fun startVideoPlayback() {
        setupVideoPlayer()
        viewModel.loadVideoAd(this)
    }

    private fun startButtonAnimation() {
        // Pulses only in the button flows; INFINITE with REVERSE makes the text grow and shrink
        // without end.
        if (!autoSet || !isSameSetting) {
            val scaleAnim = AnimationUtils.loadAnimation(
                this,
                R.anim.new_user_setting_btn_scale
            ).apply {
                repeatCount = Animation.INFINITE
                interpolator = AccelerateDecelerateInterpolator()
                repeatMode = Animation.REVERSE
            }
            binding.tvCountDown.startAnimation(scaleAnim)
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                // In the auto flow this tap stops the countdown; in the manual flow it starts
                // playback directly.
                R.id.tv_count_down -> {
                    val title = if (autoSet) {
                        StringDecoder.decode("")
                    }else {
                        getDisplayName()
                    }
                    EventTracker.trackClick(
                        title,
                        StringDecoder.decode(""), null,
                        getSourcePath()
                    )
                    if (autoSet) {
                        viewModel.cancelCountDown()
                    }else {
                        startVideoPlayback()
                    }
                }

                R.id.tv_cancel -> {
                    val title = if (autoSet) {
                        StringDecoder.decode("")
                    }else{
                        getDisplayName()
                    }
                    EventTracker.trackClick(title, StringDecoder.decode(""), null,  getSourcePath(),)
                    // In the auto flow cancel only stops the countdown; in the manual flow it
                    // posts a bus event and closes the screen.
                    if (autoSet) {
                        viewModel.cancelCountDown()
                    }else {
                        BusHelper.post(StringDecoder.decode(""), "")
                        finish()
                    }
                }
            }
        }
        // Runs for every click, including a null view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun getSourcePath(): String {
        return StringDecoder.decode( if (!fromSetting) "" else "")
    }

    private fun getDisplayName(): String{
        return  StringDecoder.decode( if(fromSetting) "" else "")
    }


    /**
     * The loading view stays up until the new player reports its load is complete.
     */
    private fun bindTheme(theme: ThemeData) {
        themeData = theme
        val videoPlayer = VideoPlayerView(this)
        this@NewUserSettingActivity.videoPlayer = videoPlayer
        binding.flVideoContainer.addView(videoPlayer)
        videoPlayer.loadCompleteListener = Runnable {
            binding.loadingView.hide()
        }
        videoPlayer.start(theme)
    }

    /**
     * Without a super call, back presses are ignored, so the user leaves through tv_cancel or the
     * result flow.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        // Releases the player before the activity tears down.
        videoPlayer?.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // pendingCheck is cleared before the query, so one set of the flag yields one check.
        if (pendingCheck &&
            RomUtils.isXiaomi() &&
            VideoRingtoneHelper.isSupported(this)
        ) {
            pendingCheck = false
            // A null path posts failure. With an empty lastRingPath it records a baseline and
            // posts failure. A changed path applies the theme, disables the ringtone flag and
            // posts success. For example, first resume "A" records A and fails; a later "B"
            // succeeds and stores B. A same path fails only when isThemeApplied is set.
            isRingGot(this) {  isChange, lastPath->
                if(lastPath == null) {
                    viewModel.switchLiveData.postValue(false)
                    return@isRingGot
                }
                if(lastRingPath.isEmpty()) {
                    viewModel.switchLiveData.postValue(false)
                    lastRingPath = lastPath
                }else if(lastRingPath != lastPath) {
                    SettingCallShowManager.applyCurrentTheme()
                    SettingCallShowManager.setRingtoneEnabled(false)
                    viewModel.switchLiveData.postValue(true)
                    lastRingPath = lastPath
                }else {
                    if(SettingCallShowManager.isThemeApplied) {
                        viewModel.switchLiveData.postValue(false)
                    }
                }
                // Reset after every query that returns.
                SettingCallShowManager.isThemeApplied = false
            }
        }
    }

    companion object {

        /**
         * Companion-level, so it is shared by all instances and survives this activity; it is read
         * and cleared in onResume.
         */
        var pendingCheck = false

    }

    /**
     * 查询小米主题管理器中当前来电秀的路径
     */
    private fun isRingGot(activity: Activity, callback: (Boolean, String?) -> Unit) {
        // Calls back synchronously. A null cursor or any exception gives (false, null). Otherwise
        // every row is read and the last row's path is kept, so zero rows give (true, ""). The
        // callback runs inside use, while the cursor is still open. A missing path column makes
        // getColumnIndex return -1 and getString throw, which lands in the catch.
        try {
            val result: Cursor? = activity.contentResolver.query(
                Uri.parse("content://com.android.thememanager.incall"),
                null,
                null,
                null,
                null
            )
            if (result == null) {
                callback.invoke(false,null)
                return
            }
            var themePath = ""
            result.use {
                if (it.moveToFirst()) {
                    do {
                        val path = it.getString(it.getColumnIndex("path"))
                        themePath = path
                    } while (it.moveToNext())
                }

                callback.invoke(true, themePath)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            callback.invoke(false,null)
        }
    }
}
