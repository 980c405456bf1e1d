/*
 * Asks the launcher to pin a widget of the given provider class, which defaults to NewAppWidget,
 * and hands it a broadcast PendingIntent aimed at that same class as the success callback. Nothing
 * happens below Android O or when the launcher cannot pin widgets.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

public class AppWidgetUtils {

    public static void addAppWidgetShortCuts(Context context) {
        addAppWidgetShortCuts(context, NewAppWidget.class);
    }

    public static void addAppWidgetShortCuts(Context context, Class mWidgetClass) {
        // requestPinAppWidget and isRequestPinAppWidgetSupported exist only from API 26, so older
        // devices skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName myProvider = new ComponentName(context, mWidgetClass);
            Bundle successCallback = new Bundle();
            boolean pinSupported = appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported();
            if (pinSupported) {
                Intent intent = new Intent(context, mWidgetClass);
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent per provider
                // class and replaces its extras on each call. The hook calls around it pass the
                // same arguments to the analytics helper.
                PendingIntent successPendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(successPendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // The empty bundle gives the new widget no extra options, and the launcher sends
                // the broadcast only if the pin succeeds.
                appWidgetManager.requestPinAppWidget(myProvider, successCallback, successPendingIntent);
            } else {
                StringDecoder.decode("");
            }
        }
    }
}
