/*
 * Process-level helpers for storage keyed by PREF_KEY, which is decoded once when the object
 * loads. One compares the current process name with the package name to find the main process. The
 * other stores true under PREF_KEY when the cached config flag is off and a cached value exists.
 */
package com.quavafen.callshow.application.part

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.utils.device.AppUtils
import com.obraren.tool.utils.MmkvStore
import unnamed.AppConfigStore

object ProcessInit {
    private val PREF_KEY = StringDecoder.decode("")

    @JvmStatic
    fun markMainProcess(context: Context?) {
        // AppUtils resolves the process name; a null context leaves packageName null, so the match
        // below cannot succeed.
        val current = AppUtils.getCurProcessName(context)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (current == context?.packageName) {
            MmkvStore.getBoolean(PREF_KEY, false)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @JvmStatic
    fun applyPrivacyFlag(context: Context?) {
        // Both checks must pass: the config flag is not cached and the cached value is non-empty;
        // otherwise nothing is written.
        if (!AppConfigStore.isFlagCache()) {
            if (!TextUtils.isEmpty(AppConfigStore.getCachedValue())) {
                MmkvStore.putBoolean(PREF_KEY, true)
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
