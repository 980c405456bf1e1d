/*
 * Keeps a home-screen widget whose whole root view opens an activity when tapped, and forwards the
 * provider's lifecycle broadcasts to an optional callback. The tap target sits in a static field
 * that is shared by refreshWidget and onUpdate. refreshWidget pushes new views to every instance
 * at once, and onUpdate rebuilds views per instance id. Both build their click intent through
 * bindRootClickIntent, so the two paths stay consistent.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;

/**
 * 空Widget。
 *
 * 功能：配合{@link WidgetApi#setEmptyWidgetClickTarget(Context, Class)}，绑定点击事件
 */
public class EmptyWidget extends AppWidgetProvider {

    /**
     * Process-wide and not persisted. After a process restart it is null again, so onUpdate falls
     * back to the launch intent until refreshWidget runs.
     */
    private static Class<?> clickTargetClass = null;

    private static IWidgetCallback widgetCallback;

    /**
     * Stores the target before building views, because bindRootClickIntent reads the static field.
     * Updating by ComponentName applies the same views to all placed instances.
     */
    static void refreshWidget(Context context, Class<?> targetClass) {
        EmptyWidget.clickTargetClass = targetClass;
        AppWidgetManager manager = AppWidgetManager.getInstance(context.getApplicationContext());
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        bindRootClickIntent(context, remoteViews);
        manager.updateAppWidget(new ComponentName(context, EmptyWidget.class), remoteViews);
    }

    public static void setWidgetCallback(IWidgetCallback widgetCallback) {
        EmptyWidget.widgetCallback = widgetCallback;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
            bindRootClickIntent(context, remoteViews);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
        // The callback runs once, after every id is updated, and receives the whole id array. The
        // trailing argument is 1 here but 2 in onEnabled and onDisabled.
        if (widgetCallback != null) {
            widgetCallback.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
    }

    private static void bindRootClickIntent(Context context, RemoteViews rv) {
        PendingIntent pendingIntent;
        // With a target class, the tap opens that component by its canonical name. Without one,
        // the launch pending intent from WidgetPendingIntentUtil is used.
        if (clickTargetClass != null) {
            pendingIntent = WidgetPendingIntentUtil
                    .getComponentPendingIntent(context, StringDecoder.decode(""), clickTargetClass.getCanonicalName());
        } else {
            pendingIntent = WidgetPendingIntentUtil.getLaunchPendingIntent(context, StringDecoder.decode(""));
        }
        rv.setOnClickPendingIntent(R.id.root, pendingIntent);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        StatisticsManager.getInstance(context).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));

        // 对于安卓桌面小组件上报数据
        StatisticsManager.getInstance(context).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
        if (widgetCallback != null) {
            widgetCallback.onEnable(context, 2);
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        if (widgetCallback != null) {
            widgetCallback.onDisable(context, 2);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches to onUpdate, onEnabled and onDisabled, so the callback can
        // see both the specific hook and this raw broadcast for the same intent.
        super.onReceive(context, intent);
        if (widgetCallback != null) {
            widgetCallback.onReceive(context, intent, 1);
        }
    }
}
