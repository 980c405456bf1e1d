/*
 * Warms the shared proxy cache for video URLs before playback and hands back a proxy URL only when
 * enough of a file is cached. preload skips URLs already cached far enough, records a PreloadTask
 * by URL in tasks and submits it to a pool of at most three threads. When a task finishes, its
 * listener removes it from tasks and starts the oldest remaining entry. getProxyUrl cancels the
 * URL's task and returns the original URL unless the cache already meets that task's percent.
 */
package com.quavafen.callmodule.videocache

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.ProxyCacheException
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class PreloadManager(context: Context) {

    private val proxyServer: HttpProxyCacheServer = ProxyCacheProvider.getProxy(context)
    /**
     * SynchronousQueue keeps no backlog, so a submit while all three threads are busy is rejected;
     * PreloadTask.start catches that exception.
     */
    private val executor: ExecutorService = ThreadPoolExecutor(0, 3, 30L, TimeUnit.SECONDS,
        SynchronousQueue())
    /**
     * Insertion-ordered, so the first entry is the oldest pending task; preloading the same URL
     * again replaces the value but keeps its place.
     */
    private val tasks = LinkedHashMap<String, PreloadTask>()
    private var enabled = true

    /**
     * A complete cache file counts unless it is under 1024 bytes, in which case it is deleted.
     * Otherwise the temp file must reach percent of the proxy cache file's length, e.g. 30 percent
     * of 2,000,000 bytes needs 600,000.
     */
    private fun isPreloaded(url: String, percent: Int): Boolean {
        val file = proxyServer.getCacheFile(url)
        if (file.exists()) {
            // 缓存文件过小，删除文件
            if (file.length() < 1024) {
                file.delete()
                return false
            }
            return true
        }
        val tempFile = proxyServer.getTempCacheFile(url)
        if (!tempFile.exists()) {
            return false
        }
        return try {
            val fistCacheFile = proxyServer.getClients(url)
                .getProxyCache()
                .file
            val fileLength = fistCacheFile.length()
            tempFile.length() >= (percent / 100.0) * abs(fileLength)
        } catch (e: ProxyCacheException) {
            e.printStackTrace()
            false
        }
    }

    fun preload(url: String, percent: Int) {
        if (isPreloaded(url, percent)) {
            return
        }

        val task = PreloadTask().apply {
            this.url = url
            this.percent = percent
            this.proxyServer = this@PreloadManager.proxyServer
        }

        // With seven tasks already held, all are dropped before this one is added.
        if (tasks.size > 6) {
            tasks.clear()
        }

        tasks[url] = task
        if (enabled) {
            task.start(executor)
            task.listener = object : PreloadTask.PreloadListener {
                override fun onStart() {

                }

                override fun onSuccess() {

                }

                override fun onFail(code: Int, msg: String) {

                }

                override fun onCancel() {

                }

                override fun onFinish() {
                    val waitingTask = tasks[task.url]
                    waitingTask?.let {
                        tasks.remove(waitingTask.url)
                    }
                    enabled = true
                    synchronized(this) {
                        tasks.entries.iterator().run {
                            if (hasNext()) {
                                next().value.start(executor)
                            }
                        }
                    }
                }
            }
        }
    }

    fun getProxyUrl(url: String): String {
        var newUrl = url
        // A URL never passed to preload, or dropped from tasks, is returned unchanged.
        val preloadTask = tasks[url]
        preloadTask?.let { task ->
            task.cancel()
            if (isPreloaded(url, task.percent)) {
                newUrl = proxyServer.getProxyUrl(url)
            }
        }
        return newUrl
    }
}
