package com.quavafen.callmodule.guide.video

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.function.permission.notification.NotificationViewUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The new-user video onboarding: pages of new-user themes for the auto-playing pager
 * ([loadData], then [loadMore] near the end), and the two exits of the page.
 */
class NewUserVideoViewModel : ViewModel() {

    private val repository = ThemeDataRepository()
    private val themeList = MutableLiveData<List<ThemeData>>()
    private var page = 0
    private var job: Job? = null

    val themes: LiveData<List<ThemeData>> = themeList

    fun loadData() {
        page = 0
        loadMore()
    }

    fun loadMore() {
        if (job?.isActive == true) return
        job = viewModelScope.launch {
            val next = page + 1
            val list = try {
                repository.getThemeList(ThemeRequestData(0, true, next, PAGE_SIZE, 1, 1)).list
            } catch (e: Exception) {
                emptyList()
            }
            if (list.isNotEmpty()) {
                page = next
                themeList.value = list
            }
        }
    }

    /** Goes on to the next onboarding page and closes this one. */
    fun openNext(activity: Activity) {
        NotificationViewUtils.navigate(StringDecoder.decode(""))
        activity.finish()
    }

    /** Opens the page of the onboarding's main action (setting a call show) and closes this one. */
    fun openAction(activity: Activity) {
        NotificationViewUtils.navigate(StringDecoder.decode(""))
        activity.finish()
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
