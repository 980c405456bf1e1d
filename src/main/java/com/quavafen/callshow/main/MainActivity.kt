/*
 * Runs the main tabbed screen: MainViewModel loads the tab list, the activity picks a starting
 * tab, and the view model turns the tabs into fragments that fill a MainPagerAdapter inside the
 * ViewPager2. selectedTabIndex is the state the two steps share: the tabsLive observer sets it
 * before fragments are built, and the fragmentsLive observer reads it to bind the tab view and
 * choose the current page. Bus events start ads, rename tabs or restart the guide. Back presses go
 * through MainBackPressed, which is also added as a lifecycle observer.
 */
package com.quavafen.callshow.main

import android.net.Uri
import android.view.LayoutInflater
import androidx.activity.viewModels
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.util.CommonUtils
import callshow.common.util.DeviceUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import com.quavafen.callshow.databinding.ActivityMainBinding
import com.quavafen.callshow.main.ad.MainAdViewModel
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.BusHelper
import com.obraren.tool.utils.AppSystemUtils
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject
import unnamed.AdSwitch
import unnamed.EventTracker
import unnamed.ViewStyleHelper

@Route(path = "/app/MainActivity")
class MainActivity : AbstractActivity<ActivityMainBinding>(), TabLayout.OnTabSelectedListener {

    @Autowired(name = "shortcut_parcel")
    @JvmField
    var shortcutParcel: ShortcutParcel? = null

    private val mainViewModel by viewModels<MainViewModel>()

    private val adViewModel by viewModels<MainAdViewModel>()

    private val backPressedHandler = MainBackPressed()

    private val _fragmentAdapter: MainPagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MainPagerAdapter(this)
    }

    private var guideHelper: GuideManager? = null
    /**
     * -1 means no tab has been chosen yet. selectInitialTab assigns it only while it is still -1,
     * so a later tab reload keeps the first choice.
     */
    private var selectedTabIndex = -1

    override fun getBinding(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }

    override fun initData() {
        CommonUtils.sendEvent(StringDecoder.decode(""))

        mainViewModel.loadTabs()

        // selectInitialTab runs before buildFragments so the index is already set when the
        // fragments observer reads it.
        mainViewModel.tabsLive.observe(this) { tabList ->
            selectInitialTab(tabList)
            
            requireMainViewModel().buildFragments(shortcutParcel, tabList)
            ViewStyleHelper.hide(binding.loadFailView)
            ViewStyleHelper.show(binding.tabView)
        }

        mainViewModel.emptyStateLive.observe(this) {
            binding.loadFailView.show()
            ViewStyleHelper.hide(binding.tabView)
        }

        mainViewModel.fragmentsLive.observe(this) { fragments ->
            guideHelper?.startGuide(this)
            getFragmentAdapter().setFragments(fragments)

            // Keeps every page alive by setting the limit to the fragment count. An empty list
            // falls back to 1 because ViewPager2 throws for a limit of 0.
            val limit = if (fragments.isNotEmpty()) fragments.size else 1
            binding.viewPager.offscreenPageLimit = limit

            mainViewModel.tabsLive.value?.let { tabList ->
                val currentTab = tabList[getSelectedTabIndex()]
                getActivityBinding().tabView.bindViewPager(
                    getActivityBinding().viewPager,
                    tabList,
                    getSelectedTabIndex()
                )
                getActivityBinding().tabView.setOnTabSelectListener(this)
            }

            // Sets the page directly because swiping is disabled in initView.
            binding.viewPager.currentItem = getSelectedTabIndex()
        }

        BusHelper.registerSticky<Int>(StringDecoder.decode(""), this) { code ->
            handleAdEvent(code)
        }

        BusHelper.register<String>(StringDecoder.decode(""), this) { tabName ->
            updateTabName(tabName)
        }

        BusHelper.register<String>(StringDecoder.decode(""), this) { tabName ->
            updateTabTitle(tabName)
        }

        BusHelper.register<String>(StringDecoder.decode(""), this) { path ->
            dismissGuide(path)
        }

        backPressedHandler.recordFirstAdTime()
    }

    override fun initView() {
        // && binds tighter than ||, so this reads as ads enabled OR (not tablet AND not emulator).
        // For example, with ads disabled on a tablet it is false, and on a phone that is not an
        // emulator it is true.
        val statusBarDarkFont = AdSwitch.isAdEnabled() || !DeviceUtils.isTablet() && !DeviceUtils.isEmulator()
        
        AppSystemUtils.setStatusBarStyle(this, statusBarDarkFont)

        // Reports this page view to Sensors analytics
        val title = StringDecoder.decode("")
        try {
            val properties = JSONObject()
            properties.put("title", title)
            properties.put("screen_name", localClassName)
            properties.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", properties)
        } catch (e: Exception) {
            "\u5f02\u5e38" + e.message
        }

        guideHelper = GuideManager()
        lifecycle.addObserver(backPressedHandler)

        // Pages change only through the tab view bound in the fragments observer, never by
        // swiping.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = getFragmentAdapter()

        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                // A successful reload emits tabsLive, and that observer hides the fail view again.
                requireMainViewModel().loadTabs()
            }
        })
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            val bean = tab.tag as MainTabBean
            // A null url gives null, and null != true is true, so a tab without a url also loads
            // the launch ad.
            if (bean.url?.contains(StringDecoder.decode("")) != true) {
                adViewModel.loadLaunchAd(this)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onBackPressed() {
        logCurrentTab()
        // super runs only when the handler returns true. Otherwise the back press is consumed.
        if (backPressedHandler.handleBackPressed(this)) {
            super.onBackPressed()
        }
    }

    private fun handleAdEvent(code: Int?) {
        adViewModel.loadInterstitialAd(this)
    }

    private fun updateTabName(tabName: String?) {
        binding.tabView.setTabName(StringDecoder.decode(""))
    }

    private fun updateTabTitle(tabName: String) {
        binding.tabView.setTabName(tabName)
    }

    private fun dismissGuide(path: String?) {
        guideHelper?.startGuide(this, false)
    }

    private fun getFragmentAdapter(): MainPagerAdapter {
        return _fragmentAdapter
    }

    private fun requireMainViewModel(): MainViewModel {
        return mainViewModel
    }

    private fun getActivityBinding(): ActivityMainBinding {
        return binding
    }

    private fun getSelectedTabIndex(): Int {
        return selectedTabIndex
    }

    // Picks the tab whose url contains the shortcut's path, falling back to the first tab
    private fun selectInitialTab(tabs: List<MainTabBean>) {
        // Returns early once a tab was chosen, so the shortcut only affects the first load.
        if (selectedTabIndex != -1) return

        shortcutParcel?.let { shortcut ->
            if (!shortcut.jumpPath.isNullOrEmpty()) {
                try {
                    val uri = Uri.parse(shortcut.jumpPath)
                    // Each matching tab overwrites the index, so the last match wins. If the path
                    // matches tabs 1 and 3, the index ends at 3.
                    uri.path?.let { path ->
                        tabs.forEachIndexed { index, tab ->
                            if (tab.url?.contains(path) == true) {
                                selectedTabIndex = index
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        // No shortcut, an empty or unmatched path, or a parse exception all leave -1, which falls
        // back to the first tab.
        if (selectedTabIndex == -1) {
            selectedTabIndex = 0
        }
    }

    fun logCurrentTab() {
        // Reads the tab view's current tab name, so it reports the tab the user is on when back is
        // pressed.
        EventTracker.track(binding.tabView.mCurrentTabName, StringDecoder.decode(""))
    }
}
