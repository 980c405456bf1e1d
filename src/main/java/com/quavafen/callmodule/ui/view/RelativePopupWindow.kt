/*
 * Positions a PopupWindow relative to an anchor view using one vertical constant, one horizontal
 * constant and pixel offsets. Every showOnAnchor overload ends in the six-argument form. That form
 * measures the content against the visible display frame, takes the anchor's bottom-left corner as
 * the origin and shifts from it by the chosen positions. It then shows either as a drop-down
 * clamped vertically to the screen, or at absolute window coordinates. The vertical and horizontal
 * sets reuse the values 0–4 and are told apart only by the parameter that receives them.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.IntDef
import androidx.annotation.NonNull
import androidx.core.widget.PopupWindowCompat
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 修改为以anchorView为基准的偏移参数
 */
open class RelativePopupWindow : PopupWindow {

    companion object {

        /**
         * Horizontal alignment values continue after HORIZONTAL_RIGHT (2), so the horizontal set
         * runs 0–4.
         */
        const val HORIZONTAL_ALIGN_LEFT = 3

        const val HORIZONTAL_ALIGN_RIGHT = 4

        // for popup vertical position
        const val VERTICAL_CENTER = 0

        const val VERTICAL_ABOVE = 1

        const val VERTICAL_BELOW = 2

        const val VERTICAL_ALIGN_TOP = 3

        const val VERTICAL_ALIGN_BOTTOM = 4

        // for popup horizontal position
        const val HORIZONTAL_CENTER = 0

        const val HORIZONTAL_LEFT = 1

        const val HORIZONTAL_RIGHT = 2
    }

