/*
 * Turns the outcome of setting an image wallpaper into a call of the helper's callback, passing
 * true or false. Failure also shows a toast. The activity is also exposed as the context for
 * looking up the WallpaperManager.
 */
package com.quavafen.callmodule.helper

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.wallpapersdk.service.OnVisibilityChangedListener

class WallpaperCallback(private val activity: FragmentActivity, private val helper: WallpaperSettingHelper) : OnVisibilityChangedListener {

    fun getContext(): Context {
        return activity
    }

    /**
     * 设置状态回调
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            helper.getCallback()?.invoke(true)
        } else {
            ToastUtils.showLong(StringDecoder.decode(""))
            helper.getCallback()?.invoke(false)
        }
    }
}
