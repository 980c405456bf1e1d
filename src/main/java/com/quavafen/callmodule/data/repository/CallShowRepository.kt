package com.quavafen.callmodule.data.repository

import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Theme files and stored theme data: downloads a theme's video or image to a local path (a file
 * already there is reused) and emits the file, or null when the download failed.
 */
class CallShowRepository {

    fun downThemeVideo(url: String?, savePath: String?): Flow<File?> = download(url, savePath)

    fun downThemeImage(url: String?, savePath: String?): Flow<File?> = download(url, savePath)

    /** Removes the stored record of a theme that was set. */
    suspend fun removeSettingThemeData(themeData: ThemeData) {
        withContext(Dispatchers.IO) { ThemeDao.remove(themeData) }
    }

    private fun download(url: String?, savePath: String?): Flow<File?> = flow {
        downRun = currentCoroutineContext()[Job]
        emit(fetch(url, savePath))
    }.flowOn(Dispatchers.IO)

    private fun fetch(url: String?, savePath: String?): File? {
        if (url.isNullOrEmpty() || savePath.isNullOrEmpty()) return null
        val target = File(savePath)
        if (target.isFile && target.length() > 0) return target
        val part = File("$savePath.part")
        return try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body() ?: return null
                if (!response.isSuccessful) return null
                target.parentFile?.mkdirs()
                part.outputStream().use { out -> body.byteStream().copyTo(out) }
            }
            if (part.renameTo(target)) target else null
        } catch (e: Exception) {
            e.printStackTrace()
            part.delete()
            null
        }
    }

    companion object {
        private val client by lazy { OkHttpClient() }

        /** The download running now; cancelling it stops the download. */
        @JvmStatic
        var downRun: Job? = null
    }
}
