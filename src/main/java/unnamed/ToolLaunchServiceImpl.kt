/*
 * Launch service registered with ARouter. prepareLaunch hands device reporting to DeviceReporter,
 * and checkCanLaunch asks the server whether launch is allowed, keeping the answer in
 * AppConfigStore. Only LaunchCheckCallback's success updates lastCheckTime, so after a failure the
 * next call asks the server again.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.request.RequestBuilderImpl
import java.util.Objects

@Route(path = "/toollaunch/provider/ToolLaunchService")
class ToolLaunchServiceImpl : LaunchService {

    override fun init(context: Context?) {}

    override fun prepareLaunch(context: Context, callback: () -> Unit) {
        val reporter = DeviceReporter.getInstance()
        reporter.reportDeviceInfo(context, callback)
    }

    override fun checkCanLaunch(callback: (Boolean) -> Unit) {
        val currentTime = TimeUtils.getNowMills()
        // Asks the server again only when the last successful check is older than 15 seconds
        if (currentTime - lastCheckTime > 15000) {
            val provider = StringDecoder.decode("")
            val step = StringDecoder.decode("")
            val statSDK = DeviceReporter.getInstance()
            // The request's start time becomes lastCheckTime. For a request started at 100000 ms,
            // a call at 115000 uses the stored flag and one at 115001 asks again.
            val response = LaunchCheckCallback(currentTime, callback)
            Objects.requireNonNull(statSDK)
            val requester = NetworkHelper.prefixWithBaseUrl(StringDecoder.decode(""))
            val builder = NetworkHelper.createRequest(requester) as RequestBuilderImpl
            builder.execute(response)
        } else {
            val tip = StringDecoder.decode("")
            val note = StringDecoder.decode("")
            // This is the flag that the last success or failure wrote.
            callback(AppConfigStore.isEnabled())
        }
    }

    companion object {
        /**
         * Because it starts at 0, the first call always asks the server.
         */
        private var lastCheckTime: Long = 0L

        fun setLastCheckTime(time: Long) {
            lastCheckTime = time
        }
    }
}
