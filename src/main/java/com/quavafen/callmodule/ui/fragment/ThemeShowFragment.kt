/*
 * Shows themes as a vertically paged RecyclerView, one item per screen, and moves a single shared
 * VideoPlayerView into whichever page is current. Arguments are copied into ThemeShowViewModel
 * first; the theme list then comes from ThemeListViewModel's cache or from requestThemeList, whose
 * LiveData appends to viewModel.getThemes(), the same list the adapter holds. When scrolling
 * settles, onPageShow plays the item, prefetches the next video and asks for the next page near
 * the end. Set actions record the visible theme, may show an insert ad, check permissions, then
 * start a ViewModel download whose LiveData results, together with onActivityResult, end in
 * success dialogs or toasts.
 */
package com.quavafen.callmodule.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.ActivityLauncher
import callshow.common.util.DeviceUtils
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.gone
import com.quavafen.base.ext.visible
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.simple.permission.PermissionHelper as PermissionRequester
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.GoAutoPermissionDialog
import com.quavafen.callmodule.ui.dialog.IsSetThemeDialog
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.dialog.RuyiSettingSuccessDialog
import com.quavafen.callmodule.ui.dialog.SetWallpaperDialog
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.permission.HuaweiPermissionImpl
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.OVPermissionImpl
import com.quavafen.callmodule.ui.permission.XiaomiPermissionImpl
import com.quavafen.callmodule.ui.view.ImageTextView
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.AdManager
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.util.AutoPermissionManager
import com.test.rommatch.util.PermissionUtil
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.EventBusUtil
import com.obraren.tool.core.bus.LiveBus
import com.obraren.tool.utils.MmkvStore
import com.obraren.wallpapersdk.activity.DynamicWallpaperPreviewActivity
import com.obraren.wallpapersdk.service.VideoWallpaperService
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AdSwitch
import unnamed.AppConfigStore
import unnamed.EventTracker
import unnamed.EventTracker2
import unnamed.StoragePaths
import unnamed.VideoDownloader
import unnamed.WallpaperHelper
import unnamed.WallpaperSetter
import java.util.Timer
import java.util.TimerTask

/**
 * Fragment built on SimpleFragment, which supplies binding, lazyLoad and the visible/hide hooks;
 * launch is called without a scope, so these coroutines run in the scope SimpleFragment provides.
 */
