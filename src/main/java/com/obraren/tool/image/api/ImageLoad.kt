package com.obraren.tool.image.api

import android.widget.ImageView
import com.bumptech.glide.Glide

/** What [load] shows: a url, file, uri or drawable resource id. */
class ImageRequest internal constructor() {
    internal var model: Any? = null

    fun source(model: Any?) {
        this.model = model
    }
}

/** Loads the image described by [block] into this view. */
fun ImageView.load(block: ImageRequest.() -> Unit) {
    val request = ImageRequest().apply(block)
    Glide.with(this).load(request.model).into(this)
}
