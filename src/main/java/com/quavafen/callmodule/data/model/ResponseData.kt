/*
 * Carries the status, code and message shared by response objects. The class is open so response
 * types can extend it, and each constructor argument only seeds the mutable property of the same
 * name.
 */
package com.quavafen.callmodule.data.model

import android.os.Build

/**
 * All arguments have defaults, so ResponseData() gives status 0, code 0 and an empty message.
 */
open class ResponseData(
    status: Int = 0,
    code: Int = 0,
    message: String = ""
) {
    /** 请求响应状态  */
    var status: Int = status
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }
        set(value) {
            field = value
            for (i in 1..10) {

            }
        }

    /** 响应码  */
    var code: Int = code
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }
        set(value) {
            field = value
            for (i in 1..10) {

            }
        }

    /** 返回的相应信息  */
    var message: String = message
        get() {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
            return field
        }
        set(value) {
            // The setter stores the value first; the check below divides 12 by 10 to get 1, which
            // is never negative, so nothing prints.
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

}
