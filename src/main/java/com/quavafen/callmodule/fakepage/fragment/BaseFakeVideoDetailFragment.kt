/*
 * Hosts a theme's video detail page: the theme comes from the fragment arguments, its cover is
 * loaded with Glide, and a VideoPlayerView is built when the view is created, attached and started
 * on the first resume, then paused, resumed and released with the lifecycle. Applying the theme
 * goes through CallShowSettingHelper, whose result callback hides loading and then calls
 * onSettingSuccess or shows a toast. Subclasses supply the views, the playback URL handling,
 * tracking and the loading UI.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import callshow.common.util.CallShowImageUtil
import callshow.common.util.PermissionUtil
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.helper.CallShowSettingHelper
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

abstract class BaseFakeVideoDetailFragment<VB : ViewBinding> : AbstractFragment<VB>() {
    /**
     * Created in onViewCreated, attached to getContainer on the first resume, and released in
     * onDestroy.
     */
    private var playerView: VideoPlayerView? = null
    protected val viewModel by viewModels<ThemeShowViewModel>()
    /**
     * Read once on first access; it is null when the argument is missing or not a ThemeData, and
     * every method that needs it then does nothing.
     */
    protected val themeData: ThemeData? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as? ThemeData
    }
    private var settingHelper: CallShowSettingHelper? = null

    /** 视图控件，用于显示视频封面 */
    abstract fun getCoverView(): ImageView?
    abstract fun getContainer(): ViewGroup?

    override fun onDestroy() {
        playerView?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        playerView?.onPause()
    }

    private var isFirstResume = true
    override fun onResume() {
        super.onResume()
        // Returning before the flag flips means a fragment without theme data never plays
        // anything.
        val data = themeData ?: return
        // Only the first resume sets up playback; later resumes just continue what onPause
        // stopped.
        if (isFirstResume) {
            isFirstResume = false
            playVideo(StringDecoder.decode(""))
            getContainer()?.addView(playerView)
            playerView?.start(data)
        } else {
            playerView?.onResume()
        }
    }

    abstract fun playVideo(url: String)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        settingHelper = CallShowSettingHelper()
        // The helper observes this fragment's lifecycle and is registered before the superclass
        // sets up the view.
        lifecycle.addObserver(settingHelper!!)
        super.onViewCreated(view, savedInstanceState)
        settingHelper?.resultCallback = { result ->
            requireActivity().runOnUiThread {
                if (result) {
                    hideLoading()
                    onSettingSuccess()
                } else {
                    hideLoading()
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
            }
        }
        val context = requireContext()
        playerView = VideoPlayerView(context).apply {
            setLoadCompleteListener(VideoDetailRunnable(this@BaseFakeVideoDetailFragment))
            addOnVideoStateListener(VideoPlayerStateListener(this@BaseFakeVideoDetailFragment))
        }

        // 加载详情封面图
        getCoverView()?.let { coverView ->
            Glide.with(this).asBitmap()
                .placeholder(CallShowImageUtil.getPlaceholder())
                .override(coverView.width, coverView.height)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions().encodeQuality(80))
                .load(themeData?.detailCoverUrl)
                .into(coverView)
        }

        // The observer is bound to the view lifecycle, so it stops receiving updates once the view
        // is destroyed.
        viewModel.downloadLiveData.observe(viewLifecycleOwner, VideoDetailStateObserver(this))
    }

    /**
     * 申请权限后设置当前主题并下载视频
     */
    internal fun requestPermissionAndApply() {
        PermissionUtil.requestPermission(requireContext(), StringDecoder.decode(""), object :
            PermissionUtil.PermissionCallback2{
            // Only the granted path is handled here; the theme is stored on the view model before
            // the download starts.
            override fun onGranted() {
                themeData?.let { data ->
                    viewModel.currentTheme = data
                    trackEvent(StringDecoder.decode(""))
                    viewModel.downloadVideoInAlbum(requireActivity())
                }
            }
        })
    }

    abstract fun trackEvent(eventName: String)

    /**
     * 应用设置
     */
    internal fun applySetting() {
        // The setting result comes back later through resultCallback set in onViewCreated.
        themeData?.let { data ->
            prepareSetting(StringDecoder.decode(""))
            settingHelper?.downloadAndSetCallShow(requireActivity(), "", data)
        }
    }

    abstract fun prepareSetting(source: String)

    abstract fun onSettingSuccess()

    abstract fun hideLoading()

    /**
     * Does nothing by default; subclasses override it when they need to.
     */
    open fun reload() {}

    /** The download started by [requestPermissionAndApply] has answered. */
    open fun finishTrackEvent() {}

    abstract fun refreshDetail()

    companion object
}
