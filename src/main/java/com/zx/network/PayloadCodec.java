/*
 * Wraps a payload string in a JSON object next to a metadata object that holds the first part of
 * deviceToken and the account name. It encrypts that JSON text with GCM under AppContext.secretKey
 * and returns the ciphertext as single-line Base64.
 */
package com.zx.network;

import android.util.Base64;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class PayloadCodec extends AppContext {

    /**
     * 加密并以 Base64 编码请求的 Payload
     */
    public static String encodePayload(String payload) throws Exception {
        JSONObject root = new JSONObject();
        JSONObject meta = new JSONObject();

        String sdkToken = AppConfig.extractFirstPart(AppConfig.deviceToken);
        meta.put(StringDecoder.StringResolver(""), sdkToken);
        String acct = AppConfig.accountName;
        // If accountName is null, JSONObject.put removes the key, so the metadata then lacks that
        // field.
        meta.put(StringDecoder.StringResolver(""), acct);

        root.put(StringDecoder.StringResolver(""), meta);
        root.put(StringDecoder.StringResolver(""), payload);

        byte[] cipher = CryptoUtils.encryptGcm(root.toString(), AppContext.secretKey, StringDecoder.StringResolver(""));
        // NO_WRAP keeps the output on one line. Decoding it as UTF-8 is lossless, because Base64
        // output is ASCII.
        return new String(Base64.encode(cipher, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    @Java2C.Method2C
    public static native void a(String appUserId);
}
