/*
 * Two service checks. isServiceRunning scans the ActivityManager list of running services for a
 * class name. isAccessibilityServiceEnabled parses the secure setting that lists enabled
 * accessibility services, looking for one of this app's own components.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;

/** State of the app's services. */
public final class ServiceUtils {
    private ServiceUtils() {
    }

    public static boolean isServiceRunning(Context context, Class<? extends Service> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for the whole list; since Android 8.0 the list holds only the
        // caller's own services, which is all this check compares against.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                // Fully qualified names are compared, so a same-named class in another package
                // does not match.
                if (serviceClass.getName().equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the user has switched on the accessibility service of that class name. */
    public static boolean isAccessibilityServiceEnabled(Context context, String serviceClassName) {
        // The value is a colon-separated list of flattened component names such as "pkg/.Cls" or
        // "pkg/pkg.Cls"; it is null or empty when none are enabled.
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled) || serviceClassName == null) {
            return false;
        }
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabled);
        for (String component : splitter) {
            ComponentName cn = ComponentName.unflattenFromString(component);
            // Example: "com.app/.svc.MyService" unflattens to the class com.app.svc.MyService, so
            // "MyService" matches through endsWith and the full name matches through equals;
            // components of other packages never count.
            if (cn != null && cn.getPackageName().equals(context.getPackageName())
                    && (cn.getClassName().equals(serviceClassName) || cn.getClassName().endsWith("." + serviceClassName))) {
                return true;
            }
        }
        return false;
    }
}
