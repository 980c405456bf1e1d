/*
 * Gives the ad SDK the renderer used to draw native ads in the ringtone feed.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.content.Context
import android.view.ViewGroup
import com.xm.ark.adcore.ad.data.result.NativeAd
import com.xm.ark.adcore.ad.view.style.INativeAdRender
import com.xm.ark.adcore.ad.view.style.INativeAdRenderFactory
import unnamed.RingtoneListAdRender

internal object FeedAdRenderFactory: INativeAdRenderFactory {
    override fun getNativeAdRender(
        position: Int,
        context: Context,
        group: ViewGroup,
        ad: NativeAd<*>
    ): INativeAdRender {
        // The position and ad are not used, so every ad gets a new RingtoneListAdRender bound to
        // the given group.
        return RingtoneListAdRender(context, group)
    }

}
