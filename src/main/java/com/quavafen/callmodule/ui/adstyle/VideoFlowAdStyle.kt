/*
 * Provides the view lookups for the video-flow feed ad style on top of BaseFeedRender. It names
 * layout_style_video_flow_ad and returns the ad tag, icon, title, description and banner-container
 * views found by id in the inherited mAdContainer. It wraps that banner container in an
 * AdvancedBannerRender. It supplies no button, banner image or close view, and uses the cl_root
 * view as the click target.
 */
package com.quavafen.callmodule.ui.adstyle

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quavafen.callmodule.R
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender
import com.xm.ark.adcore.ad.view.style.BaseFeedRender

class VideoFlowAdStyle(context: Context?, rootView: ViewGroup?) : BaseFeedRender(context, rootView) {

    override fun getAdContainerLayout(): Int {
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        
        return R.layout.layout_style_video_flow_ad
    }

    /**
     * Returns null, so this style supplies no banner image view.
     */
    override fun getBannerIV(): ImageView? {
        for (i in 0 until 10) {
        }
        
        return null
    }

    /**
     * Returns null, so this style supplies no button text view.
     */
    override fun getBtnTV(): TextView? {
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        
        return null
    }

    override fun getAdTagIV(): ImageView? {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        
        return mAdContainer.findViewById(R.id.ad_tag)
    }

    override fun getIconIV(): ImageView? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        
        return mAdContainer.findViewById(R.id.iv_ad_icon)
    }

    override fun getAdTitleTV(): TextView? {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        
        return mAdContainer.findViewById(R.id.tv_ad_title)
    }

    override fun getDesTV(): TextView? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        
        return mAdContainer.findViewById(R.id.tv_ad_desc)
    }

    override fun getBannerContainer(): ViewGroup? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        
        return mAdContainer.findViewById(R.id.advanced_view_container)
    }

    /**
     * Unlike the theme list style, only the container is passed, with no dimension, image style or
     * video mode set on the renderer.
     */
    override fun initBannerRender() {
        setBannerRender(AdvancedBannerRender(bannerContainer))
    }

    /**
     * Returns null, so this style exposes no close button view.
     */
    override fun getCloseBtn(): View? {
        for (i in 0 until 10) {
        }
        
        return null
    }

    /**
     * The click view is cl_root found inside mAdContainer, not the container itself.
     */
    override fun getClickView(): View {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        
        return mAdContainer.findViewById(R.id.cl_root)
    }
}
