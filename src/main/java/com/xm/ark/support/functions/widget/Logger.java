/*
 * Package-private logging hooks for the widget classes; each takes a tag and a message and
 * consults AdSdk.isDebug().
 */
package com.xm.ark.support.functions.widget;

import com.xm.ark.adcore.core.AdSdk;

/**
 * 日志系统
 */
class Logger {

    static void logMessage(String tag, String msg) {
        AdSdk.isDebug();
    }

    static void logEntry(String tag, String msg) {
        AdSdk.isDebug();
    }
}
