// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.AbstractMediaPlayer. There is no video engine
// behind it: it keeps the data source, listeners and play state, decodes nothing and never reports
// "prepared" (so callers wait as they would for a source that does not load).
package tv.danmaku.ijk.media.player;

import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

public abstract class AbstractMediaPlayer implements IMediaPlayer {
    protected String dataSource;
    protected boolean playing;
    protected boolean looping;
    protected OnPreparedListener onPreparedListener;
    protected OnInfoListener onInfoListener;
    protected OnSeekCompleteListener onSeekCompleteListener;
    protected OnVideoSizeChangedListener onVideoSizeChangedListener;

    public void setDataSource(String path) throws IOException {
        dataSource = path;
    }

    public void setSurface(Surface surface) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void prepareAsync() {
    }

    public void start() {
        playing = dataSource != null;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void reset() {
        playing = false;
        dataSource = null;
    }

    public void release() {
        reset();
    }

    public void setVolume(float left, float right) {
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    /**
     * Always 0 in this stub, where ijkplayer reports the position and duration of the loaded media
     * in milliseconds.
     */
    public long getCurrentPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }
}
