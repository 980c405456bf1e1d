package com.quavafen.callmodule.vm

import com.obraren.tool.network.response.IResponse

/** Result of the theme-status report; the report is fire-and-forget, so the answer is not used. */
class ThemeStatusCallback internal constructor() : IResponse<Any> {
    override fun onFailure(code: String?, msg: String?) {
    }

    override fun onSuccess(data: Any?) {
    }
}
