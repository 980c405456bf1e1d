/*
 * Hides the dialog's video ad button when run. GONE also removes the button's layout space, so
 * neighbouring views move in to fill it.
 */
package com.xm.ark.support.functions.signInDialog;

import android.os.Build;
import android.view.View;

/**
 * 隐藏对话框中的视图
 */
public final class HideViewRunnable implements Runnable {
    public final SignInDialog signInDialog;

    public HideViewRunnable(SignInDialog r2) {
        this.signInDialog = r2;
    }

    @Override
    public final void run() {
        this.signInDialog.videoAdButton.setVisibility(View.GONE);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
