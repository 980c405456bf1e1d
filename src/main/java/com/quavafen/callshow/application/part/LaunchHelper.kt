/*
 * Holds a zero constant and decodes a fixed string once, when the object is first loaded.
 */
package com.quavafen.callshow.application.part

import com.quavafen.callshow.StringDecoder

object LaunchHelper {
    const val ZERO = 0

    init {
        StringDecoder.decode("BAQ=")
    }

    @JvmStatic
    fun checkLaunch() {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
