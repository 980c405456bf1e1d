package callshow.common.util

import android.media.AudioManager

/** Audio-focus holder of the video players: takes focus to quiet other audio, ignores later changes. */
object AudioFocusListener : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
    }
}
