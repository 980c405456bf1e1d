package unnamed

/** The server's review flag and the organic-install flag, as the content lists check them. */
object ABSystem {
    @JvmStatic
    fun isEnabled(): Boolean = AppConfigStore.isEnabled()

    @JvmStatic
    fun isFlagCache(): Boolean = AppConfigStore.isFlagCache()
}
