/*
 * Collects the SDK's integer show-error codes and its error message strings as public static
 * constants; the class has no instance state.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;

@Keep
public class ErrorCode {

    /**
     * These int values are compile-time constants, so callers compile them in directly; changing
     * one requires recompiling its users.
     */
    @Keep public final static int SCENEAD_AD_SHOW_IS_HAS_SHOW = 503;
    @Keep public final static int SCENEAD_AD_SHOW_UNKNOWN_ERROR = -500;
    @Keep public final static int SCENEAD_AD_SHOW_IS_LOADING = 506;
    @Keep public final static int SCENEAD_AD_SHOW_CODE_ERROR = 507;

    /**
     * Unlike the ints, these strings come from StringDecoder.decode calls, so they are not
     * compile-time constants: they are computed once when the class initializes, and callers read
     * the field at run time.
     */
    @Keep public final static String SCENEAD_AD_REWARD_FAILED = StringDecoder.decode("");

    @Keep public final static String SCENEAD_AD_SHOW_IS_HAS_SHOW_MSG = StringDecoder.decode("");
    public final static String SCENEAD_AD_SHOW_IS_HAS_EXPIRED_MSG = StringDecoder.decode("");

    @Keep public final static String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG = StringDecoder.decode("");

    @Keep public final static String SCENEAD_AD_LOAD_TIMEOUT_MSG = StringDecoder.decode("");

    @Keep public final static String SCENEAD_AD_LOAD_TIMEOUT_MSG_UPLOAD = StringDecoder.decode("");

    @Keep public final static String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG_UPLOAD = StringDecoder.decode("");

    public final static String SCENEAD_AD_CONTAINER_ERROR = StringDecoder.decode("");
    public final static String SCENEAD_AD_DESTROY_ERROR  = StringDecoder.decode("");

    public final static String SCENEAD_AD_TOKEN_EMPTY = StringDecoder.decode("");
    //s2s 价格超时
    public final static String SCENEAD_AD_S2S_PRICE_TIMEOUT = StringDecoder.decode("");
    public final static String SCENEAD_AD_S2S_API_ERROR = StringDecoder.decode("");
    //s2s 解析失败
    public final static String SCENEAD_AD_S2S_PARES_FAIL = StringDecoder.decode("");

    //广告获取配置超时
    public final static String SCENEAD_AD_CONFIG_TIMEOUT = StringDecoder.decode("");
    public final static String SCENEAD_AD_CONFIG_EMPTY = StringDecoder.decode("");

    public final static String SCENEAD_AD_WTF_GROUP_ERROR = StringDecoder.decode("");
    public final static String SCENEAD_AD_CONFIG_EMPTY_ERROR = StringDecoder.decode("");

}
