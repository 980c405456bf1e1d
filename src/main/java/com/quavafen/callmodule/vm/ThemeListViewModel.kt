/*
 * Loads themes from a paged remote endpoint, exposes them to the UI through LiveData, and keeps
 * shared static caches that other pages read. loadCategory sets the category and then takes one of
 * two routes. On the first run, tracked by a flag in MmkvStore, it fetches a preliminary batch
 * through fetchThemes and passes it to requestPage, which posts it in front of its own results to
 * themes; on later runs it calls requestPage directly. loadNextPage appends further pages to the
 * companion lists themeCache and allThemeCache and reports through nextThemeLiveData whether more
 * remain. Each response is decrypted with EncodeUtils, URL-decoded and parsed by fastjson into
 * ThemeList, and the endpoint path depends on two ABSystem flags.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.base.live.Live
import com.obraren.tool.network.NetworkHelper as Network
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ABSystem
import unnamed.StoragePaths
import java.net.URLDecoder

class ThemeListViewModel : ViewModel() {
    /**
     * Replaces the contents of StoragePaths.getThemeList() with ThemeDao's liked themes on the IO
     * dispatcher. hasData stays true while this runs, so a call made during that time returns at
     * once; the returned Job lets a caller wait for the copy.
     */
    fun loadLikeThemes(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (hasData) return@launch
            hasData = true
            val likeThemeList = ThemeDao.getLikeThemeList()
            StoragePaths.getThemeList().run {
                clear()
                addAll(likeThemeList)
            }
            hasData = false
        }
    }

    /**
     * loadNextPage sets this to true before it sends a request, and while it is true further
     * loadNextPage calls return without requesting.
     */
    var loading = false
    private var hasData = false
    /**
     * Sent as a request parameter by all three request methods; loadCategory and setCategoryId
     * write it.
     */
    internal var categoryId = 0
    /**
     * A copy of categoryId taken at the start of each loadNextPage and sent with that request.
     */
    private var lastCategory = 0
    val themeLiveData by lazy { MutableLiveData<Boolean>() }
    /**
     * Receives false when paging has ended or a request fails; otherwise it carries the result
     * computed at the end of loadNextPage.
     */
    val nextThemeLiveData by lazy { MutableLiveData<Boolean>() }
    /**
     * Written only with postValue, because every writer runs off the main thread.
     */
    private val mutableThemes = MutableLiveData<List<ThemeData>>()
    val themes: LiveData<List<ThemeData>> = mutableThemes
    internal var pageNumber = 1
    internal var pageSize = 1
    /**
     * Starts true and is recomputed from each loadNextPage response.
     */
    private var hasMore = true
    /**
     * Sent by requestPage. loadCategory overwrites it with selectedId, and each successful
     * requestPage sets it to currPage + 1.
     */
    private var sortType = 1

    /**
     * Companion state is shared by every instance, so a detail page can read the lists that a list
     * page filled.
     */
    companion object {
        /**
         * MmkvStore key recording whether the first loadCategory has already run.
         */
        private val firstLoadKey = StringDecoder.decode("")
        /**
         * loadNextPage appends the same items to this list and to allThemeCache; nothing here
         * clears either one.
         */
        var themeCache = mutableListOf<ThemeData>()
        var allThemeCache = mutableListOf<ThemeData>()
        /**
         * Pre-incremented before each loadNextPage request: starting from 1, the first call sends
         * 2 and the next sends 3.
         */
        var defaultCategory = 1
        /**
         * The last category passed to loadCategory, sent as a string in newPeopleEvent.
         */
        private var currentCategoryId = 1

        /** The themes a list page hands to the detail page (the same list as [themeCache]). */
        @get:JvmName("cachedThemeList")
        val cachedThemes: MutableList<ThemeData> get() = themeCache

        /**
         * This accessor and the two below all return the very list object held in themeCache.
         */
        fun getCachedThemes(): MutableList<ThemeData> = cachedThemes

        fun getCachedThemeList(): MutableList<ThemeData>? = cachedThemes

        fun getThemes(): MutableList<ThemeData>? = cachedThemes

        /** Reports the theme category a page opened. */
        fun trackCategory(name: String) = unnamed.EventTracker.track(name)

        /** The page the detail page continues loading from (see [defaultCategory]). */
        fun setCategory(category: Int) {
            // Because loadNextPage pre-increments, setCategory(4) makes the next request send 5.
            defaultCategory = category
        }
    }

    val newPeopleEvent = Live<Triple<Int, String, String>>()

    /**
     * Emits only when the "NEW_PEOPLE" flag is true (true if unset) and allThemeCache is
     * non-empty, which means loadNextPage has cached at least one page.
     */
    fun notifyNewPeople() {
        if (MmkvStore.getBoolean("NEW_PEOPLE", true) && allThemeCache.isNotEmpty()) {
            newPeopleEvent.setValue(
                Triple(
                    0,
                    currentCategoryId.toString(),
                    StringDecoder.decode("")
                )
            )
        }

    }


    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    /**
     * Sends the field categoryId; the categoryId parameter is only written back through
     * setCategoryId after a successful parse.
     */
    private fun requestPage(
        categoryId: Int,
        list1: List<ThemeData> = mutableListOf()
    ) {
        // Copies list1 so the caller's list is never modified; fetched items are appended after
        // the copied ones.
        val list = mutableListOf<ThemeData>().apply { addAll(list1) }
        // Uses the "list" path only when ABSystem.isEnabled() and isFlagCache() are both false,
        // and the "paper" path otherwise.
        val request = Network.buildRequest(
            Network.prefixWithBaseUrl(
                if (!ABSystem.isEnabled() && !ABSystem.isFlagCache())
                    "tool-activity-service/api/lazyWallPaper/new/list" else
                    "tool-activity-service/api/lazyWallPaper/new/paper"
            )
        ) as RequestBuilderImpl
        request.addParam(StringDecoder.decode(""), this.categoryId)
        request.addParam(StringDecoder.decode(""), false)
        request.addParam(StringDecoder.decode(""), sortType)
        // Sends 18, the same number loadNextPage uses as its cap on kept items.
        request.addParam(StringDecoder.decode(""), 3 * 6)
        request.addParam(StringDecoder.decode(""), pageSize)
        request.addParam(StringDecoder.decode(""), 1)
        request.execute(
            object : IResponse<Any> {
                override fun onSuccess(o: Any?) {
                    // Parsing runs in a new IO coroutine in viewModelScope, so it is cancelled
                    // together with the ViewModel.
                    viewModelScope.launch(Dispatchers.IO) {
                        val themeList =
                            JSON.parseObject(
                                URLDecoder.decode(
                                    EncodeUtils.decryptByPublic(o.toString()),
                                    StringDecoder.decode("")
                                ),
                                ThemeList::class.java
                            )
                        // A null parse result posts nothing, so observers keep their previous
                        // list.
                        if (themeList != null) {
                            if (themeList.list.isEmpty()) {
                                themeList.hasNext = false
                                mutableThemes.postValue(list)
                            } else {
                                list.addAll(themeList.list)
                                mutableThemes.postValue(list)
                            }
                            setCategoryId(categoryId)
                            // Example: a response with currPage 2 leaves sortType at 3 for the
                            // next request.
                            setSortType(themeList.currPage + 1)
                        }
                    }
                }

                override fun onFailure(s: String?, s1: String?) {
                    // On failure the copied prefix is still posted, so a first-run batch from
                    // fetchThemes is shown anyway.
                    mutableThemes.postValue(list)
                }
            })
    }

    /**
     * 加载指定分类的数据
     */
    fun loadCategory(categoryId: Int, selectedId: Int = -1) {
        // Defaults to true when the key is absent. The flag is stored as false before any request,
        // so a failed first load is not retried on later calls.
        val firstLoad = MmkvStore.getBoolean(firstLoadKey, true)
        this@ThemeListViewModel.categoryId = categoryId
        // -1 means the current sortType is kept.
        if (selectedId != -1) {
            sortType = selectedId
        }
        currentCategoryId = categoryId

        if (firstLoad) {
            MmkvStore.putBoolean(firstLoadKey, false)
            StringDecoder.decode("")
            viewModelScope.launch(Dispatchers.IO) {

                // Example: if fetchThemes returns 3 items and requestPage receives 18, themes
                // receives 21.
                fetchThemes {
                    requestPage(categoryId, it)
                }
            }
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            requestPage(categoryId)
        }
    }

    /**
     * Invokes the callback exactly once per response: with an empty list on failure or on a null
     * parse, and otherwise with the parsed list.
     */
    private fun fetchThemes(
        function: (List<ThemeData>) -> Unit
    ) {
        val calcEnabled = ABSystem.isEnabled()
        val request = Network.buildRequest(
            if (!calcEnabled && !ABSystem.isFlagCache())
                Network.prefixWithBaseUrl("tool-activity-service/api/lazyWallPaper/new/list") else
                Network.prefixWithBaseUrl("tool-activity-service/api/lazyWallPaper/new/paper")
        ) as RequestBuilderImpl
        // Sends true where requestPage sends false, and 3 where requestPage sends 18.
        request.addParam(StringDecoder.decode(""), categoryId)
        request.addParam(StringDecoder.decode(""), true)
        request.addParam(StringDecoder.decode(""), 1)
        request.addParam(StringDecoder.decode(""), 3)
        request.addParam(StringDecoder.decode(""), pageSize)
        request.addParam(StringDecoder.decode(""), 1)
        request.execute(object : IResponse<Any> {
            override fun onFailure(s: String?, e: String?) {
                function.invoke(mutableListOf())
            }

            override fun onSuccess(o: Any?) {
                val json = JSON.parseObject(
                    URLDecoder.decode(
                        EncodeUtils.decryptByPublic(o.toString()),
                        StringDecoder.decode("")
                    ),
                    ThemeList::class.java
                )
                function.invoke(json?.list ?: mutableListOf())
            }
        })
    }

    fun getPageNumber(): Int {
        return pageNumber
    }

    /**
     * 获取下一页的数据
     */
    fun loadNextPage(): Job {
        // Reads and writes the flags and the companion caches inside an IO coroutine; the network
        // callback starts a second coroutine to parse.
        return viewModelScope.launch(Dispatchers.IO) {
            lastCategory = categoryId
            if (loading) return@launch
            // Once paging has ended, it posts false and shows a toast without sending any request.
            if (!hasMore)  /* 加载完了，不再请求 */ {
                nextThemeLiveData.postValue(false)
                ToastUtils.showShort(StringDecoder.decode(""))
                return@launch
            }
            ToastUtils.showShort(StringDecoder.decode(""))
            loading = true
            val request = Network.buildRequest(
                if (!ABSystem.isEnabled() && !ABSystem.isFlagCache())
                    Network.prefixWithBaseUrl("tool-activity-service/api/lazyWallPaper/new/list") else
                    Network.prefixWithBaseUrl("tool-activity-service/api/lazyWallPaper/new/paper")
            ) as RequestBuilderImpl
            request.addParam(StringDecoder.decode(""), lastCategory)
            request.addParam(StringDecoder.decode(""), false)
            request.addParam(StringDecoder.decode(""), ++defaultCategory)
            request.addParam(StringDecoder.decode(""), 3 * 6)
            request.addParam(StringDecoder.decode(""), 1)
            request.execute(object : IResponse<Any> {
                override fun onFailure(s: String?, e: String?) {
                    nextThemeLiveData.postValue(false)
                }

                override fun onSuccess(o: Any?) {
                    viewModelScope.launch(Dispatchers.IO) {
                        val themeList =
                            JSON.parseObject(
                                URLDecoder.decode(
                                    EncodeUtils.decryptByPublic(o.toString()),
                                    StringDecoder.decode("")
                                ),
                                ThemeList::class.java
                            )
                        if (themeList != null) {
                            // True only for more than one item, so a page with exactly one item
                            // ends paging and that item is not cached.
                            hasMore =
                                !(themeList.list.isNullOrEmpty()) && themeList.list.size > 1
                            // Caps the kept items at 18: 25 items give 18, and 10 items give 10.
                            val limit = if (themeList.list.size > 18) 18 else themeList.list.size
                            if (hasMore) {
                                if (!ABSystem.isEnabled() && !ABSystem.isFlagCache()) {
                                    themeList.list.subList(0, limit).run list@ {
                                        forEachIndexed { index, themeData ->
                                            if (index % 5 == 0 && index == 5) {
                                                this@list[index].type = 6
                                            } else if ((index + 1) % 6 == 0) {
                                                this@list[index].type = 6
                                            }
                                        }
                                        // subList is a view of themeList.list, so both caches
                                        // receive the same item objects, whose type fields have
                                        // just been changed.
                                        allThemeCache.addAll(this)
                                        themeCache.addAll(this)
                                    }
                                } else {
                                    // On the "paper" path the whole list is cached, without the
                                    // 18-item cap and without any type changes.
                                    allThemeCache.addAll(themeList.list)
                                    themeCache.addAll(themeList.list)
                                }
                            }
                        }
                        withContext(Dispatchers.Main) {
                            // True only when a parsed list had more than one item and hasMore is
                            // still set; for example, a 1-item page yields false.
                            val empty = (themeList != null && themeList.list.size > 1)
                                    && this@ThemeListViewModel.hasMore
                            nextThemeLiveData.postValue(empty)
                        }
                    }
                }
            })
        }
    }

    /**
     * Also called by requestPage, which sets it to the response's currPage + 1.
     */
    fun setSortType(domain: Int) {
        sortType = domain
    }

    fun setPageNumber(pageNumber: Int) {
        this.pageNumber = pageNumber
    }

    fun getCategoryId(): Int {
        return categoryId
    }

    fun setCategoryId(categoryId: Int) {
        this.categoryId = categoryId
    }

}
