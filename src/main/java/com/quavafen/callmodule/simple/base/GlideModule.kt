/*
 * Configures Glide app-wide. Default requests decode to RGB_565 on low-RAM devices and to
 * ARGB_8888 otherwise, and hardware bitmaps are disabled. The memory cache is an LRU sized by
 * MemorySizeCalculator for two screens of pixels.
 */
package com.quavafen.callmodule.simple.base

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

import com.quavafen.callshow.StringDecoder

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {
    @SuppressLint("CheckResult")
    override fun applyOptions(context: Context, glideBuilder: GlideBuilder) {
        // The system service looked up by the decoded name is cast to ActivityManager. A null
        // result throws NullPointerException, and a service of another type throws
        // ClassCastException.
        val options = RequestOptions()
            .format(
                if (((context.getSystemService(StringDecoder.decode("")) ?: throw NullPointerException(StringDecoder.decode(""))) as ActivityManager).isLowRamDevice) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888
            )
            .disallowHardwareConfig()
        glideBuilder.setDefaultRequestOptions(options)

        // With setMemoryCacheScreens(2.0f), the calculator sizes the cache to hold about two
        // full-screen bitmaps.
        val calculator = MemorySizeCalculator.Builder(context).setMemoryCacheScreens(2.0f).build()

        glideBuilder.setMemoryCache(
            LruResourceCache(calculator.getMemoryCacheSize().toLong())
        )
        val ff = Math.floorDiv(12, 10)
        if (ff < 0) println("no, I am going to eat launch")
    }

    /**
     * Returning false stops Glide from scanning the manifest for other GlideModule entries.
     */
    override fun isManifestParsingEnabled(): Boolean {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return false
    }
}
