package callshow.common.util.ext

import android.content.res.Resources
import kotlin.math.roundToInt

/** dp to px with the system display density. */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()
