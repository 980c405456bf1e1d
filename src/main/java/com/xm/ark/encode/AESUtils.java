/*
 * Runs the first native key pair from EncodeUtils behind a string-in, string-out interface that
 * short-circuits empty input. Null or empty content returns "" without reaching native code. Any
 * other content goes to aEn1 or aDe1, and their result comes back unchanged.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * AES 加解密工具类
 */
@Keep
public class AESUtils {
    /**
     * 首个秘钥加密、解密
     * @param content 待加密、解密内容
     */
    public static String encrypt(String content) throws Exception {
        if (TextUtils.isEmpty(content)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return "";
        }
        String encrypt = EncodeUtils.aEn1(content);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return encrypt;
    }

    public static String decrypt(String content) throws Exception {
        if (TextUtils.isEmpty(content)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return "";
        }
        // Only non-empty text reaches aDe1. EncodeUtils.signJsonObject and openSignJsonObject also
        // call this method to recover a signing key.
        String decrypt = EncodeUtils.aDe1(content);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return decrypt;
    }


}
