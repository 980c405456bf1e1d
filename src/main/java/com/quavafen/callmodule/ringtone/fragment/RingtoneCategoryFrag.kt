/*
 * Shows ringtone categories as tabs over a pager of ringtone lists, and mirrors the playback state
 * of an activity-scoped RingtonePlayingViewModel with a spinning disc, a play/pause icon, a song
 * title and a progress bar. initView wires the pager, the tab view and the click handlers.
 * initData then observes the category and playback LiveData and a BusHelper loading event. Each
 * callback takes the fragment as a parameter and only touches its views and view models. The disc
 * animator is built on first play, paused and resumed across state changes, and discarded in
 * onDestroyView.
 */
package com.quavafen.callmodule.ringtone.fragment

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import callshow.common.function.permission.notification.NotificationViewUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.FragmentRingtoneCategoryBinding
import com.quavafen.callmodule.ringtone.adapter.RingtoneListPagerAdapter
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.BusHelper
import unnamed.EventTracker

/*
 * RingtoneCategoryFrag.kt
 *
 * 这个文件处理的问题：
 *  - 根据分类展示 Tab 与分页铃声列表
 *  - 与 RingtonePlayingViewModel 同步播放/暂停状态，驱动唱片旋转与按钮图标切换
 *  - 初始化时加载分类数据，并把第一个分类的 ID 同步到播放 ViewModel
 *
 * 大概介绍：
 *  通过 ViewModel 管理分类数据与播放状态，使用 ObjectAnimator 驱动唱片旋转动画，
 *  使用 BusHelper 监听加载状态事件；界面包括：唱片图、操作栏、Tab 与分页。
 *
 * 简单的使用方式：
 *  显示该 Fragment 到容器中，框架会：
 *   1) 读取分类并填充 Tab 与分页
 *   2) 内部根据播放状态切换唱片动画与按钮图标
 *   3) 点击播放/上一首/下一首等交互会调用播放 ViewModel 的相应方法
 */
@Route(path = "/callshow/RingtoneClassifyFragment")
class RingtoneCategoryFrag : AbstractFragment<FragmentRingtoneCategoryBinding>() {
    
