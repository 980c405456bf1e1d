/*
 * Shows a web theme detail page with a cover image and a panel that can play a video. Setting and
 * animation callbacks from BaseFakeVideoDetailFragment drive three flags. prepareSetting and
 * hideLoading open and close one "setting" animation window, and trackEvent and reload open and
 * close another. playVideo is ignored while either window is open; otherwise it plays on the panel
 * and marks it for a later reset. The next refreshDetail then resets the panel. For example, a
 * playVideo between prepareSetting and hideLoading returns at once, and one after hideLoading
 * plays and sets pendingAnim.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import callshow.common.util.ext.putArgs
import callshow.common.util.ext.toPx

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentFakeWebThemeDetailBinding
import com.quavafen.callshow.StringDecoder

import kotlin.LazyThreadSafetyMode

/**
 * 模拟页面 - 网页主题-详情
 */
class FakeWebThemeDetailFragment : BaseFakeVideoDetailFragment<FragmentFakeWebThemeDetailBinding>() {

    companion object {
        /**
         * 构建Fragment
         */
        @JvmStatic
        fun newInstance(
                data: ThemeData,
                imageUrl: String,
                targetWidth: Int,
                targetHeight: Int
        ): FakeWebThemeDetailFragment {
            // Packs the theme data, the cover URL and the target size into the arguments, so the
            // lazy properties below can read them back after recreation.
            val fragment = FakeWebThemeDetailFragment()
            fragment.putArgs(
                    StringDecoder.decode("") to data,
                    StringDecoder.decode("") to imageUrl,
                    StringDecoder.decode("") to targetWidth,
                    StringDecoder.decode("") to targetHeight
            )
            return fragment
        }
    }

    /**
     * Each read casts without a null check, so the fragment must be built through newInstance.
     */
    private val imageUrl by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("")) as String }
    private val targetWidth by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("")) as Int }
    private val targetHeight by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("")) as Int }

    /**
     * True from prepareSetting until hideLoading; it blocks playVideo meanwhile.
     */
    private var startAnimActive = false
    /**
     * True from trackEvent until reload; it also blocks playVideo.
     */
    private var settingAnimActive = false
    /**
     * Set when playVideo starts the panel and cleared by the first refreshDetail after it, so the
     * panel is reset only once per play.
     */
    private var pendingAnim = false
    override fun prepareSetting(url: String) {
        startAnimActive = true
        binding.fakeWebThemePlain.startSettingAnim(StringDecoder.decode(""))
    }

    override fun hideLoading() {
        // The guard stops the animation only if prepareSetting started it, so a stray call leaves
        // a trackEvent animation running.
        if (startAnimActive) {
            startAnimActive = false
            binding.fakeWebThemePlain.stopSettingAnim()
        }
    }

    override fun getContainer(): ViewGroup {
        return binding.fakeWebThemeDetailVideoContainer
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFakeWebThemeDetailBinding {
        return FragmentFakeWebThemeDetailBinding.inflate(inflater)
    }

    override fun initData() {
        //加载封面
        Glide.with(this)
                .load(imageUrl)
                .override(targetWidth.toPx(), targetHeight.toPx())
                .into(binding.fakeWebThemeDetailIvPreview)
    }

    override fun initView() {
        //操作回调
        binding.fakeWebThemePanel.setOnClickListener(FakeWebThemeDetailClickListener)
        binding.fakeWebThemePlain.setOnClickListener(FakeWebThemePlainClickListener)
        binding.fakeWebThemeDetailIvPlayButton.setOnClickListener(WebThemePlayClickListener(this))
        binding.fakeWebThemeDetailIvBack.setOnClickListener(WebThemeCloseClickListener(this))
    }

    override fun refreshDetail() {
        if (pendingAnim) {
            pendingAnim = false
            binding.fakeWebThemePanel.reset()
        }
    }

    override fun onSettingSuccess() {
        // The message text comes from the decoder.
        ToastUtils.showLong(StringDecoder.decode(""))
    }

    override fun playVideo(videoUrl: String) {
        if (startAnimActive || settingAnimActive) {
            return
        } else {
            pendingAnim = true
            binding.fakeWebThemePanel.play(videoUrl)
        }
    }

    override fun trackEvent(url: String) {
        settingAnimActive = true
        binding.fakeWebThemePlain.startSettingAnim(StringDecoder.decode(""))
    }

    override fun getCoverView(): ImageView {
        return binding.fakeWebThemeDetailIvPreview
    }

    override fun reload() {
        // Clears only the trackEvent window; the prepareSetting window is left to hideLoading.
        if (settingAnimActive) {
            settingAnimActive = false
            binding.fakeWebThemePlain.stopSettingAnim()
        }
    }
}
