/*
 * Supplies the views a BaseFeedRender subclass needs to show a feed ad in the theme list. It names
 * the container layout and returns the icon, title, description, ad tag, close and
 * banner-container views found by id in the inherited mAdContainer. It then builds the banner
 * renderer on that banner container. No button or banner image view is supplied, and the whole
 * container is the click target.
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

class ThemeListAdStyle(context: Context, viewGroup: ViewGroup) :
    BaseFeedRender(context, viewGroup) {

    /**
     * Layout resource for this ad style; the ids looked up below through mAdContainer are expected
     * to belong to it.
     */
    override fun getAdContainerLayout(): Int {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        
        return R.layout.layout_theme_list_ad
    }

    /**
     * Returns null, so this style supplies no button text view.
     */
    override fun getBtnTV(): TextView? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        
        return null
    }

    /**
     * Returns null, so this style supplies no banner image view.
     */
    override fun getBannerIV(): ImageView? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        
        return null
    }

    override fun getAdTagIV(): ImageView? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        
        return mAdContainer.findViewById(R.id.iv_sign)
    }

    override fun getIconIV(): ImageView? {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        
        return mAdContainer.findViewById(R.id.iv_icon)
    }

    override fun getAdTitleTV(): TextView? {
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        
        return mAdContainer.findViewById(R.id.tv_title)
    }

    override fun getDesTV(): TextView? {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        
        return mAdContainer.findViewById(R.id.tv_desc)
    }

    override fun getBannerContainer(): ViewGroup? {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        
        return mAdContainer.findViewById(R.id.advence_container)
    }

    /**
     * bannerContainer reads getBannerContainer, so the renderer is bound to advence_container
     * inside mAdContainer; the 8dp dimension is passed as pixels, and image style 2 and video mode
     * 0 are passed through as given.
     */
    override fun initBannerRender() {
        val render = AdvancedBannerRender(
            bannerContainer,
            context.resources.getDimensionPixelSize(R.dimen.base_dp_8)
        )
        render.setImageStyle(2)
        render.setVideoMode(0)
        setBannerRender(render)
    }

    override fun getCloseBtn(): View? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        
        return mAdContainer.findViewById(R.id.iv_close)
    }

    /**
     * The whole ad container, not one child of it, is returned as the view that takes clicks.
     */
    override fun getClickView(): View {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        
        return mAdContainer
    }
}
