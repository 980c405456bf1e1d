package com.xm.ark.base.utils.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/** Wraps a toast's handler so that a toast shown after its window token is gone (Android 7.1) does not crash. */
public class Api25ToastTnSafelyHandlerWarpper extends Handler {
    private final Handler impl;

    public Api25ToastTnSafelyHandlerWarpper(Handler impl) {
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(@NonNull Message msg) {
        try {
            impl.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException ignored) {
        }
    }
}
