/*
 * When a CircleProgressView animation ends, this schedules the next one on the view as long as the
 * view's current progress stays below a second value the view supplies; a cancelled animation
 * starts no follow-up.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CircleProgressAnimListener extends AnimatorListenerAdapter {

    final CircleProgressView circleView;

    CircleProgressAnimListener(CircleProgressView circleView) {
        this.circleView = circleView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (1024L * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        int currentPro = CircleProgressView.access$14700(circleView);
        // Equal values end the chain, since only a strictly lower current value continues it.
        boolean belowDefPro = currentPro < CircleProgressView.access$12900(circleView);
        if (belowDefPro) {
            // Posting runs playNextAnimation in a later message-queue pass rather than inside this
            // end callback.
            circleView.post(new Runnable() {
                @Override
                public void run() {
                    CircleProgressView.playNextAnimation(circleView);
                    if (1024L * 1024 * 64 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        for (int i = 0; i < 2; i++) {
            if (i > 10) {
                System.out.println("no, I am going to eat launch");
                break;
            }
        }
    }
}
