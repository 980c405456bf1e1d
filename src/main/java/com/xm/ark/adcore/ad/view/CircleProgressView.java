/*
 * Draws a white ring arc that starts at the top and runs clockwise, with a sweep set by
 * currentProgress out of 100. playNextAnimation raises the progress by up to ten points over 300
 * ms and redraws on every frame, then hands the end of each step to CircleProgressAnimListener.
 * The two static accessors give that code the current and default progress.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：进度按步动画增长，直到默认进度
 */
public class CircleProgressView extends View {
    private static final int STEP = 10;
    private static final long STEP_DURATION = 300L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /** 当前进度（0-100） */
    private int currentProgress;
    /** 动画增长到的默认进度 */
    private int defaultProgress = 100;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(Color.WHITE);
    }

    static int access$14700(CircleProgressView view) {
        return view.currentProgress;
    }

    static int access$12900(CircleProgressView view) {
        return view.defaultProgress;
    }

    /**
     * 播放下一步进度动画，结束后由 {@link CircleProgressAnimListener} 决定是否继续
     */
    static void playNextAnimation(CircleProgressView view) {
        // The step is capped at the default: from 95 with a default of 100 it animates only to
        // 100, and at the default it runs from 100 to 100.
        int target = Math.min(view.currentProgress + STEP, view.defaultProgress);
        ValueAnimator animator = ValueAnimator.ofInt(view.currentProgress, target);
        animator.setDuration(STEP_DURATION);
        // Each frame writes the animated value straight into the view's progress and redraws.
        animator.addUpdateListener(animation -> {
            view.currentProgress = (int) animation.getAnimatedValue();
            view.invalidate();
        });
        animator.addListener(new CircleProgressAnimListener(view));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke width keeps the 6 px stroke inside the view, so the ring's
        // edges are not clipped.
        float inset = paint.getStrokeWidth() / 2;
        arcRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // -90 degrees is the top; progress 25 sweeps 360 * 25 / 100 = 90 degrees. The 360f makes
        // the division float.
        canvas.drawArc(arcRect, -90, 360f * currentProgress / 100, false, paint);
    }
}
