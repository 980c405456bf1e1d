package com.quavafen.callmodule.ringtone.fragment

import android.view.View

/** Click handler of the player's action area: consumes the tap so it does not fall through to the list. */
object RingtoneCategoryPlainClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
