package unnamed

import com.quavafen.callmodule.util.VideoCacheHelper

/** Starts caching a theme video ahead of playback. */
object VideoDownloader {
    @JvmStatic
    fun download(url: String?) {
        if (!url.isNullOrEmpty()) VideoCacheHelper.preload(url)
    }
}
