/*
 * Draws a guide overlay: the whole view is filled with a background color, a rounded rectangle is
 * cleared out of it, and a dashed rounded border runs just outside that hole. A caller first
 * passes window margins to locationShadeView. onDraw turns them into the hole's edges: the top
 * sits at half the top margin, and the right and bottom at one and a half times theirs. The public
 * horizontal and vertical offsets then pull those edges inward, and their setters trigger a
 * redraw. The left edges stay at fixed margins, and both paints are built lazily on the first
 * draw.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout

import com.quavafen.callshow.StringDecoder

import unnamed.AdSwitch

class GuideShadeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     *start offset:12dp
     */
    private val innerLeftMargin = AdSwitch.dpToPx(12)

    /**
     * start offset:10dp
     */
    private val outerLeftMargin = AdSwitch.dpToPx(10)

    /**
     * view at end :窗口右边距
     */
    private var finalEnd = 0f

    /**
     * view at star:窗口左边距
     */
    private var finalStar = 0f

    /**
     *view at top:窗口上边距
     */
    private var finalTop = 0f

    /**
     * 外框相对内框的偏移量
     */
    private val interval = AdSwitch.dpToPx(2)

    /**
     * view at bottom:窗口底部边距
     */
    private var finalBottom = 0f

    /**
     * 右边缘向内的偏移量
     */
    var horizontal = 0f
        get() {
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            // Redraws so the new offset shows at once; a larger value moves the right edge of both
            // the hole and the border to the left by the same amount.
            invalidate()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * 上下边缘向内的偏移量
     */
    var vertical = 0f
        get() {
            val value = field
            for (i in 0 until 10) {
            }
            return value
        }
        set(value) {
            field = value
            // Redraws at once; the top edges move down by half of this value while the bottom
            // edges move up by the full value.
            invalidate()
            for (i in 0 until 10) {
            }
        }

    /**
     * dash interval
     */
    private val dashInterval = AdSwitch.dpToPx(5)

    /**
     * 圆角
     */
    private val radius = AdSwitch.dpToPx(10)

    /**
     * inner paint
     */
    private val innerPaint by lazy {
        // CLEAR ignores the paint color and erases every pixel the shape covers, including the
        // background drawn before onDraw, so the rectangle becomes a transparent hole.
        val paint = Paint().apply {
            isAntiAlias = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        paint
    }

    /**
     * outer paint
     */
    private val outerPaint by lazy {
        val paint = Paint().apply {
            isAntiAlias = true
            strokeWidth = AdSwitch.dpToPxFloat(1.0f)
            style = Paint.Style.STROKE
            color = Color.parseColor(StringDecoder.decode(""))
            // Dashes and gaps are both dashInterval long, and the phase of one dashInterval shifts
            // where the pattern starts along the border.
            pathEffect = DashPathEffect(floatArrayOf(dashInterval, dashInterval), dashInterval)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        paint
    }

    init {
        // A software layer gives the view its own offscreen bitmap, so the CLEAR paint makes the
        // hole transparent and shows what lies beneath the view.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a color it
        // can read, which makes construction fail.
        setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
    }

    /**
     * Only stores the margins and does not call invalidate, so new values appear at the next
     * redraw, for example after horizontal or vertical is set.
     */
    fun locationShadeView(finalStar: Float, finalEnd: Float, finalBottom: Float, finalTop: Float) {
        this.finalStar = finalStar
        this.finalEnd = finalEnd
        this.finalBottom = finalBottom
        this.finalTop = finalTop
        println(StringDecoder.decode("") + finalStar + StringDecoder.decode("") + finalEnd + StringDecoder.decode("") + finalBottom + StringDecoder.decode("") + finalTop)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 底部边距的1.5倍
     */
    private val originBottom: Float
        get() {
            val f = finalBottom * 1.5f
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return f
        }

    /**
     * 右边距的1.5倍
     */
    private val originEnd: Float
        get() {
            val f = finalEnd * 1.5f
            for (i in 0 until 10) {
            }
            return f
        }

    /**
     * 上边距的一半
     */
    private val originTop: Float
        get() {
            val f = finalTop * 0.5f
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return f
        }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            // vertical * 0.5 is a Double, so the top is computed in Double and then narrowed. With
            // finalTop 100, finalEnd 200, finalBottom 300, vertical 20 and horizontal 10, the hole
            // spans top 60, right 290 and bottom 430.
            it.drawRoundRect(innerLeftMargin, (originTop + vertical * 0.5).toFloat(), originEnd - horizontal, originBottom - vertical, radius, radius, innerPaint)
        }
        canvas?.let {
            // The border widens the hole by interval on the top, right and bottom. Its left margin
            // has a dpToPx input of 10 against the inner 12, the same 2 as interval. With the
            // numbers above, the border spans top 60 - interval, right 290 + interval and bottom
            // 430 + interval.
            it.drawRoundRect(outerLeftMargin, (originTop + vertical * 0.5 - interval).toFloat(), originEnd + interval - horizontal, originBottom + interval - vertical, radius, radius, outerPaint)
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
