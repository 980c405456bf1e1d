package unnamed

/** Told whether a shown ad ended well (closed after showing) or not (failed to load or show). */
fun interface AdStateListener {
    fun onAdResult(success: Boolean)
}
