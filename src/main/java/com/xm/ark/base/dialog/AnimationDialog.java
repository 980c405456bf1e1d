/*
 * Base for dialogs that take their layout from getLayoutResource, drop the title bar and window
 * background in onCreate, then call init. show starts the enter animation on the window's decor
 * view. dismiss fades it out and closes through dismissNoAnimation when the fade ends, and the
 * dismissing flag stops repeated dismiss calls from starting a second fade.
 */
package com.xm.ark.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/** A dialog whose content fades and scales in when shown and fades out when dismissed. */
public abstract class AnimationDialog extends Dialog {
    private static final long ANIMATION_MILLIS = 200;
    private static final float START_SCALE = 0.8f;

    private boolean dismissing;

    public AnimationDialog(@NonNull Context context) {
        super(context);
    }

    @LayoutRes
    protected abstract int getLayoutResource();

    /** Sets up the views after the layout is in place. */
    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, because a window feature must be requested before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResource());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        init();
    }

    private View content() {
        Window window = getWindow();
        return window != null ? window.getDecorView() : null;
    }

    @Override
    public void show() {
        // super.show comes first so that onCreate has run and the decor view exists. Alpha and
        // scale are then reset to 0 and 0.8, because an earlier fade-out leaves the view at alpha
        // 0.
        super.show();
        dismissing = false;
        View content = content();
        if (content != null) {
            content.setAlpha(0f);
            content.setScaleX(START_SCALE);
            content.setScaleY(START_SCALE);
            content.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIMATION_MILLIS).start();
        }
    }

    @Override
    public void dismiss() {
        View content = content();
        // With no window, or with a dialog that is not on screen, there is nothing to animate, so
        // the dialog closes at once.
        if (content == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        // Only alpha is animated on the way out. After 200 ms the end action closes the dialog and
        // clears the flag.
        content.animate().alpha(0f).setDuration(ANIMATION_MILLIS).withEndAction(this::dismissNoAnimation).start();
    }

    /** Closes the dialog at once. */
    public void dismissNoAnimation() {
        dismissing = false;
        super.dismiss();
    }
}
