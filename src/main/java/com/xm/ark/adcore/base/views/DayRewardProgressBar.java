/*
 * A horizontal progress bar whose maximum is the day's total reward and whose progress is today's
 * reward, either set at once or animated.
 */
package com.xm.ark.adcore.base.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** Today's reward against the day's total reward. */
public class DayRewardProgressBar extends ProgressBar {
    private static final long ANIMATION_MILLIS = 500;

    public DayRewardProgressBar(Context context) {
        this(context, null);
    }

    public DayRewardProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style is the default; without it a ProgressBar shows a spinner.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public DayRewardProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAwardProgress(int totalAward, int todayAward) {
        // Clamps progress to between 0 and the total. For example, total 100 and today 150 gives
        // 100, and total -5 gives max 0 and progress 0.
        setMax(Math.max(totalAward, 0));
        setProgress(Math.max(0, Math.min(todayAward, totalAward)));
    }

    /** Like {@link #setAwardProgress}, moving the bar to the new value. */
    public void updateProgress(int totalAward, int todayAward) {
        setMax(Math.max(totalAward, 0));
        // Animates the "progress" property from its current value to the clamped target over 500
        // ms.
        ObjectAnimator.ofInt(this, "progress", getProgress(), Math.max(0, Math.min(todayAward, totalAward)))
                .setDuration(ANIMATION_MILLIS).start();
    }
}
