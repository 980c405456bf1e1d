/*
 * Runs one preload on an executor. run returns early if the proxy cache is complete or already
 * holds percent of the file; otherwise download reads through the proxy URL until that many bytes
 * arrive. start and cancel set the running and cancelled flags, which run clears at every exit so
 * the task can be submitted again.
 */
package com.quavafen.callmodule.videocache

import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.ProxyCacheException
import com.quavafen.callshow.StringDecoder
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import kotlin.math.abs

class PreloadTask : Runnable {

    var url: String = ""
    lateinit var listener: PreloadListener
    var percent: Int = 0
    lateinit var proxyServer: HttpProxyCacheServer
    private var running: Boolean = false
    private var cancelled: Boolean = false

    interface PreloadListener {

        fun onStart()
        fun onSuccess()
        fun onFail(code: Int, msg: String)
        fun onCancel()
        fun onFinish()
    }

    /**
     * onStart fires before the cancel check, so a task cancelled while queued still reports a
     * start.
     */
    override fun run() {
        if (::listener.isInitialized) {
            listener.onStart()
        }
        if (cancelled) {
            running = false
            cancelled = false
            return
        }
        try {
            val file = proxyServer.getClients(url)
                .getProxyCache()
            if (file.cache.isCompleted) {
                running = false
                cancelled = false
                return
            }
            var cacheFile = file.file
            var fileLength = cacheFile.length()
            val cacheFileSize: Double = fileLength.toDouble()
            var preLoadFile = file.cache
            val preLoadFileSize = preLoadFile.available().toDouble()
            // E.g. percent 40 with a 1,000,000-byte cache file needs 400,000 available bytes to
            // skip the download.
            if (preLoadFileSize >= (percent / 100.0) * abs(cacheFileSize)) {
                running = false
                cancelled = false
                return
            }
            download(abs(fileLength))
        } catch (e: ProxyCacheException) {
            e.printStackTrace()
        }
        running = false
        cancelled = false
    }

    /**
     * 通过代理地址请求预加载的视频文件，分块读入直到指定的预加载长度后提前关闭连接。
     */
    private fun download(contentLength: Long) {
        var conn: HttpURLConnection? = null
        // Byte target, truncated to Int: 25 percent of 10,000,000 gives 2,500,000.
        val size = ((percent / 100.0) * contentLength).toInt()

        try {
            val proxyUrl = proxyServer.getProxyUrl(url)
            conn = URL(proxyUrl).openConnection() as HttpURLConnection
            conn?.apply {
                connectTimeout = 5000
                readTimeout = 5000
                // Header name and value come from StringDecoder; the value is formatted with 0 and
                // size.
                setRequestProperty(StringDecoder.decode(""),
                    String.format(StringDecoder.decode(""), 0, size))
                val input = BufferedInputStream(inputStream)
                val buffer = ByteArray(512 * 16)
                var readLength = -1
                while (true) {
                    val len = input.read(buffer)
                    if (len == -1) {
                        break
                    }
                    // readLength starts at -1, so it stays -1 only when the first read hits end of
                    // stream.
                    readLength += len
                    if (cancelled || readLength >= size) {
                        listener.onSuccess()
                        break
                    }
                }
                // Only an empty response counts as failure here: the cache file is deleted and
                // onFail gets code -1 with the URL.
                if (readLength == -1) {
                    val cacheFile = proxyServer.getCacheFile(this@PreloadTask.url)
                    if (cacheFile.exists()) {
                        cacheFile.delete()
                    }
                    listener.onFail(-1, this@PreloadTask.url)
                }
            }
        } catch (e: Exception) {
            listener.onFail(-2, url)
        } finally {
            conn?.disconnect()
            listener.onFinish()
        }
    }

    /**
     * Ignored while running; only the end of run clears the flag.
     */
    fun start(service: ExecutorService) {
        if (running) {
            return
        }
        running = true
        try {
            service.submit(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only sets the flag while running; download stops at its next check after a read. onCancel
     * fires either way when a listener is set.
     */
    fun cancel() {
        if (running) {
            cancelled = true
        }
        if (::listener.isInitialized) {
            listener.onCancel()
        }
    }
}
