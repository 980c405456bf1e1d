package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.widget.RemoteViews;

/** Builds the widget's views and follows its events. */
public interface IWidgetViewGenerator extends IWidgetCallback {
    RemoteViews generateWidgetView(Context context);
}
