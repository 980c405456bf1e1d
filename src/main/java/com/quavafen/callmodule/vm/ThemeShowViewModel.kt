/*
 * Holds the state of a theme display page and drives its loading, downloads and local theme flags.
 * List requests are built with RequestBuilder from the paging, tab, category and mode fields, and
 * their callback objects receive this view model to feed the LiveData fields. Download jobs run on
 * Dispatchers.IO and collect repository flows into collector objects that also get this view
 * model. Theme choices are saved in ObjectBox through ThemeDao, with `isCurrentTheme` and
 * `isCurrentWechatTheme` as the flags. `currentTheme` must be assigned before the download, apply
 * and saved-check methods do anything: most of them return early without it, while `isThemeSaved`
 * and `isWechatThemeSaved` read it directly.
 */
package com.quavafen.callmodule.vm

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.live.Live
import com.obraren.tool.network.NetworkHelper as RequestFactory
import com.obraren.tool.network.request.RequestBuilder
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AppStatus
import unnamed.CallShowHelper
import com.quavafen.callmodule.vm.LoggingResponseCallback as StatisticsCallback

class ThemeShowViewModel : ViewModel() {
    internal val repository: CallShowRepository = CallShowRepository()
    /**
     * Created on first use; `themeListLiveData` and `getThemeListLiveData()` both return this same
     * instance, so observers of either see the same values.
     */
    private val getThemeLiveData by lazy { MutableLiveData<List<ThemeData>>() }
    private val setThemeLiveData = MutableLiveData<Boolean>()
    private val setWechatShowLiveData by lazy { MutableLiveData<Boolean>() }
    private val setWallpaperLiveData = MutableLiveData<Boolean>()
    private val setRingLiveData = MutableLiveData<Boolean>()
    internal val downloadLiveData by lazy { MutableLiveData<Boolean>() }
    private val firstSetThemeLiveData = MutableLiveData<Boolean>()
    /**
     * Written only by `onDownloadResult`, and only ever with true.
     */
    private val downloadState = Live<Boolean>()
    /**
     * Parsed with `toIntOrNull` into the first parameter of every list request, so an empty or
     * non-numeric text sends null.
     */
    internal var pageNumberText = ""
    internal var pageSize = 1
    private var autoRefresh = true
    private var listVisible = true
    internal var contacts = ArrayList<ContactInfo>()
    internal var themes = ArrayList<ThemeData>()
    /**
     * Starts at 1, and `getNextPageThemeList` adds one before sending, so the first next-page
     * request asks for page 2 while `loadThemes` sends the value unchanged.
     */
    internal var pageNumber: Long = 1
    /**
     * Gates `getNextPageThemeList`; `loadThemes` sets it back to true when it serves a cached
     * list.
     */
    private var loadable = true
    private var category = ""
    /**
     * Sent as the last list parameter unless the category matches one decoded value, in which case
     * 5 is sent instead.
     */
    private var mode = 1
    internal var tabId = 1
    internal var keyword = ""
    private var hasMore = false
    /**
     * Busy flag for list loading: the next-page call returns early while it is true, and this
     * class only ever sets it to true.
     */
    private var loadingNext = false
    private var sourceTag = ""

    // page arguments of ThemeShowFragment.newInstance
    private var position = 0
    private var fromTab = false
    private var dataSource = ""
    private var dataSourceThemeId = ""
    private var dataSourceCategory = ""
    private var dataSourceCategoryName = ""
    private var pageType = 1
    private var newProcessType = ""
    /** what the user is setting: 3 call show, 4 wallpaper */
    private var setType = 0
    private var ringtoneHandled = false

    internal val themeListLiveData get() = getThemeLiveData

    /**
     * Read without a check by `isThemeSaved` and `isWechatThemeSaved`, which throw if it has not
     * been assigned yet.
     */
    lateinit var currentTheme: ThemeData

    private var downloadInProgress = false

    fun hasCurrentTheme(): Boolean {
        // Uses the property reference so callers can test the lateinit field without triggering
        // the uninitialized-access exception.
        return ::currentTheme.isInitialized
    }

