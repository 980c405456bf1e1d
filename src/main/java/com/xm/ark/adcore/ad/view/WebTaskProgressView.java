/*
 * A horizontal progress bar that measures itself to its background bitmap and reveals that bitmap
 * from the left as progress grows, with an end-cap bitmap at the leading edge. setProgressWithAnim
 * stores a target and posts startProgressAnimation, which runs a 3-second animator from 0 to 20.
 * Each frame adds the change in the animator's value to currentPercent without passing the target,
 * and setProgress turns that into a 0..1 fraction for onDraw. When a run ends below the target
 * another is chained, so progress climbs at most 20 points per run.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.xm.ark.R;

public class WebTaskProgressView extends View {

    /**
     * Round-capped stroke whose width is set to the view height in onDraw, drawing a track with
     * rounded ends.
     */
    private Paint linePaint;
    private Bitmap backgroundBitmap;
    private Paint bitmapPaint;
    private ValueAnimator progressAnimator;
    /**
     * Fraction of the width to reveal, kept in 0..1 and written only by setProgress.
     */
    private float progressFraction;
    private Rect bgSrcRect;
    private RectF bgDestRect;
    private Bitmap endBitmap;
    private RectF endRect;
    private Runnable completeRunnable;
    /**
     * The percent the animation moves toward; setProgressWithAnim updates it, and a running
     * animator reads the new value on its next frame.
     */
    private float targetProgress = 0f;
    /**
     * The percent shown so far; it is not lowered when targetProgress drops below it.
     */
    private float currentPercent = 0f;

    /**
     * Animator value from the previous frame, so each frame adds only the increment; reset to 0
     * for each new run.
     */
    private float lastAnimatedValue = 0f;

    public WebTaskProgressView(Context context) {
        super(context);
        initViews();
    }

    public WebTaskProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WebTaskProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(0xFFE1C96C);
        linePaint.setFilterBitmap(true);

        // Decoded once per instance; its size drives onMeasure, and its left part is drawn as the
        // filled portion.
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sceneadsdk_web_task_progress_bg);

        endBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sceneadsdk_web_task_progress_end);


        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        bitmapPaint = new Paint();
        new Paint();
        endRect = new RectF();
    }

    private void startProgressAnimation() {
        // A running animator already reads the latest targetProgress, so no second one is started.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            return;
        }
        lastAnimatedValue = 0f;
        // One run covers 0 to 20 over 3000 ms, so it advances at most 20 percent.
        progressAnimator = ValueAnimator.ofFloat(0, 20);
        progressAnimator.setDuration(3000);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Chains another run when the target is still ahead: a target of 50 from 0 takes
                // three runs, reaching 20, 40, then 50.
                if (currentPercent < targetProgress) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            startProgressAnimation();
                        }
                    });
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatedValue = ((float) valueAnimator.getAnimatedValue());
                float addValue = animatedValue - lastAnimatedValue;
                // 未超过目标值时推进进度，否则停在目标值
                if (!(currentPercent + addValue > targetProgress)) {
                    setProgress(currentPercent += addValue);
                } else if (currentPercent < targetProgress) {
                    setProgress(currentPercent = targetProgress);
                }

                lastAnimatedValue = animatedValue;
                // Anything within 1 of 100 counts as complete; because this runs on every frame,
                // completeRunnable can run on several frames while the value stays in that band.
                if (Math.abs(currentPercent - 100) <= 1) {
                    if (completeRunnable != null) {
                        completeRunnable.run();
                    }
                }
            }
        });
        progressAnimator.start();
    }

    private void setProgress(@FloatRange(from = 0, to = 100) float value) {
        // The value is clamped to 0..1: 150 gives 1 and -5 gives 0.
        float progressFraction = ( value) / 100;
        if (progressFraction < 0) {
            progressFraction = 0;
        } else if (progressFraction > 1) {
            progressFraction = 1;
        }
        this.progressFraction = progressFraction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // startX cuts the source bitmap, while endX, the destination's right edge, is widened by
        // half the height. At width 300, height 40 and fraction 0.5, startX is 150 and endX is
        // 160.
        int startX = (int) (getWidth() * progressFraction);
        int endX = (int) ((getWidth() + getMeasuredHeight() / 2) * progressFraction);
        int centerY = getHeight() / 2;

        linePaint.setStrokeWidth(height);

        // The line starts at x = height/2 because the round cap reaches half the stroke width past
        // it, so the track's left edge lands at x = 0.
        canvas.drawLine(centerY, height / 2, width, height / 2, linePaint);

        // These rects are created in onMeasure, so drawing depends on measure having run; only
        // their right edges change here.
        bgSrcRect.set(bgSrcRect.left, bgSrcRect.top, startX, bgSrcRect.bottom);
        bgDestRect.set(bgDestRect.left, bgDestRect.top, endX, bgDestRect.bottom);
        canvas.drawBitmap(backgroundBitmap, bgSrcRect, bgDestRect, bitmapPaint);

        // The end cap is height/2 wide and ends at the fill's right edge; with endX 160 and height
        // 40 it spans 140 to 160.
        endRect.set(bgDestRect.right - centerY, bgDestRect.top, bgDestRect.right, bgDestRect.bottom);
        canvas.drawBitmap(endBitmap, null, endRect, bitmapPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sourceWidth = backgroundBitmap.getWidth();
        int sourceHeight = backgroundBitmap.getHeight();
        int resolvedWidth;
        int resolvedHeight;

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY uses the given size, AT_MOST uses the bitmap size capped by it, and otherwise
        // the bitmap size is used.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            resolvedWidth = widthSpecSize;
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            resolvedWidth = Math.min(sourceWidth, widthSpecSize);
        } else {
            resolvedWidth = sourceWidth;
        }

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            resolvedHeight = heightSpecSize;
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            resolvedHeight = Math.min(sourceHeight, heightSpecSize);
        } else {
            resolvedHeight = sourceHeight;
        }
        setMeasuredDimension(resolvedWidth, resolvedHeight);
        // The rects are created once from the first measured height; later height changes leave
        // their top and bottom as they were.
        if (bgDestRect == null) {
            bgDestRect = new RectF(0, 0, 0, getMeasuredHeight());
            bgSrcRect = new Rect(0, 0, 0, getMeasuredHeight());
        }

    }

    public void cancelAnimation() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            // Listeners are removed before cancel so the end callback cannot post a chained run; a
            // later start builds a new animator with fresh listeners.
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
    }

    public void setCompleRunnable(Runnable completeRunnable) {
        this.completeRunnable = completeRunnable;
    }

    /**
     * 设置进度
     */
    public void setProgressWithAnim(@FloatRange(from = 0, to = 100) float percent) {
        // Any float is accepted: setProgress clamps what is drawn, but currentPercent can still
        // climb past 100 toward a larger target.
        targetProgress = percent;
        post(new Runnable() {
            @Override
            public void run() {
                startProgressAnimation();
            }
        });
    }
}
