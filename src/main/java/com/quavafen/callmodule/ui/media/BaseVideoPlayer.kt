/*
 * Defines the shared contract for the call screen's video players: subclasses supply the playback,
 * surface and volume operations, while this base class holds one slot per event listener, the
 * source path and two flags. Callers register listeners and set a source, then call playVideo. The
 * implementation reports preparation, size changes, rendering and buffering through the stored
 * listeners. Subclasses read and write bCanPlay and bPause to coordinate asynchronous preparation
 * with pause and resume requests.
 */
package com.quavafen.callmodule.ui.media

import android.view.Surface
import android.view.SurfaceHolder

/**
 * 视频播放器的抽象类
 */
abstract class BaseVideoPlayer {
    protected var mOnVideoPreparedListener: OnVideoPreparedListener? = null
    protected var mOnVideoCompleteListener: OnVideoCompleteListener? = null
    protected var mOnVideoSizeChangedListener: OnVideoSizeChangedListener? = null
    protected var mOnVideoStateListener: OnVideoStateListener? = null
    /**
     * Starts false; an implementation sets it once preparation finishes, and resume only starts
     * playback while it is true.
     */
    protected var bCanPlay = false
    protected var mVideoSource = ""
    /**
     * Records the most recent pause request so that a preparation finishing later can tell whether
     * to start playing on its own.
     */
    protected var bPause = false
    abstract fun playVideo()

    abstract fun resume()

    abstract fun pause()

    abstract fun stopVideo()

    abstract fun reset()

    abstract fun canPlay(): Boolean

    abstract fun getCurrentPosition(): Long

    abstract fun getDuration(): Long

    abstract fun isPlaying(): Boolean

    abstract fun setDisplay(holder: SurfaceHolder)

    abstract fun setSurface(surface: Surface?)

    abstract fun setVolume(left: Float, right: Float)

    abstract fun release()



    /**
     * Each setter keeps a single listener, so a second call replaces the first rather than adding
     * to it.
     */
    open fun setOnVideoCompleteListener(videoCompleteListener: OnVideoCompleteListener) {
        mOnVideoCompleteListener = videoCompleteListener
    }

    open fun setOnVideoPreparedListener(videoPreparedListener: OnVideoPreparedListener) {
        mOnVideoPreparedListener = videoPreparedListener
    }

    open fun setOnVideoSizeChangedListener(videoSizeChangedListener: OnVideoSizeChangedListener) {
        mOnVideoSizeChangedListener = videoSizeChangedListener
    }

    open fun setOnVideoStateListener(videoStateListener: OnVideoStateListener) {
        mOnVideoStateListener = videoStateListener
    }

    /**
     * Only stores the path; nothing loads until playVideo reads mVideoSource.
     */
    open fun setVideoSource(path: String) {
        mVideoSource = path
    }

    interface OnVideoPreparedListener {
        fun onPrepared()
    }

    /**
     * Declared as a fun interface, so it alone among these listeners can be given as a lambda.
     */
    fun interface OnVideoCompleteListener {
        fun onCompletion()
    }

    interface OnVideoSizeChangedListener {
        fun onVideoSizeChanged(width: Int, height: Int)
    }

    interface OnVideoStateListener {
        //开始渲染画面
        fun onRenderingStart()

        //开始缓冲数据
        fun onBufferingStart()

        //数据缓冲结束
        fun onBufferingEnd()
    }
}
