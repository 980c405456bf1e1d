/*
 * Two network fetches whose results are kept in MmkvStore. fetchPushList passes the push list to a
 * callback and caches it as JSON. fetchFrameViewConfig stores the interval that NotificationHelper
 * uses to throttle image notifications.
 */
@file:JvmName("PushConfigFetcher")

package unnamed

import com.alibaba.fastjson.JSON
import com.xm.push.bean.PushConfig
import com.xm.push.bean.PushInterval
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore

/**
 * 获取推送配置列表
 */
fun fetchPushList(callback: (List<PushConfig>) -> Unit) {
    val request = NetworkHelper.createRequest(
        NetworkHelper.prefixWithBaseUrl("tool-appbase-service/api/push/list")
    )

        (request as RequestBuilderImpl).execute(object : IResponse<List<PushConfig>> {
            override fun onSuccess(data: List<PushConfig>?) {
                // A null or empty success payload is neither passed on nor cached, so the callback
                // is not called at all in that case; only onFailure delivers an empty list.
                if (!data.isNullOrEmpty()) {
                    callback(data)
                    // The callback runs before the cache write.
                    MmkvStore.putString(
                        "key_push_config",
                        JSON.toJSONString(data)
                    )
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                callback(emptyList())
            }
        })
}

/**
 * 获取展示帧视图配置
 */
fun fetchFrameViewConfig() {
    val request = NetworkHelper.buildRequest(
        NetworkHelper.prefixWithBaseUrl("tool-appbase-service/api/commonAppConfig/frameViewTimeConfig")
    )
    
    (request as RequestBuilderImpl).execute(object : IResponse<PushInterval> {
        override fun onSuccess(data: PushInterval?) {
            data?.let {
                // Overwrites key_push_interval. A null payload leaves the previous value, or the
                // 900000 ms default read by NotificationHelper.
                MmkvStore.putLong(
                    "key_push_interval",
                    it.timestamp
                )
            }
        }

        override fun onFailure(code: String?, msg: String?) {
            // 失败不处理
        }
    })
}
