/*
 * Base for widget content builders. generateWidgetView builds a RemoteViews from the subclass
 * layout and lets bindViews fill it, while notifyWidgetDataChange asks NewAppWidget to update all
 * widgets. The lifecycle callbacks are empty defaults for subclasses to override, and two helpers
 * build click PendingIntents through WidgetPendingIntentUtil.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

import com.quavafen.callshow.StringDecoder;

public abstract class BaseWidgetView implements IWidgetViewGenerator, IWidgetUpdater {


    /**
     * 绑定组件所使用的View布局文件资源ID
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void bindViews(RemoteViews rv);

    protected void notifyWidgetDataChange(Context context){
        NewAppWidget.updateAllWidgets(context);
    }

    @Override
    public RemoteViews generateWidgetView(Context context) {
        // A fresh RemoteViews is built on every call, so bindViews must set every view it needs
        // instead of relying on earlier state.
        RemoteViews rv = new RemoteViews(context.getPackageName(), getLayoutRes());
        bindViews(rv);
        return rv;
    }


    @Override
    public void onEnable(Context context, int appWidgetId) {

    }

    @Override
    public void onDisable(Context context, int appWidgetId) {

    }

    @Override
    public void onReceive(Context context, Intent intent, int defaultLayoutId) {

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int defaultLayoutId) {

    }

    /**
     * 生成默认的点击事件PendingIntent
     */
    protected PendingIntent generateDefaultClickPendingIntent(Context context) {
        return WidgetPendingIntentUtil.getLaunchPendingIntent(context,
                StringDecoder.decode(""));
    }

    protected PendingIntent generateClickPendingIntent(Context context, String targetClassFullName) {
        // targetClassFullName is passed straight through to the util, while the default variant
        // takes no target.
        return WidgetPendingIntentUtil.getComponentPendingIntent(context,StringDecoder.decode(""),targetClassFullName);
    }

}
