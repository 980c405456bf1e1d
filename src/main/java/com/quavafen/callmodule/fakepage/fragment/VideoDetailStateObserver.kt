/*
 * Observer for a video detail fragment that ends its tracking event on every change and shows a
 * long toast when the value is true.
 */
package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ToastUtils

import com.quavafen.callshow.StringDecoder

class VideoDetailStateObserver(private val fragment: BaseFakeVideoDetailFragment<*>) :
    Observer<Any?> {

    override fun onChanged(bool: Any?) {
        val result = bool as Boolean
        fragment.finishTrackEvent()
        if (result) {
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }

}
