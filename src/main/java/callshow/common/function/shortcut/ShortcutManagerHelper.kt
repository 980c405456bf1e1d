package callshow.common.function.shortcut

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import com.obraren.tool.utils.MmkvStore
import com.quavafen.callshow.StringDecoder

/**
 * The app's dynamic launcher shortcuts (long press on the icon). Each one opens LaunchActivity
 * with the shortcut_* string extras, which LaunchActivity turns into a [ShortcutParcel].
 */
object ShortcutManagerHelper {

    private const val KEY_SHORTCUTS_SET = "key_shortcuts_set"
    private const val KEY_SHORTCUT_CLICKED = "key_shortcut_clicked"

    private fun entries(): List<ShortcutParcel> = listOf(
        ShortcutParcel(ShortcutType.SHORTCUT_FIRST, StringDecoder.decode(""), StringDecoder.decode(""), ""),
        ShortcutParcel(ShortcutType.SHORTCUT_SECOND, StringDecoder.decode(""), StringDecoder.decode(""), "")
    )

    /** At process start: brings the shortcuts up to date once they have been set up. */
    @JvmStatic
    fun initShortcut(context: Context) {
        if (MmkvStore.getBoolean(KEY_SHORTCUTS_SET, false)) {
            ShortcutManagerCompat.updateShortcuts(context, build(context))
        }
    }

    /** Publishes the shortcuts (after the launch flow, when no prompt is showing). */
    @JvmStatic
    fun setupShortcuts(context: Context) {
        val shortcuts = build(context)
        if (shortcuts.isNotEmpty() && ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts)) {
            MmkvStore.putBoolean(KEY_SHORTCUTS_SET, true)
        }
    }

    /** Records that the user entered through the call-dialog shortcut. */
    @JvmStatic
    fun setShortcutClicked(context: Context, clicked: Boolean) {
        MmkvStore.putBoolean(KEY_SHORTCUT_CLICKED, clicked)
    }

    private fun build(context: Context): List<ShortcutInfoCompat> =
        entries().filter { it.name.isNotEmpty() }.map { parcel ->
            ShortcutInfoCompat.Builder(context, parcel.type.name)
                .setShortLabel(parcel.name)
                .setIntent(stringIntent(context, parcel))
                .build()
        }

    /** The entry as plain string extras, the form a launcher shortcut keeps across reboots. */
    private fun stringIntent(context: Context, parcel: ShortcutParcel): Intent {
        val intent = ShortcutHelper.createIntent(context, parcel)
        intent.removeExtra("shortcut_parcel")
        intent.action = Intent.ACTION_VIEW
        intent.putExtra("shortcut_type", parcel.type.name)
        intent.putExtra("shortcut_name", parcel.name)
        intent.putExtra("shortcut_jump_path", parcel.jumpPath)
        intent.putExtra("shortcut_jump_tab", parcel.jumpTab)
        return intent
    }
}
