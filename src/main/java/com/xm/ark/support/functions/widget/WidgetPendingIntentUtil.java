/*
 * Builds activity PendingIntents for the home-screen widgets. getLaunchPendingIntent targets the
 * app's launcher activity, and getComponentPendingIntent targets an activity class named by the
 * caller. Both start the activity in a new task and choose a request code from the widget type.
 * Both also pass the intent and the result through the analytics push hooks.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class WidgetPendingIntentUtil {
    // Each widget type gets its own request code so their pending intents stay distinct
    private static int getIntentRequestCode(String type) {
        // A type equal to the decoded constant gives 2, and any other value, null included, gives
        // 3. Separate codes keep PendingIntents of different types from replacing each other.
        int requestCode = StringDecoder.decode("").equals(type) ? 2 : 3;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return requestCode;
    }

    static PendingIntent getLaunchPendingIntent(Context context, @IntentType String type) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK; setFlags replaces any flags the launch
        // intent already carried.
        intent.setFlags(268435456);
        intent.addCategory(StringDecoder.decode(""));
        int requestCode = getIntentRequestCode(type);
        // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT, so an existing PendingIntent with the
        // same code and intent is reused and its extras are updated. The analytics hooks run
        // before and after getActivity with the same code, intent and flags.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, 134217728);
        PendingIntent pending = PendingIntent.getActivity(context, requestCode, intent, 134217728);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pending, context, requestCode, intent, 134217728);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return pending;
    }

    static PendingIntent getComponentPendingIntent(Context context, @WidgetPendingIntentUtil.IntentType String type, String extraClass) {
        Intent intent = new Intent();
        // ComponentName(Context, String) takes the package from the context, so extraClass must be
        // a fully qualified class name in this app.
        intent.setComponent(new ComponentName(context, extraClass));
        intent.setFlags(268435456);
        int requestCode = getIntentRequestCode(type);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, 134217728);
        PendingIntent pending = PendingIntent.getActivity(context, requestCode, intent, 134217728);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pending, context, requestCode, intent, 134217728);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return pending;
    }

    /**
     * The annotation is source-only: it lets tools limit the type argument to these constants and
     * is not checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentType {
        String type3X1 = StringDecoder.decode("");
        String type1X1 = StringDecoder.decode("");
    }
}
