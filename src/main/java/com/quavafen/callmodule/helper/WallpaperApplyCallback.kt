/*
 * Handles the wallpaper library's apply event. It refreshes the video wallpaper service, marks the
 * activity's result as OK and then finishes the activity; error messages are dropped.
 */
package com.quavafen.callmodule.helper

import android.app.Activity
import com.obraren.wallpapersdk.service.VideoWallpaperService
import unnamed.WallpaperHelper

class WallpaperApplyCallback : WallpaperHelper.WallpaperCallback {
    override fun onActionApply(activity: Activity?) {
        VideoWallpaperService.refreshWallpaper(activity)
        activity!!.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onError(msg: String?) {
    }
}
