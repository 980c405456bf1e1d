package callshow.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Starts activities from any context without letting a failed start crash the caller. */
object ActivityLauncher {

    /** Starts [intent] (adding NEW_TASK outside an activity); returns whether it was started. */
    @JvmStatic
    fun launch(context: Context, intent: Intent): Boolean {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun startActivity(context: Context, intent: Intent) {
        launch(context, intent)
    }

    @JvmStatic
    fun startSafely(context: Context, intent: Intent) {
        launch(context, intent)
    }
}
