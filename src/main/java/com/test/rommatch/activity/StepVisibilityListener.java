/*
 * Shows two text views while the third character of an animator's value, read as a digit, is 2 to
 * 9, and hides them otherwise.
 */
package com.test.rommatch.activity;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class StepVisibilityListener implements ValueAnimator.AnimatorUpdateListener {
   final TextView firstView;
   final TextView secondView;

   StepVisibilityListener(HosGuideActivity guide, TextView first, TextView second) {
      this.firstView = first;
      this.secondView = second;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      String value = animator.getAnimatedValue().toString();
      if (!TextUtils.isEmpty(value)) {
         // The third character of the animated value selects the current step
         Integer step = Integer.parseInt(value.substring(2, 3));
         // For example, 0.25f prints as "0.25", digit 2, so the views are shown; 0.15f gives 1 and
         // 0.0f gives 0, so they are made invisible.
         if (step >= 2 && step <= 9) {
            this.firstView.setVisibility(View.VISIBLE);
            this.secondView.setVisibility(View.VISIBLE);
         } else {
            this.firstView.setVisibility(View.INVISIBLE);
            this.secondView.setVisibility(View.INVISIBLE);
         }
      }

   }
}
