/*
 * Handles the theme list response: the payload is decrypted with EncodeUtils, URL-decoded with a
 * decoded charset name and parsed into ThemeList. A non-empty list is then posted to the view
 * model and stored through ThemeDao, while failures change no state.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

/**
 * 主题列表请求回调
 */
class ThemeListCallback internal constructor(private val model: ThemeShowViewModel) : IResponse<Any> {

    override fun onFailure(code: String?, msg: String?) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onSuccess(t: Any?) {
        val themes = JSON.parseObject(
            URLDecoder.decode(
                EncodeUtils.decryptByPublic(t.toString()), StringDecoder.decode(""),
            ), ThemeList::class.java,
        )
        themes?.let {
            // A null or empty list only sets hasNext to false on the parsed object; nothing is
            // posted or stored.
            if (themes.list.isNullOrEmpty()) {
                themes.hasNext = false
            } else {
                model.themeListLiveData.postValue(themes.list)
                // The list is stored together with the model's page number text and the static
                // current tab index from ThemeListViewModel.
                ThemeDao.putClassTheme(themes.list!!, model.pageNumberText, ThemeListViewModel.mCurrentTabIndex)
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
