/*
 * Returns the device's Android ID, stored in a static field once a non-empty value is found. A
 * settings-service flag can switch lookup off and return an empty string; otherwise a value cached
 * in BaseUrlCache is used when EnvironmentFlag is enabled, and Settings.Secure is read last.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.utils.EnvironmentFlag;

public class DeviceIdUtils {

    private static String androidId = "";

    /**
     * 获取androidId
     */
    public static String getAndroidId(Context context) {
        // An empty value is never kept, so the lookup repeats on each call until one succeeds.
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        if (ServiceRouter.getInstance().getSettingService().isDisableAndroidId()) {
            StringDecoder.decode("");
            return "";
        }
        if (EnvironmentFlag.isEnabled()) {
            String cachedAndroidId = BaseUrlCache.getAndroidId();
            if (!TextUtils.isEmpty(cachedAndroidId)) {
                androidId = cachedAndroidId;
            }
        }
        // Settings.Secure is consulted only with a context and when no value was found so far.
        if (context != null && androidId.isEmpty()) {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    StringDecoder.decode(""));
        }
        return androidId;
    }
}
