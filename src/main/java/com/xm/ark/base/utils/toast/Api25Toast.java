/*
 * Swaps the Handler inside a Toast's internal object for an Api25ToastTnSafelyHandlerWarpper that
 * wraps the old one. The static block looks up two fields once. hook then reads the inner object
 * from the given toast, reads its Handler, and writes the wrapper back in its place.
 */
package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;

/**
 * Android25 Toasts
 */
public class Api25Toast extends  Toast {
    private static Field sField_TN;
    private static Field sField_TN_Handler;

    static {
        // If either lookup throws, the error is dropped and a field stays null. hook then fails
        // inside its own try and only prints the stack trace.
        try {
            sField_TN = Toast.class.getDeclaredField(StringDecoder.decode(""));
            sField_TN.setAccessible(true);

            // This field is looked up on the declared type of the first field, not on Toast, so it
            // depends on the first lookup succeeding.
            sField_TN_Handler = sField_TN.getType().getDeclaredField(StringDecoder.decode(""));
            sField_TN_Handler.setAccessible(true);
        } catch (Exception e) {
            // ...忽略异常
        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    /**
     * 将toast内部TN的Handler替换为安全的包装Handler
     */
    public static void hook(Toast target) {
        try {
            Object tn = sField_TN.get(target);
            Handler preHandler = (Handler)sField_TN_Handler.get(tn);
            sField_TN_Handler.set(tn, new Api25ToastTnSafelyHandlerWarpper(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
