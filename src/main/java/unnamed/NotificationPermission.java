/*
 * Reports whether the app may post notifications. From API 24 it asks NotificationManagerCompat.
 * Below that it uses reflection to read the app's op mode from AppOpsManager, with a method name
 * and a field name read once in the static initializer, and counts only MODE_ALLOWED as enabled.
 * Any reflection failure gives false.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Method;

public class NotificationPermission {

    /**
     * Name of the AppOpsManager method looked up with an (int, int, String) signature.
     */
    private static final String checkOpMethodName;
    public static final int MODE_ALLOWED = 0;
    /**
     * Name of the static int field on AppOpsManager whose value is passed as the op code.
     */
    private static final String opFieldName;

    static {
        checkOpMethodName = StringDecoder.decode("");
        opFieldName = StringDecoder.decode("");
    }

    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT < 24) {
            int status;
            AppOpsManager manager = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
            ApplicationInfo info = context.getApplicationInfo();
            String packageName = context.getApplicationContext().getPackageName();
            int uid = info.uid;
            try {
                // older platforms: query the app op through reflection
                Class klass = Class.forName(AppOpsManager.class.getName());
                Method method = klass.getMethod(checkOpMethodName, int.class, int.class, String.class);
                // For a static field, Field.get ignores its argument, so the Integer.class passed
                // here has no effect.
                Object intField = klass.getDeclaredField(opFieldName).get(Integer.class);
                int value = ((Integer) intField).intValue();
                // The op code, the app uid and the package name are passed in that order to match
                // the looked-up signature.
                status = ((Integer) method.invoke(manager, value, uid, packageName)).intValue();
            } catch (Exception e) {
                e.printStackTrace();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // A missing method or field, or a failed invoke, is treated as notifications
                // disabled.
                return false;
            }
            // Any mode other than MODE_ALLOWED gives false.
            boolean result = status == AppOpsManager.MODE_ALLOWED;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
        // API 24 and above skip reflection and use the support library check.
        NotificationManagerCompat noti = NotificationManagerCompat.from(context);
        boolean notiStatus = noti.areNotificationsEnabled();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return notiStatus;
    }

}
