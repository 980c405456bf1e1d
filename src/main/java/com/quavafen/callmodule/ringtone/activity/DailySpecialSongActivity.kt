/*
 * Shows the songs of the category passed in as categoryId, drives a shared playback view model and
 * runs a flow for setting a song as the ringtone. initData starts the load and subscribes to the
 * list, the setting result, the playing state, the song name and the progress, while initView
 * wires the clicks and the header date. Loaded songs go into the adapter and then become the
 * playback playlist, so item positions and playlist indexes refer to the same list. Playback state
 * flows back into the disc rotation, the play/pause icon and the adapter highlight, and wasPlaying
 * and rotateAnimator carry state from one update to the next.
 */
package com.quavafen.callmodule.ringtone.activity

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import callshow.common.util.ext.weekDayText
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityDailySpecialSongBinding
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.permission.RingtonePermissionImpl
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState
import com.quavafen.callmodule.ringtone.vm.DailySpecialSongViewModel
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppSystemUtils
import java.util.Calendar
import unnamed.EventTracker

/**
 * 每日歌曲列表页面
 * 显示指定分类下的歌曲列表
 */
@Route(path = "/callshow/DailySpecialSongActivity")
class DailySpecialSongActivity : AbstractActivity<ViewBinding>() {

    // 路由传入的分类 id
    @JvmField
    @Autowired
    var categoryId: Int = -1

    /**
     * This view model is also added as a lifecycle observer in initView, so it gets this
     * activity's lifecycle events as well as serving the observers in initData.
     */
    private val playingViewModel: RingtonePlayingViewModel by viewModels()
    private val dailySongViewModel: DailySpecialSongViewModel by viewModels()

    private val ringtoneViewModel: RingtoneViewModel by viewModels()
    private val adViewModel: ThemeShowAdViewModel by viewModels()
    // 播放时的旋转动画
    private var rotateAnimator: ObjectAnimator? = null

    // 记录之前的播放状态，用于避免重复执行动画
    private var wasPlaying = false

    // 列表适配器
    private val ringtoneAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RingtoneItemAdapter(this).apply {
            // Dispatches on the click type's ordinal. Ordinal 0 is only tracked, 1 tracks and
            // plays the tapped item, 2 pauses playback, and 3 tracks and starts setting the
            // ringtone. Because the ordinal depends on the declaration order of the enum,
            // reordering its constants changes which branch runs.
            setOnItemClick { position, type, data ->
                // 按点击类型的序号分发
                when (type.ordinal) {
                    0 -> {
                        EventTracker.trackSongAction(data.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                    }
                    1 -> {
                        EventTracker.trackSongAction(data.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        playThemeAt(position, data)
                    }
                    2 -> stopRingtone()
                    3 -> {
                        EventTracker.trackSongAction(data.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        onSetRingtone(position, data)
                    }
                }
            }
        }
    }

    /**
     * The binding is exposed as the ViewBinding supertype, so every other method casts it to
     * ActivityDailySpecialSongBinding to reach the views.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityDailySpecialSongBinding.inflate(inflater)
    }


    /**
     * The loading view stays up until onSongsLoaded hides it. All observers use this activity as
     * the lifecycle owner, so their callbacks stop once it is destroyed.
     */
    override fun initData() {
        (binding as ActivityDailySpecialSongBinding).loadingView.showLoading(StringDecoder.decode(""))
        dailySongViewModel.themes.observe(this) { songs ->
            onSongsLoaded(songs)
        }
        // 请求歌曲列表
        dailySongViewModel.getDataList(categoryId)

        ringtoneViewModel.settingState.observe(this) { state ->
            onRingtoneSettingResult(state)
        }

        // 订阅播放状态变化，用于控制动画
        playingViewModel.playingState.observe(this) { playingState ->
            onPlayingStateChanged(playingState)
        }

        // 监听歌曲名称变化，用于展示当前歌曲名
        playingViewModel.songName.observe(this) { songName ->
            updateTitle(songName)
        }

        playingViewModel.progress.observe(this) { progress ->
            updateProgress(progress)
        }
    }

    override fun initView() {
        AppSystemUtils.setStatusBarStyle(this, true)

        EventTracker.trackPageShow(StringDecoder.decode(""))
        // addObserver accepts only a LifecycleObserver, so the view model receives this activity's
        // lifecycle events for as long as the activity lives.
        lifecycle.addObserver(playingViewModel)

        with(binding as ActivityDailySpecialSongBinding) {
            btnPlayAll.setOnClickListener {
                onPlayAllClick(it)
            }
            btnBack.setOnClickListener {
                finish()
            }

            rvSongs.apply {
                layoutManager = LinearLayoutManager(this@DailySpecialSongActivity)

                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView, state: RecyclerView.State
                    ) {
                        val position = parent.getChildAdapterPosition(view)
                        // Only the last adapter item gets the bottom inset, so the end of the list
                        // can scroll clear of the views drawn over it. Every other item has its
                        // inset reset to 0, because decorations are reused across rebinds.
                        if (position == ringtoneAdapter.data.size - 1) {
                            // 最后一个item，设置底部间距
                            outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.base_dp_62)
                        } else {
                            outRect.bottom = 0
                        }
                    }
                })
                adapter = ringtoneAdapter
            }

