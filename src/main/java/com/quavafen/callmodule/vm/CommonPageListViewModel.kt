/*
 * Fetches a remote theme list page by page and publishes each non-empty page of ThemeData through
 * LiveData. Paging state (category, last id, page number, page count) lives in each ViewModel
 * instance. loadNextPage runs on the IO dispatcher, sends that state as request parameters, then
 * decrypts, URL-decodes and parses the response into a ThemeList. The companion object holds a
 * theme list and a current index that every instance shares.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AppConfigStore

class CommonPageListViewModel : ViewModel() {
    /**
     * The lazy delegate creates the LiveData on the first getThemeLiveData call.
     */
    private val themeLiveDataLazy = lazy { MutableLiveData<List<ThemeData>>() }

    private var category = ""

    private var lastId = ""

    private var page: Long = 0L

    fun getThemeLiveData(): MutableLiveData<List<ThemeData>> = themeLiveDataLazy.value

    fun setLoading(isLoading: Boolean) {

    }

    private var pageCount = 1

    companion object {
        /**
         * This lives in the companion, so it is shared by all instances and outlives any single
         * ViewModel's lifecycle.
         */
        private var themeList: MutableList<ThemeData> = mutableListOf()

        fun getThemeList() = themeList

        /**
         * Stays -1 until updateCurrentIndex or setCurrentIndex is called.
         */
        private var currentIndex: Int = -1

        fun getCurrentIndex() = currentIndex

        fun updateCurrentIndex(index: Int) {
            setCurrentIndex(index)
        }

        fun getThemes(): MutableList<ThemeData> {
            return getThemeList()
        }

        fun setCurrentIndex(index: Int) {
            currentIndex = index
        }
    }

    fun setCategory(category: String) {
        this.category = category
    }

    fun setLastId(id: String) {
        this.lastId = id
    }

    fun setPage(page: Long) {
        this.page = page
    }

    fun setPageCount(it: Int) {
        pageCount = it
    }

    fun getLastId(): String {
        return lastId
    }

    fun getCategory(): String {
        return category
    }

    fun getPageCount(): Int {
        return pageCount
    }

    fun getPage(): Long {
        return page
    }

    fun loadNextPage(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)
            // Uses the paper endpoint when either AppConfigStore flag is true, and the list
            // endpoint only when both are false.
            val api = NetworkHelper.buildRequest(NetworkHelper.prefixWithBaseUrl(if (AppConfigStore.isEnabled() || AppConfigStore.isFlagCache()) "tool-activity-service/api/lazyWallPaper/new/paper" else "tool-activity-service/api/lazyWallPaper/new/list")) as RequestBuilderImpl
            // An empty or non-numeric lastId sends null, because toIntOrNull returns null for it.
            api.addParam(StringDecoder.decode(""), lastId.toIntOrNull())
            api.addParam(StringDecoder.decode(""), false)
            // The pre-increment updates the stored page before the request goes out: page 0 sends
            // 1 and keeps 1. A successful response then replaces it with the server's currPage.
            api.addParam(StringDecoder.decode(""), ++page)
            api.addParam(StringDecoder.decode(""), 20)
            api.addParam(StringDecoder.decode(""), pageCount)
            api.addParam(StringDecoder.decode(""), 1)

            api.execute(object : IResponse<Any> {
                override fun onSuccess(data: Any?) {
                    // The response body is encrypted and URL-encoded
                    val themeList = JSON.parseObject(
                        URLDecoder.decode(
                            EncodeUtils.decryptByPublic(
                                data.toString()
                            ), StringDecoder.decode("")
                        ), ThemeList::class.java
                    )
                    themeList?.let {
                        // The page is overwritten even when the returned list is empty.
                        setPage(it.currPage.toLong())
                        // A null list gives null, which the elvis turns into true, so hasNext
                        // becomes false. An empty list also gives false. Only a non-empty list
                        // gives true.
                        it.hasNext = !(it.list?.isNullOrEmpty() ?: true)
                        if (it.hasNext) {
                            // postValue is needed because this callback may run off the main
                            // thread. An empty page posts nothing, so observers keep the previous
                            // list.
                            getThemeLiveData().postValue(it.list)
                        }
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    setLoading(false)
                }
            })
        }
    }
}
