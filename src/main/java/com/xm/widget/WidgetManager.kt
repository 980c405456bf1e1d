package com.xm.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.obraren.tool.utils.MmkvStore

/**
 * Offers the 1x1 widget once: asks the launcher to pin it. Observes the host activity's
 * lifecycle so no callback outlives it.
 */
class WidgetManager : DefaultLifecycleObserver {

    private var host: Activity? = null

    /**
     * [onSkipped] runs when no pin request is made (already offered, or the launcher cannot pin);
     * [onRequested] runs when the launcher's pin dialog was asked for.
     */
    fun addWidget(activity: Activity, onSkipped: () -> Unit, onRequested: () -> Unit) {
        host = activity
        val manager = AppWidgetManager.getInstance(activity)
        if (MmkvStore.getBoolean(KEY_WIDGET_OFFERED, false) || Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
            manager == null || !manager.isRequestPinAppWidgetSupported
        ) {
            onSkipped()
            return
        }
        val requested = try {
            manager.requestPinAppWidget(ComponentName(activity, Widget1x1::class.java), null, null)
        } catch (e: Exception) {
            false
        }
        MmkvStore.putBoolean(KEY_WIDGET_OFFERED, true)
        if (requested && host != null) onRequested() else onSkipped()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        host = null
    }

    private companion object {
        const val KEY_WIDGET_OFFERED = "key_widget_offered"
    }
}
