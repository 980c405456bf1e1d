/*
 * Keeps a progress fraction clamped to 0..1 and redraws when it changes. Its draw helpers size
 * each bar from the view's current height. drawBackground strokes a full-width line with round
 * caps. drawForeground strokes a round-capped line over the same track, colored by a horizontal
 * gradient and extended in proportion to the progress. Every constructor calls init, which sets up
 * the colors and paints once.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View

import com.quavafen.callshow.StringDecoder

/**
 * 横向的进度条
 */
class HorizontalProgressView : View {


    /**
     *整型
     *1.背景色
     *2.前景色
     *3.前景渐变起始色
     *4.前景渐变结束色
     * */
    private var mBackgroundColor: Int = 0
    private var mForegroundColor: Int = 0
    private var mForegroundColorStart: Int = 0
    private var mForegroundColorEnd: Int = 0

    /**
     * 画背景的画笔
     */
    private lateinit var mBackgroundPaint: Paint

    /**
     * 画前景的画笔
     */
    private lateinit var mForegroundPaint: Paint

    /**
     * 整型::前景色最大的宽度
     */
    private var mStrokeWidth = 0

    /**
     * 进度值
     */
    private var mProgress = 0f

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Parses the colors from decoded strings; Color.parseColor throws on text it cannot read. Both
     * paints get round caps, and their stroke width is left for the draw helpers to set from the
     * height.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        mBackgroundColor = Color.parseColor(StringDecoder.decode(""))
        mForegroundColor = Color.parseColor(StringDecoder.decode(""))
        mForegroundColorStart = Color.parseColor(StringDecoder.decode(""))
        mForegroundColorEnd = Color.parseColor(StringDecoder.decode(""))
        mBackgroundPaint = Paint()
        mBackgroundPaint.isAntiAlias = true //用来反锯齿
        mBackgroundPaint.isDither = true //用来防抖动
        mBackgroundPaint.style = Paint.Style.STROKE //设置画笔风格
        mBackgroundPaint.strokeCap = Paint.Cap.ROUND // 用来设置画笔笔刷样式
        mBackgroundPaint.color = mBackgroundColor
        mForegroundPaint = Paint()
        mForegroundPaint.isAntiAlias = true
        mForegroundPaint.isDither = true
        mForegroundPaint.style = Paint.Style.STROKE
        mForegroundPaint.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        for (i in 0 until 10) {
        }
    }

    /**
     *画背景
     *
     * @param canvas
     */
    private fun drawBackground(canvas: Canvas) {
        val width = width
        val height = height
        // The stroke width equals the view height, so the bar fills the view vertically;
        // mStrokeWidth only keeps the latest height.
        mStrokeWidth = height
        mBackgroundPaint.strokeWidth = mStrokeWidth.toFloat()
        // Round caps stick out half a stroke past each end, so both ends are pulled in by height /
        // 2. Width 200 and height 20 give a line from x 10 to 190 at y 10, whose caps reach 0 and
        // 200. Integer division drops the half pixel when the height is odd.
        val startX = (mStrokeWidth / 2).toFloat()
        val startY = (height / 2).toFloat()
        val endX = (width - mStrokeWidth / 2).toFloat()
        val endY = (height / 2).toFloat()
        canvas.drawLine(startX, startY, endX, endY, mBackgroundPaint)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * 画前景
     *
     * @param canvas
     */
    private fun drawForeground(canvas: Canvas) {
        val width = width
        val height = height
        mStrokeWidth = height
        mForegroundPaint.strokeWidth = mStrokeWidth.toFloat()
        // The gradient spans the full view width, so a partial bar shows only its left part and
        // reaches the end color only at progress 1; CLAMP holds the edge colors outside that span.
        val LinearGradient = LinearGradient(0f, 0f, width.toFloat(), 0f, mForegroundColorStart, mForegroundColorEnd, Shader.TileMode.CLAMP)
        mForegroundPaint.shader = LinearGradient
        // Only width minus one stroke is available to travel, because the caps need half a stroke
        // on each side. Width 200, height 20 and progress 0.5 give endX 90 and a line from 10 to
        // 100. At progress 0 both ends meet, and the caps still draw a dot one stroke wide.
        val endX = ((width - mStrokeWidth) * mProgress).toInt()
        val startX = (mStrokeWidth / 2).toFloat()
        val startY = (height / 2).toFloat()
        val endLeftX = (mStrokeWidth / 2 + endX).toFloat()
        val endRightY = (height / 2).toFloat()
        canvas.drawLine(startX, startY, endLeftX, endRightY, mForegroundPaint)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 对外方法
     *
     * @param progress
     */
    fun setProgress(progress: Float) {
        // Values below 0 become 0 and values above 1 become 1, so 1.3 draws a full bar. NaN fails
        // both comparisons and is stored unchanged.
        mProgress = progress
        if (progress < 0) {
            mProgress = 0f
        }
        if (mProgress > 1) {
            mProgress = 1f
        }
        invalidate()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