class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    /**
     * One player for the whole list. It is created in initPageContent and reparented into each
     * page as it is shown, so onResume, onPause and onDestroy check isInitialized before using it.
     */
    lateinit var videoPlayerView: VideoPlayerView
    /**
     * Fragment-scoped ViewModel holding the theme list, start position, page options and
     * currentTheme. It is created lazily on first access, which happens in handleArgs.
     */
    internal val viewModel: ThemeShowViewModel by lazy {
        getFragmentScopeViewModel(ThemeShowViewModel::class.java)
    }
    /**
     * Separate ViewModel used only for loading insert, reward and activity ads.
     */
    internal val adViewModel by viewModels<ThemeShowAdViewModel>()

    /**
     * Created in initPageContent and dismissed whenever the player reports that loading is
     * complete.
     */
    private lateinit var loadingDialog: LoadingDialog
    lateinit var layoutManager: LinearLayoutManager
    /**
     * The first list delivery is handled specially: if it is empty the fail view is shown,
     * otherwise the list scrolls to the start position. The flag is cleared after that first
     * delivery.
     */
    private var firstEnter = true // 该页面刚进入
    /**
     * The page most recently passed to onPageShow; doFragmentVisible mounts the player back into
     * it.
     */
    private var currentVideoItemView: VideoItemView? = null

    /**
     * Index into viewModel.getThemes(). It is set only by onPageShow and is read when the fragment
     * becomes visible again.
     */
    private var currentPosition = 0 // 当前播放的视频被显示在第几页
    /**
     * Last video ringtone path returned by the query in onResume. It stays empty until the first
     * non-null result, which is only stored, never compared.
     */
    private var currentSetVideoRingtone: String = ""
    /**
     * Background timer that drives timeTask once per second; it is cancelled in onDestroy, which
     * stops stayTime.
     */
    private val timer = Timer()
    /**
     * Seconds spent resumed, counted on the Timer thread and reported as page stay time in
     * onDestroy.
     */
    private var stayTime = 0L
    /**
     * Number of pages shown via onPageShow, reported with stayTime on destroy.
     */
    private var watchVideoNum = 0

    /**
     * Runs on the Timer thread and counts a second only while the lifecycle is at least RESUMED,
     * so time spent paused or in the background is not counted.
     */
    private val timeTask = object : TimerTask() {
        override fun run() {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                stayTime++
            }
        }
    }

    // 引导后是否需要展示预览引导
    private var needShowPreViewGuide = false

    // 1:滑动引导
    // 2:预览引导
    private var guideType = 0
    /**
     * Lazy one-shot coroutine for finishing the swipe guide. It starts on the first animation end
     * or cancel, or on a touch of the guide. It hides the guide, sets flag H so
     * gotoShowSeeVideoGuide skips type 1 afterwards, and sets needShowPreViewGuide so the next
     * onPageShow offers the preview guide. A Job runs its body at most once, so later start calls
     * do nothing.
     */
    private val seeGuideJob = launch(start = CoroutineStart.LAZY) {
        binding.guideLottie.cancelAnimation()
        binding.guideLottie.gone()
        MmkvFlagStore.setFlagH(true)
        needShowPreViewGuide = true
    }
    /**
     * Lazy one-shot counterpart for the preview guide. It sets flag I, and once that flag is set
     * showGuide shows no guide of either type.
     */
    private val seePreviewJob = launch(start = CoroutineStart.LAZY) {
        binding.guideLottie.cancelAnimation()
        binding.guideLottie.gone()
        MmkvFlagStore.setFlagI(true)
    }

    private var hasRequestDefaultCall = false

    private var isClickSetWallpaper = false

    /**
     * Built in initPageContent directly over viewModel.getThemes(). Adding to that list and then
     * calling notifyItemRangeInserted is how new items reach the screen.
     */
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter

    //记录上一个播放视频的参数
    private var preVideoPosition = -1
    /**
     * Time at which the current page began counting, used by startVideoTrack to get the watched
     * seconds.
     */
    private var preVideoTime = 0L
    /**
     * Themes already reported by startVideoTrack. contains uses equals, so each theme is reported
     * at most once per fragment instance.
     */
    private var seeThemeList = mutableListOf<ThemeData>()

    // 第一次fragment展示
    private var firstFragmentShow: Boolean = true

    /**
     * Selects which process_state string the new-user Sensors events send.
     */
    private var isAuto = false //是否是自动通过权限
    /**
     * Guard for countAndShowFloatAd. It is held true for 500 ms after each counted view.
     */
    private var isLoadFloatAd = false; // 是否正在加载悬浮广告ing，防止并发
    /**
     * Destroyed before a new set-show ad and in onDestroy, both times only if it has been
     * initialized.
     */
    private lateinit var mSetShowAdWorker: AdWorker
    private var mPlaqueAdWorker: AdWorker? = null;
    /**
     * Launcher for SettingSuccessPreviewActivity; a RESULT_OK result loads an activity ad.
     */
    private var mSettingSuccessActLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Last first-visible position handled at scroll idle. It starts at -1, so the first idle event
     * always counts as a page change.
     */
    private var currentState = -1


    /**
     * Request codes dispatched in onActivityResult, which also handles the literal codes 100 and
     * 2048.
     */
    companion object {
        const val REQUEST_CODE_SET_WALLPAPER = 1000
        const val REQUEST_CODE_RING_PERMISSION = 1001
        const val REQUEST_CODE_VIDEO_RING_PERMISSION = 1003
        const val REQUEST_CODE_NEW_USER_AUTO_PERMISSION = 1555
        /**
         * MmkvStore keys for the two persisted view counters incremented in countAndShowFloatAd.
         */
        val KEY_VIEW_ITEM_COUNT = StringDecoder.decode("")
        val KEY_VIEW_ITEM_COUNT_4_PLAQUE = StringDecoder.decode("")


        /**
         * 初始化
         */
        @JvmStatic
        fun newInstance(
            themeClass: String,
            position: Int,
            newPrecessType: String,
            pageNumber: Int = 1,
            pageType: Int = 1,
            dataSource: String = StringDecoder.decode(""),
            dataSourceThemeId: String = "",
            dataSourceCategoryName: String = "",
            fromWallpaper: Boolean = false,
            isStaticWallpaper: Boolean = false,
            fromTab: Boolean = false,
            dataSourceCategory: String = ""
        ): ThemeShowFragment {
            // Each value is stored under a Bundle key that handleArgs reads back; where handleArgs
            // finds no key, its own defaults apply.
            val fragment = ThemeShowFragment()
            val args = Bundle()
            args.putString(StringDecoder.decode(""), themeClass)
            args.putInt(StringDecoder.decode(""), position)
            args.putString(StringDecoder.decode(""), newPrecessType)
            args.putInt(StringDecoder.decode(""), pageNumber)
            args.putInt(StringDecoder.decode(""), pageType)
            args.putString(StringDecoder.decode(""), dataSource)
            args.putString(StringDecoder.decode(""), dataSourceThemeId)
            args.putString(StringDecoder.decode(""), dataSourceCategoryName)
            args.putBoolean(StringDecoder.decode(""), fromTab)
            args.putString(StringDecoder.decode(""), dataSourceCategory)
            fragment.arguments = args
            return fragment
        }

    }


    /**
     * The timer starts with no delay and a 1000 ms period. The result launcher is registered here
     * because the Activity Result API requires registration before the fragment reaches STARTED.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timer.schedule(timeTask, 0L, 1000L)
        registerLauncher()
    }

    private fun registerLauncher() {
        mSettingSuccessActLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // The preview activity's RESULT_OK result triggers an activity ad; any other
                    // result is ignored.
                    adViewModel.loadActivityAd(requireActivity())
                }
            }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // attachToParent is false because the fragment host adds the root view itself.
        val binding = FragmentThemeShowBinding.inflate(layoutInflater, container, false)
        this.binding = binding
    }

    /**
     * Order matters: handleArgs fills the ViewModel first, because initPageContent uses the page
     * text and position to choose the data source and build the adapter, and the observers need
     * that adapter.
     */
    override fun initView() {
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                // The retry button requests the list again and hides the fail view; the result
                // arrives through the list observer.
                viewModel.requestThemeList()
                binding.loadFailView.hide()
            }
        })
        handleArgs()
        initPageContent()
        initObserver()
    }

    /**
     * 读取页面参数
     */
    private fun handleArgs() {
        // With null arguments nothing is set and the ViewModel keeps its defaults. The page number
        // is copied only when the page text matches one of two specific values, with 1 as the
        // default.
        arguments?.let {
            viewModel.setPageNumberText(it.getString(StringDecoder.decode(""), ""))
            viewModel.setPosition(it.getInt(StringDecoder.decode("")))
            viewModel.setNewProcessType(it.getString(StringDecoder.decode(""), ""))
            viewModel.setDataSource(it.getString(StringDecoder.decode(""), StringDecoder.decode("")))
            viewModel.setDataSourceThemeId(it.getString(StringDecoder.decode(""), ""))
            viewModel.setPageType(it.getInt(StringDecoder.decode("")))
            if (arrayOf(StringDecoder.decode(""), StringDecoder.decode("")).contains(viewModel.getPageNumberText())) {
                viewModel.setPageNumber(it.getInt(StringDecoder.decode(""), 1).toLong())
            }
            viewModel.setFromTab(it.getBoolean(StringDecoder.decode(""), false))
            viewModel.setDataSourceCategoryName(it.getString(StringDecoder.decode(""), StringDecoder.decode("")))
            viewModel.setDataSourceCategory(it.getString(StringDecoder.decode(""), ""))
        }
    }

    /**
     * 懒加载数据
     */
    override fun lazyLoad() {
        // One page type uses a page size of 12. The request and config load run only while the
        // list is empty, so a repeated lazyLoad does not fetch the first page again.
        super.lazyLoad()
        if (viewModel.getPageNumberText() == StringDecoder.decode("")) {
            viewModel.setPageSize(12)
        }
        // 列表没有视频才请求接口
        if (viewModel.getThemes().isNullOrEmpty()) {
            viewModel.requestThemeList()
            viewModel.loadConfig()
        }
    }

    /**
     * fragment挂起的时候
     */
    override fun doFragmentHide() {
        // Pauses playback while hidden and sets the shared VideoItemView flag that
        // doFragmentVisible clears again.
        super.doFragmentHide()
        if (videoPlayerView.isPlaying()) {
            videoPlayerView.pause()
        }
        VideoItemView.isPlayerNoVisible = true
    }

    /**
     * fragment显示的时候
     */
    override fun doFragmentVisible() {
        // On every show after the first, the player is reset, remounted into the saved page and
        // started at currentPosition. Then pause(false) runs, followed by unmute and onResume,
        // including when the list is empty.
        super.doFragmentVisible()
        if (firstFragmentShow) {
            firstFragmentShow = false
        } else {
            if (viewModel.getThemes().size > 0) {
                // currentPosition is always an index that onPageShow received from this list, so
                // it is in range unless the list has shrunk since.
                val item = viewModel.getThemes()[currentPosition]
                videoPlayerView.reset()
                currentVideoItemView?.setPlayerView(videoPlayerView)

                // 改变VideoPlayer挂载的父布局
                (videoPlayerView.parent as? ViewGroup)?.removeView(videoPlayerView)
                currentVideoItemView?.setMuteIcon()
                currentVideoItemView?.findViewById<ViewGroup>(R.id.view_video_item_video_parent)
                    ?.addView(videoPlayerView)
                videoPlayerView.setLoadCompleteListener {
                    loadingDialog.dismiss()
                }
                videoPlayerView.start(item, currentPosition)
                currentVideoItemView?.setClickPauseStatus(false)
            }
            videoPlayerView.pause(false)
        }
        VideoItemView.isPlayerNoVisible = false
        videoPlayerView.setIsMute(false)
        videoPlayerView.onResume()
        if (hasRequestDefaultCall) {
            hasRequestDefaultCall = false
        }
    }

    /**
     * 处理各页面返回的结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Re-enables AutoPermissionManager for every result before dispatching on the request
        // code.
        super.onActivityResult(requestCode, resultCode, data)
        AutoPermissionManager.setEnabled(true)
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // After a 200 ms delay permissions are checked again. If all are granted it moves
                // on to the default dialer check; otherwise the retain dialog's callback still
                // goes on to setCallShow. The activity check runs after the delay because the
                // fragment may have detached meanwhile.
                launch(Dispatchers.Main) {
                    delay(200)
                    if (PermissionUtil.isAllGranted()) {
                        setDefaultDialer()
                    } else {
                        if (AdSwitch.activityOrNull(this@ThemeShowFragment) == null) return@launch
                        PermissionRetainDialog.show(requireActivity()) {
                            setCallShow()
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_SET_WALLPAPER) {
            // The result code is not used here; success is judged by whether a live wallpaper is
            // now active.
            if (WallpaperHelper.isLiveWallpaperActive(requireContext())) {
                if (AdSwitch.activityOrNull(this) == null) return
                setSuccessDialog(4)
                if (viewModel.hasCurrentTheme()) EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title,
                    StringDecoder.decode("")
                )
            } else {
                if (viewModel.hasCurrentTheme()) EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title,
                    StringDecoder.decode("")
                )
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        } else if (requestCode == REQUEST_CODE_VIDEO_RING_PERMISSION) {
            // Continues setting the call show only if accessibility permission is now granted;
            // otherwise it does nothing.
            if (AccessibilityPermissionChecker.hasPermission(requireContext())) {
                startSetShowAnim(3)
                setCallShow()
            }
        } else if (requestCode == REQUEST_CODE_NEW_USER_AUTO_PERMISSION) {
            // Moves on to the default dialer step whatever the auto-permission result was.
            setDefaultDialer()
        } else if (requestCode == 2048) {
            // Result of DynamicWallpaperPreviewActivity, which the wallpaper observer starts with
            // code 2048.
            if (resultCode == Activity.RESULT_OK) {
                if (!viewModel.hasCurrentTheme()) return
                if (AdSwitch.activityOrNull(this) == null) return
                setSuccessDialog(4)
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }
    }

    /**
     * 初始化页面内容
     */
    private fun initPageContent() {
        // Without an attached activity, setup stops here before any dialog, player or list is
        // created.
        if (AdSwitch.activityOrNull(this) == null) return
        loadingDialog = LoadingDialog(requireActivity(), "", true)
        videoPlayerView = VideoPlayerView(requireContext())
        layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        // Keeps three off-screen pages cached. With the item animator removed, range inserts
        // appear without animation.
        binding.recyclerView.setItemViewCacheSize(3)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = layoutManager
        // A null cache ends setup here, before the adapter and scroll listener are attached.
        val list = ThemeListViewModel.getCachedThemeList() ?: return
        // 是否存在上一次的显示内容
        if (list.isNotEmpty() && viewModel.getPageNumberText() != StringDecoder.decode("") && viewModel.getPageNumberText() != StringDecoder.decode(
                ""
            ) && viewModel.getPageNumberText() != StoragePaths.getRecommendType()
        ) {

            //存在
            val oldList = ThemeListViewModel.getCachedThemeList()
            viewModel.getThemes().addAll(oldList!!)
            themeDetailsAdapter = ThemeDetailsAdapter(viewModel.getThemes(), requireActivity(), viewModel.getPosition(), false,viewModel.isFromTab(),viewModel.getDataSource())
            binding.recyclerView.scrollToPosition(viewModel.getPosition())
        } else if (viewModel.getPageNumberText() == StringDecoder.decode("")) {
            themeDetailsAdapter = ThemeDetailsAdapter(viewModel.getThemes(), requireActivity(), viewModel.getPosition(), false,viewModel.isFromTab(),viewModel.getDataSource())
            lazyLoad()
        } else {
            themeDetailsAdapter = ThemeDetailsAdapter(viewModel.getThemes(), requireActivity(), viewModel.getPosition(), false,viewModel.isFromTab(),viewModel.getDataSource())
        }
        themeDetailsAdapter.setRecommendStyle(viewModel.getPageNumberText() == StoragePaths.getRecommendType())
        //当前页面被选中时回调
        themeDetailsAdapter.setOnPositionCoverListener(object : ThemeDetailsAdapter.OnPositionCoverListener {
            override fun onCover(videoItemView: VideoItemView, position: Int) {
                startVideoTrack(true)
                onPageShow(videoItemView, position)
            }

        })
        //子控件点击
        themeDetailsAdapter.setOnItemChildClickListener { _, view, _ ->
            if (view.id == R.id.view_video_item_hangup || view.id == R.id.view_video_item_answer) {
                // Hang-up and answer buttons set type 3 and record the visible theme. Nothing more
                // happens when that theme equals the one already saved as current call show;
                // otherwise a confirm dialog is shown.
                if (AdSwitch.activityOrNull(this) == null) return@setOnItemChildClickListener
                viewModel.setSetType(3)
                prepareToSet()
                if (StoragePaths.getCurrentCallShowTheme() != null && StoragePaths.getCurrentCallShowTheme() == viewModel.currentTheme) {
                    return@setOnItemChildClickListener
                }
                val dialog = IsSetThemeDialog(requireContext())
                dialog.showAndGetBinding().btnConfirm.setOnClickListener {
                    EventTracker.trackClick(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                    dialog.dismiss()
                    // A null context skips the network check; without a connection only a toast is
                    // shown.
                    if (context == null || NetworkUtils.isConnected()) {
                        showSetShowAd(3)
                    } else {
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }
                }
            } else if (view.id == R.id.view_video_item_wallpaper) {
                // With a null context or a connection this continues; otherwise it toasts and
                // stops.
                if (context == null || NetworkUtils.isConnected()) {
                } else {
                    ToastUtils.showLong(StringDecoder.decode(""))
                    return@setOnItemChildClickListener
                }
                isClickSetWallpaper = true
                viewModel.setSetType(4)
                // When neither AppConfigStore mode check is true, a confirm dialog and the
                // set-show ad come first; otherwise it goes straight to the wallpaper flow.
                if (!AppConfigStore.isReviewMode() && !AppConfigStore.isStrictMode()) {
                    val dialog = SetWallpaperDialog(requireActivity())
                    dialog.showAndGetBinding().btnSet.setOnClickListener {
                        dialog.dismiss()
                        showSetShowAd(4)
                    }
                } else setCallShowFromType(4)
            } else if (view.id == R.id.view_video_item_back || view.id == R.id.item_advertisement_back) {
                if (AdSwitch.activityOrNull(this) == null) return@setOnItemChildClickListener
                // Both back buttons finish the host activity.
                requireActivity().finish()
            } else if (view.id == R.id.view_video_item_download) {
                // Shows the animation for type 7 and records the theme. The first insert-ad
                // callback runs the wallpaper flow; for type 5 the second only records the visible
                // theme again.
                startSetShowAnim(7)
                prepareToSet()
                EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title,
                    StringDecoder.decode("")
                )
                adViewModel.loadInsertAd(requireActivity(), 7, {
                    setCallShowFromType(4)
                }, {
                    setCallShowFromType(5)
                })
            }
        }
        themeDetailsAdapter.setManager(layoutManager)
        // 切换pager
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Only the idle state matters. An idle event on the same first-visible item returns
            // early, so browse reporting and onPageShow run once per page change.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val first = layoutManager.findFirstVisibleItemPosition()
                    if (currentState == first) {
                        return
                    } else {
                        startVideoTrack(false)
                        currentState = first
                    }
                    //防止滑动过快导致空指针
                    if (first < 0 || first >= viewModel.getThemes().size) return
                    val advertisement = viewModel.getThemes()
                    // Ad items stop the shared player and skip page handling and the viewed count;
                    // video items preload a reward ad, passing first + 1.
                    if (advertisement.isNotEmpty() && advertisement[first].isDetailsAd) {
                        videoPlayerView.reset()
                        return
                    } else {
                        adViewModel.loadRewardVideoAd(first + 1, requireActivity())
                    }


                    // Only VideoItemView pages have a player slot, so other views are skipped.
                    if (layoutManager.findViewByPosition(first) is VideoItemView) {
                        onPageShow(
                            layoutManager.findViewByPosition(first)
                                    as VideoItemView, first
                        )

                    }
                    // Persisted viewed count, raised once per settled non-ad page change.
                    AdManager.setViewedCount(AdManager.getViewedCount() + 1)
                }
            }
        })
        binding.recyclerView.adapter = themeDetailsAdapter
        arguments?.let {
            viewModel.setNewProcessType(
                it.getString(
                    StringDecoder.decode(""),
                    ""
                )
            )
        }
    }


    /**
     * view等数据监听初始化
     */
    private fun initObserver() {

        // 监听请求主题列表接口的数据返回
        viewModel.getThemeListLiveData().observe(this) {
            // Clearing the loading flag lets onPageShow ask for the next page again.
            viewModel.setLoadingNext(false)
            //数据为空且是第一个进入，
            if (firstEnter && it.isNullOrEmpty()) {
                binding.loadFailView.show()
                firstEnter = false
                return@observe
            }
            // First non-empty delivery into an empty list: it inserts at 0 and scrolls to the
            // start position. The view lookup runs in a coroutine, after this callback returns, so
            // the scrolled item may have been laid out by then; if it is not yet a VideoItemView,
            // nothing is started here.
            if (firstEnter && viewModel.getThemes().isNullOrEmpty()) {
                firstEnter = false
                viewModel.getThemes().addAll(it)
                themeDetailsAdapter.notifyItemRangeInserted(0, it.size)
                binding.recyclerView.scrollToPosition(viewModel.getPosition())
                launch {
                    val position = viewModel.getPosition()
                    val itemView = layoutManager.findViewByPosition(position)
                    if (itemView is VideoItemView) onPageShow(itemView, position)
                }

            } else {
                // Later deliveries append. The insert range starts at the new size minus the batch
                // size; for example 12 items plus a batch of 12 gives size 24, so the insert is at
                // 12 with a count of 12.
                viewModel.getThemes().addAll(it)
                val size = viewModel.getThemes().size
                themeDetailsAdapter.notifyItemRangeInserted(size - it.size, it.size)
            }
        }

        // 监听请求获取视频url到反馈
        viewModel.getDownloadLiveData().observe(this) {
            // The download result only hides the animation; whether setting succeeded arrives
            // through the set-theme LiveData.
            stopSetShowAnim()
        }

        // 监听是否设置铃声成功
        viewModel.getSetThemeLiveData().observe(this) {
            stopSetShowAnim()
            if (it) {
                EventTracker.trackSetResult(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title,
                    StringDecoder.decode(""),
                    viewModel.getDataSource()
                )

                if (!MmkvFlagStore.isRingSetReported()) {
                    MmkvFlagStore.setRingSetReported(true)
                    val name = StringDecoder.decode("")
                    val state = StringDecoder.decode(
                        if (isAuto) ""
                        else ""
                    )
                    // The NEW_PEOPLE flag defaults to true and is cleared in setSuccessDialog, so
                    // this event is sent only before the first success.
                    if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
                        try {
                            val jsonObject = JSONObject()
                            jsonObject.put("process_name", name)
                            jsonObject.put("process_state", state)
                            SensorsDataAPI.sharedInstance()
                                .track("newuser_process", jsonObject)
                        } catch (e: java.lang.Exception) {
                        }
                    }
                }
                if (viewModel.isListVisible()) {
                    if (viewModel.getContacts().isEmpty()) {
                        MmkvFlagStore.putString(
                            StringDecoder.decode(""),
                            viewModel.currentTheme.title
                        )
                    }

                    // 支持视频铃声时下载该视频
                    if (SystemUtil.supportsVideoRingtone(requireContext(), viewModel.currentTheme.ringtone)) {
                        VideoDownloader.download(viewModel.currentTheme.videoUrl)
                    }
                }
                if (viewModel.getContacts()
                        .isEmpty() && viewModel.hasCurrentTheme()
                ) StoragePaths.saveCurrentTheme(viewModel.currentTheme)

                EventBusUtil.setEvent(602)
                EventTracker2.report(10739, StringDecoder.decode(""))
                if (AdSwitch.activityOrNull(this) == null) return@observe
                setSuccessDialog(3)
            } else {
                EventTracker.trackSetResult(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title,
                    StringDecoder.decode(""),
                    viewModel.getDataSource()
                )
                ToastUtils.showLong(StringDecoder.decode(""))
            }
            viewModel.getContacts().clear()
            viewModel.setRingtoneHandled(true)
        }

        // 监听是否设置壁纸成功
        viewModel.getSetWallpaperLiveData().observe(this) {
            stopSetShowAnim()
            if (it) {
                val path = StoragePaths.getVideoPath(viewModel.currentTheme.title)
                val isVideo = viewModel.currentTheme.isVideo
                val func = { setCallShowFromType(4) }
                WallpaperSetter.saveVideoPath(path, requireActivity())
                WallpaperSetter.saveVideoFlag(isVideo, requireActivity())
                if (WallpaperHelper.isLiveWallpaperActive(requireActivity()))
                    DynamicWallpaperPreviewActivity.startForResult(
                        this@ThemeShowFragment,
                        2048,
                        func
                    )
                else {
                    val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                    intent.putExtra(
                        "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                        ComponentName(requireActivity(), VideoWallpaperService::class.java)
                    )
                    // If no activity handles the chooser intent, the host activity's result is set
                    // to OK instead.
                    try {
                        startActivityForResult(intent, REQUEST_CODE_SET_WALLPAPER)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        requireActivity().setResult(Activity.RESULT_OK)
                    }
                }
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
            }
            MmkvFlagStore.setFlagD(true)
        }

        // Ringtone-only result: on success the dialog's callback downloads the wallpaper as a
        // follow-up.
        viewModel.getSetRingLiveData().observe(this) {
            stopSetShowAnim()
            EventTracker.trackEvent("")
            if (it) {
                SettingSuccessDialog(
                    requireActivity(),
                    StringDecoder.decode(""),
                    { viewModel.downWallpaper() },
                    7
                ).show()
            }
        }

        // On this bus event, the dialog's go button requests automatic permissions with
        // REQUEST_CODE_NEW_USER_AUTO_PERMISSION, whose result leads to setDefaultDialer, and sends
        // the new-user event.
        LiveBus.observe(
            StringDecoder.decode(""),
            this@ThemeShowFragment
        ) {
            val dialog = GoAutoPermissionDialog(requireActivity())
            dialog.showAndGetBinding().btnGo.setOnClickListener {
                dialog.dismiss()
                AutoPermissionManager.getInstance().requestFragmentPermissionAuto(this, REQUEST_CODE_NEW_USER_AUTO_PERMISSION, false)
                val name = StringDecoder.decode("")
                val state = StringDecoder.decode(
                    if (isAuto) ""
                    else ""
                )
                if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
                    try {
                        val jsonObject = JSONObject()
                        jsonObject.put("process_name", name)
                        jsonObject.put("process_state", state)
                        SensorsDataAPI.sharedInstance()
                            .track("newuser_process", jsonObject)
                    } catch (e: java.lang.Exception) {
                    }
                }
            }
        }

        showVoiceTip()
        // Chooses the preview guide (2) once flag H is set, meaning the swipe guide is done, and
        // the swipe guide (1) otherwise.
        gotoShowSeeVideoGuide(if (MmkvFlagStore.getFlagKeyH()) 2 else 1)
    }


    /**
     * 列表中显示的页面
     */
    private fun onPageShow(page: VideoItemView?, position: Int) {
        // 保存当前选中项
        currentVideoItemView = page
        currentPosition = position
        page?.let {


            page.findViewById<View>(R.id.view_video_item_back).gone()
            page.findViewById<View>(R.id.view_video_item_voice_switch).gone()
            page.findViewById<View>(R.id.view_video_item_like).visible()

            // New users keep back and voice switch hidden; others see back unless opened from a
            // tab, plus voice switch and wallpaper.
            if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
                page.findViewById<View>(R.id.view_video_item_back).gone()
                page.findViewById<View>(R.id.view_video_item_voice_switch).gone()
            }
            else {
                page.findViewById<View>(R.id.view_video_item_back)?.visibility =
                    if (viewModel.isFromTab()) View.GONE else View.VISIBLE
                page.findViewById<View>(R.id.view_video_item_voice_switch).visible()
                page.findViewById<View>(R.id.view_video_item_wallpaper).visible()
            }
            val favorite = page.findViewById<ImageTextView>(R.id.view_wallpaper_item)
            favorite.setThemeResource(false)

            // The favorite button sets type 3 and starts setting only when its text equals one
            // specific string.
            favorite.setOnClickListener {
                viewModel.setSetType(3)
                if (favorite.textView.text == StringDecoder.decode("")) clickSetCallShow()
            }

            // Counts the view for the float-ad counters, which are debounced, and for page-stay
            // reporting.
            countAndShowFloatAd()
            watchVideoNum += 1

            val source = viewModel.getDataSource()
            val videoInfo = page.getData()
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                videoInfo?.title,
                source = source
            )
            // These lines run for every user, so the back button and voice switch end up in this
            // state whatever the new-user branch above set.
            page.findViewById<View>(R.id.view_video_item_back)?.visibility =
                if (!viewModel.isFromTab()) View.VISIBLE
                else View.GONE
            page.findViewById<View>(R.id.view_video_item_voice_switch).visible()
            if (AppConfigStore.isReviewMode()) page.findViewById<View>(R.id.view_video_item_wallpaper)
                .gone()

            val data = viewModel.getThemes()[position]
            // 检查数据（预加载下一页数据，同时也要处理下拉到底向下加载）
            if (viewModel.getThemes().isNullOrEmpty()) return
            page.resetSetShowBtnText()
            page.resetWxShowBtnText()
            // Prefetches the next item's video on the IO dispatcher; on the last item nothing is
            // fetched.
            launch(Dispatchers.IO) {
                val next = viewModel.getThemes().getOrNull(position + 1) ?: return@launch
                VideoDownloader.download(next.videoUrl)
            }

            // Loads the next page once the position is within the last six items. With 12 items,
            // positions 6 to 11 pass, since 6 > 12 - 7, while position 5 does not.
            if (position > viewModel.getThemes().size - 7 && !viewModel.isLoadingNext()) {
                viewModel.getNextPageThemeList()
            }

            // 正在播放该视频则不处理
            if (videoPlayerView.isPlaying(data)) return
            videoPlayerView.reset()
            page.setPlayerView(videoPlayerView)
            // 改变VideoPlayer挂载的父布局
            (videoPlayerView.parent as? ViewGroup)?.removeView(videoPlayerView)
            page.setMuteIcon()

            page.findViewById<ViewGroup>(R.id.view_video_item_video_parent)
                ?.addView(videoPlayerView)
            videoPlayerView.setLoadCompleteListener {
                loadingDialog.dismiss()
            }
            // pause(false) is called when the fragment is not visible to the user, before start.
            if (!isVisibleToUser()) {
                // 未处于前台
                videoPlayerView.pause(false)
            }
            videoPlayerView.start(data, position)
            if (needShowPreViewGuide && !MmkvFlagStore.getFlagKeyI()) {
                gotoShowSeeVideoGuide(2)
            }
        }

    }


    /**
     * 记录当前要设置的主题
     */
    private fun prepareToSet() {
        // Uses the first visible item rather than currentPosition. On an out-of-range index, such
        // as -1 during layout, it only toasts and leaves currentTheme unchanged.
        val first = layoutManager.findFirstVisibleItemPosition()
        if (first >= 0 && first < viewModel.getThemes().size) {
            viewModel.currentTheme = viewModel.getThemes()[first]
            return
        }
        ToastUtils.showLong(StringDecoder.decode(""))
    }

    /**
     * 校验权限，然后再设置
     */
    private fun isFirstSetCallShow() {


        // Huawei ROMs and the HONOR brand (compared case-insensitively) use the Huawei handler,
        // Xiaomi uses its own, and every other ROM uses the OV handler. The callback receives
        // whether all permissions were granted.
        val permissionHandler: ISettingPermission = if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, true)) {
            HuaweiPermissionImpl(viewModel.getDataSource())
        } else if (RomUtils.isXiaomi()) {
            XiaomiPermissionImpl(viewModel.getDataSource())
        } else {
            OVPermissionImpl(viewModel.getDataSource())
        }
        permissionHandler.checkAndRequestPermission(requireActivity()) {
            handleAfterRequestPermission(it)
        }
    }

    /**
     * All granted continues to the download; otherwise an activity ad loads and the animation
     * stops.
     */
    private fun handleAfterRequestPermission(all: Boolean) {
        if (all) {
            setCallShow()
        } else {
            adViewModel.loadActivityAd(requireActivity())
            stopSetShowAnim()
        }
    }

    /**
     * If this app is already the default dialer, or the device is not Oppo or Vivo on SDK 31 or
     * higher, it goes on to setCallShow. Otherwise it opens the system request to become default
     * dialer and does not call setCallShow here.
     */
    private fun setDefaultDialer() {

        val isDefault = SystemUtil.isDefaultDialer(requireActivity())
        if (!isDefault) {
            val isOppoOrVivo =
                Build.VERSION.SDK_INT >= 31 && (RomUtils.isOppo() || RomUtils.isVivo())
            if (isOppoOrVivo) {
                val activity = requireActivity()
                val intent = Intent()
                val version = RomUtils.getRomInfo().version
                val isHuaweiSetDefault = RomUtils.isHuawei() && version.isNotEmpty() && version.contains("5.0.1") //华为的某些机型设置默认电话
                if (isHuaweiSetDefault) {
                    val comp = ComponentName("com.android.settings", "com.android.settings.Settings\$PreferredListSettingsActivity")
                    intent.component = comp
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // If the settings screen cannot be started, the exception is swallowed and the
                    // standard telecom intent below is used instead.
                    try {
                        activity.startActivity(intent)
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        //ignore exception, do next
                    }
                }
                intent.action = "android.telecom.action.CHANGE_DEFAULT_DIALER"
                intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", activity.packageName)
                ActivityLauncher.startSafely(activity, intent)
            } else {
                setCallShow()
            }
        } else {
            setCallShow()
        }

    }

    /**
     * Shows the type 3 animation and starts the download. The download and set-theme observers
     * hide the animation again.
     */
    private fun setCallShow() {
        startSetShowAnim(3)
        viewModel.downVideo(requireContext())
    }

    /**
     * Always records the visible theme; only type 4 goes further. It sends tracking and
     * statistics, then asks for storage permission, with the callback set before request so the
     * result is delivered. Granted leads to downWallpaper and then the wallpaper observer.
     */
    private fun setCallShowFromType(from: Int) {

        prepareToSet()
        if (from == 4) {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                viewModel.currentTheme.title,
                StringDecoder.decode("")
            )
            ThemeShowViewModel.postStatistics(
                StringDecoder.decode(""),
                StringDecoder.decode(""), viewModel.currentTheme
                    .id
            )
            if (AdSwitch.activityOrNull(this) == null) return
            PermissionRequester.PermissionRequest.withPermissions(PermissionHelper.getStoragePermissions())
            PermissionRequester.setCallback(object : PermissionRequester.PermissionCallback2 {
                override fun grated() {
                    setWallpaper()
                }

                override fun denied() {
                    stopSetShowAnim()
                    ToastUtils.showLong(StringDecoder.decode(""))

                }

                override fun forceDenied() {
                    AdSwitch.onPermissionForceDenied(this)
                }

            })
            PermissionRequester.PermissionRequest.request(requireActivity())
        }
    }

    /**
     * Records the theme, tracks the click and starts the type 3 ad flow.
     */
    private fun clickSetCallShow() {
        prepareToSet()
        EventTracker.trackSetResult(
            StringDecoder.decode(""),
            viewModel.currentTheme.title,
            StringDecoder.decode(""),
            viewModel.getDataSource()
        )
        showSetShowAd(3)
    }

    private fun jumpToSettingSuccessAct() {
        val intent = Intent(requireContext(), SettingSuccessPreviewActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), viewModel.currentTheme)
        intent.putExtra(StringDecoder.decode(""), viewModel.getDataSource() + StringDecoder.decode(""))
        // If the launcher was never registered, nothing is launched.
        mSettingSuccessActLauncher?.launch(intent)
    }

    /**
     * Picks the text by type: 3, 4 or any other value. A Ruyi build that is not an audit user and
     * has ads off gets the Ruyi dialog; with ads on, type 3 opens the success activity; everything
     * else gets SettingSuccessDialog, whose callback loads an activity ad.
     */
    private fun setSuccessDialog(type: Int) {
        val text = when (type) {
            3 -> StringDecoder.decode("")
            4 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        // Without an attached activity it returns before NEW_PEOPLE is cleared.
        val activity = activity ?: return
        if (DeviceUtils.isRuyiApp() && !AdSwitch.isAuditUser() && !AdSwitch.isAdEnabled()) {
            RuyiSettingSuccessDialog.newInstance(childFragmentManager)
        } else if (AdSwitch.isAdEnabled() && type == 3) {
            jumpToSettingSuccessAct()
        } else {
            SettingSuccessDialog(activity, text, {
                adViewModel.loadActivityAd(requireActivity())
            }).show()
        }
        // The first success ends new-user state. That re-enables the guides and the full page
        // controls and stops the new-user Sensors events.
        if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
            MmkvStore.putBoolean("NEW_PEOPLE", false)
        }
    }

    private fun setWallpaper() {
        viewModel.downWallpaper()
    }

    /**
     * Continues after the ad: 3 goes to the permission check and 4 to the wallpaper flow; any
     * other value does nothing.
     */
    private fun viewSettingShowAdFinish(from: Int) {
        when (from) {
            3 -> {
                isFirstSetCallShow()
            }

            4 -> setCallShowFromType(4)
        }
    }

    private fun startSetShowAnim(from: Int) {
        if (AdSwitch.activityOrNull(this) == null) return
        binding.setShowLottie.setImageAssetsFolder(StringDecoder.decode(""))
        binding.setShowLottie.setAnimation(StringDecoder.decode(""))
        binding.setShowLottie.visibility = View.VISIBLE
        binding.setShowMask.visibility = View.VISIBLE
        // The empty listener makes the mask consume taps, so the page underneath cannot be touched
        // while the animation runs.
        binding.setShowMask.setOnClickListener {
            //屏蔽点击
        }
        when (from) {
            5 -> {
                binding.setShowText.text = StringDecoder.decode("")
            }

            3 -> {
                binding.setShowText.text = StringDecoder.decode("")
            }

            4 -> {
                binding.setShowText.text = StringDecoder.decode("")
            }
            7 -> {
                binding.setShowText.text = StringDecoder.decode("")
            }
        }
        binding.setShowLottie.playAnimation()
        // When the animation ends on its own, the overlay hides unless stopSetShowAnim has already
        // hidden it.
        binding.setShowLottie.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (binding.setShowLottie.visibility == View.VISIBLE) {
                    binding.setShowLottie.visibility = View.GONE
                    binding.setShowMask.visibility = View.GONE
                }

            }
        })
    }


    /**
     * Acts only while the overlay is visible, so calling it repeatedly is harmless.
     */
    private fun stopSetShowAnim() {
        if (binding.setShowLottie.visibility == View.VISIBLE) {
            binding.setShowLottie.cancelAnimation()
            binding.setShowMask.visibility = View.GONE
            binding.setShowLottie.visibility = View.GONE
        }
    }

    /**
     * Destroys any previous worker first. With ads disabled it continues at once without the
     * animation; otherwise it mutes the player while the insert ad loads and continues once it
     * fails or ends.
     */
    private fun showSetShowAd(from: Int) {
        if (::mSetShowAdWorker.isInitialized) mSetShowAdWorker.destroy()
        if (AdSwitch.activityOrNull(this) == null) return
        if (!AdSwitch.isAdEnabled()) {
            viewSettingShowAdFinish(from)
            return
        }
        startSetShowAnim(from)
        adViewModel.loadInsertAd(requireActivity(), from, {
            //onStartLoad
            videoPlayerView.setIsMute(true)
        }, {
            //onLoadFailLoadedEnd
            viewSettingShowAdFinish(from)
        })
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun gotoShowSeeVideoGuide(type: Int) {
        // New users see no guide, and the swipe guide is skipped once flag H is set.
        if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
            return
        }
        if (type == 1 && MmkvFlagStore.getFlagKeyH()) {
            return
        }
        showGuide(type)
    }


    private fun showGuide(type: Int) {
        if (MmkvFlagStore.getFlagKeyI()) return
        guideType = type
        binding.guideLottie.cancelAnimation()
        binding.guideLottie.visible()
        // Both end and cancel start the job for this guide type; isActive keeps a running job from
        // being started again.
        binding.guideLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
                if (!seeGuideJob.isActive && type == 1) seeGuideJob.start()
                if (!seePreviewJob.isActive && type == 2) seePreviewJob.start()
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!seeGuideJob.isActive && type == 1) seeGuideJob.start()
                if (!seePreviewJob.isActive && type == 2) seePreviewJob.start()
            }

            override fun onAnimationStart(animation: Animator) {}
        })
        if (type == 1) {
            binding.guideLottie.setAnimation(R.raw.call_swipe)
            // Touching the guide also finishes it. Returning false means the listener does not
            // consume the touch.
            binding.guideLottie.setOnTouchListener { _, _ ->
                if (!seeGuideJob.isActive && type == 1) seeGuideJob.start()
                false
            }
        } else {
            binding.guideLottie.setOnTouchListener { _, _ ->
                if (!seePreviewJob.isActive && type == 2) seePreviewJob.start()
                false
            }
            binding.guideLottie.setAnimation(R.raw.call_preview)
        }
        binding.guideLottie.playAnimation()
    }

    /**
     * Does nothing when either AppConfigStore mode check is true. true starts the clock. false
     * reports the theme at the first visible position once per theme, sending watched seconds,
     * total seconds, their ratio and the mute state, and then restarts the clock.
     */
    private fun startVideoTrack(startCount: Boolean) {
        if (AppConfigStore.isReviewMode() || AppConfigStore.isStrictMode()) return
        try {
            preVideoPosition = layoutManager.findFirstVisibleItemPosition()
            if (startCount) {
                preVideoTime = System.currentTimeMillis()
            } else {
                val themeData = viewModel.getThemes()[preVideoPosition]

                val csource_wtime = AdSwitch.toSeconds(System.currentTimeMillis()) - AdSwitch.toSeconds(preVideoTime)
                if (!seeThemeList.contains(themeData)) {
                    seeThemeList.add(themeData)
                    val title = themeData.title
                    val id = themeData.id
                    val csource_ttime = AdSwitch.toSeconds(VideoItemView.duration)
                    // For example, 5 watched seconds of a 10-second video gives 0.5. A zero
                    // duration gives a non-finite double, which org.json's put rejects with
                    // JSONException; the inner catch drops only the Sensors event, and
                    // reportBrowse still runs.
                    val csource_favour = csource_wtime.toDouble() / AdSwitch.toSeconds(VideoItemView.duration)
                    val csource_volume = VideoItemView.isMute
                    try {
                        val jsonObject = JSONObject()
                        jsonObject.put("csource_label", title)
                        jsonObject.put("csource_id", id)
                        jsonObject.put("csource_wtime", csource_wtime)
                        jsonObject.put("csource_ttime", csource_ttime)
                        jsonObject.put("csource_favour", csource_favour)
                        jsonObject.put("csource_volume", csource_volume)
                        SensorsDataAPI.sharedInstance()
                            .track("csource_browse", jsonObject)
                    } catch (e: java.lang.Exception) {
                    }
                    viewModel.reportBrowse(
                        csource_wtime,
                        AdSwitch.toSeconds(VideoItemView.duration),
                        themeData.id,
                        themeData.title
                    )
                }
                preVideoTime = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 静音或无音量时展示声音提示
     */
    private fun showVoiceTip() {
        // When muted, a tip fades to transparent over 5 seconds and is then removed. When unmuted,
        // a different tip is shown only if the music stream volume is 0.
        if (VideoItemView.isMute) {
            binding.voiceTipText.visible()
            binding.voiceTipText.text = StringDecoder.decode("")
            binding.voiceTipText.animate().alpha(0F).setDuration(5000L)
                .withEndAction { binding.voiceTipText.gone() }
        } else {
            val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) return
            binding.voiceTipText.visible()
            binding.voiceTipText.text = StringDecoder.decode("")
            binding.voiceTipText.animate().alpha(0F).setDuration(5000L)
                .withEndAction { binding.voiceTipText.gone() }
        }

    }

    override fun onResume() {
        super.onResume()
        if (::videoPlayerView.isInitialized) videoPlayerView.onResume()
        // 小米机型查询当前设置的视频铃声
        if (RomUtils.isXiaomi() && VideoRingtoneHelper.isSupported(requireActivity())
        ) {
            // Only Xiaomi devices that support video ringtones. A null path ends the callback. The
            // first path is only stored. A different path later is treated as a newly set
            // ringtone, so true is posted and the success branch of the set-theme observer runs.
            // The same path while hasMore is true posts false. hasMore is cleared after each
            // non-null result.
            VideoRingtoneHelper.queryVideoRingtone(requireActivity()) { hasPermission, path ->
                path ?: return@queryVideoRingtone
                if (currentSetVideoRingtone.isEmpty()) {
                    currentSetVideoRingtone = path
                } else if (currentSetVideoRingtone != path) { //设置其他视频彩铃了
                    viewModel.resetRingtoneState()
                    viewModel.setRingtoneHandled(false)
                    viewModel.getSetThemeLiveData().postValue(true)
                    currentSetVideoRingtone = path
                } else if (viewModel.isHasMore()) { // 同一铃声已设置
                    viewModel.getSetThemeLiveData().postValue(false)
                }
                viewModel.setHasMore(false)
            }
        }
    }

    /**
     * 离开fragment
     */
    override fun onPause() {
        super.onPause()
        // Pauses without releasing, so onResume can continue the same player.
        if (::videoPlayerView.isInitialized) videoPlayerView.pause(false)
    }

    /**
     * 销毁Fragment
     */
    override fun onDestroy() {
        // Reports the last page before teardown. It then cancels the repository's pending
        // download, releases the player and ads, stops the timer and reports stay seconds with the
        // number of pages seen; super.onDestroy runs last.
        startVideoTrack(false)
        val downRunnable = CallShowRepository.downRun
        downRunnable?.cancel()
        if (::videoPlayerView.isInitialized) {
            videoPlayerView.release()
            videoPlayerView.removeAllVideoStateListener()
        }
        if (::mSetShowAdWorker.isInitialized) mSetShowAdWorker.destroy()
        mPlaqueAdWorker?.destroy()
        timer.cancel()
        EventTracker.trackPageStay(
            StringDecoder.decode(""),
            stayTime,
            watchVideoNum
        )
        super.onDestroy()
    }

    /**
     * Adds 1 to both persisted counters per call, ignoring calls within 500 ms of the last counted
     * one. For example, two onPageShow calls 100 ms apart add only 1.
     */
    private fun countAndShowFloatAd() {
        if (isLoadFloatAd) return
        isLoadFloatAd = true
        val count = MmkvStore.getInt(KEY_VIEW_ITEM_COUNT, 0) + 1
        MmkvStore.putInt(KEY_VIEW_ITEM_COUNT, count)
        MmkvStore.putInt(
            KEY_VIEW_ITEM_COUNT_4_PLAQUE,
            MmkvStore.getInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0) + 1
        )
        launch {
            delay(500)
            isLoadFloatAd = false
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On devices that support video ringtones, list F in PermissionHelper is replaced with
        // list D.
        if (VideoRingtoneHelper.isSupported(requireContext())) PermissionHelper.setListF(PermissionHelper.getListD())
    }
}
