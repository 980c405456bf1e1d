package com.elravo.tool.launch

/**
 * Start of the third-party push service when the ad SDK is initialised. The push SDKs are not part of
 * the build (stand-ins only), so starting only records that it was asked for.
 */
object PushServiceImpl {
    @Volatile
    @JvmStatic
    var started = false
        private set

    @JvmStatic
    fun start() {
        started = true
    }
}
