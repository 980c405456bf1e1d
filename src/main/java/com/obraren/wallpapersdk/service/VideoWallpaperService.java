package com.obraren.wallpapersdk.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.WallpaperSetter;

/**
 * The app's live wallpaper: plays the chosen video (looping, muted or not) or shows the chosen
 * picture, as {@link WallpaperSetter} stored them. {@link #refresh} makes running wallpapers reload.
 */
public class VideoWallpaperService extends WallpaperService {
    private static final Set<VideoEngine> engines = new CopyOnWriteArraySet<>();

    public static void refresh(Context context) {
        for (VideoEngine engine : engines) {
            engine.reload();
        }
    }

    public static void refreshWallpaper(Context context) {
        refresh(context);
    }

    public static void applyWallpaper(Context context) {
        refresh(context);
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    private class VideoEngine extends Engine {
        private MediaPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            engines.add(this);
            reload();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player != null) {
                if (visible) player.start(); else player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            engines.remove(this);
            release();
            super.onSurfaceDestroyed(holder);
        }

        void reload() {
            release();
            Context context = VideoWallpaperService.this;
            String video = WallpaperSetter.getVideoPath(context);
            SurfaceHolder holder = getSurfaceHolder();
            if (WallpaperSetter.isVideo(context) && !TextUtils.isEmpty(video)) {
                try {
                    player = new MediaPlayer();
                    player.setSurface(holder.getSurface());
                    player.setDataSource(video);
                    player.setLooping(true);
                    float volume = WallpaperSetter.isMute(context) ? 0f : 1f;
                    player.setVolume(volume, volume);
                    player.setOnPreparedListener(MediaPlayer::start);
                    player.prepareAsync();
                } catch (Exception e) {
                    release();
                }
            } else {
                Bitmap picture = BitmapFactory.decodeFile(WallpaperSetter.getWallpaperUrl(context));
                if (picture == null) {
                    return;
                }
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    canvas.drawBitmap(picture, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }

        private void release() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
