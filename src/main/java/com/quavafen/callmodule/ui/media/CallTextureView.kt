/*
 * Scales the texture around the view's centre so that video keeps its aspect ratio and fills the
 * view, cropping whatever overflows.
 */
package com.quavafen.callmodule.ui.media

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView

class CallTextureView :TextureView{
    constructor(context: Context): super(context)
    constructor(context: Context,attrs: AttributeSet?): super(context,attrs)
    constructor(context: Context,attrs: AttributeSet?,defStyleAttr:Int):super(context,attrs,defStyleAttr)

    /**
     * 对于像素拉伸的方案在该方法中实现
     */
    fun onVideoSizeChanged(width: Int, height: Int) {
        // This reads the laid-out view size, so call it after layout. With a zero view or video
        // dimension the factors below become non-finite.
        val viewWidth = this.width
        val viewHeight = this.height
        val matrix = Matrix()
        val scaleX: Double = (viewWidth * 1.0f / width).toDouble()
        val scaleY: Double = (viewHeight * 1.0f / height).toDouble()
        // TextureView stretches frames to the view, so each axis is corrected by maxScale/scale.
        // For example, a 1080x1920 view showing 1920x1080 video gives scaleX 0.5625 and scaleY
        // about 1.78. The x factor becomes about 3.16 and the y factor 1, which restores 16:9 and
        // crops the sides.
        val maxScale = scaleX.coerceAtLeast(scaleY)
        matrix.setScale((maxScale / scaleX).toFloat(), (maxScale / scaleY).toFloat(), (viewWidth / 2).toFloat(), (viewHeight / 2).toFloat())
        setTransform(matrix)
        if (67108864>System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }
}
