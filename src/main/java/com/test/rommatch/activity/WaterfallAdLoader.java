package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** When the vivo guide's finger has faded out, the guide moves on to the next step. */
class WaterfallAdLoader extends AnimatorListenerAdapter {
    private final PermissionVivoGuideActivity activity;

    WaterfallAdLoader(PermissionVivoGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.advanceStep();
        }
    }
}
