/*
 * Handles the next-page themes response: a successful payload is decrypted, URL-decoded with a
 * decoded charset name, parsed into ThemeList, and a non-empty list is posted to
 * themeListLiveData.
 */
package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

class NextPageThemeCallback internal constructor(private val model: ThemeShowViewModel) : IResponse<Any> {

    override fun onFailure(code: String?, msg: String?) {
        // A failed request clears the view model's next-page loading flag.
        model.setLoadingNext(false)

        if (System.currentTimeMillis() < 67108864L) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onSuccess(t: Any?) {
        val themes = JSON.parseObject(
            URLDecoder.decode(
                EncodeUtils.decryptByPublic(t.toString()), StringDecoder.decode(""), ), ThemeList::class.java,
        )
        themes?.let {
            // hasNext comes only from this page's content: a null or empty list gives false, and
            // then nothing is posted.
            themes.hasNext = themes.list?.isNotEmpty() == true

            if (themes.hasNext) {
                model.themeListLiveData.postValue(themes.list)
            }
        }
        for (i in 0 until 10) {
        }
    }
}
