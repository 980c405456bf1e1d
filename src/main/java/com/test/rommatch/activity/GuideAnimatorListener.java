package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * Huawei guide: when the finger has come in, it taps the switches one after another (the first is
 * turned off, the other three on), leaves, and the guide starts again.
 */
class GuideAnimatorListener extends AnimatorListenerAdapter {
    private final PermissionHwGuideActivity activity;
    private final ObjectAnimator[] steps;

    GuideAnimatorListener(PermissionHwGuideActivity activity, ObjectAnimator toSwitch1, ObjectAnimator toSwitch2,
                          ObjectAnimator toSwitch3, ObjectAnimator toSwitch4, ObjectAnimator leave,
                          ObjectAnimator enterX, ObjectAnimator enterY) {
        this.activity = activity;
        this.steps = new ObjectAnimator[]{toSwitch1, toSwitch2, toSwitch3, toSwitch4, leave};
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        runStep(0);
    }

    private void runStep(final int index) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (index >= steps.length) {
            activity.handler.postDelayed(this::restart, 1000);
            return;
        }
        PermissionHwGuideActivity.postAnimation(activity, steps[index], new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeListener(this);
                tap(index);
                runStep(index + 1);
            }
        });
    }

    private void tap(int index) {
        switch (index) {
            case 0:
                activity.switchBtn1.setChecked(false);
                break;
            case 1:
                activity.switchBtn2.setChecked(true);
                break;
            case 2:
                activity.switchBtn3.setChecked(true);
                break;
            case 3:
                activity.switchBtn4.setChecked(true);
                break;
            default:
                break;
        }
    }

    private void restart() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.switchBtn1.setChecked(true);
        activity.switchBtn2.setChecked(false);
        activity.switchBtn3.setChecked(false);
        activity.switchBtn4.setChecked(false);
        activity.guideFinger.setTranslationX(0);
        activity.guideFinger.setTranslationY(0);
        activity.animatorSet.start();
    }
}
