/*
 * A feed item view that shows one theme video. setData binds a ThemeData and its position,
 * setPlayerView hands in a player created elsewhere, and the player's state callbacks are acted on
 * only when they carry this item's position. Tap handlers toggle mute, pause, like and a preview
 * mode. Mute, preview and duration live in the companion, so all items share them, and a preview
 * change asks the adapter to rebind the other rows. setData also tries a banner ad and a second
 * ad, each gated by a stored counter that must reach a threshold and is reset when it does.
 */
package com.quavafen.callmodule.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.TextView

import callshow.common.function.permission.notification.NotificationViewUtils

import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.databinding.ItemThemeDetailBinding
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.adstyle.VideoFlowAdStyle
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvStore

import io.objectbox.query.QueryBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AdSwitch
import unnamed.AppConfigStore
import unnamed.EventTracker
import unnamed.StoragePaths

class VideoItemView : BaseConstraintLayout<ItemThemeDetailBinding> {

    /**
     * These three are lateinit. They are set by setData, setPlayerView and setVideoAdapter, and
     * any handler that reads one before its setter ran throws, except where an isInitialized check
     * guards it.
     */
    private lateinit var data: ThemeData
    private lateinit var playerView: VideoPlayerView
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter

    /**
     * All four deltas are zero, so as built it does not move the view. It is created on first use
     * by startAnim or cancelAnimation.
     */
    private val animation: TranslateAnimation by lazy { TranslateAnimation(0f, 0f, 0f, 0f) }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var isRecommendStyle = false
    private var isFromTab = false

    /**
     * Flipped on each pauseArea tap. setClickPauseStatus lets the owner write it directly.
     */
    private var isClickPause = false
    private var isClickLike = false
    /**
     * Display-only like count: a random start value, moved by one per like tap, never read from
     * storage.
     */
    private var currentLike = 0
    /**
     * Runs on IO. clickLike uses it for the database write before switching to Main.
     */
    private val viewScope = AdSwitch.createScope(Dispatchers.IO)

    /**
     * Cached after first creation, so later loadAd calls reuse one worker whose listener captured
     * the Activity seen at that time.
     */
    private var mAdWorker: AdWorker? = null

    private var mPlaqueAdWorker: AdWorker? = null
    private var classifyTitle = ""
    /**
     * Compared with the position each player callback reports, so one shared player can serve many
     * items.
     */
    private var currentIndex = 0

    /**
     * Each callback ignores positions other than currentIndex. Rendering start also copies the
     * player's duration into the shared companion field and hides the cover.
     */
    private val mOnVideoStateListener = object : VideoPlayerView.OnVideoStateListener {
        override fun onRenderingStart(position: Int) {
            if (position == currentIndex) {
                val duration1 = playerView.getDuration()
                duration = duration1
                NotificationViewUtils.hide(binding.coverImage)
            }
        }

        override fun onBufferingStart(position: Int) {
            if (position == currentIndex) {
                binding.loadingView.showLoading(StringDecoder.decode(""))
            }
        }

        override fun onBufferingEnd(position: Int) {
            if (position == currentIndex) {
                binding.loadingView.hideLoading()
            }
        }

        override fun onUserPause() {
        }

        override fun onUserResume() {
        }
    }

    /**
     * Returns null before setData has run instead of throwing on the lateinit field.
     */
    fun getData(): ThemeData? = if (this::data.isInitialized) data else null

    @SuppressLint("ClickableViewAccessibility")
    override fun init(context: Context, attrs: AttributeSet?) {
        findViewById<View>(R.id.view_video_item_video_parent).apply {
            isClickable = true
            isFocusable = true
        }
        binding.previewButton.setOnClickListener {
            setShowPreview()
        }
        binding.emptyClickView.setOnClickListener {

        }

        binding.muteButton.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            // The tracking event is sent even when no player is attached yet. The shared isMute
            // flips only once a player exists.
            if (!this::playerView.isInitialized) return@setOnClickListener
            isMute = !isMute
            setMuteIcon()
            playerView.setIsMute(isMute)
        }

        binding.pauseArea.setOnClickListener {
            //start or stop
            isClickPause = !isClickPause
            val isOn = isClickPause
            if (!this::playerView.isInitialized) return@setOnClickListener

            if (isOn) {
                playerView.pause(true)
            } else {
                playerView.onResume(true)
            }
        }

        // The actionButton visibility set here is overwritten just below. With the switch on and
        // isEnabled false, actionButton ends VISIBLE.
        if (AdSwitch.isSwitchOn()) {
            binding.actionButton.visibility = View.GONE
            binding.secondaryButton.visibility = View.VISIBLE
        }

