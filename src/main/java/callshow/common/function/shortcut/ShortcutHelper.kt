package callshow.common.function.shortcut

import android.content.Context
import android.content.Intent

object ShortcutHelper {

    /** An intent that starts the app's launcher activity with [parcel] as the "shortcut_parcel" extra. */
    @JvmStatic
    fun createIntent(context: Context, parcel: ShortcutParcel): Intent {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("shortcut_parcel", parcel)
        return intent
    }
}
