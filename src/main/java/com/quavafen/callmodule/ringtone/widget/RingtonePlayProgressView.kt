/*
 * Draws a circular progress ring. It has a full track circle, a gradient arc that starts at 12
 * o'clock and sweeps clockwise by the fraction in progress, and a dot at the arc's end.
 * onSizeChanged derives the stroke width, the inset arc bounds and the gradient shader from the
 * view size, and onDraw reads them on every frame. onMeasure forces the view to be square. Setting
 * progress calls invalidate so the ring redraws.
 */
package com.quavafen.callmodule.ringtone.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View

import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

import kotlin.math.max

class RingtonePlayProgressView : View {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Stays 0 until the first onSizeChanged, so anything drawn before layout has zero-width
     * strokes.
     */
    private var strokeWidth = 0f
    private var dotRadius = 0f
    /**
     * The three paints are given their color, style and width inside onDraw on every frame, not
     * here.
     */
    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPath: Path = Path()
    private val trackPath: Path = Path()

    /**
     * Filled by onSizeChanged and shared by the track arc, the progress arc and the gradient's
     * bottom edge.
     */
    private var arcBounds = RectF()
    private val pathMeasure: PathMeasure = PathMeasure()

    private val trackColor = Color.parseColor(StringDecoder.decode(""))
    private val dotColor = Color.parseColor(StringDecoder.decode(""))
    private val gradientStartColor = Color.parseColor(StringDecoder.decode(""))
    private val gradientEndColor = Color.parseColor(StringDecoder.decode(""))

    private var centerX = 0f
    private var centerY = 0f

    private var progressShader: LinearGradient? = null

    private var dotPosition: FloatArray = floatArrayOf(0f, 0f)
    private var dotTangent = floatArrayOf(0f, 0f)

    /**
     * Read as a fraction of a full turn: 0.5 gives a 180° sweep and puts the dot at 6 o'clock.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        }
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The dot radius is tied to the stroke width, so changing the dimen scales both together.
        strokeWidth = resources.getDimensionPixelOffset(R.dimen.base_dp_1).toFloat()
        dotRadius = strokeWidth
        centerX = width / 2f
        centerY = height / 2f
        // The inset works out to exactly one stroke width. With a 3px stroke, the path sits 3px
        // in, and a dot of radius 3px centred on it just reaches the view edge.
        val internalPadding = strokeWidth / 2 + dotRadius / 2
        // RectF's indexed set takes left, top and right, and the assigned value becomes bottom.
        arcBounds[internalPadding, internalPadding, width - internalPadding] = height - internalPadding
        // A vertical gradient from y=0 to the arc's bottom, so the start color is at the top and
        // the end color at the bottom. It is rebuilt here because it depends on arcBounds.
        progressShader = LinearGradient(
            0f, 0f, 0f, arcBounds.bottom, gradientStartColor, gradientEndColor, Shader.TileMode.REPEAT
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultSize = 200
        // The larger of the two sizes is used for both sides. For example, width EXACTLY 300 and
        // height AT_MOST 150 gives 300×300, even beyond the height limit.
        val size = max(measureSize(defaultSize,widthMeasureSpec), measureSize(defaultSize, heightMeasureSpec))
        setMeasuredDimension(size, size)
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }
    /**
     * AT_MOST gives min(default, container), EXACTLY gives the container size, and UNSPECIFIED
     * gives the default. The default of 200 is in raw pixels.
     */
    private fun measureSize(defaultSize: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val containerSize = MeasureSpec.getSize(measureSpec)
        val result = if (mode == MeasureSpec.AT_MOST) {
            if(defaultSize >containerSize) containerSize else defaultSize
        } else if (mode ==  MeasureSpec.EXACTLY) {
            containerSize
        }  else {
            defaultSize
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return result
    }
    override fun onDraw(canvas: Canvas) {
        strokePaint.color = trackColor
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth
        trackPath.reset()
        trackPath.moveTo(centerX, centerY)
        // A start of -90° is 12 o'clock, and a positive sweep runs clockwise on screen.
        trackPath.addArc(arcBounds, -90f, 360f)
        canvas.drawPath(trackPath, strokePaint)

        // Both paths are reset on every frame because addArc appends to whatever the path already
        // holds.
        progressPath.reset()
        progressPaint.shader = progressShader
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
        progressPath.addArc(arcBounds, -90f, 360f * progress)
        canvas.drawPath(progressPath, progressPaint)

        // The dot is placed along the full track, not the progress arc. At progress 0.25 the
        // distance is a quarter of the circumference, which is 3 o'clock. getPosTan pins the
        // distance to the range 0 to length.
        pathMeasure.setPath(trackPath,true)
        pathMeasure.getPosTan(pathMeasure.length * progress, dotPosition, dotTangent)
        dotPaint.color = dotColor
        // dotPaint keeps Paint's default FILL style, so the dot is a solid disc.
        canvas.drawCircle(dotPosition[0], dotPosition[1], dotRadius, dotPaint)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

}