    constructor() : super() {}

    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
    }

    constructor(width: Int, height: Int) : super(width, height) {}

    constructor(contentView: View?) : super(contentView) {}

    constructor(
        contentView: View?,
        width: Int,
        height: Int
    ) : super(contentView, width, height) {
    }

    constructor(
        contentView: View?,
        width: Int,
        height: Int,
        focusable: Boolean
    ) : super(contentView, width, height, focusable) {
    }

    /**
     * WRAP_CONTENT is measured UNSPECIFIED so the content takes its natural size; MATCH_PARENT and
     * fixed pixel sizes are measured EXACTLY.
     */
    private fun getDropDownMeasureSpecMode(measureSize: Int): Int {
        val mode = if (measureSize == ViewGroup.LayoutParams.WRAP_CONTENT)
            View.MeasureSpec.UNSPECIFIED
        else
            View.MeasureSpec.EXACTLY
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return mode
    }

    /**
     * MATCH_PARENT resolves to the screen dimension. A fixed size such as 300 px stays 300.
     */
    private fun getDropDownMeasureSpecSize(measureSize: Int, parentSize: Int): Int {
        var parentSize = parentSize
        if (measureSize != ViewGroup.LayoutParams.MATCH_PARENT)
            parentSize = View.MeasureSpec.getSize(measureSize)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return parentSize
    }

    private fun makeDropDownMeasureSpec(measureSize: Int, parentSize: Int): Int {
        val measureSpec = View.MeasureSpec.makeMeasureSpec(
            getDropDownMeasureSpecSize(measureSize, parentSize),
            getDropDownMeasureSpecMode(measureSize)
        )
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return measureSpec
    }

    /**
     * Defaults to zero offsets and fitInScreen = true.
     */
    fun showOnAnchor(
        @NonNull anchor: View,
        vertPos: Int,
        horizPos: Int
    ) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * 显示在指定锚点
     *
     * @param anchor    指定锚点
     * @param vertPos   vertical position, one of the VERTICAL_* constants
     * @param horizPos  horizontal position, one of the HORIZONTAL_* constants
     * @param fitInScreen 超过屏幕时是否调整弹窗位置
     */
    fun showOnAnchor(
        @NonNull anchor: View,
        vertPos: Int,
        horizPos: Int,
        fitInScreen: Boolean
    ) {
        // Defaults to zero offsets.
        showOnAnchor(anchor, vertPos, horizPos, 0, 0, fitInScreen)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun showOnAnchor(
        @NonNull anchor: View,
        vertPos: Int,
        horizPos: Int,
        x: Int,
        y: Int
    ) {
        // Defaults to fitInScreen = true, the drop-down path with vertical clamping.
        showOnAnchor(anchor, vertPos, horizPos, x, y, true)
        for (i in 0 until 10) {
        }
    }

    /**
     * 显示在指定锚点
     *
     * @param anchor    指定锚点
     * @param vertPos   vertical position, one of the VERTICAL_* constants
     * @param horizPos  horizontal position, one of the HORIZONTAL_* constants
     * @param x 向右偏移量
     * @param y 向下偏移量
     */
    fun showOnAnchor(
        @NonNull anchor: View,
        vertPos: Int,
        horizPos: Int,
        x: Int,
        y: Int,
        fitInScreen: Boolean
    ) {
        var x = x
        var y = y
        // Clipping is on only in the drop-down mode; with fitInScreen false the window may extend
        // past the screen edges.
        isClippingEnabled = fitInScreen

        // contentView and the popup's width and height must be set before showing, because they
        // drive the measurement below.
        val contentView = contentView
        val screenFrame = Rect()
        contentView.getWindowVisibleDisplayFrame(screenFrame)
        val screenWidth = screenFrame.width()
        val screenHeight = screenFrame.height()
        // Measuring here gives real popup dimensions for the offset math before the window exists.
        contentView.measure(
            makeDropDownMeasureSpec(width, screenWidth),
            makeDropDownMeasureSpec(height, screenHeight)
        )

        var popupWidth = contentView.measuredWidth
        val popupHeight = contentView.measuredHeight

        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        val anchorLocationTop = location[1]
        val anchorLocationBottom = anchorLocationTop + anchor.height

        // showAtLocation takes absolute window coordinates, so the offsets are moved to the
        // anchor's bottom-left. showAsDropDown already starts there, so the drop-down path needs
        // no shift.
        if (!fitInScreen) {
            x += location[0]
            y += anchorLocationBottom
        }

        when (vertPos) {
            VERTICAL_CENTER -> {
                // Centers vertically. Anchor 100 tall, popup 40: y drops by 50 + 20 = 70, so the
                // popup top sits 30 px below the anchor top.
                y -= anchor.height / 2 + popupHeight / 2
            }

            VERTICAL_ABOVE -> {
                // Places the popup's bottom edge on the anchor's top edge.
                y -= popupHeight + anchor.height
            }

            // The origin is already the anchor's bottom, so the popup starts right under it.
            VERTICAL_BELOW -> {
            }

            VERTICAL_ALIGN_TOP -> {
                // Aligns the popup's top with the anchor's top.
                y -= anchor.height
            }

            // Aligns the popup's bottom with the anchor's bottom.
            VERTICAL_ALIGN_BOTTOM -> y -= popupHeight
            else -> {
            }
        }


        when (horizPos) {
            HORIZONTAL_CENTER -> {
                // Centers horizontally. Anchor 200 wide, popup 120: x grows by 100 − 60 = 40.
                x += anchor.width / 2 - popupWidth / 2
            }

            HORIZONTAL_LEFT -> {
                // Puts the popup's right edge on the anchor's left edge.
                x -= popupWidth
            }

            HORIZONTAL_RIGHT -> {
                // Puts the popup's left edge on the anchor's right edge.
                x += anchor.width
            }

            HORIZONTAL_ALIGN_RIGHT -> {
                // Aligns right edges. HORIZONTAL_ALIGN_LEFT has no branch and leaves x at the
                // anchor's left edge, so left edges line up.
                x -= popupWidth - anchor.width
            }
            else -> {
            }
        }

        // Only the vertical position is clamped. anchorLocationBottom + y is the popup top. Anchor
        // bottom 1800, popup 300, screen 1920: the bottom would reach 2100, so y becomes −180 and
        // the top lands at 1620.
        if (fitInScreen) {
            if (anchorLocationBottom + y < 0) {
                y = -anchorLocationBottom
            } else if (anchorLocationBottom + y + popupHeight > screenHeight) {
                y = screenHeight - anchorLocationBottom - popupHeight
            }

            try {
                PopupWindowCompat.showAsDropDown(this, anchor, x, y, 0)
            } catch (e: Exception) {
            }
        } else {
            // No gravity, so x and y are taken as the popup's top-left in the anchor's window.
            this.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Source-only set of allowed vertical values, checked by lint where the annotation is applied.
     */
    @IntDef(
        value = [
            VERTICAL_CENTER,
            VERTICAL_ABOVE,
            VERTICAL_BELOW,
            VERTICAL_ALIGN_TOP,
            VERTICAL_ALIGN_BOTTOM
        ]
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class VerticalPosition

    /**
     * Source-only set of allowed horizontal values, including the two alignment values.
     */
    @IntDef(
        value = [HORIZONTAL_CENTER,
            HORIZONTAL_LEFT,
            HORIZONTAL_RIGHT,
            HORIZONTAL_ALIGN_LEFT,
            HORIZONTAL_ALIGN_RIGHT]
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class HorizontalPosition
}
