/*
 * Handles the server's launch check. A success stores the flag and the check time, and a failure
 * allows launch without recording any time.
 */
package unnamed

import com.obraren.tool.network.response.IResponse

class LaunchCheckCallback internal constructor(
    private val launchTime: Long,
    private val callback: (Boolean) -> Unit
) : IResponse<Boolean> {

    // A failed check lets the launch go ahead
    override fun onFailure(code: String, msg: String) {
        callback(true)
        AppConfigStore.setEnabled(true)
    }

    override fun onSuccess(data: Boolean) {
        ToolLaunchServiceImpl.setLastCheckTime(launchTime)
        AppConfigStore.setEnabled(data)
        callback(data)
    }
}
