/*
 * Turns two callback-based server loads into suspend calls, where each callback resumes the
 * waiting coroutine with a value or an exception. Categories come from WallPaperCategoryLoader,
 * and its failure message is wrapped in an IOException. A theme page is built as a request
 * carrying six values from ThemeRequestData, then executed. Its answer is decrypted, URL-decoded
 * and parsed into a ThemeList.
 */
package com.quavafen.callmodule.repository

import com.alibaba.fastjson.JSON
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.network.response.IResponse
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.tiger.wxshow.bean.WallPaperCategoryBean
import com.xm.ark.encode.EncodeUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.AppConfigStore
import unnamed.WallPaperCategoryLoader
import java.io.IOException
import java.net.URLDecoder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Theme categories and theme pages from the server, as suspend calls. */
class ThemeDataRepository {

    /** The categories of content type [type] (1 call-show themes, 2 wallpapers). */
    suspend fun getCategoryList(type: Int): List<WallPaperCategoryBean> = suspendCancellableCoroutine { cont ->
        WallPaperCategoryLoader().loadCategories(type, { cont.resume(it) }, { cont.resumeWithException(IOException(it)) })
    }

    /**
     * One page of themes. The answer is encrypted with the server's key and URL-encoded, like the
     * theme list of the detail pages.
     */
    suspend fun getThemeList(data: ThemeRequestData): ThemeList = suspendCancellableCoroutine { cont ->
        val path = if (AppConfigStore.isEnabled() || AppConfigStore.isFlagCache()) {
            "tool-activity-service/api/lazyWallPaper/new/paper"
        } else {
            "tool-activity-service/api/lazyWallPaper/new/list"
        }
        // The cast assumes buildRequest returns a RequestBuilderImpl, which provides addParam. Any
        // other builder would throw ClassCastException before the request is sent.
        val request = NetworkHelper.buildRequest(NetworkHelper.prefixWithBaseUrl(path)) as RequestBuilderImpl
        // Each key comes from StringDecoder, and each value is passed unchanged from data, one
        // parameter per field.
        request.addParam(StringDecoder.decode(""), data.categoryId)
        request.addParam(StringDecoder.decode(""), data.newUser)
        request.addParam(StringDecoder.decode(""), data.pageNum)
        request.addParam(StringDecoder.decode(""), data.pageSize)
        request.addParam(StringDecoder.decode(""), data.type)
        request.addParam(StringDecoder.decode(""), data.pageType)
        request.execute(object : IResponse<Any> {
            override fun onSuccess(t: Any?) {
                try {
                    // The body is decrypted with the public key first and only then URL-decoded,
                    // using the charset name from StringDecoder. A failure in decryption, decoding
                    // or parsing reaches the catch and fails the coroutine. A null parse result
                    // becomes an empty ThemeList, so callers always get a non-null value on
                    // success.
                    val json = URLDecoder.decode(EncodeUtils.decryptByPublic(t.toString()), StringDecoder.decode(""))
                    cont.resume(JSON.parseObject(json, ThemeList::class.java) ?: ThemeList())
                } catch (e: Exception) {
                    cont.resumeWithException(e)
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                // The message is preferred over the code. If both are null, the IOException has a
                // null message.
                cont.resumeWithException(IOException(msg ?: code))
            }
        })
    }
}
