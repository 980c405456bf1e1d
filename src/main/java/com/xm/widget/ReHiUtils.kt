/*
 * Switches a manifest component on or off through the package manager; the whole call is guarded,
 * so a failure is printed, not thrown.
 */
package com.xm.widget

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

object ReHiUtils {

    /** Enables or disables the app component [component] (a widget provider) without killing the app. */
    @JvmStatic
    fun reflectHi(context: Context, component: ComponentName, enabled: Boolean) {
        val state = if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        try {
            // An untouched component reports DEFAULT, which matches neither target state, so the
            // first call always writes.
            if (context.packageManager.getComponentEnabledSetting(component) != state) {
                context.packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
