/*
 * Pushes each frame's animated float from a ValueAnimator into the WebTaskView's progress view.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {


    final WebTaskView webTaskView;

    ProgressUpdateListener(WebTaskView webTaskView) {
        this.webTaskView = webTaskView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Requires a float-valued animator such as ValueAnimator.ofFloat; other value types fail
        // the cast.
        float value = (float) animation.getAnimatedValue();
        webTaskView.progressView.setProgressWithAnim(value);
        for (int i = 0; i < 10; i++) {

        }
    }
}
