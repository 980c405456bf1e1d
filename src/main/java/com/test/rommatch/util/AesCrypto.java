/*
 * Encrypts a string with a cipher set up from a static key and initialization vector, and returns
 * the result as Base64 text. The key and IV are decoded once when the class loads. The cipher
 * transformation and key algorithm names are decoded again on each call.
 */
package com.test.rommatch.util;

import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    /**
     * Decoded once at class load and shared by every call. getBytes() later turns them into key
     * and IV bytes using the platform default charset.
     */
    private static String key = StringDecoder.decode("");
    private static String iv  = StringDecoder.decode("");

    /* 加密数据*/
    public static String encrypt(String context) throws Exception {
        // 校验
        if(TextUtils.isEmpty(context)){
            // Null or empty input returns an empty string, so the cipher is never built for it.
            return "";
        }
        String name = StandardCharsets.UTF_8.name();
        String key2 = key;
        String iv2  = iv;

        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        byte[] raw = key2.getBytes();
        SecretKeySpec secretKeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
        IvParameterSpec iv = new IvParameterSpec(iv2.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec,iv);
        // The plaintext is encoded as UTF-8. Any cipher setup or encryption failure propagates to
        // the caller as an Exception.
        byte[] bData = cipher.doFinal(context.getBytes(name));
    	/* 加密之后对byte 使用Base64进行编码*/
        return new String(Base64.encode(bData, Base64.NO_WRAP), name).trim();
    }

}
