/*
 * Holds one HttpProxyCacheServer and one PreloadManager for the whole app. init must run before
 * any other method. If building either one throws, the exception is swallowed and preloadManager
 * stays null. Every other method checks preloadManager and then returns an empty string, returns
 * null or does nothing. When preloadManager is set, the methods rely on proxyServer also being
 * set.
 */
package com.quavafen.callmodule.util

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.quavafen.callmodule.videocache.PreloadManager

/**
 * 视频缓存辅助类，使用单例模式管理视频缓存和预加载
 */
object VideoCacheHelper {
    @JvmStatic
    lateinit var proxyServer: HttpProxyCacheServer
    private var preloadManager: PreloadManager? = null
    private val preloadedUrls = mutableListOf<String>()
    
    /**
     * 初始化视频缓存服务
     */
    @JvmStatic
    fun init(context: Context) {
        try {
            //获取缓存目录和代理构建
            val builder=HttpProxyCacheServer.Builder(context)
            //采用默认的缓存目录
            builder.cacheDirectory(context.cacheDir)
            //最多缓存66个文件，总大小不超过1GB
            builder.maxCacheFilesCount(66).maxCacheSize(1073741824L)

            //初始化缓存代理服务器
            proxyServer=builder.build()
            //初始化预加载管理器
            preloadManager=PreloadManager(context)
        }catch (e:Exception){

        }
    }
    
    /**
     * 获取视频代理URL
     * @param url 原始视频URL
     * @return 代理URL
     */
    @JvmStatic
    fun getProxyUrl(url: String): String {
        if(preloadManager==null){
            return ""
        }

        preloadManager!!.getProxyUrl(url)

        var proxyUrl=url

        val modProxyUrl=proxyServer.getProxyUrl(url)
        // A blank proxy result falls back to the original url.
        if(modProxyUrl.isNotBlank()){
            proxyUrl=modProxyUrl
        }

        return proxyUrl
    }

    /**
     * 获取已缓存视频的代理URL，未缓存时返回null
     */
    @JvmStatic
    fun getCachedUrl(url: String): String? {
        if(preloadManager==null){
            return null
        }

        // Returns a proxy URL only when the server reports the url as cached. An empty url gives
        // null.
        return if(url.isNotEmpty() && proxyServer.isCached(url)){
            proxyServer.getProxyUrl(url)
        }else{
            null
        }
    }

    /**
     * 预加载视频
     * @param url 视频URL
     */
    @JvmStatic
    fun preload(url: String) {
        if(preloadManager==null){
            return
        }

        // Entries are never removed, so each url is handed to the preloader at most once per
        // process.
        if(preloadedUrls.contains(url)){
            return
        }

        preloadedUrls.add(url)

        val percentage=12

        preloadManager!!.preload(url,percentage)
    }
}