    fun getDownloadLiveData(): MutableLiveData<Boolean> {
        return downloadLiveData
    }

    fun getSetThemeLiveData(): MutableLiveData<Boolean> {
        return setThemeLiveData
    }

    fun getSetWallpaperLiveData(): MutableLiveData<Boolean> {
        return setWallpaperLiveData
    }

    fun getSetRingLiveData(): MutableLiveData<Boolean> {
        return setRingLiveData
    }

    fun getThemeListLiveData(): MutableLiveData<List<ThemeData>> {
        return getThemeLiveData
    }

    fun getPageNumber(): Long {
        return pageNumber
    }

    fun getPageSize(): Int {
        return pageSize
    }

    fun getFirstSetThemeLiveData(): MutableLiveData<Boolean> {
        return firstSetThemeLiveData
    }

    fun getContacts(): ArrayList<ContactInfo> {
        return contacts
    }

    fun getPageNumberText(): String {
        return pageNumberText
    }

    fun getCategory(): String {
        return category
    }

    fun getMode(): Int {
        return mode
    }

    fun getTabId(): Int {
        return tabId
    }

    fun getKeyword(): String {
        return keyword
    }

    fun getThemes(): ArrayList<ThemeData> {
        return themes
    }

    fun setPageSize(size: Int) {
        pageSize = size
    }

    fun setSourceTag(tag: String) {
        this.sourceTag = tag
    }

    fun getSourceTag(): String {
        return sourceTag
    }

    fun setPageNumber(number: Long) {
        this.pageNumber = number
    }

    fun setPageNumberText(txt: String) {
        this.pageNumberText = txt
    }

    fun setLoadable(isLoadable: Boolean) {
        this.loadable = isLoadable
    }

