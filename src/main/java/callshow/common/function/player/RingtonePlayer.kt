/*
 * Each instance holds at most one MediaPlayer. Every play call stops and releases the previous
 * player before building a new one, so one instance never plays two ringtones at once.
 */
package callshow.common.function.player

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri

/** Plays a ringtone (e.g. on the simulated incoming-call screen) until [stop]. */
class RingtonePlayer {

    private var player: MediaPlayer? = null

    fun play(context: Context, uri: Uri?, loop: Boolean) {
        stop()
        // A null uri leaves playback stopped.
        if (uri == null) return
        val mp = MediaPlayer()
        // Sound starts only when asynchronous preparation finishes. If the source cannot be set,
        // the half-built player is released and player stays null.
        player = try {
            mp.apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                setDataSource(context, uri)
                isLooping = loop
                setOnPreparedListener { it.start() }
                prepareAsync()
            }
        } catch (e: Exception) {
            mp.release()
            null
        }
    }

    fun stop() {
        player?.release()
        player = null
    }
}
