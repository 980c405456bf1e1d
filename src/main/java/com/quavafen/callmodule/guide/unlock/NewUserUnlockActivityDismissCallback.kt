package com.quavafen.callmodule.guide.unlock

/** After the "unlocked" dialog is confirmed the new-user unlock page closes. */
internal class NewUserUnlockActivityDismissCallback(private val activity: NewUserUnlockActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
