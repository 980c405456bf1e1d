/*
 * Wraps a BaseVideoPlayer, created here as IjkVideoPlayer, around the layout's videoTexture so
 * that a ThemeData's video can be played, paused, resumed, muted and released. init creates the
 * player, the play-button animator and the player callbacks. The TextureView's surface listener
 * hands each new Surface to the player and clears it when the texture is destroyed. start turns
 * the URL into a proxy URL on the IO dispatcher, resets the player onto the saved Surface and
 * begins playback, then updates the play button on the main thread. The isPause and isUserPause
 * flags together decide whether resume calls and the prepared callback go ahead, and player events
 * are passed on to registered OnVideoStateListeners with the stored position.
 */
package com.quavafen.callmodule.ui.media

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

import callshow.common.util.AudioFocusListener

import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ViewVideoPlayerBinding
import com.quavafen.callmodule.ui.view.BaseConstraintLayout
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.VideoCacheHelper
import com.quavafen.callshow.StringDecoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * player and mPlayBtnAnimator are lateinit and assigned only in init, so any playback or pause
 * method called before init throws UninitializedPropertyAccessException.
 */
class VideoPlayerView : BaseConstraintLayout<ViewVideoPlayerBinding> {
    /**
     * Each buffering or rendering callback receives the position last passed to start(data,
     * position); that position starts at 0.
     */
    interface OnVideoStateListener {
        fun onBufferingStart(position: Int)
        fun onBufferingEnd(position: Int)
        fun onRenderingStart(position: Int)
        fun onUserPause()
        fun onUserResume()
    }

    fun interface OnVideoPrepared {
        fun onPrepared()
    }


    /**
     * Kept so that start and reset can reattach the current Surface after player.reset(); it stays
     * null until the first texture becomes available.
     */
    private var mSurface: Surface? = null
    private lateinit var player: BaseVideoPlayer

    private val mOnVideoStateListeners = ArrayList<OnVideoStateListener>()

    private lateinit var mPlayBtnAnimator: ObjectAnimator

    /**
     * Set by pause(Boolean) and onResume(Boolean); while it is true, onResume() and pause() return
     * at once without changing any state.
     */
    private var isUserPause = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initBinding() {
        super.initBinding()
        val inflater = LayoutInflater.from(context)
        val binding = ViewVideoPlayerBinding.inflate(inflater, null, false)
        this.binding = binding
    }

    override fun getLayoutId(): Int {
        return R.layout.view_video_player
    }

