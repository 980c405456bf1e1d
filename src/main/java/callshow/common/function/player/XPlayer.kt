package callshow.common.function.player

import android.content.Context
import android.media.MediaPlayer

/** Plays one short voice guide (a raw resource) at a time, e.g. while the user is in the permission settings. */
object XPlayer {

    private var player: MediaPlayer? = null

    @JvmStatic
    fun play(context: Context, rawRes: Int) {
        stop()
        player = try {
            MediaPlayer.create(context.applicationContext, rawRes)?.apply {
                setOnCompletionListener { if (player === it) stop() }
                start()
            }
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun playRaw(context: Context, rawRes: Int) = play(context, rawRes)

    private fun stop() {
        player?.release()
        player = null
    }
}
