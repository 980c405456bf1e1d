/*
 * Backs a ringtone screen. It fetches categories and paged theme videos through RingtoneApi and
 * publishes them as LiveData. It downloads a chosen video, copies it to an external path, sets it
 * as the system ringtone and reports the result with the list position through settingState.
 * Network and file work run on Dispatchers.IO, so every LiveData update goes through postValue.
 * currentPage is shared state that loadRingtoneItems both reads and advances, while showRewardAd
 * chains a reward ad into a delayed interstitial whose workers onCleared destroys.
 */
package com.quavafen.callmodule.ringtone.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.annotation.WorkerThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.FailCallback
import callshow.common.view.RewardVideoAdTipView
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdLoader2
import unnamed.AdSwitch
import unnamed.AppDirs
import unnamed.EventTracker
import unnamed.RingtoneApi
import unnamed.StoragePaths
import unnamed.VideoDownloader

class RingtoneViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Used here only to download the theme video.
     */
    private val repository = CallShowRepository()

    // 分类 LiveData
    private val _categories = MutableLiveData<List<CategoryBean>>()
    val categories: LiveData<List<CategoryBean>> = _categories

    // 视频列表 LiveData
    private val _themes = MutableLiveData<List<ThemeData>>()
    val themes: LiveData<List<ThemeData>> = _themes

    private val _settingState = MutableLiveData<RingtoneSettingState>()
    val settingState: LiveData<RingtoneSettingState> = _settingState

    /**
     * Next page to request; the UI can read it, but only an explicit page argument or a successful
     * theme response changes it.
     */
    var currentPage = 1
        private set
    private val pageSize = 18

    /**
     * 加载视频列表
     */
    fun loadRingtoneItems(categoryId: Int, page: Int) {
        // Passing -1 continues from the stored page: after a response with currPage 2, currentPage
        // is 3, so a later call with -1 requests page 3.
        if (page != -1) {
            currentPage = page
        }
        // The response callbacks may run off the main thread, which is why every result is posted
        // rather than set.
        viewModelScope.launch(Dispatchers.IO) {

            RingtoneApi.loadThemes(
                categoryId,
                false,
                currentPage,
                5,
                pageSize,
                12,
                object : IResponse<Any> {
                    override fun onFailure(code: String?, msg: String?) {
                        // A failure posts an empty list instead of leaving the old value, so
                        // observers always get an update for the request.
                        _themes.postValue(mutableListOf())
                    }

                    override fun onSuccess(reponse: Any?) {

                        // A null response is handled the same way as a failure.
                        reponse ?: run {

                            _themes.postValue(mutableListOf())
                            return
                        }
                        // The payload is decrypted first, then URL-decoded, then parsed by
                        // fastjson, because the parser needs the plain JSON text.
                        val decode = EncodeUtils.decryptByPublic(reponse.toString())

                        val json = URLDecoder.decode(decode, StringDecoder.decode(""))
                        val themeList =
                            com.alibaba.fastjson.JSON.parseObject(json, ThemeList::class.java)
                        // The page is advanced before the empty check, so an empty page still
                        // moves the cursor past it.
                        currentPage = themeList.currPage + 1
                        if (themeList.list.isEmpty()) {

                            _themes.postValue(mutableListOf())
                            return
                        }
                        // Each item's ringtoneHot is overwritten with a random value from 30 to
                        // 89: nextInt(60) gives 0 to 59, plus 30. For example, 17 becomes 47, and
                        // the values change on every reload.
                        _themes.postValue(themeList.list.map {

                            val nextInt = Random().nextInt(60)
                            it.ringtoneHot = nextInt + 30

                            it
                        })
                    }
                })

        }
    }

    /**
     * 下载视频并设置铃声
     */
    fun downloadRingtone(position: Int, data: ThemeData) =
        viewModelScope.launch(Dispatchers.IO) {
            val videoUrl = data.videoUrl

            val tempPath = StoragePaths.getTempPath(data.id)
            // The flow emits the downloaded file, or null when the download did not produce one.
            // Each emission is handled below.
            repository.downThemeVideo(
                videoUrl,
                tempPath
            ).collect() { file ->

                file?.let {

                    // The song name becomes the file name of the external copy.
                    val fileName: String = data.songName
                    val externalPath = StoragePaths.createExternalPath(
                        fileName
                    )
                    // The target location is prepared before the copy so that the copy has
                    // somewhere to write.
                    AppDirs.prepare(externalPath)
                    // The source path is rebuilt from data.id, which gives the same temp path the
                    // download wrote to.
                    if (FailCallback.copyFile(
                            StoragePaths.getTempPath(
                                data.id
                            ), externalPath, ""
                        )
                    ) {

                        // The ringtone is applied only after a successful copy. This still runs on
                        // the IO coroutine, which meets applyRingtone's worker-thread requirement.
                        applyRingtone(position, externalPath, data)
                    } else {

                        // A failed copy is tracked and posted as a failed state carrying the
                        // position, so the UI can update that row.
                        EventTracker.trackEvent(
                            StringDecoder.decode(""),
                            data.songName,
                            StringDecoder.decode("")
                        )
                        _settingState.postValue(
                            RingtoneSettingState(
                                false, StringDecoder.decode(""), position
                            )
                        )

                    }
                } ?: run {

                    // A null file from the download takes the same failure path as a failed copy.
                    EventTracker.trackEvent(
                        StringDecoder.decode(""),
                        data.songName,
                        StringDecoder.decode("")
                    )
                    _settingState.postValue(
                        RingtoneSettingState(
                            false, StringDecoder.decode(""), position
                        )
                    )
                }
            }
        }

    private var rewardAdWorker: AdWorker? = null
    private var insertAdWorker: AdWorker? = null
    /**
     * onComplete is the caller's continuation. It runs when ads are switched off, or when the
     * reward ad closes, fails to load or fails to show.
     */
    fun showRewardAd(
        activity: Activity,
        onComplete: () -> Unit
    ) {
        if (!AdSwitch.isAdEnabled()) {
            // 不展示广告，直接视为广告完成
            onComplete.invoke()
            return
        }
        // The worker is stored in the field before load() is called, so the onAdLoaded callback
        // can reach it through the field.
        rewardAdWorker = AdLoader2.loadAd(
            getApplication(),
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdListener() {
                override fun onAdLoaded() {
                    rewardAdWorker?.let {
                        // The switch and the activity state are checked again at load time,
                        // because the activity may have finished while the ad was loading.
                        if (AdSwitch.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                            // 有广告信息，展示
                            it.show(activity)
                        }
                    }
                }

                override fun onAdShowed() {
                    // The interstitial worker is created as soon as the reward ad shows, but it is
                    // loaded only after a 10000 ms delay on the main dispatcher.
                    viewModelScope.launch(Dispatchers.Main) {
                        //加载插屏广告
                        insertAdWorker =
                            AdLoader2.loadAd(
                                getApplication(),
                                SceneAdRequest(StringDecoder.decode("")),
                                null,
                                object : AdListener() {
                                    override fun onAdLoaded() {
                                        insertAdWorker?.let {
                                            // The interstitial is shown on whichever activity is
                                            // on top when it loads, not on the activity passed in.
                                            val topActivity = ActivityUtils.getTopActivity()
                                            if (AdSwitch.isAdEnabled()
                                                && !topActivity.isDestroyed && !topActivity.isFinishing
                                            ) {
                                                // 有广告信息，展示
                                                it.show(topActivity)
                                            }
                                        }
                                    }
                                })
                        //延迟10秒后加载插屏广告
                        delay(10000)
                        // The delay runs in viewModelScope, so clearing the ViewModel during those
                        // ten seconds cancels this load.
                        insertAdWorker?.let {
                            if (AdSwitch.isAdEnabled()) {
                                it.load()
                            }
                        }
                    }

                    // The tip view is attached to the top activity while the reward ad shows and
                    // is hidden in onAdClosed.
                    adTipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())

                    adTipView?.update(StringDecoder.decode(""), false)
                }

                override fun onAdClosed() {
                    onComplete()
                    adTipView?.hide()
                    adTipView = null
                }

                override fun onAdFailed(msg: String?) {
                    onComplete()
                }

                override fun onAdShowFailed() {
                    onComplete()
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    onComplete()
                }
            })
        rewardAdWorker?.let {
            if (AdSwitch.isAdEnabled()) {
                it.load()
            }
        }

    }

    /**
     * The view holds an activity context, which is why the lint warning is suppressed; onCleared
     * drops the reference.
     */
    @SuppressLint("StaticFieldLeak")
    private var adTipView: RewardVideoAdTipView? = null

    @WorkerThread
    fun applyRingtone(position: Int, externalPath: String, data: ThemeData) {
        val application = getApplication<Application>()
        // The boolean result of setSystemRingtone decides which branch reports success or failure.
        val setSystemRingtone = SystemUtil.setSystemRingtone(application, externalPath)

        if (setSystemRingtone) {

            EventTracker.trackEvent(
                StringDecoder.decode(""),
                data.songName,
                StringDecoder.decode("")
            )
            // On success, the state is posted with the same position, so the UI can mark that row.
            _settingState.postValue(
                RingtoneSettingState(true, "", position)
            )

            // A download of the video URL starts only after the ringtone was set successfully.
            VideoDownloader.download(data.videoUrl)
        } else {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                data.songName,
                StringDecoder.decode("")
            )
            _settingState.postValue(
                RingtoneSettingState(
                    false, StringDecoder.decode(""), position
                )
            )
        }
    }

    /**
     * 加载分类列表
     */
    fun loadRingtoneCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            RingtoneApi.loadCategories(12, object : IResponse<Any> {
                override fun onFailure(code: String?, msg: String?) {
                    _categories.postValue(mutableListOf())
                }

                override fun onSuccess(reponse: Any?) {
                    // A null response posts nothing here, unlike loadRingtoneItems, which posts an
                    // empty list in that case.
                    reponse?.let {

                        val categoryBeans = JSON.parseArray(
                            it.toString(), CategoryBean::class.java
                        )
                        // An empty parse result posts a fresh empty list; otherwise the parsed
                        // beans are posted as they are.
                        if (categoryBeans.isEmpty()) {
                            _categories.postValue(mutableListOf())
                        } else {
                            _categories.postValue(categoryBeans)
                        }

                    }

                }

            })
        }
    }

    /**
     * Both ad workers are destroyed, and the tip view reference is dropped without calling hide.
     */
    override fun onCleared() {
        super.onCleared()
        adTipView = null
        rewardAdWorker?.destroy()
        insertAdWorker?.destroy()
    }
}
