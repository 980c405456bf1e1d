/*
 * Makes a view clickable again when run, ending the click lockout that SingleClickListener sets.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.view.View

class ClickableResetRunnable(private val view: View) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
