/*
 * Wraps JCA primitives for symmetric encryption, hashing and key derivation. The AES helpers take
 * a caller-chosen transformation, key and IV and run a single doFinal. encryptGcm and decryptGcm
 * are a pair: a random 12-byte IV is put in front of the output and read back from the same place,
 * and the associated-data string is authenticated but not stored, so both sides must pass the same
 * one. hmacKey and deriveAesKey compute a MAC of the data keyed by a UTF-8 string and wrap it as a
 * key, logging and returning null on any failure. digest and hashString return hex text built by
 * toHex.
 */
package com.zx.network;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * Shared by all calls; it supplies a fresh IV for each GCM encryption.
     */
    public static final SecureRandom secureRandom = new SecureRandom();

    public static byte[] decryptAes(String transformation, SecretKey secretKey, IvParameterSpec ivParameterSpec, byte[] data) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(transformation);
        // Mode 2 is Cipher.DECRYPT_MODE; a wrong key, IV or padding surfaces as one of the
        // declared exceptions, mostly from doFinal.
        cipher.init(2, secretKey, ivParameterSpec);
        return cipher.doFinal(data);
    }

    public static byte[] encryptAes(String transformation, SecretKey secretKey, IvParameterSpec ivParameterSpec, byte[] data) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException {
        Cipher cipher = Cipher.getInstance(transformation);
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, secretKey, ivParameterSpec);
        return cipher.doFinal(data);
    }

    public static String digest(String algorithm, byte[] data) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        messageDigest.update(data);
        return toHex(messageDigest.digest());
    }

    public static SecretKey hmacKey(byte[] data, String key) {
        try {
            Mac mac = Mac.getInstance(StringDecoder.decode(""));
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), StringDecoder.decode("")));
            return new SecretKeySpec(mac.doFinal(data), StringDecoder.decode(""));
        } catch (Exception e) {
            Logger2.logThrowable(e);
            return null;
        }
    }

    public static String hashString(String input, String algorithm) {
        // Null or empty input returns an empty string without hashing, and an unknown algorithm is
        // logged and also gives an empty string, so callers cannot tell these cases apart by the
        // result.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        String result = "";
        try {
            result = digest(algorithm, input.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            Logger2.logThrowable(e);
        }
        return result;
    }

    @Java2C.Method2C
    public static native String a(String str, boolean z) throws NoSuchAlgorithmException;

    // Output layout: 12-byte IV followed by the ciphertext and tag
    public static byte[] encryptGcm(String plainText, SecretKey secretKey, String associatedData) throws Exception {
        byte[] iv = new byte[12];
        secureRandom.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        // 128-bit authentication tag; the IV must not repeat under the same key, which is why it
        // is drawn from secureRandom on every call.
        cipher.init(1, secretKey, new GCMParameterSpec(128, iv));
        cipher.updateAAD(associatedData.getBytes(StandardCharsets.UTF_8));
        byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        // Example: 5 plaintext bytes give 5 + 16 tag bytes of cipherText, so the buffer holds 12 +
        // 21 = 33 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(cipherText.length + 12);
        buffer.put(iv);
        buffer.put(cipherText);
        return buffer.array();
    }

    public static String decryptGcm(byte[] encrypted, SecretKey secretKey, String associatedData) throws Exception {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        // The IV is taken from the first 12 bytes, matching encryptGcm's layout; a changed body or
        // different associated data makes doFinal throw AEADBadTagException.
        cipher.init(2, secretKey, new GCMParameterSpec(128, encrypted, 0, 12));
        cipher.updateAAD(associatedData.getBytes(StandardCharsets.UTF_8));
        byte[] plainBytes = cipher.doFinal(encrypted, 12, encrypted.length - 12);
        return new String(plainBytes, StandardCharsets.UTF_8);
    }

    public static SecretKey deriveAesKey(byte[] data, String key) {
        try {
            Mac mac = Mac.getInstance(StringDecoder.decode(""));
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), StringDecoder.decode("")));
            byte[] hash = mac.doFinal(data);
            // Keeps only the first 16 bytes of the MAC, giving a 128-bit key; a MAC shorter than
            // 16 bytes would make arraycopy throw, and the catch turns that into null.
            byte[] keyBytes = new byte[16];
            System.arraycopy(hash, 0, keyBytes, 0, 16);
            return new SecretKeySpec(keyBytes, StringDecoder.decode(""));
        } catch (Exception e) {
            Logger2.logThrowable(e);
            return null;
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Maps the signed byte into 0..255, e.g. -1 becomes 255; values below 16 get an extra
            // prefix appended before their single hex digit.
            int value = b < 0 ? b + 256 : b;
            if (value < 16) {
                builder.append(StringDecoder.decode(""));
            }
            builder.append(Integer.toHexString(value));
        }
        return builder.toString();
    }
}
