package com.obraren.tool.statistics.internal.crashreport;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.quavafen.callshow.PropertiesUtils;

class CrashMessageThread extends Thread {

    final CrashHandler handler;

    CrashMessageThread(CrashHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Context context = CrashHandler.access$12900(handler);
        Toast.makeText(context, CrashHandler.access$10800(handler).getInt(PropertiesUtils.getProperty("")), Toast.LENGTH_LONG).show();
        Looper.loop();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
