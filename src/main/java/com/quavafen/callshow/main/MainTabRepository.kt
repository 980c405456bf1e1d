/*
 * Fetches the main tab list over the network and keeps a JSON copy in CacheStore. loadTabs builds
 * the request from the environment-dependent base URL and hands the result to MainTabCallback. The
 * callback saves a non-null response, or else reads the cached JSON. It then reports either a tab
 * list or a decoded failure message through the caller's two lambdas.
 */
package com.quavafen.callshow.main

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.quavafen.callshow.bean.MainTabBean
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.EnvironmentFlag

class MainTabRepository {

    fun loadTabs(onSuccess: (List<MainTabBean>) -> Unit, onFailure: (String) -> Unit) {
        (NetworkHelper.buildRequest(
            NetworkHelper.getBaseUrl(EnvironmentFlag.isEnabled()) + StringDecoder.decode("")
        ) as RequestBuilderImpl).execute(MainTabCallback(onSuccess, onFailure))
    }

    /**
     * Caches the received tab list; falls back to the cached copy when the response is empty.
     */
    class MainTabCallback(
        private val successCallback: (List<MainTabBean>) -> Unit,
        private val failureCallback: (String) -> Unit
    ) :
        IResponse<List<MainTabBean>> {
        override fun onFailure(code: String?, msg: String?) {
            // The server's code and msg are dropped, so callers get the same decoded message for
            // every network failure.
            failureCallback.invoke(StringDecoder.decode(""))
        }

        override fun onSuccess(response: List<MainTabBean>?) {
            // A non-null list, even an empty one, overwrites the cache. Only a null response falls
            // back to the cached copy.
            val mainTabs = if (response != null) {
                val toString = JSON.toJSONString(response)
                CacheStore.save(toString)
                response
            } else {
                if (!TextUtils.isEmpty(CacheStore.load())) {
                    JSON.parseArray(CacheStore.load(), MainTabBean::class.java)
                } else {
                    null
                }
            }
            // The failure callback runs when the response was null and nothing usable was cached.
            mainTabs?.let {
                successCallback.invoke(it)
            } ?: run {
                failureCallback.invoke(StringDecoder.decode(""))
            }
        }

    }
}
