/*
 * Passes a downloaded video to the AdManager video setter for the given activity and position. It
 * then reports to applyWechatShow, with true on success and false when no file arrived.
 */
package com.quavafen.callmodule.vm

import androidx.fragment.app.FragmentActivity

import java.io.File

import kotlinx.coroutines.flow.FlowCollector

import unnamed.AdManager

class WxVideoDownloadCollector(
    private val activity: FragmentActivity?,
    private val position: Int,
    private val model: ThemeShowViewModel
) : FlowCollector<File?> {

    override suspend fun emit(file: File?) {
        if (file !== null) {
            val success = AdManager.getInstance().getVideoSetter().setVideo(
                activity, position,
                file.absolutePath
            )
            // If the setter fails on a real file, nothing is reported.
            if (success) {
                model.applyWechatShow(true)
            }
        } else {
            model.applyWechatShow(false)
        }
    }

}
