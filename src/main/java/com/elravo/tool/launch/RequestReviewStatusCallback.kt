package com.elravo.tool.launch

import com.obraren.tool.network.response.IResponse

/** Hands the server's review ("may launch") answer on to the waiting response. */
class RequestReviewStatusCallback(private val callback: IResponse<Any?>?) : (Boolean) -> Unit {
    override fun invoke(canLaunch: Boolean) {
        callback?.onSuccess(canLaunch)
    }
}
