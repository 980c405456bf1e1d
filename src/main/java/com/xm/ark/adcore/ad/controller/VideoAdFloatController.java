/*
 * Keeps at most one tip TextView on the decor view of the current top Activity. showTip and
 * hideTip both post their work to the UI thread through ThreadUtils. The tipView field, read and
 * written only inside that posted work, records the view to remove next. A new tip first removes
 * the old one, so repeated calls replace tips rather than stacking them.
 */
package com.xm.ark.adcore.ad.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

/** Shows the app's tip text over a playing video ad (the top page) and takes it away again. */
public final class VideoAdFloatController {
    private static volatile VideoAdFloatController instance;

    private final Context context;
    private TextView tipView;

    private VideoAdFloatController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VideoAdFloatController getIns(Context context) {
        if (instance == null) {
            synchronized (VideoAdFloatController.class) {
                if (instance == null) {
                    instance = new VideoAdFloatController(context);
                }
            }
        }
        return instance;
    }

    public void showTip(final String tip) {
        // Null or empty text is dropped before anything is posted. Such a call therefore never
        // hides a tip that is already showing.
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        ThreadUtils.runInUIThread(() -> {
            Activity activity = AdSdk.getTopActivity();
            // With no top Activity, or one that is finishing, nothing is shown and any existing
            // tip stays in place.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The old tip is removed before the new view is built, so only the latest tip stays on
            // screen.
            hideTipNow();
            TextView view = new TextView(context);
            view.setText(tip);
            view.setTextColor(Color.WHITE);
            // In ARGB form, 0x99000000 is black with alpha 0x99 (153 of 255, about 60%), so the
            // white text sits on a translucent dark box.
            view.setBackgroundColor(0x99000000);
            int padding = PxUtils.dip2px(8);
            view.setPadding(padding, padding, padding, padding);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // The tip wraps its text, is centred horizontally at the top of the decor view and
            // sits 48 dp below the top edge, with 8 dp padding on every side.
            params.topMargin = PxUtils.dip2px(48);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view, params);
            // The view is recorded only after it has been added, so hideTipNow removes exactly the
            // view that is on screen.
            tipView = view;
        }, false);
    }

    public void hideTip() {
        ThreadUtils.runInUIThread(this::hideTipNow, false);
    }

    /**
     * Must run on the UI thread because it detaches a view. Clearing the field makes a second call
     * a no-op.
     */
    private void hideTipNow() {
        if (tipView != null) {
            ViewUtils.removeParent(tipView);
            tipView = null;
        }
    }
}
