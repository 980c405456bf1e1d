/*
 * Shows an image from a URL with a selection overlay. The layout is inflated into the view itself,
 * and the main image and overlay ImageViews are bound in init. setData loads a URL into the main
 * image with Glide; setSelect shows or hides the overlay image.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import callshow.common.util.CallShowImageUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.R
import com.obraren.tool.image.glide.GlideApp

class SelectImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    /**
     * Both are nullable because findViewById returns null for ids missing from the layout. setData
     * then does nothing.
     */
    private var iv: ImageView?
    private var ivAfter: ImageView?

    fun setData(url: String) {
        iv?.let {
            // Glide ties the request to the context's lifecycle, shows the placeholder while
            // loading and cross-fades the bitmap in. RESOURCE caches only the decoded result on
            // disk, not the downloaded source.
            GlideApp.with(context)
                .asBitmap()
                .load(url)
                .placeholder(CallShowImageUtil.placeholder())
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(it)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun setSelect(select: Boolean) {
        if (select) {
            ivAfter.show()
        } else {
            ivAfter.hide()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    init {
        // With attachToRoot true the inflated views are added to this layout, and root is this
        // view itself.
        val root =
            LayoutInflater.from(context).inflate(R.layout.layout_select_image, this, true)
        // The overlay toggled by setSelect is bound to select_iv_before_img.
        ivAfter = root.findViewById(R.id.select_iv_before_img)
        iv = root.findViewById(R.id.select_iv)
    }
}