    fun setCategory(cate: String) {
        this.category = cate
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setTabId(id: Int) {
        this.tabId = id
    }

    fun setKeyword(word: String) {
        this.keyword = word
    }

    fun isLoadable(): Boolean {
        return loadable
    }

    fun setListVisible(visible: Boolean) {
        this.listVisible = visible
    }

    fun isListVisible(): Boolean {
        return listVisible
    }

    fun setDownloadInProgress(flag: Boolean) {
        this.downloadInProgress = flag
    }

    fun isDownloadInProgress(): Boolean {
        return downloadInProgress
    }

    fun isAutoRefresh(): Boolean {
        return autoRefresh
    }

    fun setHasMore(has: Boolean) {
        this.hasMore = has
    }

    fun isHasMore(): Boolean {
        return hasMore
    }

    fun setLoadingNext(loading: Boolean) {
        this.loadingNext = loading
    }

    fun isLoadingNext(): Boolean {
        return loadingNext
    }

    fun getPosition(): Int = position

    fun setPosition(position: Int) {
        this.position = position
    }

    fun isFromTab(): Boolean = fromTab

    fun setFromTab(fromTab: Boolean) {
        this.fromTab = fromTab
    }

    fun getDataSource(): String = dataSource

    fun setDataSource(source: String) {
        dataSource = source
    }

    fun setDataSourceThemeId(id: String) {
        dataSourceThemeId = id
    }

    fun setDataSourceCategory(category: String) {
        dataSourceCategory = category
    }

    fun setDataSourceCategoryName(name: String) {
        dataSourceCategoryName = name
    }

    fun setPageType(type: Int) {
        pageType = type
    }

    fun setNewProcessType(type: String) {
        newProcessType = type
    }

    fun setSetType(type: Int) {
        setType = type
    }

    fun setRingtoneHandled(handled: Boolean) {
        ringtoneHandled = handled
    }

    /** Back to the state before a call show is set: ringtone wanted, no video ringtone check pending. */
    fun resetRingtoneState() {
        // Only `listVisible` and `hasMore` change here; `ringtoneHandled` and `setType` keep their
        // values.
        listVisible = true
        hasMore = false
    }

    fun requestThemeList(): Job {
        // Marks loading before the fetch starts, so a `getNextPageThemeList` call made meanwhile
        // returns without sending a second request.
        return viewModelScope.launch(Dispatchers.IO) {
            setLoadingNext(true)
            getThemeListAsync(false)
        }
    }

    /**
     * Sends the theme id, its title and the watched and total seconds in one request;
     * `StatisticsCallback` is the import alias of `LoggingResponseCallback` and receives the
     * response.
     */
    fun reportBrowse(watchSeconds: Long, totalSeconds: Long, themeId: String, title: String?) {
        (RequestFactory.createRequest(
            RequestFactory.prefixWithBaseUrl(StringDecoder.decode(""))
        ) as RequestBuilder).apply {
            addParam(StringDecoder.decode(""), themeId)
            addParam(StringDecoder.decode(""), title)
            addParam(StringDecoder.decode(""), watchSeconds)
            addParam(StringDecoder.decode(""), totalSeconds)
            execute(StatisticsCallback())
        }
    }

    /**
     * Counts rows flagged as the current call show whose `videoUrl` equals the current theme's,
     * ignoring case, so the same video under another letter case still counts as saved.
     */
    fun isThemeSaved(): Boolean {
        return ThemeDao.getThemeDataBox()
            .query()
            .equal(ThemeData_.isCurrentTheme, true)
            .and()
            .equal(
                ThemeData_.videoUrl, currentTheme.videoUrl,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .build()
            .count() > 0
    }

    fun applyCurrentTheme() {
        if (!hasCurrentTheme()) {
            return
        }

        // Every row flagged as current is passed to `ThemeDao.unmarkCurrentTheme` before the new
        // theme is stored, leaving `currentTheme` as the only newly flagged one.
        ThemeDao.getThemeDataBox()
            .query()
            .apply {
                equal(ThemeData_.isCurrentTheme, true)
            }
            .build()
            .find()
            .forEach(ThemeDao::unmarkCurrentTheme)
        currentTheme.isCurrentTheme = true
        currentTheme.isTheme = true
        currentTheme.isVideoDownloadSuccess = true
        // Worked out from the database before the `put` below, so it reflects whether a
        // WeChat-flagged row with the same video already exists.
        currentTheme.isCurrentWechatTheme = isWechatThemeSaved()
        ThemeDao.put(currentTheme)
    }

    fun isWechatThemeSaved(): Boolean {
        return ThemeDao.getThemeDataBox()
            .query()
            .equal(ThemeData_.isCurrentWechatTheme, true)
            .and()
            .equal(
                ThemeData_.videoUrl, currentTheme.videoUrl,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .build()
            .count() > 0
    }

    fun applyWechatShow(isMe: Boolean) {
        // 本地先存储到数据库
        if (isMe) {
            // Rows still used as the call show only lose their WeChat flag, while rows used for
            // WeChat alone are deleted.
            ThemeDao.getThemeDataBox()
                .query()
                .apply {
                    equal(ThemeData_.isCurrentWechatTheme, true)
                }
                .build()
                .find()
                .forEach { if (it.isCurrentTheme) ThemeDao.put(it.apply { isCurrentWechatTheme = false }) else ThemeDao.remove(it) }

            // This is the theme held by `CallShowHelper`, not this view model's `currentTheme`;
            // yet `isThemeSaved()` compares against `currentTheme`'s video, so that field must
            // also be assigned.
            CallShowHelper.getCurrentTheme()?.let {
                it.isCurrentWechatTheme = true
                it.isCurrentTheme = isThemeSaved()
                ThemeDao.put(it)
            }
        }

        // Posted and the helper's theme cleared whether or not `isMe` is true.
        setWechatShowLiveData.postValue(isMe)
        CallShowHelper.setCurrentTheme(null)
    }

    fun downVideo(context: Context): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!hasCurrentTheme()) {
                return@launch
            }

            // Non-video themes are fetched as an image into the storage path; video themes take
            // the branch below.
            if (!currentTheme.isVideo) {
                val downloadState = repository.downThemeImage(
                    currentTheme.videoUrl,
                    CallShowHelper.getStoragePath()
                )

                // `collect` suspends this IO coroutine until the image flow finishes, and the
                // collector gets this view model to report progress.
                downloadState.collect(ImageDownloadCollector(this@ThemeShowViewModel))
            } else {
                //开始下载
                val downloadState =
                    repository.downThemeVideo(
                        currentTheme.videoUrl,
                        if (contacts.isEmpty()) {
                            CallShowHelper.getTempPath(currentTheme.id)
                        } else {
                            CallShowHelper.buildFilePath(currentTheme.id)
                        }
                    )

                //下载状态
                downloadState.collect(VideoDownloadCollector(this@ThemeShowViewModel, context))
            }
        }
    }

