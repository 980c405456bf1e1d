/*
 * Forwards video player state callbacks to a video detail fragment. Buffering start asks the
 * fragment to play, and buffering end refreshes the detail. User pause and resume show and hide
 * the fragment's cover view, so the cover sits over the player only while it is paused.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Build

import callshow.common.function.permission.notification.NotificationViewUtils

import com.quavafen.callmodule.ui.media.VideoPlayerView

import com.quavafen.callshow.StringDecoder

class VideoPlayerStateListener(private val fragment: BaseFakeVideoDetailFragment<*>) :
    VideoPlayerView.OnVideoStateListener {

    override fun onBufferingStart(position: Int) {
        fragment.playVideo(StringDecoder.decode(""))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onBufferingEnd(position: Int) {
        fragment.refreshDetail()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Rendering start changes nothing on the fragment.
     */
    override fun onRenderingStart(position: Int) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * A null cover from the fragment leaves pause with nothing to show.
     */
    override fun onUserPause() {
        fragment.getCoverView()?.let { cover ->
            NotificationViewUtils.showView(cover)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Hiding on resume undoes the show done in onUserPause.
     */
    override fun onUserResume() {
        fragment.getCoverView()?.let { cover ->
            NotificationViewUtils.hideView(cover)
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

}
