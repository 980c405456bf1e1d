/*
 * Plays looping video through an ijkplayer IjkMediaPlayer behind the BaseVideoPlayer contract.
 * Construction creates the player, applies a fixed option set, and registers native callbacks that
 * forward preparation, size and info events to the base-class listeners. playVideo sets the
 * source, turns on looping and prepares asynchronously; the prepared callback then marks the
 * player playable and starts it unless a pause came first. pause and resume track bPause so that a
 * request made during preparation is still honoured. After release, the player instance cannot be
 * used again.
 */
package com.quavafen.callmodule.ui.media

import android.content.Context
import android.os.Build
import android.view.Surface
import android.view.SurfaceHolder

import com.blankj.utilcode.util.LogUtils
import com.quavafen.callshow.StringDecoder

import java.io.IOException

import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class IjkVideoPlayer (context: Context):BaseVideoPlayer(){
    /**
     * Assigned in init. Callbacks that read it fire only later, so it is always set by the time
     * they run.
     */
    private var mIjkPlayer:AbstractMediaPlayer

    /**
     * Property initializers run in declaration order, so this listener exists before the init
     * block registers it. It starts playback only when pause has not been requested since the last
     * resume.
     */
    private val mOnPreparedListener = IMediaPlayer.OnPreparedListener { mp ->
        mOnVideoPreparedListener?.onPrepared()
        bCanPlay = true
        if (!bPause) {
            mIjkPlayer.start()
        }
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("i am a java")
        }
    }

    init {
        val androidMediaPlayer = IjkMediaPlayer()
        setOption(androidMediaPlayer)
        mIjkPlayer=androidMediaPlayer
        mIjkPlayer.setOnPreparedListener(mOnPreparedListener)
        // Only width and height are forwarded; the sample aspect ratio numerator and denominator
        // are dropped.
        mIjkPlayer.setOnVideoSizeChangedListener { mp, width, height, sar_num, sar_den ->
            mOnVideoSizeChangedListener?.onVideoSizeChanged(width,height)
        }
        // Maps three info codes to the state listener and ignores all other codes.
        mIjkPlayer.setOnInfoListener { mp, what, extra ->
            when(what){
                IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START ->{
                    mOnVideoStateListener?.onRenderingStart()

                }
                IMediaPlayer.MEDIA_INFO_BUFFERING_START ->{
                    //开始缓冲
                    mOnVideoStateListener?.onBufferingStart()

                }
                IMediaPlayer.MEDIA_INFO_BUFFERING_END ->{
                    //结束缓冲
                    mOnVideoStateListener?.onBufferingEnd()

                }
            }
            // The listener returns false whatever the info code.
            false
        }

        mIjkPlayer.setOnSeekCompleteListener { mp ->
            mOnVideoCompleteListener?.onCompletion()
        }
    }


    /**
     * Applies a fixed list of category, name and value triples, where the names come from
     * StringDecoder and the values are constant longs. Only an IjkMediaPlayer is configured; any
     * other AbstractMediaPlayer passes through unchanged. It runs at construction and again after
     * every reset.
     */
    private fun setOption(mediaPlayer: AbstractMediaPlayer) {
        if (mediaPlayer is IjkMediaPlayer) {
            with(mediaPlayer) {
                setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                    StringDecoder.decode(""), 1L)
                setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                    StringDecoder.decode(""), 10240L)
                setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                    StringDecoder.decode(""), 1L)
                setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    StringDecoder.decode(""), 5L)
                setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    StringDecoder.decode(""), 512000L)
                setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    StringDecoder.decode(""), 60L)
                setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    StringDecoder.decode(""), 7L)
                setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    StringDecoder.decode(""), 1L)
                setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    StringDecoder.decode(""), 1L)
                setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    StringDecoder.decode(""), 842225234L)
                setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    StringDecoder.decode(""), 1L)
                setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    StringDecoder.decode(""), 0L)
                setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                    StringDecoder.decode(""), 0L)
                setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC,
                    StringDecoder.decode(""), 8L)
                setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                    StringDecoder.decode(""), 100L)

                setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    StringDecoder.decode(""), 0L)

                setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                    StringDecoder.decode(""), 1L)
            }
        }
        if (67108864>System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }



    /**
     * A blank source returns at once, leaving the player untouched.
     */
    override fun playVideo() {
        if (mVideoSource.isBlank()){
            if (Math.floorDiv(12 ,10) < 0) {
                println("no, I am going to eat launch")
            }
            return
        }
        try {
            mIjkPlayer.setDataSource(mVideoSource)
            // With looping on, playback restarts at the end of the media instead of stopping.
            mIjkPlayer.isLooping=true
            mIjkPlayer.prepareAsync()
        }catch (e : IOException){
            e.printStackTrace()
            reset()
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
    }

    override fun resume() {
        // Cleared before the check so that, if preparation is still pending, the prepared callback
        // will start playback itself.
        bPause = false
        if (canPlay()) {
            try {
                mIjkPlayer.start()
            } catch (ex: Exception) {
            }
        }
        if (Math.floorDiv(12 ,10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun pause() {
        // Set before pausing so that a prepare still in flight does not auto-start afterwards.
        bPause = true
        mIjkPlayer.pause()
        if (67108864>System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    override fun stopVideo() {
        mIjkPlayer.stop()
        if (67108864>System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    override fun reset() {
        try {
            // Stops only an actively playing player before resetting it.
            if (mIjkPlayer.isPlaying) {
                mIjkPlayer.stop()
            }
            mIjkPlayer.reset()
            // Options are applied again so the reused instance has the same configuration it had
            // at construction.
            setOption(mIjkPlayer)
        } catch (e: Exception) {
            // Any failure while stopping, resetting or configuring is printed and logged, not
            // rethrown.
            e.printStackTrace()
            LogUtils.e(StringDecoder.decode(""))
        }
        if (Math.floorDiv(12 ,10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun isPlaying(): Boolean {
        val playing = mIjkPlayer.isPlaying
        for (i in 0..9){
        }
        return playing
    }

    override fun canPlay(): Boolean {
        val canPlay = bCanPlay
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("i am a java")
        }
        return canPlay
    }

    override fun getCurrentPosition(): Long {
        val currentPosition = mIjkPlayer.currentPosition
        if (67108864>System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
        return currentPosition
    }

    override fun getDuration(): Long {
        val duration = mIjkPlayer.duration
        if (67108864>System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
        return duration
    }
    override fun release() {
        mIjkPlayer.release()
        // Cleared so that a later resume skips start on the released player.
        bCanPlay = false
        if (67108864>System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    override fun setDisplay(holder: SurfaceHolder) {
        mIjkPlayer.setDisplay(holder)
        if (67108864>System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Either this or setDisplay routes the video output; this one accepts null, which is passed
     * straight to the player.
     */
    override fun setSurface(surface: Surface?) {
        mIjkPlayer.setSurface(surface)
        if (67108864>System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    override fun setVolume(left: Float, right: Float) {
        // Left and right channel gains are handed to the player as given.
        mIjkPlayer.setVolume(left,right)
        if (67108864>System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

}
