/*
 * Shows two kinds of toast from the application context: a new centered message toast on each
 * showCustomToast call, and one shared guide toast that showGuideToast refills and logInit
 * dismisses. The shared toast is built once in the static initializer with a GuideToastView, and
 * showGuideToast shows it near the top at most once every five seconds.
 */
package com.quavafen.callmodule.util;

import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.GuideToastView;
import com.quavafen.callshow.StringUtils;

import unnamed.AdSwitch;

public class ToastHelper {

    private static Toast toast;

    private static long lastToastTime = 0;

    static {
        // If construction throws, toast stays null; logInit then does nothing, and showGuideToast
        // fails inside its try and prints the error.
        try {
            toast = new Toast(Utils.getApp());
            toast.setView(new GuideToastView(Utils.getApp()));
            toast.setDuration(Toast.LENGTH_LONG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showCustomToast(CharSequence msg) {
        try {
            LayoutInflater inflater = LayoutInflater.from(Utils.getApp());
            View toastView = inflater.inflate(R.layout.toast_mine_sync, null);
            TextView tvMsg = toastView.findViewById(R.id.tv_message);
            tvMsg.setText(msg);

            // A new Toast on each call, so messages shown close together each get their own toast
            // rather than replacing one.
            Toast customToast = new Toast(Utils.getApp());
            WindowManager wm = (WindowManager) Utils.getApp().getSystemService(StringUtils.decode(""));
            int height = wm.getDefaultDisplay().getHeight();
            customToast.setGravity(Gravity.CENTER, 0, 0);
            customToast.setDuration(Toast.LENGTH_LONG);
            customToast.setView(toastView);
            customToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showGuideToast(String content) {
        if (TextUtils.isEmpty(content)) {
            if (Build.BRAND.equals("noah")
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        try {
            long currentTime = System.currentTimeMillis();
            // Calls within 5000 ms of the last shown toast are dropped, not queued: after one is
            // shown at 10000, a call at 14000 is ignored and a call at 15001 is shown.
            // lastToastTime starts at 0, so the first call passes.
            if (currentTime - lastToastTime > 5000) {
                lastToastTime = currentTime;
                // Reusing the shared toast replaces its content, so a new guide text does not
                // stack on the previous one.
                GuideToastView guideToastView = (GuideToastView) toast.getView();
                guideToastView.setHtmlContent(content);
                toast.setGravity(Gravity.TOP, 0, AdSwitch.dp2px(Utils.getApp(), 140));
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Takes the guide toast away (back from a settings page). */
    public static void logInit() {
        // Only the shared guide toast is cancelled; toasts from showCustomToast are not affected.
        if (toast != null) {
            toast.cancel();
        }
    }
}
