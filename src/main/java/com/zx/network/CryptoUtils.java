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

    public static final SecureRandom secureRandom = new SecureRandom();

    public static byte[] decryptAes(String str, SecretKey secretKey, IvParameterSpec ivParameterSpec, byte[] bArr) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Cipher instance = Cipher.getInstance(str);
        instance.init(2, secretKey, ivParameterSpec);
        return instance.doFinal(bArr);
    }

    public static byte[] encryptAes(String str, SecretKey secretKey, IvParameterSpec ivParameterSpec, byte[] bArr) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException {
        Cipher instance = Cipher.getInstance(str);
        instance.init(1, secretKey, ivParameterSpec);
        return instance.doFinal(bArr);
    }

    public static String digest(String str, byte[] bArr) throws NoSuchAlgorithmException {
        MessageDigest instance = MessageDigest.getInstance(str);
        instance.update(bArr);
        return toHex(instance.digest());
    }

    public static SecretKey hmacKey(byte[] bArr, String str) {
        try {
            Mac instance = Mac.getInstance(StringDecoder.decode(""));
            instance.init(new SecretKeySpec(str.getBytes(StandardCharsets.UTF_8), StringDecoder.decode("")));
            return new SecretKeySpec(instance.doFinal(bArr), StringDecoder.decode(""));
        } catch (Exception e) {
            Logger2.logThrowable(e);
            return null;
        }
    }

    public static String hashString(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String result = "";
        try {
            result = digest(str2, str.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            Logger2.logThrowable(e);
        }
        return result;
    }

    @Java2C.Method2C
    public static native String a(String str, boolean z) throws NoSuchAlgorithmException;

    // Output layout: 12-byte IV followed by the ciphertext and tag
    public static byte[] encryptGcm(String str, SecretKey secretKey, String str2) throws Exception {
        byte[] bArr = new byte[12];
        secureRandom.nextBytes(bArr);
        Cipher instance = Cipher.getInstance(StringDecoder.decode(""));
        instance.init(1, secretKey, new GCMParameterSpec(128, bArr));
        instance.updateAAD(str2.getBytes(StandardCharsets.UTF_8));
        byte[] doFinal = instance.doFinal(str.getBytes(StandardCharsets.UTF_8));
        ByteBuffer allocate = ByteBuffer.allocate(doFinal.length + 12);
        allocate.put(bArr);
        allocate.put(doFinal);
        return allocate.array();
    }

    public static String decryptGcm(byte[] bArr, SecretKey secretKey, String str) throws Exception {
        Cipher instance = Cipher.getInstance(StringDecoder.decode(""));
        instance.init(2, secretKey, new GCMParameterSpec(128, bArr, 0, 12));
        instance.updateAAD(str.getBytes(StandardCharsets.UTF_8));
        byte[] doFinal = instance.doFinal(bArr, 12, bArr.length - 12);
        return new String(doFinal, StandardCharsets.UTF_8);
    }

    public static SecretKey deriveAesKey(byte[] bArr, String str) {
        try {
            Mac instance = Mac.getInstance(StringDecoder.decode(""));
            instance.init(new SecretKeySpec(str.getBytes(StandardCharsets.UTF_8), StringDecoder.decode("")));
            byte[] doFinal = instance.doFinal(bArr);
            byte[] bArr2 = new byte[16];
            System.arraycopy(doFinal, 0, bArr2, 0, 16);
            return new SecretKeySpec(bArr2, StringDecoder.decode(""));
        } catch (Exception e) {
            Logger2.logThrowable(e);
            return null;
        }
    }

    public static String toHex(byte[] bArr) {
        StringBuilder createBuilder = new StringBuilder();
        for (byte b : bArr) {
            int i = b < 0 ? b + 256 : b;
            if (i < 16) {
                createBuilder.append(StringDecoder.decode(""));
            }
            createBuilder.append(Integer.toHexString(i));
        }
        return createBuilder.toString();
    }
}
