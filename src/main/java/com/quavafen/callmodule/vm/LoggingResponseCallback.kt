/*
 * Response callback that ignores both outcomes, since its success and failure handlers do nothing.
 */
package com.quavafen.callmodule.vm

import com.obraren.tool.network.response.IResponse

class LoggingResponseCallback internal constructor() : IResponse<Any> {
    override fun onFailure(s: String?, s1: String?) {
    }

    override fun onSuccess(item: Any?) {
    }
}
