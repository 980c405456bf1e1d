/*
 * Loads themes for the view model's current page text in three stages. It tries the
 * ThemeListViewModel cache, then the local ThemeDao store, and only then sends a network request
 * whose reply ThemeListCallback posts to themeListLiveData.
 */
package com.quavafen.callmodule.vm

import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.request.RequestBuilderImpl
import unnamed.AppConfigStore
import unnamed.StoragePaths
import kotlin.text.toIntOrNull

internal suspend fun ThemeShowViewModel.getThemeListAsync(refresh: Boolean) {
    // Only page texts other than the theme folder and the two decoded values consult the shared
    // cache, and a non-empty cache ends the load here.
    if (pageNumberText != StoragePaths.getThemeFolder() && pageNumberText != StringDecoder.decode("") && pageNumberText != StringDecoder.decode("")) {
        val cachedThemes = ThemeListViewModel.getThemes()
        if (cachedThemes?.isNotEmpty() == true) {
            themeListLiveData.postValue(ThemeListViewModel.getThemes())
            return
        }
    }
    // Local rows come from the liked themes or from page 1 of the class store; one page text
    // disables further loading and returns.
    val localThemes = when (pageNumberText) {
        StringDecoder.decode("") -> ThemeDao.getLikeThemeList()
        StringDecoder.decode("") -> {
            setLoadable(false)
            return
        }
        else -> ThemeDao.getClassThemeByPage(pageNumberText, 1L)
    }

    val themes = localThemes
    when {
        (themes.isNotEmpty() && !refresh) -> {
            // A refresh skips local rows and always goes to the network.
            setLoadable(true)
            themeListLiveData.postValue(themes)
            return
        }
    }

    val request = NetworkHelper.buildRequest(
        NetworkHelper.prefixWithBaseUrl(
            if (AppConfigStore.isEnabled()) {
                "tool-activity-service/api/lazyWallPaper/new/paper"
            }
            else {
                if (AppConfigStore.isFlagCache()) {
                    "tool-activity-service/api/lazyWallPaper/new/paper"
                } else "tool-activity-service/api/lazyWallPaper/new/list"
            }
        )
    ) as RequestBuilderImpl
    // Non-numeric page text such as "abc" is sent as null, while "12" is sent as 12.
    request.addParam(StringDecoder.decode(""), pageNumberText.toIntOrNull())
    request.addParam(StringDecoder.decode(""), false)
    request.addParam(StringDecoder.decode(""), pageNumber)
    request.addParam(StringDecoder.decode(""), 18)
    request.addParam(StringDecoder.decode(""), tabId)
    request.execute(ThemeListCallback(this))
}
