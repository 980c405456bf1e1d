package com.quavafen.base.ext

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/** Show/hide and click helpers for views. */

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.show() = visible()

fun View?.hide() = gone()

fun View?.setVisible() = visible()

fun View?.setGone() = gone()

fun hideView(view: View?) = view.gone()

/** Shows the badge view only when [badge] is set. */
fun setBadge(view: View?, badge: Boolean) = if (badge) view.visible() else view.gone()

fun View.click(block: (View) -> Unit) = setOnClickListener(block)

/** Like [click], but ignores a second tap within 500 ms. */
fun View.clickThrottled(block: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= 500L) {
            last = now
            block(it)
        }
    }
}

object ViewExt {
    /** Reports the tap on the help view to the click analytics. */
    @JvmStatic
    fun handleHelpView(view: View?) {
        if (view != null) SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
