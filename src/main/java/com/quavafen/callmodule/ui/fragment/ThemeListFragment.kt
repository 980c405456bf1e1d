/*
 * Shows a two-column grid of call-show themes for one category, pages data from ThemeListViewModel
 * through pull-to-refresh, load-more and near-bottom scrolling, and opens the detail screen when a
 * theme is tapped. The isRefresh and isLoadMore flags are set by the refresh callbacks and decide
 * whether an emitted page replaces or extends both mDataList and the adapter, which must stay in
 * step. After a refresh, an ad item may be inserted into the adapter. jumpToDetail strips that ad
 * out and shifts the tapped index to match before it caches the list for the detail screen. A
 * companion flag shared by all instances records any user action and blocks the delayed auto-jump
 * on the first tab.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.ext.putArgs
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.Advertisement
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentThemeListBinding
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.adapter.ThemeListAdapter
import com.quavafen.callmodule.ui.dialog.DefaultCallTipDialog
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.ui.view.CustomGridLayoutManager
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.ThemeListItemDecoration
import com.quavafen.callmodule.util.AdManager
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.CommonPageListViewModel
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.BusHelper
import com.obraren.tool.utils.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.AdLoader2
import unnamed.AdSwitch
import unnamed.EventTracker
import unnamed.IntentHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import unnamed.EventTracker2

@Route(path = "/callshow/ThemeListFragment")
class ThemeListFragment : AbstractFragment<FragmentThemeListBinding>() {

    /**
     * Each argument is read from the bundle on first use and cast to a non-null type, so the
     * fragment must be built through createFragment, which stores every key; a missing key makes
     * the cast fail.
     */
    private val from by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("")) as String }
    private val pageContent by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("")) as Int }
    private val categoryId by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("")) as Int }

    private val pageCategoryId by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("")) as Int }
    private val categoryName by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("")) as String }
    private val isWallpaperStatic by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("")) as Boolean }

    private val fromTab by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("")) as Boolean }

    /**
     * 是否来自于壁纸
     */
    private val fromWallpaper by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("")) as Boolean }

    /**
     * Defaults to -1 in createFragment; only the value 0 subscribes to the auto-jump event in
     * initObserve and passes the check in autoJump.
     */
    private val position by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(StringDecoder.decode("")) as Int }

    /**
     * Assigned in initRecyclerView; the scroll listener reads it to find the last visible row.
     */
    private lateinit var layoutManager: GridLayoutManager

    private val viewModel: ThemeListViewModel by viewModels()

    /**
     * Read once when the instance is constructed, defaulting to true; while it is true,
     * showDefaultCallTipDialog returns without showing anything.
     */
    private val isNewUserGuide: Boolean = MmkvStore.getBoolean("NEW_PEOPLE", true)

    /**
     * Makes viewModel.notifyNewPeople run only for the first non-empty emission of this instance.
     */
    private var handleNewProcess: Boolean = true

    /**
     * Starts true so that only the first onResume of this instance tries to show the
     * default-dialer tip.
     */
    private var hasRequestSetCall: Boolean = true

    /**
     * While true, the next onResume where the app is the default dialer sends one set_dialer event
     * and clears the flag.
     */
    private var hasRequestSetCallTwo: Boolean = false

    /**
     * Holds the loaded themes without the ad item; it drives the near-bottom threshold, the
     * auto-jump target and the template that the ad item is cloned from.
     */
    private var mDataList = mutableListOf<ThemeData>()

    private lateinit var themeListAdapter: ThemeListAdapter

    /**
     * Starts true so the first emission after the initial loadCategory replaces the list instead
     * of being ignored.
     */
    private var isRefresh = true

    /**
     * Set only by onLoadMore; an emission that arrives while neither flag is set only re-enables
     * load-more.
     */
    private var isLoadMore = false

    /**
     * Kept so onDestroyView can destroy it and the ad item can reference it; loadAd replaces it on
     * every refresh.
     */
    private var ad: AdWorker? = null

    /**
     * Makes autoJump schedule its delayed jump at most once per instance.
     */
    private var isAutoJump = true;

    companion object {

        /**
         * Used both as the stored flag that keeps the finger guide visible and as the bus key that
         * tells other lists to hide it.
         */
        @JvmField
        val KEY_IS_SHOW_GUIDE: String = StringDecoder.decode("")

        /**
         * Shared by every instance; a drag, refresh, load-more or detail jump sets it, and the
         * pending auto-jump is skipped once it is true.
         */
        @Volatile
        var isUserHasAction: Boolean = false

        /**
         * Writes each parameter into the arguments with putArgs; the lazy properties above read
         * them back, so the keys on both sides must match.
         */
        fun createFragment(
            from: String,
            pageContent: Int,
            categoryId: Int,
            categoryName: String,
            pageCategoryId: Int = 1,
            isWallpaperStatic: Boolean = false,
            dataSourceFromWallpaper: Boolean = false,
            dataSourceFromTab: Boolean = false,
            position: Int = -1
        ): ThemeListFragment {
            return ThemeListFragment().apply {
                putArgs(
                    StringDecoder.decode("") to from,
                    StringDecoder.decode("") to pageContent,
                    StringDecoder.decode("") to categoryId,
                    StringDecoder.decode("") to categoryName,
                    StringDecoder.decode("") to pageCategoryId,
                    StringDecoder.decode("") to isWallpaperStatic,
                    StringDecoder.decode("") to dataSourceFromWallpaper,
                    StringDecoder.decode("") to dataSourceFromTab,
                    StringDecoder.decode("") to position
                )
            }
        }

    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentThemeListBinding {
        return FragmentThemeListBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        initObserve()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        handleIntent()
        // Retry asks the view model for the first page again, using the categoryId that
        // handleIntent stored.
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                viewModel.loadCategory(viewModel.categoryId, 1)
            }
        })
        initRefresh()
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // One-shot: the tip is considered only on the first resume.
        if (hasRequestSetCall) {
            hasRequestSetCall = false
            showDefaultCallTipDialog()
        }
        // The check runs on resume so that it sees the result of a default-dialer request made
        // while the fragment was paused; JSON errors are swallowed.
        if (hasRequestSetCallTwo && SystemUtil.isDefaultDialer(requireActivity())) {
            hasRequestSetCallTwo = false
            val state = StringDecoder.decode("")
            val name = StringDecoder.decode("")
            val set = StringDecoder.decode("")
            try {
                val properties = JSONObject()
                properties.put("popup_state", state)
                properties.put("process_name", name)
                properties.put("set_state", set)
                SensorsDataAPI.sharedInstance().track("set_dialer", properties)
            } catch (e: Exception) {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ad together with the view; the field is not cleared, and the next loadAd
        // overwrites it.
        ad?.destroy()
    }

    private fun autoJump() {
        // Runs only on the first tab, only when the ad switch is open and only once per instance.
        if (position.equals(0) && AdSwitch.isOpen() && isAutoJump) {
            isAutoJump = false;
            lifecycleScope.launch(Dispatchers.IO) {
                // The coroutine belongs to lifecycleScope, so destroying the fragment cancels the
                // wait. After 15000 ms it opens the first theme only if nobody acted meanwhile,
                // the list has data and the fragment is resumed. For example, a drag at the tenth
                // second sets isUserHasAction and nothing opens.
                delay(15000)
                withContext(Dispatchers.Main) {
                    if (!isUserHasAction && mDataList.isNotEmpty() && lifecycle.currentState == Lifecycle.State.RESUMED) {
                        jumpToDetail(0, mDataList[0], true)
                    }

                }
            }
        }
    }

    private fun handleIntent() {
        // Refresh and retry read viewModel.categoryId back. pageSize and pageNumber are both
        // seeded from pageCategoryId, which defaults to 1.
        viewModel.categoryId = categoryId
        viewModel.pageSize = pageCategoryId
        viewModel.pageNumber = pageCategoryId
    }

    private fun hideFingerGuide() {
        // Persists that the guide is done and rebinds only position 0.
        MmkvStore.putBoolean(KEY_IS_SHOW_GUIDE, false)
        themeListAdapter.notifyItemChanged(0)
    }

    @SuppressLint("CheckResult")
    private fun initObserve() {

        binding.loadingView.setMessage(StringDecoder.decode(""))

        // Any int posted on this key hides the guide; jumpToDetail posts 0, so sibling lists hide
        // theirs as well.
        BusHelper.observeInt(KEY_IS_SHOW_GUIDE, viewLifecycleOwner) { hideFingerGuide() }

        if (position == 0) {
            // Only the first tab listens for the event that starts autoJump.
            BusHelper.observeString(StringDecoder.decode(""), viewLifecycleOwner) { autoJump() }
        }

        viewModel.themes.observe(viewLifecycleOwner) {

            // Load-more is re-enabled on every emission, including empty ones.
            binding.refreshLayout.setEnableLoadMore(true)

            // An empty page stops both spinners and clears both flags without touching the list,
            // so a refresh that returns nothing keeps the old items.
            if (it.isEmpty()) {
                binding.loadingView.hide()
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                isRefresh = false
                isLoadMore = false
                return@observe
            }

            if (handleNewProcess) {
                handleNewProcess = false
                viewModel.notifyNewPeople()
            }

            binding.loadingView.hide()
            // A refresh replaces the list and then requests an ad. For example, 20 themes give 20
            // entries in mDataList and 20 rows, then 21 rows once the ad loads.
            if (isRefresh) {
                mDataList.clear()
                mDataList.addAll(it)
                themeListAdapter.setData(it)
                binding.refreshLayout.finishRefresh()
                isRefresh = false
                loadAd()
            } else if (isLoadMore) {
                mDataList.addAll(it)
                themeListAdapter.addData(it)
                binding.refreshLayout.finishLoadMore()
                isLoadMore = false

                ++AdManager.adCounter
                showRequestSplashAd()

            }
        }

        // Initial load; it passes -1 like onLoadMore, while refresh and retry pass 1.
        viewModel.loadCategory(categoryId, -1)

        // These two subscriptions use the fragment itself as owner rather than viewLifecycleOwner,
        // so they follow the fragment's lifecycle, not the view's.
        BusHelper.observeString(StringDecoder.decode(""), this) {
            viewModel.loadLikeThemes()
        }

        BusHelper.observeString(StringDecoder.decode(""), this) {
            // Resets AdManager.adLoadTimes before asking AdManager to show an ad.
            AdManager.adLoadTimes = 0
            AdManager.showAd(StringDecoder.decode(""), requireActivity()) {
            }
        }
    }

    private fun initRecyclerView() {
        // Two columns; both the scroll threshold and the ad clone assume this grid.
        layoutManager = CustomGridLayoutManager(activity, 2)

        binding.recyclerView.setHasFixedSize(true)
        // With no animator, the rebind of item 0 and the insertion of the ad row appear at once.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setItemViewCacheSize(6)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(
            ThemeListItemDecoration(
                resources.getDimensionPixelOffset(R.dimen.base_dp_12),
                resources.getDimensionPixelOffset(R.dimen.base_dp_8)
            )
        )

        themeListAdapter = ThemeListAdapter(requireActivity())
        themeListAdapter.setPageData(fromWallpaper, isWallpaperStatic)
        // A tap sends an EventTracker event, opens the detail screen, then reports app_click with
        // the category name as content id and the theme id as source id; JSON errors are ignored.
        themeListAdapter.setOnClickListener { item, index ->
            EventTracker.track(StringDecoder.decode(""), categoryName, StringDecoder.decode(""))
            jumpToDetail(index, item)
            val page = StringDecoder.decode("")
            val module = StringDecoder.decode("")
            val contentId = categoryName
            val sourceId = item.id.toString()
            try {
                val properties = JSONObject()
                properties.put("ck_module", module)
                properties.put("contentid", contentId)
                properties.put("page", page)
                properties.put("csource_id", sourceId)
                SensorsDataAPI.sharedInstance().track("app_click", properties)
            } catch (e: Exception) {
            }
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    // Dragging counts as a user action and so blocks the pending auto-jump.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        isUserHasAction = true
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        try {
                            // No new page is requested while one is still loading.
                            if (viewModel.loading) {
                                return
                            }

                            // 到底自动加载下一页
                            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                            // With 20 items the threshold is 16: a last visible position of 17
                            // loads the next page, while 16 does not. The adapter position counts
                            // the ad row and mDataList does not, so an inserted ad shifts the
                            // trigger by one.
                            if (lastVisibleItemPosition > mDataList.size - 4) {
                                viewModel.loadNextPage()
                            }
                        } catch (e: Exception) {

                        }
                    }
                }

            }

        })

        binding.recyclerView.adapter = themeListAdapter
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun initRefresh() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setRefreshHeader(CallShowRefreshHeader(requireActivity()))
        binding.refreshLayout.setRefreshFooter(CallShowRefreshFooter(requireActivity()))

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {

                // A pull marks user action and sets isRefresh before the request so the observer
                // replaces the list; when offline, a toast is shown and the spinner closes at
                // once.
                isUserHasAction = true

                isRefresh = true
                when {
                    NetworkUtils.isConnected() -> {
                        viewModel.loadCategory(viewModel.categoryId, 1)
                    }
                    else -> {
                        val string = StringDecoder.decode("")
                        ToastUtils.showLong(string)
                        binding.refreshLayout.finishRefresh()
                    }
                }

            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isUserHasAction = true

                // Sets isLoadMore so the next emission is appended; when offline, the footer is
                // closed straight away.
                isLoadMore = true
                when {
                    NetworkUtils.isConnected() -> {
                        viewModel.loadCategory(viewModel.categoryId, -1)
                    }
                    else -> {
                        ToastUtils.showLong(StringDecoder.decode(""))
                        binding.refreshLayout.finishLoadMore()
                    }
                }
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun jumpToDetail(index: Int, item: ThemeData, isAutoJump: Boolean = false) {

        var newIndex = index
        // The first tap anywhere hides the guide here and broadcasts 0 so other lists hide it too.
        if (MmkvStore.getBoolean(KEY_IS_SHOW_GUIDE, true)) {
            hideFingerGuide()
            BusHelper.post(KEY_IS_SHOW_GUIDE, 0)
        }

        isUserHasAction = true

        // Only manual taps send the keyBehavior event; auto-jumps skip it.
        if (!isAutoJump) {
            keyBehavior()
        }

        CommonPageListViewModel.updateCurrentIndex(pageCategoryId)

        // Finds the first ad row. Taps after it shift down by one: for rows [A, B, Ad, C], tapping
        // C at 3 gives 2, which is C's index in [A, B, C], and tapping B at 1 stays 1.
        val originalArea = themeListAdapter.getDataList()
        var insertIndex = -1
        var index = 0

        for (data in originalArea) {
            if (data.advertisement != null) {
                insertIndex = index
                break
            }
            index += 1
        }

        if (insertIndex != -1 && newIndex > insertIndex) {
            newIndex -= 1
        }

        val newData = originalArea.filter {
            it.advertisement == null
        }

        // The shared static cache is overwritten with the ad-free rows only when the adapter has
        // items, so the corrected index points into this list.
        if (originalArea.isNotEmpty()) {
            ThemeListViewModel.cachedThemes.clear()
            ThemeListViewModel.cachedThemes.addAll(newData)
        }

        // The extras carry the category, the corrected index, the page number, the tapped theme id
        // and the wallpaper and tab flags.
        IntentHelper.startActivityWithExtras(
            requireActivity(),
            ThemeDetailAct::class.java,
            StringDecoder.decode("") to categoryId,
            StringDecoder.decode("") to newIndex,
            StringDecoder.decode("") to ThemeListViewModel.defaultCategory,
            StringDecoder.decode("") to viewModel.pageNumber,
            StringDecoder.decode("") to StringDecoder.decode(if (fromWallpaper) "" else ""),
            StringDecoder.decode("") to item.id,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to fromWallpaper,
            StringDecoder.decode("") to fromTab,
            StringDecoder.decode("") to isWallpaperStatic,
            StringDecoder.decode("") to categoryName,
        )
    }

    private fun keyBehavior() {
        EventTracker2.track(10738, StringDecoder.decode(""))
    }

    private fun loadAd() {
        // The worker is always created, but lines below load it only when the ad switch is open.
        val adWorker =
            AdLoader2.load(requireContext(), SceneAdRequest(StringDecoder.decode("")), null, object : AdListener() {

                override fun onAdLoaded() {
                    if (mDataList.isNotEmpty()) {
                        // The ad row is a clone of the first theme marked with an Advertisement;
                        // it reads the ad field at callback time, which the assignment below has
                        // already set.
                        themeListAdapter.addAdData(mDataList[0].clone().apply { this.advertisement = Advertisement(); this.adWorker = ad })
                    }
                }

                override fun onAdClosed() {
                    // Closing the ad removes its row from the adapter; mDataList never held it.
                    themeListAdapter.removeAdData()
                }
            })

        ad = adWorker
        if (AdSwitch.isOpen()) {
            ad?.load()
        }
    }

    private fun showDefaultCallTipDialog() {
        // New-user-guide users are never shown the tip.
        if (isNewUserGuide) {
            return
        }

        // The tip appears only when the app is not the default dialer, the device is not an OPPO
        // ROM and VideoRingtoneHelper.check fails; the current time is stored before the dialog
        // shows.
        if (!SystemUtil.isDefaultDialer(requireActivity()) && !RomUtils.isOppo() && !VideoRingtoneHelper.check(requireContext())) {
            MmkvFlagStore.setLongE(System.currentTimeMillis())
            val dialog = DefaultCallTipDialog(1, requireActivity())
            dialog.showAndGetBinding().let { binding ->
                binding.confirmButton.setOnClickListener {
                    dialog.dismiss()
                    // Confirm re-checks dialer status at click time and picks
                    // requestDefaultDialer2 or requestDefaultDialer depending on the result.
                    if (!SystemUtil.isDefaultDialer(requireActivity())) {
                        SystemUtil.requestDefaultDialer2(requireActivity())
                    } else {
                        SystemUtil.requestDefaultDialer(requireActivity())
                    }
                }

                binding.cancelButton.setOnClickListener {
                    // Cancel only closes the dialog and reports a set_dialer event; JSON errors
                    // are swallowed.
                    dialog.dismiss()

                    val state = StringDecoder.decode("")
                    val name = StringDecoder.decode("")
                    val set = StringDecoder.decode("")
                    try {
                        val properties = JSONObject()
                        properties.put("popup_state", state)
                        properties.put("process_name", name)
                        properties.put("set_state", set)
                        SensorsDataAPI.sharedInstance().track("set_dialer", properties)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private fun showRequestSplashAd() {
        // Three load-mores take the counter from 0 to 3, which resets it and shows an ad; the
        // callback resets it again once the ad finishes.
        if (AdManager.adCounter >= 3) {
            AdManager.adCounter = 0
            AdManager.showAd(StringDecoder.decode(""), requireActivity()) {
                AdManager.adCounter = 0
            }
        }
    }
    
}
