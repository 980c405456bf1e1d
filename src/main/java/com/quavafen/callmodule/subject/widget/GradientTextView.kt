/*
 * Text view that paints its glyphs with a three-stop linear gradient instead of one flat colour.
 * The shader is rebuilt in onLayout only when the bounds change, so it always runs diagonally from
 * the top-left corner to the bottom-right corner of the current size.
 */
package com.quavafen.callmodule.subject.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quavafen.callshow.StringDecoder

class GradientTextView : AppCompatTextView {

    private val colors = intArrayOf(
        Color.parseColor(StringDecoder.decode("")),
        Color.parseColor(StringDecoder.decode("")),
        Color.parseColor(StringDecoder.decode(""))
    )

    /**
     * Stops for the three colours: the first at the start, the second at the midpoint and the
     * third at the end of the diagonal.
     */
    private val positions = floatArrayOf(0.0f, 0.5f, 1.0f)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            val shader = LinearGradient(0f, 0f, width.toFloat(), height.toFloat(), colors, positions, Shader.TileMode.CLAMP)
            paint.shader = shader
        }
    }

}
