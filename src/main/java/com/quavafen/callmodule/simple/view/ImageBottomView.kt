/*
 * An image view that holds a normal and a focused image, each given as a drawable id or as a URL,
 * and shows one of them on request. Both URL setters and setNormalRes(Int) display their image at
 * once, while setFocusRes(Int) only stores the id. showNormal and showFocus prefer a drawable id
 * above 1 and otherwise fall back to the URL, loading remote images through loadImage.
 */
package com.quavafen.callmodule.simple.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.obraren.tool.image.glide.GlideApp

/**
 * 图标组件
 */
class ImageBottomView : AppCompatImageView {
    /**
     * Drawable ids; values of 1 or less count as unset, so showNormal and showFocus use the URL
     * instead.
     */
    private var normalRes = 0

    private var focusRes = 0
    private var normalUrl = ""
    private var focusUrl = ""

    constructor(context: Context) : this(context, null) {}

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        val now = System.currentTimeMillis()
        if (now < android.os.Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    fun showNormal() {
        // Example: with normalRes 0 and an empty normalUrl, nothing is loaded and the current
        // image stays.
        if (normalRes == 0 || normalRes <= 1) {
            if (normalUrl.isNotEmpty()) {
                loadImage(normalUrl)
            }
        } else {
            setImageResource(normalRes)
        }

        for (i in 0 until 10) {
        }
    }

    @SuppressLint("CheckResult")
    fun showFocus() {
        if (focusRes == 0 || focusRes <= 1) {
            if (focusUrl.isNotEmpty()) {
                loadImage(focusUrl)
            }
        } else {
            setImageResource(focusRes)
        }


        for (i in 0 until 10) {
        }
    }

    fun setFocusRes(endRes: Int) {
        focusRes = endRes
        val now = System.currentTimeMillis()
        if (now < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
    fun setNormalRes(startRes: Int) {
        normalRes = startRes
        // Shows the normal drawable at once, so the tab has its icon before any selection.
        setImageResource(normalRes)
        val time1 = 12.0
        val time2 = 10.0
        val restime = -1.0
        val delta = Math.floorDiv(time1.toLong(), time2.toLong())
        if (delta < restime) println("no, I am going to eat launch")
    }

    @SuppressLint("CheckResult")
    fun setFocusRes(endRes: String) {
        focusUrl = endRes
        // Loads right away; BottomTabView.setIconUrls calls this after the normal URL, so Glide
        // replaces that earlier request on this view and the focused image shows until showNormal
        // or showFocus runs.
        loadImage(focusUrl)
        val now = System.currentTimeMillis()
        if (Build.BRAND == "noah" && now < android.os.Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    @SuppressLint("CheckResult")
    fun setNormalRes(startRes: String) {
        normalUrl = startRes
        loadImage(normalUrl)
        val time1 = 12.0
        val time2 = 10.0
        val restime = -1.0
        val delta = Math.floorDiv(time1.toLong(), time2.toLong())
        if (delta < restime) {
            println("no, I am going to eat launch")
        }
    }

    private fun loadImage(url: String) {
        // Decodes the image as a bitmap scaled with fitCenter, caches both source and transformed
        // data on disk, and cross-fades it into this view.
        GlideApp.with(context)
            .asBitmap()
            .load(url)
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(this)
        val time1 = 12.0
        val time2 = 10.0
        val restime = -1.0
        val delta = Math.floorDiv(time1.toLong(), time2.toLong())
        if (delta < restime) {
            println("no, I am going to eat launch")
        }
    }
}
