/*
 * Hands out one HttpProxyCacheServer, taken from VideoCacheHelper on the first call and reused
 * afterwards; context is unused.
 */
package com.quavafen.callmodule.videocache

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.quavafen.callmodule.util.VideoCacheHelper

object ProxyCacheProvider {

    private var instance: HttpProxyCacheServer? = null

    fun getProxy(context: Context): HttpProxyCacheServer {
        if (instance == null) {
            instance = VideoCacheHelper.proxyServer
        }
        return instance!!
    }
}
