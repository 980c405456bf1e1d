package com.quavafen.callmodule.guide.unlock

import androidx.lifecycle.Observer

/**
 * Observer of the unlock state of the new-user unlock page. The unlock itself is shown by
 * [UnlockResultObserver] once the reward is earned; the state change needs no further action.
 */
class UnlockStateObserver private constructor() : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
    }

    companion object {
        @JvmField
        val INSTANCE = UnlockStateObserver()
    }
}
