package com.obraren.tool.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Encrypts the device ids sent in request headers: AES (ECB, PKCS5 padding), Base64 text. */
public class CryptoUtils {
    private static final CryptoUtils instance = new CryptoUtils();

    public static CryptoUtils getInstance() {
        return instance;
    }

    /**
     * {@code value} encrypted with {@code key} (16, 24 or 32 bytes); empty when there is nothing to
     * encrypt or the key is not a valid AES key.
     */
    public String encrypt(String value, String key) {
        if (value == null || value.isEmpty() || key == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] out = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }
}
