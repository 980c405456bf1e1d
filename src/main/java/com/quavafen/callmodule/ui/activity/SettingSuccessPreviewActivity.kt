/*
 * Shows a preview screen for a theme passed in the intent, and plays it in a video view while a
 * loading overlay covers it until loading completes. initView reads the theme and a source label
 * from the extras, shows the app name, and builds the player only when a theme arrived. The
 * activity lifecycle then drives playback: the first onResume starts it, later resumes continue
 * it, onPause pauses it and onDestroy releases it. Both buttons log an event with the source label
 * and then close the screen with RESULT_OK.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Build
import android.view.LayoutInflater

import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivitySettingSuccessPreviewBinding
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppSystemUtils

import unnamed.EventTracker

class SettingSuccessPreviewActivity : AbstractActivity<ActivitySettingSuccessPreviewBinding>() {

    /**
     * Created only when theme data was passed, otherwise it stays null, so every lifecycle call
     * reaches the player through a safe call.
     */
    private var playerView: VideoPlayerView? = null
    /**
     * Separates the first onResume, which starts playback with the theme, from later ones, which
     * only resume the existing playback.
     */
    private var isFirst = true

    private var currentThemeData: ThemeData? = null

    // 来源
    private var fromSource: String = ""

    /**
     * 关闭页面
     */
    private fun closeActivity() {
        // Reports success to the caller with no result data before finishing.
        setResult(RESULT_OK, null)
        finish()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivitySettingSuccessPreviewBinding {
        val viewBinding = ActivitySettingSuccessPreviewBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return viewBinding
    }

    override fun initData() {
    }

    override fun initView() {
        AppSystemUtils.setStatusBarStyle(this@SettingSuccessPreviewActivity, false)
        // Both extras are read with the keys from the companion object, so a caller must put them
        // under those same keys.
        currentThemeData = intent.getParcelableExtra(PARAMS_CURRENT_THEME_DATA)
        // A missing source becomes an empty string, so event tracking always receives a non-null
        // value.
        fromSource = intent.getStringExtra(PARAMS_FROM_SOURCE) ?: ""

        EventTracker.trackEvent(StringDecoder.decode(""), fromSource, StringDecoder.decode(""))

        binding.tvAppName.text = AppUtils.getAppName()


        // Without theme data no player is added and the loading overlay is never shown.
        if (currentThemeData != null) {
            binding.loadingView.show(StringDecoder.decode(""))
            playerView = VideoPlayerView(this@SettingSuccessPreviewActivity)
            binding.flVideoContainer.addView(playerView)

            // The overlay stays visible until the player reports that loading is complete.
            playerView?.setLoadCompleteListener {
                binding.loadingView.hide()
            }
        }

        binding.btnClose.setOnClickListener {
            EventTracker.trackEvent(StringDecoder.decode(""), fromSource, StringDecoder.decode(""))
            closeActivity()
        }

        binding.btnDone.setOnClickListener {
            EventTracker.trackEvent(StringDecoder.decode(""), fromSource, StringDecoder.decode(""))
            closeActivity()
        }
    }

    /**
     * Does not call super, so the system back action leaves the screen open; only the two buttons
     * close it.
     */
    override fun onBackPressed() {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    companion object {
        // 当前主题
        @JvmField
        val PARAMS_CURRENT_THEME_DATA = StringDecoder.decode("")

        // 来源
        @JvmField
        val PARAMS_FROM_SOURCE = StringDecoder.decode("")
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            // The theme can only be non-null here if initView also created the player, so start
            // runs on an existing view.
            currentThemeData?.apply {
                playerView?.start(this)
            }

        } else {
            playerView?.onResume()
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onPause() {
        super.onPause()
        playerView?.pause()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onDestroy() {
        // The player is released before the activity's own teardown in super.onDestroy.
        playerView?.release()
        super.onDestroy()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

}
