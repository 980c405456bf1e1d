package com.obraren.wallpapersdk.activity

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.obraren.wallpapersdk.service.VideoWallpaperService
import unnamed.WallpaperSetter

/**
 * Preview of the chosen dynamic wallpaper while the app's live wallpaper is already set: the video
 * plays full screen; confirming applies it (the running wallpaper reloads), runs the caller's action
 * and returns RESULT_OK; going back returns RESULT_CANCELED.
 */
class DynamicWallpaperPreviewActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        val video = VideoView(this)
        root.addView(video, FrameLayout.LayoutParams(-1, -1))
        val apply = Button(this)
        apply.setText(android.R.string.ok)
        root.addView(apply, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        setContentView(root)

        video.setVideoPath(WallpaperSetter.getVideoPath(this))
        video.setOnPreparedListener { it.isLooping = true; it.setVolume(0f, 0f); video.start() }
        apply.setOnClickListener {
            VideoWallpaperService.applyWallpaper(this)
            onApplied?.invoke()
            onApplied = null
            setResult(RESULT_OK)
            finish()
        }
        setResult(RESULT_CANCELED)
    }

    companion object {
        private var onApplied: (() -> Unit)? = null

        @JvmStatic
        fun startForResult(fragment: Fragment, requestCode: Int, onApplied: () -> Unit) {
            this.onApplied = onApplied
            fragment.startActivityForResult(
                android.content.Intent(fragment.requireContext(), DynamicWallpaperPreviewActivity::class.java), requestCode
            )
        }
    }
}
