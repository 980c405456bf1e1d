/*
 * Sets view backgrounds built with DrawableCreator from string inputs: a color read by
 * Color.parseColor, four corner radii and, where used, a stroke width, each passed through
 * parseRadius. Any exception while parsing or building is caught, so bad input such as an unknown
 * color name leaves the view's current background unchanged. The show and hide helpers change
 * visibility only when it differs from the target.
 */
package unnamed

import android.graphics.Color
import android.view.View
import androidx.annotation.Size
import com.noober.background.drawable.DrawableCreator
import com.quavafen.callshow.StringDecoder

object ViewStyleHelper {
    fun setStrokeBackground(
        view: View, colorStr: String, r1: String,
        r2: String, r3: String, r4: String,
        strokeWidth: String = StringDecoder.decode("")
    ) {
        try {
            val builder = DrawableCreator.Builder()
            builder.setCornersRadius(
                r1.parseRadius(), r2.parseRadius(), r3.parseRadius(),
                r4.parseRadius()
            )
            builder.setStrokeWidth(strokeWidth.parseRadius())
            builder.setStrokeColor(Color.parseColor(colorStr))

            // Assigned only after every value parsed, so a failure at any earlier step skips this
            // line and keeps the old background.
            view.background = builder.build()
        } catch (e: Exception) {
            StringDecoder.decode("") + e.message
        }
    }

    fun setGradientStrokeBackground(
        view: View, startColorStr: String, endColorStr: String,
        r1: String,
        r2: String, r3: String, r4: String,
        strokeWidth: String = StringDecoder.decode("")
    ) {
        try {
            val builder = DrawableCreator.Builder()
            builder.setCornersRadius(
                r1.parseRadius(), r2.parseRadius(), r3.parseRadius(),
                r4.parseRadius()
            )
            builder.setStrokeWidth(strokeWidth.parseRadius())
            // The two parsed colors form the gradient fill; this variant sets no stroke color.
            builder.setGradientColor(Color.parseColor(startColorStr), Color.parseColor(endColorStr))

            view.background = builder.build()
        } catch (e: Exception) {
            StringDecoder.decode("") + e.message
        }
    }


    fun setSolidBackground(
        view: View, @Size(min = 1) colorStr: String,
        r1: String, r2: String,
        r3: String, r4: String
    ) {
        try {
            val builder = DrawableCreator.Builder()
            builder.setCornersRadius(
                r1.parseRadius(), r2.parseRadius(), r3.parseRadius(),
                r4.parseRadius()
            )
            // Fill color and corners only; no stroke is set here.
            builder.setSolidColor(Color.parseColor(colorStr))
            view.background = builder.build()
        } catch (e: Exception) {
            StringDecoder.decode("") + e.message
        }
    }

    fun show(view: View?) {
        // A null view is ignored, since both the check and the write go through the safe call.
        if (view?.visibility != View.VISIBLE) view?.visibility = View.VISIBLE
    }

    fun hide(view: View?) {
        // GONE removes the view from layout, so it takes no space, unlike INVISIBLE.
        if (view?.visibility != View.GONE) view?.visibility = View.GONE
    }

    /** Style of a category tab's icon: the tabs show their text only. */
    fun applyStyle(view: View?) = hide(view)
}
