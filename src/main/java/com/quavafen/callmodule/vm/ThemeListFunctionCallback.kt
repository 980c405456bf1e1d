/*
 * Decodes an encrypted theme-list response the same way as ThemeListCallback, but hands the
 * resulting list to a function supplied by the caller instead of a view model.
 */
package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

class ThemeListFunctionCallback internal constructor(private val callback: (List<ThemeData>) -> Unit) : IResponse<Any> {
    override fun onFailure(s: String?, s1: String?) {
        callback(arrayListOf())
    }

    override fun onSuccess(obj: Any?) {
        val themeList = JSON.parseObject(
            URLDecoder.decode(
                EncodeUtils.decryptByPublic(obj.toString()),
                StringDecoder.decode("")
            ),
            ThemeList::class.java
        )
        // Both a failure and a null parse result pass an empty list, so the caller's function
        // still receives a list rather than nothing.
        if (themeList != null) {
            callback(themeList.list)
        }else{
            callback(arrayListOf())
        }
    }
}
