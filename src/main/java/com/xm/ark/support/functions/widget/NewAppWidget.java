/*
 * Provides the large widget. It builds RemoteViews from a registered IWidgetUpdateListener or from
 * a layout found by resource name, then applies them to one instance id or to all instances. The
 * lifecycle hooks update a persisted flag in WidgetSpUtil, report statistics and may request an
 * EmptyWidget shortcut before forwarding each event to the listener. The listener is a static
 * field set through setIWidgetUpdateListener, which WidgetApi.setWidgetViewGenerator calls.
 */
package com.xm.ark.support.functions.widget;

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
 * 大微件
 */
public class NewAppWidget extends AppWidgetProvider {

    public static final String TAG = NewAppWidget.class.getSimpleName();

    public interface IWidgetUpdateListener extends IWidgetCallback {
        /**
         * 更新 Widget
         *
         * @param context 上下文
         * @return RemoteViews
         */
        RemoteViews onWidgetUpdate(Context context);
    }

    /**
     * Sentinel passed by updateAllWidgets. updateWidget treats it as every instance of this
     * provider rather than a single id.
     */
    public static final int NULL_ID = -999;

    /**
     * A null manager is allowed so that static callers without one, such as updateAllWidgets, can
     * use this method.
     */
    private static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // 构造 AppWidgetManager
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        // 更新 RemoteView
        RemoteViews views;
        if (updateListener != null) {
            views = updateListener.onWidgetUpdate(context);
        } else {
            Logger.logEntry(TAG, StringDecoder.decode(""));
            // getIdentifier returns 0 when no resource matches, so the <= 0 check falls back to
            // the bundled new_app_widget layout. A listener, when set, bypasses this lookup
            // entirely.
            int layoutTypeId = context.getResources().getIdentifier(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    context.getPackageName());
            if (layoutTypeId <= 0) {
                layoutTypeId = R.layout.new_app_widget;
            }
            // Construct the RemoteViews object
            views = new RemoteViews(context.getPackageName(), layoutTypeId);
        }
        Logger.logMessage(TAG, StringDecoder.decode("") + appWidgetId);
        // Instruct the widget manager to update the widget
        if (appWidgetId != NULL_ID) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        } else {
            appWidgetManager.updateAppWidget(new ComponentName(context, NewAppWidget.class), views);
        }
    }

    static void updateAllWidgets(Context context) {
        // 更新所有 Widget
        updateWidget(context, null, NULL_ID);
    }

    private static IWidgetUpdateListener updateListener;

    public static void setIWidgetUpdateListener(IWidgetUpdateListener listener) {
        updateListener = listener;
    }


    /*
     * 创建 widget 时调用
     */
    @Override
    public void onEnabled(Context context) {

        StringDecoder.decode("");
        // 这里一定要先把flag改变
        WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);
        widgetSpUtil.enableFlag();

        // 上报统计
        StatisticsManager.getInstance(context).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));

        // The shortcut is requested only when WidgetSpUtil reports both isEnabled and
        // isWidgetAdded. Otherwise the first of the two that is false gets logged.
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        boolean isPermitted = spUtil.isEnabled() && spUtil.isWidgetAdded();
        if (isPermitted) {
            // Exceptions from the shortcut request are printed and swallowed. The statistic below
            // is therefore still reported when the request failed, and the listener is still
            // notified.
            try {
                AppWidgetUtils.addAppWidgetShortCuts(context, EmptyWidget.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            StatisticsManager.getInstance(context).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            if (!spUtil.isEnabled()) {
                Logger.logEntry(TAG, StringDecoder.decode(""));
            } else if (!spUtil.isWidgetAdded()) {
                Logger.logEntry(TAG, StringDecoder.decode(""));
            }
        }


        if (updateListener != null) {
            updateListener.onEnable(context, 1);
        }
    }

    /*
     * 最后一个 widget 删除时调用
     */
    @Override
    public void onDisabled(Context context) {

        StringDecoder.decode("");

        WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);
        // onDisabled runs when the last instance is removed, so the flag set in onEnabled is
        // cleared here rather than once per deleted instance.
        widgetSpUtil.disableFlag();


        if (updateListener != null) {
            updateListener.onDisable(context, 1);
        }
    }

    /*
     * 在 widget 初始化或更新时调用，如果 onUpdatePeriodMillis 属性设置大于0，则到达设置的时间间隔时也会调用。
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        StringDecoder.decode("");
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // Each id gets its own call, so the listener's onWidgetUpdate runs once per instance.
            // The listener's onUpdate then runs once with the full array.
            updateWidget(context, appWidgetManager, appWidgetId);
        }

        if (updateListener != null) {
            updateListener.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (updateListener != null) {
            updateListener.onReceive(context, intent, 1);
        }
    }
}
