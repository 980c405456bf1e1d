/*
 * Handles the theme list response for DailySpecialSongViewModel and posts the parsed themes, or an
 * empty list on failure or null data. On success the payload is decrypted, URL-decoded and parsed
 * into ThemeList, and the raw string and time are kept as a cache.
 */
package com.quavafen.callmodule.ringtone.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder
import java.util.Random

class ThemeListCallback(
    private val viewModel: DailySpecialSongViewModel
) : IResponse<Any> {

    override fun onFailure(code:  String?, msg: String?) {
        viewModel.mutableThemes.postValue(ArrayList())
    }

    override fun onSuccess(data: Any?) {
        if (data == null) {
            viewModel.mutableThemes.postValue(ArrayList())
        } else {
            // The response is encrypted and URL-encoded JSON
            val list =  JSON.parseObject(
                URLDecoder.decode(
                    EncodeUtils.decryptByPublic(data.toString()),
                    StringDecoder.decode("")
                ), ThemeList::class.java
            )
            // The raw, still-encrypted payload is cached, and only after parsing has succeeded.
            viewModel.cachedData = data.toString()
            viewModel.lastUpdateTime = System.currentTimeMillis()
            viewModel.mutableThemes.postValue(list.list.map {
                // nextInt(60) gives 0..59, so each theme gets a hot value from 30 to 89.
                it.apply { ringtoneHot = Random().nextInt(60) + 30 }
            })
        }
    }
}
