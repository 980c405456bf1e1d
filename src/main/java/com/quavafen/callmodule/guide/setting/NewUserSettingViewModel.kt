/*
 * Drives a guide page that applies a call-show theme. It fetches a category list on the IO
 * dispatcher, picks a category, loads its themes, and publishes the first theme to themeLiveData
 * and SettingCallShowManager. A four-step countdown then loads a reward video; when the video
 * closes or fails, startSettingCallShow runs and posts its outcome to setThemeLiveData.
 * rewardPending picks which theme query runs, what is persisted when the video shows, and which
 * bus event finishActivity posts. Interstitial and feed ads finish the activity on close or on any
 * failure, and onCleared destroys all four ad workers.
 */
package com.quavafen.callmodule.guide.setting

import android.annotation.SuppressLint
import android.app.Application
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.PreferenceDelegate
import callshow.common.util.ext.countDown
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.core.bus.BusHelper
import com.obraren.tool.utils.MmkvStore
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.AdLoader2
import unnamed.AdSwitch
import unnamed.EventTracker

class NewUserSettingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set by the page through setRewardPending. getSingleData, loadVideoAd and finishActivity each
     * branch on it, so it should be set before any of them is called.
     */
    private var rewardPending = false
    // Page to persist once the reward video has been shown; -1 means none
    private var currentPage = -1
    /**
     * onAdLoaded shows the ad through this field. loadVideoAd assigns it before calling load(), so
     * the callback finds the current worker.
     */
    private var videoAdWorker: AdWorker? = null
    private var pendingAdWorker: AdWorker? = null
    private var feedAdWorker: AdWorker? = null
    /**
     * Written with postValue from the SettingCallShowManager callback, so that callback may run
     * off the main thread.
     */
    val setThemeLiveData by lazy { MutableLiveData<Boolean>() }

    /** The result of the setting flow, as the page observes it. */
    internal val switchLiveData: MutableLiveData<Boolean> get() = setThemeLiveData

    private val themeRepository = ThemeDataRepository()

    private var countDownJob: Job? = null

    private val mutableThemeLiveData = MutableLiveData<ThemeData>()
    internal val themeLiveData: LiveData<ThemeData> = mutableThemeLiveData

    /**
     * Once true, the countdown's finish callback skips tracking. cancelCountDown also sets it.
     */
    private val countDownFinished = AtomicBoolean(false)

    /**
     * Holds an activity-bound view. onAdClosed and onCleared null it so it is not kept past the
     * page.
     */
    @SuppressLint("StaticFieldLeak")
    private var adTipView: RewardVideoAdTipView? = null
    private var bannerAdWorker: AdWorker? = null

    fun isRewardPending(): Boolean {
        return rewardPending
    }

    fun getThemeLiveData(): LiveData<ThemeData> {
        return themeLiveData
    }

    fun setRewardPending(rewardPending: Boolean) {
        this.rewardPending = rewardPending
    }

    fun startSettingCallShow(activity: FragmentActivity) {
        SettingCallShowManager.startSettingCallShow(activity) {
            setThemeLiveData.postValue(it)
        }
    }

    fun getSingleData() {
        viewModelScope.launch(Dispatchers.IO) {
            // The list is reversed, so data[0] is the last category returned by
            // getCategoryList(1).
            val data = getThemeRepository().getCategoryList(1).reversed()

            if (data.isNotEmpty()) {
                val themeName = StringDecoder.decode("") + data[0].name
                // The pending path takes the first category. The other path searches by name, and
                // if nothing matches it returns with nothing posted.
                if (isRewardPending()) {
                    loadThemeData(data[0].id) { themeData ->
                        onThemesLoaded(themeData)
                    }
                } else {
                    val theme = data.firstOrNull { it.name == StringDecoder.decode("") } ?: return@launch
                    loadOldUserThemeData(theme.id) { themeData ->
                        onThemesLoaded(themeData)
                    }
                }
            } else {
                StringDecoder.decode("")
            }
        }
    }

    /**
     * Runs on the IO coroutine, hence postValue. An empty list leaves the current theme and
     * LiveData unchanged.
     */
    private fun onThemesLoaded(data: List<ThemeData>) {
        if (data.isNotEmpty()) {
            StringDecoder.decode("") + data[0]

            SettingCallShowManager.setCurrentTheme(data[0])
            mutableThemeLiveData.postValue(data[0])

        } else {
            StringDecoder.decode("")
        }
    }

    /**
     * Persisted page index, defaulting to 1. It changes only in onAdShowed on the non-pending
     * path.
     */
    private var pageNumber by PreferenceDelegate(StringDecoder.decode(""), 1)

    /**
     * Requests a single page with every count set to 1. Any exception yields an empty list, so
     * onThemesLoaded posts nothing.
     */
    private suspend fun loadThemeData(priceTheme: Int, dataSource: (data: List<ThemeData>) -> Unit) {
        val itemSetCount = 1
        val firstItemMark = itemSetCount
        val searchKey = firstItemMark
        val channelKey = searchKey
        val requestData = ThemeRequestData(priceTheme, true, itemSetCount, searchKey, firstItemMark, channelKey)
        try {
            dataSource(getThemeRepository().getThemeList(requestData).list)
        } catch (e: Exception) {
            dataSource(ArrayList())
        }
    }

    private suspend fun loadOldUserThemeData(priceTheme: Int, dataSource: (data: List<ThemeData>) -> Unit) {
        val itemSetCount = 2
        val firstItemMark = 1
        val searchKey = 1
        // The stored page goes in as the third constructor argument, so successive visits walk
        // through the pages.
        val channelKey = pageNumber
        val requestData = ThemeRequestData(priceTheme, false, channelKey, searchKey, firstItemMark, itemSetCount)
        try {
            val data = getThemeRepository().getThemeList(requestData)
            // Computes the next page but does not commit it. For example, page 3 of total 5 gives
            // 4, while page 5 of total 5 wraps to 1. On failure it stays -1.
            currentPage = if (pageNumber < data.total) pageNumber + 1 else 1
            dataSource(data.list)
        } catch (e: Exception) {
            dataSource(ArrayList())
        }
    }

    /**
     * Every callback finishes the activity, so the page closes whether the ad is closed, fails to
     * load or fails to show.
     */
    fun loadInterstitialAd(activity: FragmentActivity) {
        pendingAdWorker = AdLoader2.loadAd(activity, StringDecoder.decode(""), object : AdLoader2.Callback {
            override fun onAdClosed() {
                finishActivity(activity)
            }

            override fun onAdFailed(errorInfo: String?) {
                finishActivity(activity)
            }

            override fun onAdShowFailed() {
                finishActivity(activity)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                finishActivity(activity)
            }
        })
    }

    fun loadFeedAd(activity: FragmentActivity) {
        feedAdWorker = AdLoader2.loadAd(activity, StringDecoder.decode(""), object : AdLoader2.Callback {
            override fun onAdClosed() {
                finishActivity(activity)
            }

            override fun onAdFailed(errorInfo: String?) {
                finishActivity(activity)
            }

            override fun onAdShowFailed() {
                finishActivity(activity)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                finishActivity(activity)
            }
        })
    }

    fun loadVideoAd(activity: FragmentActivity) {
        // Written before the worker is created, so it is set even when the ad never loads.
        MmkvStore.putBoolean(StringDecoder.decode(""), true)
        val worker = AdLoader2.createAdWorker(
            getApplication(),
            SceneAdRequest(StringDecoder.decode(if (rewardPending) "" else "")),
            null, object : AdListener() {
                override fun onAdClosed() {
                    adTipView?.dismiss()
                    adTipView = null
                    startSettingCallShow(activity)
                }

                // A failed load still moves on to setting the call show, so the flow does not
                // depend on the video.
                override fun onAdFailed(errorInfo: String?) {
                    startSettingCallShow(activity)
                }

                override fun onAdLoaded() {
                    // Shows only while the ad switch is on and the activity is neither finishing
                    // nor destroyed.
                    if (AdSwitch.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                        videoAdWorker?.show(activity)
                    }
                }

                // On the non-pending path this commits currentPage unless it is still -1, stores
                // the show time and counts one more guide. On the pending path it only sets a
                // flag.
                override fun onAdShowed() {
                    if (isRewardPending()) {
                        MmkvStore.putBoolean(StringDecoder.decode(""), true)
                    } else {
                        if (currentPage != -1) {
                            pageNumber = currentPage
                        }
                        MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis())
                        GuideManager.guideCount += 1
                    }
                    // Attached to whatever activity is on top at show time, and dismissed in
                    // onAdClosed.
                    adTipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                    adTipView?.show(StringDecoder.decode(""), true)
                }
            })
        videoAdWorker = worker
        // With a null worker or the switch off, nothing loads and no callback fires, so
        // startSettingCallShow is never reached from here.
        if (worker != null && AdSwitch.isAdEnabled()) {
            worker.load()
        }
    }

    /**
     * countDown runs four ticks in viewModelScope, so clearing the ViewModel also stops it.
     * updateUi receives each tick.
     */
    fun startCountDown(
        activity: FragmentActivity,
        pageName: String,
        updateUi: (Int) -> Unit,
        onFinish: () -> Unit,
    ) {
        countDownJob = countDown(4, updateUi, {
            StringDecoder.decode("")

            // compareAndSet makes the event fire at most once, and never after cancelCountDown.
            // onFinish and loadVideoAd still run either way.
            val shouldReport = countDownFinished.compareAndSet(false, true)
            if (shouldReport) {
                EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), pageName)
            }
            onFinish()
            loadVideoAd(activity)
        }, viewModelScope)
    }

    /**
     * Sets the flag before cancelling, so a finish callback that still runs will not report.
     */
    fun cancelCountDown() {
        countDownFinished.set(true)
        countDownJob?.cancel()
    }

    fun loadBannerAd(adContainer: ViewGroup) {
        bannerAdWorker = AdLoader2.loadAdToContainer(getApplication(), StringDecoder.decode(""), adContainer)
    }

    /**
     * With a pending reward, preferBus is checked before modeActive and exactly one of the three
     * bus events is posted. Otherwise a single event is posted. The activity finishes in both
     * cases.
     */
    fun finishActivity(activity: FragmentActivity) {
        if (isRewardPending()) {
            when {
                GuideManager.preferBus -> {
                    BusHelper.post(StringDecoder.decode(""), "")
                }
                GuideManager.modeActive -> {
                    BusHelper.post(StringDecoder.decode(""), "")
                }
                else -> {
                    BusHelper.post(StringDecoder.decode(""), "")
                }
            }
        } else {
            BusHelper.post(StringDecoder.decode(""), "")
        }
        activity.finish()
    }

    /**
     * Releases every ad worker this class creates and drops the tip view reference.
     */
    override fun onCleared() {
        super.onCleared()
        adTipView = null
        videoAdWorker?.destroy()
        pendingAdWorker?.destroy()
        bannerAdWorker?.destroy()
        feedAdWorker?.destroy()
    }

    fun getThemeRepository(): ThemeDataRepository {
        return themeRepository
    }
}
