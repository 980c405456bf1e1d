/*
 * No-op `IResponse` that `LaunchNetwork` uses when a caller passes no callback, so both success
 * and failure results are dropped.
 */
package com.elravo.tool.launch

import android.os.Build
import com.obraren.tool.network.response.IResponse

internal class DefaultResponse : IResponse<Any?> {
    override fun onSuccess(resObj: Any?) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onFailure(errCode: String, errMessage: String) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
