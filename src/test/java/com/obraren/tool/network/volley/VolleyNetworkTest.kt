/*
 * Robolectric test that hands a JSON answer straight to VolleyNetwork.handleResponse. The callback
 * gets IResponse only through a generic superclass, and the test checks that the value under
 * "data" reaches onSuccess unchanged.
 */
package com.obraren.tool.network.volley

import com.obraren.tool.network.response.IResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** K1: an answer reaches a callback whose class takes IResponse from a generic superclass (data left untyped). */
@RunWith(RobolectricTestRunner::class)
class VolleyNetworkTest {

    open class TextResponse<T> : IResponse<T> {
        var received: Any? = null
        override fun onSuccess(data: T) { received = data }
        override fun onFailure(code: String?, message: String?) {}
    }

    /**
     * The type argument Any? is bound one level below the class that implements IResponse, so the
     * expected result is the raw "tabs" string rather than a parsed object.
     */
    class TabTextResponse : TextResponse<Any?>()

    @Test
    fun answerReachesCallbackThatInheritsIResponse() {
        val response = TabTextResponse()
        VolleyNetwork(RuntimeEnvironment.getApplication()).handleResponse(response, JSONObject("""{"data":"tabs"}"""))
        assertEquals("tabs", response.received)
    }
}
