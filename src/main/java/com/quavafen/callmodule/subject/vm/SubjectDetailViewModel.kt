package com.quavafen.callmodule.subject.vm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The themes of one topic, page by page: [loadCategory] loads the next page, [refresh] starts
 * again from the first. Each loaded page is posted to [dataLiveData] (an empty list when it
 * failed or there is no more); [loadingLiveData] is true while a page loads.
 */
class SubjectDetailViewModel : ViewModel() {

    private val repository = ThemeDataRepository()
    private val data = MutableLiveData<List<ThemeData>>()
    private val loading = MutableLiveData<Boolean>()
    private var page = 0
    private var job: Job? = null

    val dataLiveData: LiveData<List<ThemeData>> = data
    val loadingLiveData: LiveData<Boolean> = loading

    var categoryId: Int = 0
        private set

    fun loadCategory(categoryId: Int) {
        if (job?.isActive == true) return
        this.categoryId = categoryId
        job = viewModelScope.launch {
            loading.value = true
            val next = page + 1
            val list = try {
                repository.getThemeList(ThemeRequestData(categoryId, false, next, PAGE_SIZE, 1, 1)).list
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                emptyList()
            }
            if (list.isNotEmpty()) page = next
            data.value = list
            loading.value = false
        }
    }

    /** Reloads from page [fromPage] + 1 (0 = the first page). */
    fun refresh(categoryId: Int, fromPage: Int) {
        job?.cancel()
        page = fromPage
        loadCategory(categoryId)
    }

    /** Stops loading when [owner] is destroyed. */
    fun bindLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) job?.cancel()
        })
    }

    private companion object {
        const val PAGE_SIZE = 18
    }
}