        binding.muteButton.visibility = View.VISIBLE
        binding.previewButton.visibility = View.VISIBLE

        binding.actionButton.visibility =
            if (AppConfigStore.isEnabled()) {
                View.GONE
            } else {
                View.VISIBLE

            }

        // isFromTab still has its default unless set earlier. setFromTabPage reapplies this
        // visibility later.
        binding.detailOnlyView.visibility = if (!isFromTab) View.VISIBLE else View.GONE
        // Uniform pick in 938..98755 inclusive.
        currentLike = (938..98755).random()
        binding.likeText.text = currentLike.toString()
        binding.likeText.setOnClickListener {
            // Taps alternate: from 1000, the first tap shows 1001 and the second shows 1000.
            // clickLike runs on every tap in both directions.
            isClickLike = !isClickLike
            if (isClickLike) {
                currentLike++
            } else {
                currentLike--
            }
            clickLike()

            binding.likeText.text = currentLike.toString()
        }
    }

    override fun initBinding() {
        super.initBinding()
        // Replaces the binding after super runs, inflating with no parent and attachToRoot false.
        binding = ItemThemeDetailBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun getLayoutId(): Int = R.layout.item_theme_detail

    fun setClickPauseStatus(mClickPause: Boolean) {
        isClickPause = mClickPause
    }

    /**
     * Shared by every VideoItemView, so one item's mute or preview change is seen by all the
     * others.
     */
    companion object {
        var isMute = false

        var duration: Long = 0
        var isPlayerNoVisible = false

        var isPreview = false

    }

    /**
     * 设置预览状态
     */
    private fun setPreviewState() {
        // The block runs only when controlPanel differs from GONE in preview or from VISIBLE
        // otherwise. Leaving preview with the panel already visible skips every change below.
        if (binding.controlPanel.visibility != if (isPreview) View.GONE else View.VISIBLE) {
            binding.adContainer.visibility = if (isPreview) View.GONE else View.VISIBLE
            binding.titleText.visibility = if (isPreview) View.GONE else View.VISIBLE

            if (!isFromTab) {
                binding.detailOnlyView.visibility = if (isPreview) View.GONE else View.VISIBLE
            }
            binding.muteButton.visibility = if (isPreview) View.GONE else View.VISIBLE
            binding.likeText.visibility = if (isPreview) View.GONE else View.VISIBLE

            binding.controlPanel.visibility = if (isPreview) View.INVISIBLE else View.VISIBLE
            binding.secondaryButton.visibility =
                if (isPreview || !AdSwitch.isSwitchOn()) View.GONE else View.VISIBLE

            binding.previewOverlay.visibility = if (isPreview) View.VISIBLE else View.GONE
            binding.previewTitle.visibility = if (isPreview) View.VISIBLE else View.GONE
            binding.previewTip.visibility = if (isPreview) View.VISIBLE else View.GONE
            binding.previewBorder.visibility = if (isPreview) View.VISIBLE else View.GONE
            binding.previewAnimView.visibility = if (isPreview) View.VISIBLE else View.GONE
            // The preview animation runs only while preview is on and is stopped otherwise.
            if (isPreview) {
                startAnim()
            } else {
                cancelAnimation()
            }
        }
    }


    private fun startAnim() {
        binding.previewAnimView.startAnimation(animation)
    }

    /**
     * Cancelling and clearing together make the view drop the animation, not just stop it.
     */
    private fun cancelAnimation() {
        animation.cancel()
        binding.previewAnimView.clearAnimation()
    }

    /**
     * Registers the position-filtered listener. removeStateListener undoes this and needs this
     * call to have happened first.
     */
    fun setPlayerView(videoPlayerView: VideoPlayerView) {
        binding.playerPlaceholder.visibility = View.GONE
        playerView = videoPlayerView
        videoPlayerView.addOnVideoStateListener(mOnVideoStateListener)
    }

    /**
     * Counts stored themes flagged as the current wechat theme whose videoUrl matches
     * data.videoUrl, ignoring case. It needs setData first, and isEnabled skips the query.
     */
    fun resetWxShowBtnText() {
        if (AppConfigStore.isEnabled()) {
            return
        }
        ThemeDao.themeDataBox.query()
            .equal(ThemeData_.isCurrentWechatTheme, true)
            .and().equal(ThemeData_.videoUrl, data.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build().count()
    }

    /**
     * Same case-insensitive videoUrl match, against the isCurrentTheme flag.
     */
    fun resetSetShowBtnText() {
        ThemeDao.themeDataBox.query()
            .equal(ThemeData_.isCurrentTheme, true)
            .and().equal(ThemeData_.videoUrl, data.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build().count()
    }

    /**
     * Each attach shows the cover again, so a reattached item shows its cover until
     * onRenderingStart for its position hides it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.coverImage.visibility = View.VISIBLE
    }

    /**
     * Stops the preview animation so it does not keep running on a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    /**
     * Acts only if the cover is visible, then hides it 200 ms later.
     */
    fun hideCoverImg() {
        if (binding.coverImage.visibility == View.VISIBLE) {
            binding.coverImage.postDelayed({ binding.coverImage.visibility = View.INVISIBLE }, 200)
        }
    }

    fun setFromTabPage(it: Boolean) {
        isFromTab = it
        binding.detailOnlyView.visibility = if (isFromTab) View.GONE else View.VISIBLE
    }

    /**
     * Requires setPlayerView to have run, since playerView is lateinit.
     */
    fun removeStateListener() {
        playerView.removeVideoStateListener(mOnVideoStateListener)
    }

    /**
     * Sets the end-side drawable from the shared isMute, so it reflects the last toggle made on
     * any item.
     */
    fun setMuteIcon() {
        binding.muteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (isMute) R.mipmap.ic_view_video_item_voice_close else R.mipmap.ic_view_video_item_voice_open,
            0
        )
    }

    /**
     * Notifies rows before and after currentIndex, skipping the current row. With currentIndex 3,
     * rows 0 to 2 are notified. With currentIndex 0, the first call is skipped.
     */
    private fun refreshListView() {
        val count = themeDetailsAdapter.itemCount
        val rangeBefore = currentIndex - 0
        if (rangeBefore > 0) {
            themeDetailsAdapter.notifyItemRangeChanged(0, rangeBefore)
        }
        val startAfter = currentIndex + 1
        val countAfter = count - startAfter + 1
        if (countAfter > 0) {
            themeDetailsAdapter.notifyItemRangeChanged(startAfter, countAfter)
        }
    }

    private var homeName = StringDecoder.decode("")
    /**
     * In recommend style the mute button is hidden.
     */
    fun setRecommendStyle(isRecommend: Boolean) {
        homeName = StringDecoder.decode("")
        isRecommendStyle = isRecommend
        binding.muteButton.visibility = if (isRecommendStyle) View.GONE else View.VISIBLE
    }

    private fun setShowRecommendTab(isShow: Boolean) {
        if (!isRecommendStyle) {
            return
        }
    }

    fun setClassifyTitle(text: String) {
        classifyTitle = text
    }

    /**
     * The shared flag changes before the adapter refresh and row notifications, so rebound rows
     * read the new value. Entering preview also hides the placeholder and resumes the player if
     * one is attached.
     */
    private fun setShowPreview() {
        if (isPreview) {
            isPreview = false
            themeDetailsAdapter.refreshData()
            refreshListView()
            setPreviewState()

            setShowRecommendTab(true)
        } else {
            binding.playerPlaceholder.visibility = View.GONE
            if (this::playerView.isInitialized) {
                playerView.onResume(true)
            }
            isPreview = true
            themeDetailsAdapter.refreshData()
            refreshListView()
            setPreviewState()

            setShowRecommendTab(false)
        }
        // actionButton ends GONE while in preview or whenever isEnabled is true.
        if (AppConfigStore.isEnabled()) {
            binding.actionButton.visibility = View.GONE
        } else {
            binding.actionButton.visibility = if (isPreview) View.GONE else View.VISIBLE
        }
    }

    /**
     * currentIndex is stored first so player callbacks for this position match. isLike is set by
     * whether StoragePaths.getThemeList().contains(data), so it depends on ThemeData equality.
     */
    public fun setData(data: ThemeData, currentIndex: Int) {
        this.currentIndex = currentIndex
        this.data = data
        this.data.isLike =
            StoragePaths.getThemeList().contains(data) == true

        loadAd()
        loadPlaqueAd()
        binding.titleText.text = data.title
    }

    fun loadAd() {
        // Clearing and hiding happen before every gate, so a rebound item never keeps an earlier
        // banner.
        binding.adContainer.removeAllViews()
        binding.adContainer.visibility = View.GONE

        if (AppConfigStore.isEnabled() || AppConfigStore.isFlagCache()) {
            return
        }

        // 获取用于加载广告的Activity
        val activity = context as? Activity
        // Ads need an Activity context. Any other context skips loading.
        if (activity == null) {
            return
        }

        // 控制展示频次
        val showFreq = MmkvStore.getInt(StringDecoder.decode(""), 6)
        val count = MmkvStore.getInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT, 0)
        if (count < showFreq) {
            return
        }

        // 重置计数
        MmkvStore.putInteger(ThemeShowFragment.KEY_VIEW_ITEM_COUNT, 0)
        // The container and render style are attached only when the worker is first built.
        mAdWorker = mAdWorker ?: run {
            val sceneAdRequest = SceneAdRequest(StringDecoder.decode(""))
            val adWorkerParams = AdWorkerParams()
            adWorkerParams.setBannerContainer(binding.adContainer)
            // Every ad gets VideoFlowAdStyle. The nativeAd argument is ignored.
            adWorkerParams.setCusStyleRenderFactory { _, context, parent, nativeAd ->
                VideoFlowAdStyle(context, parent)
            }
            AdWorker(
                activity,
                sceneAdRequest,
                adWorkerParams,
                object : AdListener() {
                    override fun onAdFailed(msg: String) {
                    }

                    override fun onAdClicked() {
                    }

                    override fun onAdClosed() {
                    }

                    override fun onAdLoaded() {
                        // Shows only while the captured Activity is alive, and reveals the
                        // container just before showing.
                        if (!activity.isDestroyed) {
                            binding.adContainer.visibility = View.VISIBLE
                            mAdWorker?.show(activity)
                        }
                    }

                    override fun onAdShowed() {
                    }

                    override fun onAdShowFailed() {
                    }

                }
            )
        }
        mAdWorker?.load()
    }

    /**
     * Same gating as loadAd, with its own counter key, a default threshold of 3 and no container.
     */
    private fun loadPlaqueAd() {
        if (AppConfigStore.isEnabled() || AppConfigStore.isFlagCache()) {
            return
        }
        // 获取用于加载广告的Activity
        val activity = context as? Activity
        if (activity == null) {
            return
        }

        // 控制展示频次
        val showFreq = MmkvStore.getInt(StringDecoder.decode(""), 3)
        val count = MmkvStore.getInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0)
        if (count < showFreq) {
            return
        }

        // 重置计数
        MmkvStore.putInteger(ThemeShowFragment.KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0)
        mPlaqueAdWorker = mPlaqueAdWorker ?: run {
            val sceneAdRequest = SceneAdRequest(StringDecoder.decode(""))
            val adWorkerParams = AdWorkerParams()
            AdWorker(
                activity,
                sceneAdRequest,
                adWorkerParams,
                object : AdListener() {
                    override fun onAdFailed(msg: String) {
                    }

                    override fun onAdClicked() {
                    }

                    override fun onAdClosed() {
                    }

                    override fun onAdLoaded() {
                        // Shows the ad only if the captured Activity is not destroyed.
                        if (!activity.isDestroyed) {
                            mPlaqueAdWorker?.show(activity)
                        }
                    }

                    override fun onAdShowed() {
                    }

                    override fun onAdShowFailed() {
                    }

                }
            )
        }
        mPlaqueAdWorker?.load()
    }

    /**
     * Must be called before any preview toggle, which uses this adapter unguarded.
     */
    fun setVideoAdapter(mThemeDetailsAdapter: ThemeDetailsAdapter) {
        themeDetailsAdapter = mThemeDetailsAdapter
    }

    /**
     * addLike runs on IO. The icon is then chosen on Main from data.isLike as it reads after
     * addLike returns.
     */
    private fun clickLike() {
        viewScope.launch {
            ThemeDao.addLike(data)
            withContext(Dispatchers.Main) {
                // Fetched by view id rather than through binding.
                findViewById<TextView>(R.id.view_video_item_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, if (data.isLike) R.mipmap.ic_video_like_sel
                    else R.mipmap.ic_video_like_nor, 0, 0
                )
                if (data.isLike) {
                    playLikeAnim()
                }
            }
        }
    }

    /**
     * 播放点赞图动画
     *
     */
    private fun playLikeAnim() {
        // Removing old listeners and cancelling first lets a repeated like restart the animation
        // without stacking end listeners.
        binding.likeAnimView.removeAllAnimatorListeners()
        binding.likeAnimView.cancelAnimation()

        binding.likeAnimView.setAnimation(StringDecoder.decode(""))
        binding.likeAnimView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.likeAnimView.visibility = View.VISIBLE
        binding.likeAnimView.playAnimation()
        // The end listener hides the view again once the animation finishes.
        binding.likeAnimView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.likeAnimView.visibility = View.GONE
            }
        })
    }


}
