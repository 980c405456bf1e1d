/*
 * Builds toasts and shows messages through one shared toast, calling Api25Toast.hook only on API
 * level 25. makeText creates a new toast on each call, and the resource-id overload resolves the
 * text before delegating. The showSingleToast overloads post their work through
 * ThreadUtils.runInUIThread, create the shared sIns from the application context on first use,
 * then set the text and show it, so every call reuses the same toast object.
 */
package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.xm.ark.base.utils.thread.ThreadUtils;

public class ToastUtils {
    /**
     * The duration is fixed by whichever overload creates this toast first. A later call with a
     * different isLong keeps that first duration.
     */
    private static Toast sIns;

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        // 兼容Android 25崩溃问题
        if (Build.VERSION.SDK_INT == 25) {
            Api25Toast.hook(toast);
        }
        for (int i = 0; i < 10; i++) {
        }
        return toast;
    }

    public static void showSingleToast(final Context context,final String text){
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (sIns == null) {
                    // The null check is repeated inside the lock so that only one toast is created
                    // if two runs reach this point together.
                    synchronized (ToastUtils.class) {
                        if (sIns == null) {
                            // It is built on the application context, not the caller's, because it
                            // is cached for the life of the process.
                            sIns = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT == 25) {
                                Api25Toast.hook(sIns);
                            }
                        }
                    }
                }
                // The toast was created with empty text, and the real text is set here on each
                // call.
                sIns.setText(text);
                sIns.show();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        },false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    /**
     * 用单例来管理toast
     */
    public static void showSingleToast(final Context context, final String text, final boolean isLong){
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (sIns == null) {
                    synchronized (ToastUtils.class) {
                        if (sIns == null) {
                            // isLong chooses between LENGTH_LONG and LENGTH_SHORT only at creation
                            // time.
                            sIns = Toast.makeText(context.getApplicationContext(), "", isLong? Toast.LENGTH_LONG: Toast.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT == 25) {
                                Api25Toast.hook(sIns);
                            }
                        }
                    }
                }
                sIns.setText(text);
                sIns.show();
                for (int i = 0; i < 10; i++) {
                }
            }
        },false);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }




    public static Toast makeText(Context context, @StringRes int resId, int duration) {
        // Delegating to the CharSequence overload means the API 25 hook is applied the same way.
        Toast result = makeText(context, context.getResources().getText(resId), duration);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
