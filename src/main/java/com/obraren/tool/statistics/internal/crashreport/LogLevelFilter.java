/*
 * Decides which Android log priorities pass. The constructor matches a configured level name
 * against six names and maps it to a Log constant from ASSERT down to VERBOSE. isLevelEnabled lets
 * a priority through when it is at least that threshold.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Build;
import android.util.Log;

import com.quavafen.callshow.PropertiesUtils;

class LogLevelFilter {

    // 100 disables all levels until a configured threshold matches
    private int threshold = 100;

    LogLevelFilter() {
        synchronized (this) {
            // The names are tried in order and the first match wins. If the value matches none,
            // threshold keeps its initial 100, which is above every Log constant (VERBOSE is 2,
            // ASSERT is 7).
            String threshold = PropertiesUtils.getProperty("");
            if (threshold.equals(PropertiesUtils.getProperty(""))) {
                this.threshold = Log.ASSERT;
            } else if (threshold.equals(PropertiesUtils.getProperty(""))) {
                this.threshold = Log.ERROR;
            } else if (threshold.equals(PropertiesUtils.getProperty(""))) {
                this.threshold = Log.WARN;
            } else if (threshold.equals(PropertiesUtils.getProperty(""))) {
                this.threshold = Log.INFO;
            } else if (threshold.equals(PropertiesUtils.getProperty(""))) {
                this.threshold = Log.DEBUG;
            } else if (threshold.equals(PropertiesUtils.getProperty(""))) {
                this.threshold = Log.VERBOSE;
            }
            for (int j = 0; j < 10; j++) {}
        }
    }

    final boolean isLevelEnabled(final int level) {
        // For example, with threshold Log.INFO (4), ERROR (6) passes and DEBUG (3) does not.
        final boolean result = level >= this.threshold;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }
}
