package unnamed

/** The app's content mode as decided at activation. */
object AppStatus {
    /** Organic ("nature") install: restricted content. */
    @JvmStatic
    fun isRestrictedMode(): Boolean = AppConfigStore.isFlagCache()

    /** The server's review check says the app is under review. */
    @JvmStatic
    fun isSafeMode(): Boolean = AppConfigStore.isEnabled()
}
