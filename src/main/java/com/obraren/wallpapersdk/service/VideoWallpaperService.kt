/*
 * Runs one VideoEngine per wallpaper surface, each owning a MediaPlayer that loops the path
 * WallpaperHelper reports. Engines join the shared engines set when their surface appears and
 * leave it when it goes, so refresh reaches only engines that can draw. load always releases the
 * old player before building a new one.
 */
package com.obraren.wallpapersdk.service

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import unnamed.WallpaperHelper

/**
 * The app's live wallpaper: loops the video chosen through [WallpaperHelper] (muted or not as
 * saved). When it becomes visible and the playlist's auto-rotate is due it moves to the next
 * item. [refresh] makes running engines reload the current choice.
 */
class VideoWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = VideoEngine()

    private inner class VideoEngine : Engine() {

        private var player: MediaPlayer? = null
        private var holder: SurfaceHolder? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            this.holder = holder
            // The holder is stored before load, since load returns early without one.
            engines.add(this)
            load()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            engines.remove(this)
            // The player is released while the surface still exists, before the holder is dropped.
            release()
            this.holder = null
            super.onSurfaceDestroyed(holder)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                if (WallpaperHelper.isAutoRotateDue(applicationContext)) {
                    // When rotation is due, the saved index plus one is applied and load starts a
                    // new player, which starts itself once prepared if still visible; otherwise
                    // the paused player resumes.
                    WallpaperHelper.applyPlaylistItem(WallpaperHelper.getSavedIndex(applicationContext) + 1, applicationContext)
                    load()
                } else {
                    player?.start()
                }
            } else {
                player?.pause()
            }
        }

        override fun onDestroy() {
            engines.remove(this)
            release()
            super.onDestroy()
        }

        fun load() {
            release()
            val surfaceHolder = holder ?: return
            val path = WallpaperHelper.getCurrentWallpaper(applicationContext)
            // With no chosen path the engine has no player, so nothing plays.
            if (path.isNullOrEmpty()) return
            val mediaPlayer = MediaPlayer()
            player = try {
                mediaPlayer.apply {
                    setSurface(surfaceHolder.surface)
                    setDataSource(path)
                    isLooping = true
                    val volume = if (WallpaperHelper.isMuted(applicationContext)) 0f else 1f
                    setVolume(volume, volume)
                    setOnPreparedListener { if (isVisible) it.start() }
                    prepareAsync()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // setSurface or setDataSource can throw, so the half-built player is released and
                // player stays null.
                mediaPlayer.release()
                null
            }
        }

        private fun release() {
            player?.release()
            player = null
        }
    }

    companion object {
        private val engines = mutableSetOf<VideoEngine>()
        private val mainHandler = Handler(Looper.getMainLooper())

        /** Makes the running wallpaper reload the current video (e.g. after a new one was chosen). */
        @JvmStatic
        fun refresh(context: Context) {
            // Runs on the main thread like the engine callbacks, and walks a snapshot of the set.
            mainHandler.post { engines.toList().forEach { it.load() } }
        }

        @JvmStatic
        fun refreshWallpaper(context: Context?) = context?.let { refresh(it) }

        @JvmStatic
        fun applyWallpaper(context: Context) = refresh(context)
    }
}
