package com.quavafen.callmodule.ui.view

import android.app.Activity
import callshow.common.view.RewardVideoAdTipView
import com.quavafen.callshow.StringDecoder

/** The tip over the screen while the support-the-author video ad plays. */
class NewAdTipView(activity: Activity?) {

    private val tip = RewardVideoAdTipView(activity)

    fun showAdTip() = tip.show(StringDecoder.decode(""), false)

    fun hideAdTip() = tip.hide()
}