    /**
     * 下载到相册
     */
    fun downloadVideoInAlbum(activity: FragmentActivity) {
        // Runs once the permission request below has a result; only the all-granted flag decides
        // which branch runs.
        val function: (Boolean) -> Unit = { isGranted ->
            if (isGranted) {
                // The `currentTheme` check sits inside the coroutine, so it is made when the
                // download starts, after the permission dialog, not when the method is called.
                viewModelScope.launch(Dispatchers.IO) {
                    if (!hasCurrentTheme()) {
                        return@launch
                    }

                    //开始下载
                    val downloadState =
                        repository.downThemeVideo(
                            currentTheme.videoUrl,
                            CallShowHelper.buildFilePath(currentTheme.id)
                        )
                    downloadState.collect(VideoDownloadCollector(this@ThemeShowViewModel, activity))
                }
            } else {
                // On refusal, false goes to the download LiveData so observers can end their
                // loading state, and a long toast is shown.
                getDownloadLiveData().postValue(false)
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }
        val permissions = listOf(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // PermissionX asks for both permissions at once; the granted and denied lists in the
        // result are ignored.
        PermissionMediator(activity)
            .permissions(permissions)
            .request { allGranted, _, _ ->
                function.invoke(allGranted)
            }
    }

    fun downWallpaper(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!hasCurrentTheme()) {
                return@launch
            }

            //开始下载
            val downloadState =
                repository.downThemeVideo(
                    currentTheme.videoUrl,
                    CallShowHelper.getWallpaperPath(currentTheme.title)
                )

            //下载状态/结果
            downloadState.collect(WallpaperDownloadCollector(this@ThemeShowViewModel))
        }
    }

