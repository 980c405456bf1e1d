/*
 * Reacts to a Boolean unlock result and, on true, shows an UnlockSuccessDialog over the given
 * activity. The dialog's dismissCallback is a NewUserUnlockActivityDismissCallback built from that
 * activity, so the confirm button acts on it.
 */
package com.quavafen.callmodule.guide.unlock

import androidx.lifecycle.Observer

import com.quavafen.callshow.StringDecoder

internal class UnlockResultObserver(val activity: NewUserUnlockActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        // A false value shows nothing, so only successful results open the dialog.
        if (!t) return
        UnlockSuccessDialog().apply {
            dismissCallback = NewUserUnlockActivityDismissCallback(this@UnlockResultObserver.activity)
        }.show(
            activity.supportFragmentManager,
            StringDecoder.decode("")
        )
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }
}
