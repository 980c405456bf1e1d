package unnamed

import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget

/** Glide's view target for an ImageView (the type the first commit names ImageLoadTarget). */
typealias ImageLoadTarget<Z> = CustomViewTarget<ImageView, Z>
