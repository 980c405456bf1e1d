/*
 * Holds the editable state of one call entry: a numeric id and type, an optional title, a selected
 * flag, and paired accept and reject entries, each a nullable path string plus an integer resource
 * value. Each property is a backing field behind custom accessors: each getter returns the stored
 * value and each setter assigns it. The extra checks around them only print to standard output, so
 * reads and writes never change or reject a value.
 */
package com.quavafen.callmodule.data.model

import android.os.Build

class EditCallBean {

    /** 唯一ID */
    var id: Int = 0
        get() {
            // The println runs only when the current epoch time in milliseconds is below 67108864,
            // so with a present-day clock the getter just returns the field.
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

    /** 标题名称 */
    var title: String? = null
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }
        set(value) {
            field = value
            // Build.BRAND is compared case-sensitively to the brand string, and even on a match
            // the inner check compares epoch milliseconds with the API level, so with a
            // present-day clock the assignment above is the setter's only effect.
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        }

    /** 是否选中 */
    var isSelect = false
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

    /**
     * Defaults to 0 like id, so an unset numeric field reads as 0 rather than null.
     */
    var type: Int = 0
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    /** 接听路径 */
    var acceptPath: String? = null
        get() {
            for (i in 1..10) {

            }
            return field
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /** 拒绝路径 */
    var rejectPath: String? = null
        get() {
            for (i in 1..10) {

            }
            return field
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * acceptRes and rejectRes default to 0, while acceptPath and rejectPath default to null, so a
     * fresh bean marks both kinds of value as unset in different ways.
     */
    var acceptRes: Int = 0
        get() {
            for (i in 1..10) {

            }
            return field
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    var rejectRes: Int = 0
        get() {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
            return field
        }
        set(value) {
            field = value
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        }

}
