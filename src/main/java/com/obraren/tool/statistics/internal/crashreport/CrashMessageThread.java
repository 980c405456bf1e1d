/*
 * Shows a long Toast from its own thread. The text is the int resource id stored in the
 * CrashReporter's extras under a key read through PropertiesUtils.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.quavafen.callshow.PropertiesUtils;

class CrashMessageThread extends Thread {

    final CrashReporter handler;

    CrashMessageThread(CrashReporter handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        // Toast needs a Looper on the calling thread. Looper.loop then blocks here, processing
        // messages so the toast can appear, until the looper quits.
        Looper.prepare();
        Context context = handler.context;
        Toast.makeText(context, handler.extras.getInt(PropertiesUtils.getProperty("")), Toast.LENGTH_LONG).show();
        Looper.loop();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
