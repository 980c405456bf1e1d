/*
 * Exposes native encryption, decryption and signing routines from a library whose name
 * StringDecoder supplies, and adds Java wrappers around some of them. Three key slots each have a
 * native encrypt and decrypt entry point. signJsonObject and openSignJsonObject read a key,
 * payload and timestamp from a JSONObject and pass them to the matching native signer. When the
 * key field is empty, they recover the key by decrypting another field through AESUtils, which
 * calls back into aDe1 here.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

/**
 * 加解密与签名工具类，由 native 库实现
 */
public class EncodeUtils {

    static {
        StringDecoder.decode("");
        // The library loads once, when the class initializes. If it cannot be found, loadLibrary
        // throws UnsatisfiedLinkError, the class fails to initialize, and every later use of it
        // fails, Java wrappers included.
        System.loadLibrary(StringDecoder.decode(""));
    }
    /**
     * 第一个秘钥进行加密
     * @param content 待加密内容
     * @return 返回加密后的密文
     */
    public static native String aEn1(String content);
    /**
     * 第一个秘钥进行解密
     * @param content 待解密内容
     * @return 返回解密后的明文
     */
    public static native String aDe1(String content);

    /**
     * 第二个秘钥进行加密
     * @param content 待加密内容
     * @return 返回加密后的密文
     */
    public static native String aEn2(String content);
    /**
     * 第二个秘钥进行加密
     * @param content 待加密内容
     * @return 返回加密后的密文
     */
    public static String encryptSecondary(String content) {
        // Unlike AESUtils, these wrappers for the second and third slots do no empty check. Null
        // or empty content goes straight to native code, and the native result is returned
        // unchanged.
        String encrypt = aEn2(content);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return encrypt;
    }

    /**
     * 第二个秘钥进行解密
     * @param content 待解密内容
     * @return 返回解密后的明文
     */
    public static native String aDe2(String content);

    public static native String aEn3(String content);

    /**
     * 第三个秘钥进行解密
     * @param content 待解密内容
     * @return 返回解密后的明文
     */
    public static native String aDe3(String content);
    /**
     * 第三个秘钥进行加密
     * @param content 待加密内容
     * @return 返回加密后的密文
     */
    public static String encryptTertiary(String content) {
        String encrypt = aEn3(content);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return encrypt;
    }

    /**
     * 对请求体字符串进行签名
     */
    public static native String signRequestBody(String jsonString);
    /**
     * 第三个秘钥进行解密
     * @param content 待解密内容
     * @return 返回解密后的明文
     */
    public static String decryptTertiary(String content) {
        String decrypt = aDe3(content);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return decrypt;
    }

    /**
     * 由数据、key 与时间戳生成签名
     */
    public static native String doSign(String jsonStr, String key, long timestamp);

    /**
     * optString yields "" for a missing field and optLong yields 0 for a missing or non-numeric
     * one. So a JSONObject with no timestamp field still signs, with timestamp 0.
     */
    public static String signJsonObject(@NonNull JSONObject jsonObject) {
        String urlKey;
        try {
            urlKey = jsonObject.optString(StringDecoder.decode(""));
            // The fallback runs only when the primary key value is empty and the second field is
            // present. If that field holds an empty string, AESUtils.decrypt returns "" without
            // calling native code, and doSign gets an empty key.
            if (TextUtils.isEmpty(urlKey) && jsonObject.has(StringDecoder.decode(""))) {
                // 主字段为空时，解密备用字段得到 key
                final String urlEncodeKey = jsonObject.optString(StringDecoder.decode(""));
                // AESUtils.decrypt declares Exception. Any failure there, or a runtime exception
                // from the native calls, ends in the catch below, which returns "" instead of a
                // signature.
                urlKey = AESUtils.decrypt(urlEncodeKey);
            }
            final String signB2 = jsonObject.optString(StringDecoder.decode(""));
            final long utcTimestamp = jsonObject.optLong(StringDecoder.decode(""));
            return doSign(signB2, urlKey, utcTimestamp);
        } catch (Exception e) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return "";
        }
    }

    /**
     * 由数据、key 与时间戳生成开放签名
     */
    public static native String doOpenSign(String jsonStr, String key, long timestamp);

    /**
     * Reads the same fields in the same order as signJsonObject, with the same empty-key fallback.
     * It differs only in passing them to doOpenSign.
     */
    public static String openSignJsonObject(@NonNull JSONObject jsonObject) {
        String urlKey;
        try {
            urlKey = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(urlKey) && jsonObject.has(StringDecoder.decode(""))) {
                // 主字段为空时，解密备用字段得到 key
                final String urlEncodeKey = jsonObject.optString(StringDecoder.decode(""));
                urlKey = AESUtils.decrypt(urlEncodeKey);
            }
            final String signB2 = jsonObject.optString(StringDecoder.decode(""));
            final long utcTimestamp = jsonObject.optLong(StringDecoder.decode(""));
            final String sign = doOpenSign(signB2, urlKey, utcTimestamp);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return sign;
        } catch (Exception e) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return "";
        }
    }


    public static native String decryptByPublic(String content);

}
