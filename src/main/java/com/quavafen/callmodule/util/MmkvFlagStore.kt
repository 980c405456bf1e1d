/*
 * Keeps boolean flags and one long value in a named MMKV store, with a setter and getter per fixed
 * key that all route into the generic putBool, putLong and getBool helpers at the end. Each key
 * string is decoded once, when the object is first accessed. The named getters differ only in
 * their default value when a key is absent. MMKV must already be initialized before first access,
 * because the store is opened during object initialization.
 */
package com.quavafen.callmodule.util

import com.quavafen.callshow.StringDecoder

import com.tencent.mmkv.MMKV

object MmkvFlagStore {

    private val keyA = StringDecoder.decode("")
    private val keyB = StringDecoder.decode("")
    private val keyC = StringDecoder.decode("")
    private val keyD = StringDecoder.decode("")
    private val keyE = StringDecoder.decode("")
    private val keyF = StringDecoder.decode("")
    private val keyG = StringDecoder.decode("")
    private val keyH = StringDecoder.decode("")
    private val keyI = StringDecoder.decode("")
    private val keyJ = StringDecoder.decode("")

    /**
     * Opened eagerly during object initialization, and `!!` turns a null result into a
     * NullPointerException there, so no member is usable if the store cannot be opened.
     */
    private val mmkv: MMKV = MMKV.mmkvWithID(StringDecoder.decode(""))!!

    fun setFlagA(value: Boolean) {
        putBool(keyA, value)
    }

    fun setFlagJ(value: Boolean) {
        putBool(keyJ, value)
    }

    @JvmStatic
    fun setFlagD(value: Boolean) {
        putBool(keyD, value)
    }

    @JvmStatic
    fun getFlagKeyA(): Boolean = getBool(keyA, true)

    @JvmStatic
    fun getFlagKeyB(): Boolean = getBool(keyB, true)

    /**
     * Defaults to false, unlike A, B and C, so this flag stays off until it is explicitly set.
     */
    fun getFlagKeyH(): Boolean = getBool(keyH, false)

    fun getFlagKeyI(): Boolean = getBool(keyI, false)

    fun getFlagKeyG(): Boolean = getBool(keyG, false)

    @JvmStatic
    fun setFlagC(value: Boolean) {
        putBool(keyC, value)
    }

    @JvmStatic
    fun getFlagKeyC(): Boolean = getBool(keyC, true)

    fun setFlagH(value: Boolean) {
        putBool(keyH, value)
    }

    fun getFlagKeyJ(): Boolean = getBool(keyJ, false)

    fun setFlagI(value: Boolean) {
        putBool(keyI, value)
    }

    fun setFlagG(value: Boolean) {
        putBool(keyG, value)
    }

    fun setLongE(value: Long) {
        putLong(keyE, value)
    }

    private val keyRingSetReported = StringDecoder.decode("")

    fun isRingSetReported(): Boolean = getBool(keyRingSetReported, false)

    fun setRingSetReported(value: Boolean) {
        putBool(keyRingSetReported, value)
    }

    @JvmStatic
    fun getFlag(key: String): Boolean = getBool(key, false)

    @JvmStatic
    fun putBool(key: String, value: Boolean): Boolean = mmkv.encode(key, value)

    @JvmStatic
    fun putLong(key: String, value: Long): Boolean = mmkv.encode(key, value)

    @JvmStatic
    fun putString(key: String, value: String): Boolean = mmkv.encode(key, value)

    @JvmStatic
    fun getBool(key: String, defaultValue: Boolean): Boolean = mmkv.decodeBool(key, defaultValue)
}
