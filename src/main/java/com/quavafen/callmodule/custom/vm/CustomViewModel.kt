/*
 * Queries the device's external video media on the IO dispatcher and turns each result row into a
 * VideoInfo, then posts the finished list to a LiveData held by the view model. The projection,
 * filter, filter arguments, sort order and the column names read back are all decoded at call
 * time.
 */
package com.quavafen.callmodule.custom.vm

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavafen.callmodule.data.model.VideoInfo
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomViewModel : ViewModel() {

    private val videoList = MutableLiveData<List<VideoInfo>>()

    /**
     * Nothing is returned. The outcome reaches videoList only through postValue, which is safe to
     * call from the IO thread.
     */
    suspend fun getVideoList(context: Context) {
        withContext(Dispatchers.IO) {
            val videos = ArrayList<VideoInfo>()
            val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            val selection = StringDecoder.decode("")
            val selectionArgs = arrayOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            val sortOrder = StringDecoder.decode("")
            try {
                // A null cursor leaves the block without posting anything, so videoList keeps
                // whatever value it had before (none on the first call).
                val cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
                    ?: return@withContext
                cursor.use {
                    // getColumnIndexOrThrow throws if the column is absent from the result, and
                    // the catch below then posts an empty list.
                    val idColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                    val titleColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                    val pathColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                    val sizeColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                    val durationColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(""))
                    // One VideoInfo is built per row, in the cursor's sort order.
                    while (cursor.moveToNext()) {
                        val videoInfo = VideoInfo().apply {
                            id = cursor.getInt(idColumn)
                            title = cursor.getString(titleColumn)
                            path = cursor.getString(pathColumn)
                            size = cursor.getLong(sizeColumn)
                            duration = cursor.getLong(durationColumn)
                        }
                        videos.add(videoInfo)
                    }
                    cursor.close()
                    // Update LiveData with the list of videos
                    videoList.postValue(videos)
                }
            } catch (e: Exception) {
                // Any failure during the query or the row reads posts an empty list, so observers
                // still get a value.
                videoList.postValue(ArrayList())
            }
        }
    }
}
