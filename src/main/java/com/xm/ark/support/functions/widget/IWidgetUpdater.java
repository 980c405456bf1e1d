package com.xm.ark.support.functions.widget;

/** Puts new data into the widget. */
public interface IWidgetUpdater {
    void updateWidget(Object data);
}
