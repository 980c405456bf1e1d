/*
 * Each flavour check compares the running app's package name with a string from
 * StringDecoder.decode. isAiXuan and isSupported only forward to other checks, and the device
 * facts come from the screen configuration and Build fields.
 */
package callshow.common.util

import android.content.res.Configuration
import android.os.Build
import com.blankj.utilcode.util.Utils
import com.quavafen.callshow.StringDecoder

/**
 * Which sibling app (flavour) this build is, told by its package name, and a few device facts.
 * Flavour-specific pages and styles (permission lists, buttons) are chosen with these.
 */
object DeviceUtils {

    /**
     * The comparison is exact and case-sensitive, using the package name of the application
     * returned by Utils.getApp.
     */
    private fun isApp(packageName: String): Boolean = Utils.getApp().packageName == packageName

    @JvmStatic fun isAiXiuDevice(): Boolean = isApp(StringDecoder.decode(""))
    @JvmStatic fun isAiXuanDevice(): Boolean = isApp(StringDecoder.decode(""))
    @JvmStatic fun isAiXuan(): Boolean = isAiXuanDevice()
    @JvmStatic fun isAixinDevice(): Boolean = isApp(StringDecoder.decode(""))
    @JvmStatic fun isBeiXiang(): Boolean = isApp(StringDecoder.decode(""))
    @JvmStatic fun isChenLuDevice(): Boolean = isApp(StringDecoder.decode(""))
    @JvmStatic fun isDuoTingDevice(): Boolean = isApp(StringDecoder.decode(""))
    @JvmStatic fun isLiuXingDevice(): Boolean = isApp(StringDecoder.decode(""))
    @JvmStatic fun isQingKongDevice(): Boolean = isApp(StringDecoder.decode(""))
    @JvmStatic fun isRuyiApp(): Boolean = isApp(StringDecoder.decode(""))
    @JvmStatic fun isSiJiDevice(): Boolean = isApp(StringDecoder.decode(""))
    @JvmStatic fun isWeiLanDevice(): Boolean = isApp(StringDecoder.decode(""))
    @JvmStatic fun isXingGuangDevice(): Boolean = isApp(StringDecoder.decode(""))

    /** The flavour with the new button style (Ruyi). */
    @JvmStatic fun isSupported(): Boolean = isRuyiApp()

    /**
     * Masking screenLayout keeps only its size bits, which are then compared with LARGE. Large and
     * xlarge screens count as tablets; small and normal screens do not.
     */
    @JvmStatic
    fun isTablet(): Boolean =
        (Utils.getApp().resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    /**
     * This is a heuristic: a single matching marker in the fingerprint, model, hardware or product
     * name is enough to answer true. For example, goldfish or ranchu hardware counts, and so does
     * any product name containing "sdk".
     */
    @JvmStatic
    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu") ||
            Build.PRODUCT.contains("sdk")
}