    /**
     * SurfaceTexture准备好的回调
     * TextureView的生命周期依赖于SurfaceTexture,在重走生命周期后需要将Surface和player重新绑定
     */
    private val surfaceTextureListener
        get() = object : TextureView.SurfaceTextureListener {
            // A new Surface wraps each SurfaceTexture the view creates; any exception is printed
            // and swallowed.
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                try {
                    mSurface = Surface(surface)
                    player.setSurface(mSurface)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            // Returning true tells the TextureView to release the SurfaceTexture itself, after the
            // player has been detached from it.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                player.setSurface(null)
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }

    private fun initPlayBtnAnimator() {
        // Three property holders animate the play button: the first two run from 4 down to 0.8 and
        // back to 1, and the third runs from 0 to 1, all over 150 ms with accelerating speed.
        mPlayBtnAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.ivPlayBtn,
            PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 4f, 0.8f, 1f),
            PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 4f, 0.8f, 1f),
            PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 0f, 1f)
        )
        mPlayBtnAnimator.duration = 150
        mPlayBtnAnimator.interpolator = AccelerateInterpolator()
    }

    private fun notifyPause() {
        mOnVideoStateListeners.forEach { it.onUserPause() }
    }

    private fun notifyResume() {
        mOnVideoStateListeners.forEach { it.onUserResume() }
    }

    internal var loadCompleteListener: Runnable? = null
    /**
     * This callback runs when the player reports prepared, and also when start fails to set the
     * source or begin playback, so it fires on both success and failure.
     */
    fun setLoadCompleteListener(preparedListener: Runnable) {
        loadCompleteListener = preparedListener
    }

    fun setLoadCompleteListener(preparedListener: Runnable, coverImg: ImageView) {
        loadCompleteListener = preparedListener
    }

    private fun onLoadCompleteListener() {
        loadCompleteListener?.run()
    }

    /**
     * 请求音频焦点
     */
    private fun requestAudioFocus() {
        // Requests permanent focus on the music stream through the shared AudioFocusListener,
        // which release later abandons.
        val audioManager =
            Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.requestAudioFocus(
            AudioFocusListener,
            AudioManager.STREAM_MUSIC,  // Use the music stream.
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    /**
     * 提供监听，在state改变的时候通知
     */
    fun addOnVideoStateListener(listener: OnVideoStateListener) {
        mOnVideoStateListeners.add(listener)
    }

    fun removeVideoStateListener(listener: OnVideoStateListener) {
        mOnVideoStateListeners.remove(listener)
    }

    fun removeAllVideoStateListener() {
        mOnVideoStateListeners.clear()
    }

    fun getDuration(): Long {
        return player.getDuration()
    }

    /**
     * Maps the stretched texture back to a center crop. Example: a 1080x1920 view with 1920x1080
     * video gives scaleX 0.5625 and scaleY about 1.778, so sx is about 3.16 and sy is 1. The
     * content then spans 3413 px wide around the center, which is 1920 times 1.778.
     */
    private fun updateTextureViewSize(mVideoWidth: Double, mVideoHeight: Double) {
        //获取当前视频显示的view的width和height
        val viewWidth = binding.videoTexture.getWidth()
        val viewHeight = binding.videoTexture.getHeight()
        val px = viewWidth / 2
        val py = viewHeight / 2
        val matrix = Matrix()
        val scaleX = 1.0f * viewWidth / mVideoWidth
        val scaleY = 1.0f * viewHeight / mVideoHeight
        val maxScale = Math.max(scaleX, scaleY)
        val sx = (maxScale / scaleX).toFloat()
        val sy = (maxScale / scaleY).toFloat()
        matrix.setScale(sx, sy, px.toFloat(), py.toFloat())
        binding.videoTexture.setTransform(matrix)
    }

    /**
     * Returns true only when themeData equals the data last given to start and the player is
     * playing at that moment.
     */
    fun isPlaying(themeData: ThemeData): Boolean {
        if (data == null) return false
        return themeData == data && player.isPlaying()
    }

    private var isPause = false
    private var data: ThemeData? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Unlike pause(), this ignores isUserPause and the player's state: listeners are always told
     * of the pause and the player is always asked to pause.
     */
    fun onPause() {
        isPause = true
        notifyPause()
        player.pause()
    }

    /**
     * Does nothing while a user pause holds or when the player is already playing. Otherwise it
     * resumes, reapplies the shared mute flag, requests audio focus again and hides the play
     * button.
     */
    fun onResume() {
        if (isUserPause) return
        isPause = false
        if (!player.isPlaying()) {
            notifyResume()
            player.resume()
            setIsMute(VideoItemView.isMute)
            requestAudioFocus()
            binding.ivPlayBtn.visibility = View.GONE
        }
    }

    /**
     * Passing true clears the user pause so that the resume goes through; passing false marks a
     * user pause, so the following onResume() returns at once.
     */
    fun onResume(isCancelUserPause: Boolean) {
        isUserPause = !isCancelUserPause
        onResume()
    }

    /**
     * Pauses the player only. isPause, isUserPause, the listeners and the play button are left
     * unchanged, so a later prepared callback does not pause again.
     */
    fun forcePause() {
        player.pause()
    }

    /**
     * Records whether the pause came from the user. Only if something is playing does it pause,
     * show the play button and run its animation; listeners are not notified here.
     */
    fun pause(isUserPause: Boolean) {
        this.isUserPause = isUserPause
        isPause = true
        if (player.isPlaying()) {
            player.pause()
            binding.ivPlayBtn.visibility = View.VISIBLE
            mPlayBtnAnimator.start()
        }
    }

    /**
     * Skipped while a user pause holds. Otherwise isPause is set even when nothing is playing, so
     * the prepared callback can pause the video once loading finishes.
     */
    fun pause() {
        if (isUserPause) return
        isPause = true
        if (player.isPlaying()) {
            notifyPause()
            player.pause()
        }
    }

    fun isPlaying(): Boolean {
        if (data == null) return false
        return player.isPlaying()
    }

    /**
     * Sets both channels to 0 or to full volume; start and onResume pass VideoItemView.isMute so
     * the shared mute setting is reapplied after a reset.
     */
    fun setIsMute(isMute: Boolean) {
        if (isMute) {
            player.setVolume(0f, 0f)
        } else {
            player.setVolume(1f, 1f)
        }
    }

    /**
     * Returns before requesting focus when the URL is empty. On the IO dispatcher the URL is
     * replaced by VideoCacheHelper's proxy, and the player is reset and reattached to mSurface
     * before the new source is set. If setting the source or starting throws, the load-complete
     * callback runs on the main thread instead of the play button being hidden.
     */
    fun start(data: ThemeData, position: Int) {
        this.data = data
        this.position = position
        var proxy = data.videoUrl
        if (proxy.isEmpty()) return

        requestAudioFocus()
        GlobalScope.launch(Dispatchers.IO) {
            proxy = VideoCacheHelper.getProxyUrl(proxy)
            player.reset()
            player.setSurface(mSurface)
            setIsMute(VideoItemView.isMute)
            try {
                player.setVideoSource(proxy)
                player.playVideo()
                withContext(Dispatchers.Main) { binding.ivPlayBtn.visibility = View.GONE }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) { onLoadCompleteListener() }
            }
        }
    }

    private var position = 0
    /**
     * Follows the same sequence as start(data, position) but keeps the position from an earlier
     * call.
     */
    fun start(data: ThemeData) {
        this.data = data
        var proxy = data.videoUrl
        if (TextUtils.isEmpty(proxy)) return

        requestAudioFocus()
        GlobalScope.launch(Dispatchers.IO) {
            proxy = VideoCacheHelper.getProxyUrl(proxy)
            player.reset()
            player.setSurface(mSurface)
            setIsMute(VideoItemView.isMute)
            try {
                player.setVideoSource(proxy)
                player.playVideo()
                withContext(Dispatchers.Main) { binding.ivPlayBtn.visibility = View.GONE }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) { onLoadCompleteListener() }
            }
        }
    }

    private var onVideoPrepared: OnVideoPrepared? = null
    fun setOnVideoPrepared(onVideoPrepared: OnVideoPrepared) {
        this.onVideoPrepared = onVideoPrepared
    }

    /**
     * The player and the animator are created here before the listeners that use them are
     * registered.
     */
    override fun init(context: Context, attrs: AttributeSet?) {

        player = IjkVideoPlayer(context)
        initPlayBtnAnimator()

        //videoView的大小变化
        //控制视频的填充模式
        player.setOnVideoSizeChangedListener(object :
            BaseVideoPlayer.OnVideoSizeChangedListener {
            override fun onVideoSizeChanged(width: Int, height: Int) {
                binding.videoTexture.onVideoSizeChanged(width, height)

            }
        })

        // The getter builds a new listener object on each read; it is read once, here.
        binding.videoTexture.surfaceTextureListener = surfaceTextureListener

        // When loading finishes, the load-complete callback runs first; pause() is then called if
        // isPause was set while loading.
        player.setOnVideoPreparedListener(object : BaseVideoPlayer.OnVideoPreparedListener {
            override fun onPrepared() {
                onLoadCompleteListener()
                if (isPause) {
                    pause()
                }
            }
        })
        // The player's buffering and rendering events carry no position, so the stored position
        // field is attached when they are dispatched.
        player.setOnVideoStateListener(object : BaseVideoPlayer.OnVideoStateListener {
            override fun onBufferingStart() {
                mOnVideoStateListeners.forEach { it.onBufferingStart(position) }
            }

            override fun onBufferingEnd() {
                mOnVideoStateListeners.forEach { it.onBufferingEnd(position) }
            }

            override fun onRenderingStart() {
                mOnVideoStateListeners.forEach { it.onRenderingStart(position) }
            }
        })

    }

    /**
     * Releases the player and abandons the audio focus requested through AudioFocusListener.
     */
    fun release() {
        player.release()
        val audioManager =
            Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocus(AudioFocusListener)
    }

    /**
     * Reattaches mSurface right after the reset, in the same order that start uses before setting
     * a new source.
     */
    fun reset() {
        player.reset()
        player.setSurface(mSurface)
    }
}