            // A retry shows the loading view again and repeats the same request. The result
            // returns through the themes observer, just like the first load.
            loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
                override fun onRefresh() {
                    loadingView.showLoading(StringDecoder.decode(""))
                    loadFailView.hide()
                    dailySongViewModel.getDataList(categoryId)
                }
            })

            ivPlayPause.setOnClickListener {
                onPlayPauseClick(it)
            }

            btnNext.setOnClickListener {
                onSkipClick(it)
            }


            btnPrevious.setOnClickListener {
                onModeClick(it)
            }

            btnAction.setOnClickListener { }

            // Days below 10 get a prefix before the number, so 7 becomes the prefix followed by
            // "7", while 15 is shown as "15".
            val calendar = Calendar.getInstance()
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            tvDay.text = if (day < 10) {
                StringDecoder.decode("") + day
            }else{
                "$day"
            }
            val year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so a raw value of 2 is shown as 3.
            val month = calendar.get(Calendar.MONTH) + 1
            tvDate.text = "$year.$month\n${weekDayText(calendar)}"
        }
    }


    /**
     * With an empty list nothing is played, but the click is still tracked.
     */
    private fun onPlayAllClick(view: View) {
        val list = ringtoneAdapter.data
        if (list.isNotEmpty()) {
            playThemeAt(0, list[0])
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The mask's empty click listener takes the taps meant for the list underneath while the
     * setting animation runs.
     */
    private fun onSetRingtone(position: Int, data: ThemeData) {
        EventTracker.trackEvent(StringDecoder.decode(""), data.songName, StringDecoder.decode(""))
        val viewBinding = binding as ActivityDailySpecialSongBinding
        val lottieView = viewBinding.settingAnimView
        with(lottieView) {
            imageAssetsFolder = StringDecoder.decode("")
            setAnimation(StringDecoder.decode(""))
            visibility = View.VISIBLE
            viewBinding.settingMask.visibility = View.VISIBLE
            viewBinding.settingMask.setOnClickListener { }

            playAnimation()

            // The permission check runs inside the reward-ad callback. If permission is granted,
            // the download starts, and its outcome arrives later through settingState in
            // onRingtoneSettingResult. If it is refused, an interstitial ad is loaded and the
            // overlay is removed right away.
            ringtoneViewModel.showRewardAd(this@DailySpecialSongActivity) { RingtonePermissionImpl().checkAndRequestPermission(this@DailySpecialSongActivity) { apply: Boolean ->
                if (apply) {
                    ringtoneViewModel.downloadRingtone(position, data)
                } else {
                    EventTracker.trackEvent(StringDecoder.decode(""), data.songName, StringDecoder.decode(""))
                    adViewModel.loadInsertAd(this@DailySpecialSongActivity)
                    hidePlayingView()
                }
            } }
        }
    }

    private fun onPlayPauseClick(view: View) {
        // When playingState has no value yet, the click does nothing except get tracked. A playing
        // state leads to a pause, and any other state calls togglePlay.
        playingViewModel.playingState.value?.let {
            if (it.isPlaying) {
                EventTracker.trackEvent(pageName = StringDecoder.decode(""), action = StringDecoder.decode(""))
                playingViewModel.pausePlayback()
            } else {
                EventTracker.trackEvent(pageName = StringDecoder.decode(""), action = StringDecoder.decode(""))
                playingViewModel.togglePlay()
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onSkipClick(view: View) {
        EventTracker.trackEvent(pageName = StringDecoder.decode(""), action = StringDecoder.decode(""))
        playingViewModel.skipToNext()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onModeClick(view: View) {
        EventTracker.trackEvent(pageName = StringDecoder.decode(""), action = StringDecoder.decode(""))
        playingViewModel.moveToPrevious()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }

    private fun hidePlayingView() {
        val viewBinding = binding as ActivityDailySpecialSongBinding
        // The overlay is only torn down while the animation view is visible, so a second call does
        // nothing.
        if (viewBinding.settingAnimView.visibility == View.VISIBLE) {
            viewBinding.settingAnimView.cancelAnimation()
            viewBinding.settingMask.visibility = View.GONE
            viewBinding.settingAnimView.visibility = View.GONE
        }
    }

    private fun onSongsLoaded(songs: List<ThemeData>) {
        val viewBinding = binding as ActivityDailySpecialSongBinding
        viewBinding.loadingView.hideLoading()
        viewBinding.loadFailView.hide()
        // An empty result shows the failure view with its retry action instead of the list.
        if (songs.isEmpty()) {
            viewBinding.loadFailView.show()
        } else {
            // New songs are appended to the adapter, and the adapter's whole list becomes the
            // playlist at index 0 for this category.
            ringtoneAdapter.addData(songs.toMutableList())
            playingViewModel.updateCurrentId(categoryId)
            playingViewModel.updatePlaylist(categoryId, ringtoneAdapter.data, 0, true)
        }
    }

    private fun onRingtoneSettingResult(state: RingtoneSettingState) {
        // The overlay is hidden before either branch runs, so success and failure both end the
        // animation.
        hidePlayingView()
        if (state.isSuccess) {
            ringtoneAdapter.onRingtoneSet()
            // The dialog callback loads the interstitial ad whatever value apply has.
            SettingSuccessDialog(this, StringDecoder.decode(""), { apply ->
                adViewModel.loadInsertAd(this@DailySpecialSongActivity)
            }).show()
        } else {
            // On failure, the state's message is shown as a long toast.
            ToastUtils.showLong(state.message)
        }
    }


    private fun updateProgress(progress: Float) {
        (binding as ActivityDailySpecialSongBinding).progressView.progress = progress
    }


    private fun updateTitle(songName: String) {
        (binding as ActivityDailySpecialSongBinding).tvSongName.setText(songName)
    }

    /**
     * 播放状态变化处理 - 控制旋转动画
     */
    private fun onPlayingStateChanged(playingState: PlayingState) {
        val viewBinding = binding as ActivityDailySpecialSongBinding
        if (playingState.isPlaying) {
            // 播放中 切动画状态发生变化时才执行
            if (playingState.isPlaying != wasPlaying) {
                EventTracker.trackEvent(pageName = StringDecoder.decode(""), action = StringDecoder.decode(""))
                viewBinding.ivPlayPause.setImageResource(R.mipmap.ic_ringtone_playing)

                // 初始化动画（如果还没有）
                if (rotateAnimator == null) {
                    rotateAnimator = ObjectAnimator.ofFloat(viewBinding.ivDisc, StringDecoder.decode(""), 0f, 360f).apply {
                        duration = 3000 // 3秒旋转一周
                        interpolator = LinearInterpolator()
                        repeatCount = ObjectAnimator.INFINITE
                        repeatMode = ObjectAnimator.RESTART
                    }
                }

                // 开始或恢复动画
                if (rotateAnimator?.isPaused == true) {
                    rotateAnimator?.resume()
                } else {
                    rotateAnimator?.start()
                }
            }
        } else {
            viewBinding.ivPlayPause.setImageResource(R.mipmap.ic_ringtone_pause)
            // 暂停或停止播放 - 暂停动画
            rotateAnimator?.pause()
        }
        // 记录当前播放状态，用于下次比较
        wasPlaying = playingState.isPlaying

        // Items are only highlighted when the state belongs to this category and has a position of
        // 0 or more. A negative position in the same category leaves the highlight unchanged. A
        // state from another category clears every highlight.
        if (categoryId == playingState.categoryId){
            if (playingState.position >= 0)
                ringtoneAdapter.updatePlayingState(playingState)
        }else{
            ringtoneAdapter.resetPlayingState()
        }
    }

    private fun playThemeAt(index: Int, theme: ThemeData) {
        // The adapter is marked as playing at once, before the view model reports back. The
        // playlist is then set at the tapped index, so next and previous move relative to that
        // item.
        ringtoneAdapter.updatePlayingState(PlayingState(categoryId, true, index))
        val newPlaylist: List<ThemeData> = ringtoneAdapter.data
        playingViewModel.updatePlaylist(categoryId, newPlaylist, index)
        playingViewModel.playTheme(categoryId, theme)
    }

    private fun stopRingtone() {
        // The stop action pauses rather than releasing playback, so the play/pause button can
        // continue from the same spot.
        playingViewModel.pausePlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        // An animator set to repeat forever keeps running until it is cancelled, so it is
        // cancelled here once the activity is destroyed.
        rotateAnimator?.cancel()
    }
}