    /**
     * ringtoneViewModel is scoped to this fragment. playingViewModel comes from the host
     * activity's ViewModelProvider, so it is shared with anything else in that activity that
     * requests the same class.
     */
    private val ringtoneViewModel by viewModels<RingtoneViewModel>()
    /**
     * lazy caches its first result, so a first read while the fragment has no activity leaves this
     * null for good. The NONE mode does no locking and assumes reads happen on one thread.
     */
    private val playingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        activity?.run {
            ViewModelProvider(this)[RingtonePlayingViewModel::class.java]
        }
    }

    /**
     * Assigned in initView. onCategoriesChanged and onDownloadClick read it, so running either
     * before initView throws UninitializedPropertyAccessException.
     */
    private lateinit var pagerAdapter: RingtoneListPagerAdapter
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * Holds the last seen isPlaying so that tracking and startRotation run only on a false-to-true
     * change. For example, states true, true, false, true start the rotation twice.
     */
    private var wasPlaying = false

    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentRingtoneCategoryBinding {
        return FragmentRingtoneCategoryBinding.inflate(inflater)
    }

    // CALLBACK: 接收分类列表并填充 Tab 与分页显示；分类为空时不处理；
    // 有数据时把第一个分类的 ID 同步给播放 ViewModel
    private fun onCategoriesChanged(frag: RingtoneCategoryFrag, categories: List<CategoryBean>) {
        // Returning early also prevents the index-0 read below from throwing; the previously shown
        // tabs and pages stay as they were.
        if (categories.isEmpty()) {
            return
        }
        // DEFAULT_FLAG (0) serves both as the index of the first category and as the tab selected
        // at setup.
        frag.playingViewModel?.updateCurrentId(categories[DEFAULT_FLAG].id)
        frag.pagerAdapter.setData(categories)
        frag.binding.tabView.setup(
            frag.binding.viewPager,
            categories,
            DEFAULT_FLAG
        )
    }

    // CALLBACK: 驱动唱片动画与播放按钮图标；仅在从非播放切换到播放时上报并开始旋转
    private fun onPlayingStateChanged(frag: RingtoneCategoryFrag, state: PlayingState) {
        if (state.isPlaying) {
            // A repeated playing state is ignored, so a redundant emission neither re-reports nor
            // restarts the animator.
            if (state.isPlaying != frag.wasPlaying) {
                EventTracker.trackClickEvent(
                    StringDecoder.decode(""),
                    element = StringDecoder.decode("")
                )
                frag.startRotation()
            }
        } else {
            frag.binding.ivPlayPause.setImageResource(R.mipmap.ic_ringtone_pause)
            // Pausing rather than cancelling keeps the disc at its current angle so startRotation
            // can resume from there.
            frag.rotateAnimator?.pause()
        }
        frag.wasPlaying = state.isPlaying
    }

    // 显示播放图标并开始（或恢复）唱片旋转
    private fun startRotation() {
        binding.ivPlayPause.setImageResource(R.mipmap.ic_ringtone_playing)
        // Created only once per view and reused, and reset to null in onDestroyView.
        if (rotateAnimator == null) {
            // Animates from 0 to 360 over 3000 ms at a linear rate with infinite RESTART repeats,
            // i.e. 120 units per second. Each cycle jumps from 360 back to 0.
            rotateAnimator = ObjectAnimator.ofFloat(
                binding.ivDisc, StringDecoder.decode(""), 0f, 360f
            ).apply {
                // 设置旋转动画的持续时间
                duration = 3000L
                // 设置插值器，创建匀速旋转动画
                interpolator = LinearInterpolator()
                // 设置动画无限次重复
                repeatCount = ObjectAnimator.INFINITE
                // 设置动画的重复模式为重启
                repeatMode = ObjectAnimator.RESTART
            }
        }

        // 如果旋转动画处于暂停状态，调用resume()方法恢复动画
        if (rotateAnimator?.isPaused == true) {
            rotateAnimator?.resume()
        } else {
            rotateAnimator?.start()
        }
    }

    // CALLBACK: 状态为 1 时展示加载动画（Lottie）及遮罩，否则在可见时停止并隐藏
    private fun onLoadingChanged(frag: RingtoneCategoryFrag, state: Int?) {
        // Only the value 1 shows the loader; null and every other value fall to the hiding branch.
        when (state) {
            1 -> {
                frag.binding.apply {
                    lottieLoading.setImageAssetsFolder(StringDecoder.decode(""));
                    lottieLoading.setAnimation(StringDecoder.decode(""));
                    lottieLoading.visibility = View.VISIBLE;
                    loadingMask.visibility = View.VISIBLE;
                    // Giving the mask a click listener makes it consume taps, so views under it
                    // cannot be pressed while loading.
                    loadingMask.setOnClickListener(RingtoneCategoryClickListener);
                    lottieLoading.playAnimation();
                }
            }
            else -> {
                frag.binding.apply {
                    // Guarded by visibility, so repeated non-1 events after hiding do nothing.
                    if (frag.binding.lottieLoading.visibility == View.VISIBLE) {
                        lottieLoading.cancelAnimation();
                        loadingMask.visibility = View.GONE;
                        lottieLoading.visibility = View.GONE;
                    }
                }
            }
        }
    }
    
    // CALLBACK: 更新播放进度显示
    private fun onProgressChanged(frag: RingtoneCategoryFrag, progress: Float) {
        frag.binding.playProgress.progress = progress
    }

    // CALLBACK: 更新歌曲名显示
    private fun onTitleChanged(frag: RingtoneCategoryFrag, songName: String?) {
        frag.binding.tvSongName.text = songName
    }

    // CALLBACK: 播放/暂停按钮；没有播放状态时不处理，触发时上报
    private fun onPlayPauseClick(frag: RingtoneCategoryFrag, view: android.view.View) {
        // Null until the ViewModel has emitted a state, in which case the click is ignored.
        val state = frag.playingViewModel?.playingState?.value

        if (state != null) {
            // A playing state pauses; anything else calls togglePlay to start.
            if (state.isPlaying) {
                EventTracker.trackClickEvent(
                    StringDecoder.decode(""),
                    element = StringDecoder.decode("")
                )
                frag.playingViewModel?.pausePlayback()
            } else {
                EventTracker.trackClickEvent(
                    StringDecoder.decode(""),
                    element = StringDecoder.decode("")
                )
                frag.playingViewModel?.togglePlay()
            }
        }
    }

    // CALLBACK: 上一首；点击后上报
    private fun onPreviousClick(frag: RingtoneCategoryFrag, view: android.view.View) {
        EventTracker.trackClickEvent(
            StringDecoder.decode(""),
            element = StringDecoder.decode("")
        )
        frag.playingViewModel?.moveToPrevious()
    }

    // CALLBACK: 下一首；点击后上报
    private fun onNextClick(frag: RingtoneCategoryFrag, view: android.view.View) {
        EventTracker.trackClickEvent(
            StringDecoder.decode(""),
            element = StringDecoder.decode("")
        )
        frag.playingViewModel?.skipToNext()
    }

    // CALLBACK: 使用分页适配器内的分类数据；无分类数据时 Toast 提示
    private fun onDownloadClick(frag: RingtoneCategoryFrag, view: android.view.View) {
        // Reads the list last passed to setData in onCategoriesChanged; it stays empty if no
        // non-empty category list has arrived.
        val categories = frag.pagerAdapter.getData()
        EventTracker.trackClickEvent(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        if (categories.isNotEmpty()) {
            // Only the first category's id is sent, paired with a decoded key.
            NotificationViewUtils.sendNotification(
                StringDecoder.decode(""),
                StringDecoder.decode("") to categories.first().id
            )
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    override fun initView() {
        // The tab view receives this fragment's lifecycle events.
        lifecycle.addObserver(binding.tabView)
        pagerAdapter = RingtoneListPagerAdapter(childFragmentManager, lifecycle)
        playingViewModel?.also {
            // Registered only when the shared ViewModel implements LifecycleObserver; otherwise it
            // gets no lifecycle callbacks.
            if (it is LifecycleObserver) {
                lifecycle.addObserver(it)
            }
        }

        binding.viewPager.run {
            // Swiping is disabled, so pages change only through tabView, which is bound to this
            // pager in onCategoriesChanged.
            isUserInputEnabled = false
            adapter = pagerAdapter
        }

        binding.ivPlayPause.setOnClickListener { view -> onPlayPauseClick(frag = this, view = view) }
        binding.ivNext.setOnClickListener { view -> onNextClick(frag = this, view = view) }
        binding.ivPrevious.setOnClickListener { view -> onPreviousClick(frag = this, view = view) }

        binding.actionButton.setOnClickListener(RingtoneCategoryPlainClickListener)
        binding.btnDownload.setOnClickListener { view -> onDownloadClick(frag = this, view = view) }
    }

    override fun initData() {
        ringtoneViewModel.apply {
            // The observer is registered before loading starts, so the loaded list reaches
            // onCategoriesChanged. viewLifecycleOwner drops the observer when the view is
            // destroyed.
            categories.observe(viewLifecycleOwner) { categories ->
                onCategoriesChanged(this@RingtoneCategoryFrag, categories)
            }
            loadRingtoneCategories()
        }

        // Each LiveData is nullable and is skipped when absent; nothing is observed if
        // playingViewModel is null.
        this.playingViewModel?.apply {
            playingState?.observe(viewLifecycleOwner) { onPlayingStateChanged(this@RingtoneCategoryFrag, it) }
            songName?.observe(viewLifecycleOwner) { onTitleChanged(this@RingtoneCategoryFrag, it) }
            progress?.observe(viewLifecycleOwner) { onProgressChanged(this@RingtoneCategoryFrag, it) }
        }

        // The subscription is tied to viewLifecycleOwner, like the LiveData observers, and
        // delivers an Int? state to onLoadingChanged.
        BusHelper.register(StringDecoder.decode(""), viewLifecycleOwner) { state: Int? ->
            onLoadingChanged(this@RingtoneCategoryFrag, state)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling and clearing makes a recreated view build a new animator on its own ivDisc
        // instead of reusing one bound to the destroyed view.
        rotateAnimator?.cancel()
        rotateAnimator = null
    }

    companion object {
        /**
         * Index of the category used as the initial tab and as the current id sent to the playing
         * ViewModel.
         */
        const val DEFAULT_FLAG = 0
    }
}
