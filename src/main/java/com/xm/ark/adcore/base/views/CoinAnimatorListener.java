package com.xm.ark.adcore.base.views;

import android.animation.AnimatorListenerAdapter;

/**
 * Listener of the reward view's coin count-up. {@link DayRewardDetailView.AnimListener} declares no callbacks,
 * so there is nothing to pass on when the animation starts or ends.
 */
final class CoinAnimatorListener extends AnimatorListenerAdapter {
    final DayRewardDetailView view;

    CoinAnimatorListener(DayRewardDetailView view) {
        this.view = view;
    }
}
