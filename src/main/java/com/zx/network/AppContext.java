package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.SecretKey;

/**
 * Key material of the module's server calls: the AES key the payloads are sealed with and the
 * signing values the request headers carry. The values are hidden strings of the build.
 */
public abstract class AppContext {
    public static final byte[] keyMaterial = StringDecoder.decode("").getBytes(StandardCharsets.UTF_8);
    public static final SecretKey secretKey = CryptoUtils.deriveAesKey(keyMaterial, StringDecoder.decode(""));

    /** Signing value of the configuration requests. */
    public static String getSecret() {
        return CryptoUtils.hashString(AppConfig.deviceToken, StringDecoder.decode(""));
    }

    /** Signing value of the upload requests. */
    public static String getContext() {
        return CryptoUtils.hashString(AppConfig.packageName, StringDecoder.decode(""));
    }

    /** Signing value of the remote-configuration request. */
    public static String getAppParams() {
        return CryptoUtils.hashString(AppConfig.versionName, StringDecoder.decode(""));
    }
}
