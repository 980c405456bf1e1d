/*
 * Runnable that makes the given view clickable again when it runs, typically after a post delay.
 */
package com.quavafen.callmodule.guide.unlock

import android.os.Build
import android.view.View

internal class ClickReenabler(private val view: View) : Runnable {
    override fun run() {
        view.isClickable = true
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
