package com.xm.ark.base.net

import com.android.volley.Request
import com.android.volley.Response
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** K2: a gzip JSON request without a header string still gets its gzip header, so it can be sent. */
@RunWith(RobolectricTestRunner::class)
class QuavafenJsonObjectGzipRequestTest {

    @Test
    fun requestWithoutHeaderStringHasItsGzipHeader() {
        val request = QuavafenJsonObjectGzipRequest(
            Request.Method.POST, "http://127.0.0.1:8377/stat", JSONObject(), "",
            Response.Listener<JSONObject> { }, Response.ErrorListener { }
        )
        assertEquals(1, request.headers.size)
    }
}
