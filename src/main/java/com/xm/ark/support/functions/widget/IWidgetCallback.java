/*
 * Lifecycle callbacks for a home-screen widget: enable and disable get one widget id each, while
 * update and receive also carry the layout id to build the views with.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

/** Events of the app's home-screen widget. */
public interface IWidgetCallback {
    void onEnable(Context context, int appWidgetId);

    void onDisable(Context context, int appWidgetId);

    void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int layoutId);

    void onReceive(Context context, Intent intent, int layoutId);
}
