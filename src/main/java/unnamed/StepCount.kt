package unnamed

import android.app.Activity

/** Status-bar set-up of the settings screens. */
object StepCount {
    @JvmStatic
    fun setup(activity: Activity, lightMode: Boolean) = AdSwitch.setupStatusBar(activity, lightMode)
}
