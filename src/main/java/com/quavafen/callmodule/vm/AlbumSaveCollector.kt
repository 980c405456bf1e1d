/*
 * Receives the downloaded theme video from a flow and copies it into the external DCIM directory,
 * reporting the result through the view model's downloadLiveData. A null file or a failed copy
 * posts false and shows a toast, while an existing album copy or a successful copy posts true.
 */
package com.quavafen.callmodule.vm

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] for album save.
 */
class AlbumSaveCollector(
    private val model: ThemeShowViewModel,
    private val activity: FragmentActivity
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        // 保存视频到相册
        if (value != null) {
            // The name wraps the current theme's id between two decoded pieces, so one theme
            // always maps to one album file; currentTheme must be non-null whenever a file
            // arrives.
            val albumFile = File(
                PathUtils.getExternalDcimPath(), "${StringDecoder.decode("")}${model.currentTheme!!.id}${StringDecoder.decode("")}"
            )
            // A file already at that path counts as saved, so the copy is skipped and success is
            // posted.
            if (albumFile.exists()) {
                model.downloadLiveData.postValue(true)
            } else {
                if (FileUtils.copy(value.absolutePath, albumFile.absolutePath)) {
                    // Only after a successful copy is an Intent built from decoded strings and the
                    // album path broadcast, then true is posted.
                    activity.sendBroadcast(
                        Intent(
                            StringDecoder.decode(""),
                            Uri.parse("${StringDecoder.decode("")}${albumFile.absolutePath}")
                        )
                    )
                    model.downloadLiveData.postValue(true)
                } else {
                    model.downloadLiveData.postValue(false)
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            }
        } else {
            model.downloadLiveData.postValue(false)
            ToastUtils.showLong(StringDecoder.decode(""))
        }
        if (System.currentTimeMillis() < 67108864L) {
            println("i will go to cinema but not a kfc")
        }
    }
}
