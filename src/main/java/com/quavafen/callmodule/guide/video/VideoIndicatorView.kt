/*
 * Draws a page indicator made of dots that slide and fade as the swipe progress changes.
 * setProgress stores the progress, records which way it moved and redraws. onDraw then places each
 * dot with computeDotX and sets its alpha from the same progress, using separate rules for each
 * direction. While progress is non-zero, two more dots are drawn past the edges.
 */
package com.quavafen.callmodule.guide.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import unnamed.AdStringUtils

/**
 * 每一个视频对应的指示器
 */
class VideoIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    /**
     * True when the last non-zero progress was larger than the one before it.
     */
    private var reverse = false
    private val leftPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(StringDecoder.decode(""))
    }
    private val rightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(StringDecoder.decode(""))
    }
    /**
     * Equals 255 minus 153, so every dot's alpha stays between 102 and 255.
     */
    private val dimAlpha = 102
    /**
     * Half of the desired height, so a dot fills the view's height.
     */
    private val radius = context.resources.getDimensionPixelOffset(R.dimen.base_dp_5) / 2f
    private var progress = 0f

    /**
     * EXACTLY returns the given size, AT_MOST caps the desired size, and UNSPECIFIED returns the
     * desired size; for example, desired 50 under AT_MOST 40 gives 40.
     */
    private fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        if (specMode == MeasureSpec.EXACTLY) { // Must be this size
            result = specSize
        } else {
            result = desiredSize
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize)
            }
        }
        return result

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = context.resources.getDimensionPixelOffset(R.dimen.base_dp_25)
        val desiredHeight = context.resources.getDimensionPixelOffset(R.dimen.base_dp_5)
        val newWidth = measureDimension(desiredWidth, widthMeasureSpec)
        val newHeight = measureDimension(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(newWidth, newHeight)
    }

    fun setProgress(progress: Float) {
        // A progress of exactly 0 leaves the direction as it was.
        if (progress != 0f) {
            if (this.progress < progress) {
                reverse = true
            } else if (this.progress >= progress) {
                reverse = false
            }
        }
        this.progress = progress
        invalidate()
    }

    /**
     * In reverse mode, with width 50, radius 5 and progress 1, the center dot at 25 moves to 25 -
     * 20 × 1 = 5, and the dot at 45 moves to 25.
     */
    private fun computeDotX(rightX: Float): Float {
        val x = width / 2f
        val dx: Float
        if (reverse) {
            dx = rightX - (x - radius) * (progress)
        } else {
            // Progress 0.25 gives 0.75, but progress 0 gives 0 rather than 1.
            val ratio = if (progress == 0f) 0f else 1f - progress
            dx = AdStringUtils.scaledOffset(x, radius, ratio, rightX)
        }
        return dx
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // In reverse mode at progress 0.5, the ratio is 0.5 and the alpha is 255 - 76.5, truncated
        // to 178.
        val leftAlphaRatio = if (reverse) progress else (if (progress == 0f) 0f else 1f - progress)
        leftPaint.alpha = (255 - 153 * leftAlphaRatio).toInt()
        canvas.drawCircle(computeDotX(width/2f), height/2f, radius, leftPaint)

        var alphaRatio: Float
        if (!reverse) {
            alphaRatio = if (progress == 0f) 0f else 1f - progress
            // The alpha rises from 102 toward 255 as progress falls toward 0.
            rightPaint.alpha = (dimAlpha + 153 * alphaRatio).toInt()
        } else {
            rightPaint.alpha = dimAlpha
        }
        canvas.drawCircle(computeDotX(radius), height/2f, radius, rightPaint)

        if (reverse) {
            rightPaint.alpha = (dimAlpha + 153 * progress).toInt()
        } else {
            rightPaint.alpha = dimAlpha
        }
        canvas.drawCircle(computeDotX(width-radius), height/2f , radius, rightPaint)

        // The dots beyond the edges are drawn only while progress is non-zero, at the dim alpha.
        if (progress != 0f) {
            rightPaint.alpha = dimAlpha
            canvas.drawCircle(computeDotX(radius - width/2f), height/2f, radius, rightPaint)
            canvas.drawCircle(computeDotX(width + width/2f - radius), height/2f, radius, rightPaint)
        }
    }
}
