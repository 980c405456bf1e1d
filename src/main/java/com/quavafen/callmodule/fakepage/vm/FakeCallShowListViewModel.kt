package com.quavafen.callmodule.fakepage.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import kotlinx.coroutines.launch

/**
 * Data of the flavour (fake-page) theme screens: the category tabs, the video feed of a tab
 * ([loadVideos] → [videos]) and a category's theme grid ([loadData] → [data]). A failed load
 * posts an empty list.
 */
class FakeCallShowListViewModel : ViewModel() {

    private val repository = ThemeDataRepository()
    private val categoryList = MutableLiveData<List<CategoryBean>>()
    private val videoList = MutableLiveData<List<ThemeData>>()
    private val dataList = MutableLiveData<List<ThemeData>>()
    private var tabId = 0

    val categories: LiveData<List<CategoryBean>> = categoryList
    val videos: LiveData<List<ThemeData>> = videoList
    val data: LiveData<List<ThemeData>> = dataList

    /** The next page of the video feed. */
    var page = 1
        private set

    /** The next page of the category grid. */
    var currentPage = 1
        private set

    fun setTabId(id: Int) {
        tabId = id
    }

    /** Loads the categories of content type [type]. */
    fun loadCategories(type: Int) {
        viewModelScope.launch {
            categoryList.value = try {
                repository.getCategoryList(type).map { CategoryBean(id = it.id, name = it.name ?: "") }
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    fun loadVideos(categoryId: Int, page: Int, pageType: Int, categoryType: Int) {
        viewModelScope.launch {
            val list = load(ThemeRequestData(categoryId, false, page, PAGE_SIZE, categoryType, pageType))
            if (list.isNotEmpty()) this@FakeCallShowListViewModel.page = page + 1
            videoList.value = list
        }
    }

    fun loadData(categoryId: Int, page: Int = 1, pageCategoryId: Int = tabId, type: Int, pageSize: Int = PAGE_SIZE) {
        viewModelScope.launch {
            val list = load(ThemeRequestData(categoryId, false, page, pageSize, type, pageCategoryId))
            if (list.isNotEmpty()) currentPage = page + 1
            dataList.value = list
        }
    }

    private suspend fun load(request: ThemeRequestData): List<ThemeData> = try {
        repository.getThemeList(request).list
    } catch (e: Exception) {
        emptyList()
    }

    companion object {
        private const val PAGE_SIZE = 18

        /** Reloads a category grid from [page] ([offset] 0: from its first item). */
        @JvmStatic
        fun loadCategoryList(
            viewModel: FakeCallShowListViewModel,
            categoryId: Int,
            page: Int,
            pageCategoryId: Int,
            @Suppress("UNUSED_PARAMETER") offset: Int,
            type: Int,
            pageSize: Int
        ) = viewModel.loadData(categoryId, page, pageCategoryId, type, pageSize)
    }
}
