/*
 * Listener for the back-press flow ad. A loaded ad is passed back to MainBackPressed to show.
 * Showing it sets the shared backPressedFlag and opens BackPressFlowAdActivity. Closing it clears
 * the flag and posts 0 on a decoded bus key.
 */
package com.quavafen.callshow.main

import android.app.Activity
import android.content.Intent

import com.quavafen.callshow.main.ad.BackPressFlowAdActivity
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListener
import com.obraren.tool.core.bus.BusHelper

class BackPressAdListener(private val mainBackPressed: MainBackPressed, private val activity: Activity) :AdListener (){
    override fun onAdClosed() {
        MainBackPressed.backPressedFlag = false
        BusHelper.post(StringDecoder.decode(""), 0)
    }

    override fun onAdShowed() { //启动广告中间页
        MainBackPressed.backPressedFlag = true
        activity.startActivity(Intent(activity, BackPressFlowAdActivity::class.java))
    }

    override fun onAdLoaded() {
        mainBackPressed.showAd(activity)
    }
}