    fun getNextPageThemeList(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Both guards return before the page number changes, so an ignored call leaves the
            // paging state untouched.
            if (isLoadingNext()) {
                return@launch
            }
            if (!isLoadable()) {
                return@launch
            }

            setLoadingNext(true)
            // Restricted or safe mode switches to the other list endpoint; `loadThemes` makes the
            // same choice.
            val url = if (AppStatus.isRestrictedMode() || AppStatus.isSafeMode()) {
                "tool-activity-service/api/lazyWallPaper/new/paper"
            } else {
                "tool-activity-service/api/lazyWallPaper/new/list"
            }
            (RequestFactory.createRequest(
                RequestFactory.prefixWithBaseUrl(url)
            ) as RequestBuilder).apply {
                addParam(StringDecoder.decode(""), getPageNumberText().toIntOrNull())
                addParam(StringDecoder.decode(""), false)
                // 请求下一页前先把页码加一
                setPageNumber(getPageNumber() + 1)
                addParam(StringDecoder.decode(""), getPageNumber())
                // Page size is fixed at 18 here and does not use the `pageSize` field.
                addParam(StringDecoder.decode(""), 18)
                addParam(StringDecoder.decode(""), getTabId())
                addParam(
                    StringDecoder.decode(""),
                    if (getCategory() == StringDecoder.decode("")) 5 else getMode()
                )
                // The callback receives this view model to deliver the next page.
                execute(NextPageThemeCallback(this@ThemeShowViewModel))
            }
        }
    }

    fun onDownloadResult(p: String) {
        // Both matching values lead to true; any other value leaves `downloadState` unchanged.
        if (p == StringDecoder.decode("")) {
            downloadState.setValue(true)
        } else if (p == StringDecoder.decode("")) {
            downloadState.setValue(true)
        }
    }

    fun setRingRes(res: Int) {
    }

    /**
     * Sends a fixed decoded value plus the theme id, category id and status; the response goes to
     * `ThemeStatusCallback`.
     */
    fun postThemeStatus(themeId: Long, categoryId: Long, status: String, type: String) {
        (RequestFactory.createRequest(
            RequestFactory.prefixWithBaseUrl(StringDecoder.decode(""))
        ) as RequestBuilder).apply {
            addParam(StringDecoder.decode(""), StringDecoder.decode(""))
            addParam(StringDecoder.decode(""), themeId)
            addParam(StringDecoder.decode(""), categoryId)
            addParam(StringDecoder.decode(""), status)
            execute(ThemeStatusCallback())
        }
    }

    fun loadConfig() {
        val path = StringDecoder.decode("")
        (RequestFactory.buildRequest(
            RequestFactory.prefixWithBaseUrl(path)
        ) as RequestBuilder)
            .execute(SettingsIntCallback())
    }


    fun reloadByCategory() {
        // Two category values take their tab from `CommonPageListViewModel.getCurrentIndex()`, one
        // uses tab 12, one loads on an IO coroutine, and any other category does nothing.
        when (category) {
            StringDecoder.decode(""), StringDecoder.decode("") -> {
                tabId = CommonPageListViewModel.getCurrentIndex()
                // Called directly, so the cache check and request setup run on the caller's thread
                // rather than in a coroutine.
                loadThemes()
            }
            StringDecoder.decode("") -> {
                tabId = 12
                loadThemes()
            }
            StringDecoder.decode("") -> {
                getThemeList()
            }
        }
    }

    private fun getThemeList(forceRefresh: Boolean = false): Job {
        // Wraps `loadThemes` in an IO coroutine so its cache check and request setup run off the
        // caller's thread.
        return viewModelScope.launch(Dispatchers.IO) {
            loadThemes(forceRefresh)
        }
    }

    /**
     * 加载内容视频列表
     */
    private fun loadThemes(forceRefresh: Boolean = false) {
        val source = CommonPageListViewModel.getThemes()
        // A non-empty shared list from `CommonPageListViewModel` is posted as is and no request is
        // made, unless `forceRefresh` is true.
        if (source.isNotEmpty() && !forceRefresh) {
            loadable = true
            getThemeLiveData.postValue(source)
            return
        }

        val path = if (AppStatus.isRestrictedMode() || AppStatus.isSafeMode()) {
            "tool-activity-service/api/lazyWallPaper/new/paper"
        } else {
            "tool-activity-service/api/lazyWallPaper/new/list"
        }
        (RequestFactory.createRequest(
            RequestFactory.prefixWithBaseUrl(path)
        ) as RequestBuilder).apply {
            addParam(StringDecoder.decode(""), getPageNumberText().toIntOrNull())
            addParam(StringDecoder.decode(""), false)
            // Sends the current page number without incrementing it, so this requests the page
            // already reached, while the next-page call advances first.
            addParam(StringDecoder.decode(""), getPageNumber())
            addParam(StringDecoder.decode(""), 18)
            addParam(StringDecoder.decode(""), getTabId())
            addParam(
                StringDecoder.decode(""),
                if (getCategory() == StringDecoder.decode("")) 5 else getMode()
            )
            // The callback gets this view model to post the fetched themes.
            execute(ThemeListCallback(this@ThemeShowViewModel))
        }
    }

    companion object {
        @JvmStatic
        fun postStatistics(eventName: String, scene: String, content: String) {
            // Statistics are dropped entirely in restricted or safe mode, whereas `reportBrowse`
            // sends regardless of mode.
            if (AppStatus.isRestrictedMode() || AppStatus.isSafeMode()) {
                return
            }
            (RequestFactory.createRequest(
                RequestFactory.prefixWithBaseUrl(StringDecoder.decode(""))
            ) as RequestBuilder).apply {
                addParam(StringDecoder.decode(""), eventName)
                addParam(StringDecoder.decode(""), scene)
                addParam(StringDecoder.decode(""), content)
                execute(StatisticsCallback())
            }
        }
    }
}
