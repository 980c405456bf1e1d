/*
 * Holds the Application passed to init, so any code can reach the application context through
 * getContext. init must run first; until then getContext throws IllegalStateException with a
 * decoded message. Calling init again replaces the stored application.
 */
package com.xm.ark.base;

import android.app.Application;
import android.content.Context;

import com.quavafen.callshow.StringDecoder;

public class BaseApplicationProxy {
    private static Application sApplication;

    public static Context getContext() {
        if (sApplication == null) {
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            throw exception;
        }
        Context applicationContext = sApplication.getApplicationContext();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return applicationContext;
    }

    public static void init(Application application) {
        sApplication = application;
    }
}
