/*
 * Signs request headers by adding an AES-encrypted access key and a MAC signature to the
 * JSONObject the caller passes. Both keys come from IModuleSceneAdService through ModuleService.
 * The encrypted access key is cached in aesAk, while the secret key is fetched on every call. The
 * signature covers a string built from fields already in the header, computed before either new
 * entry is added.
 */
package com.xm.ark.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.encode.AESUtils;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SecureVerifier {
    private static final String KEY_AK = StringDecoder.decode("");
    private static final String KEY_SK = StringDecoder.decode("");
    private static final String MAC_NAME = StringDecoder.decode("");
    private static final String ENCODING = StringDecoder.decode("");
    /**
     * volatile so that a value set inside the lock is seen by threads that read it without
     * locking. It stays null until an access key is present and encrypts successfully.
     */
    private static volatile String aesAk;

    /**
     * Returns the MAC of encryptText keyed by encryptKey, with both encoded using ENCODING, as
     * uppercase hex with two digits per byte.
     */
    private static String HmacSHA1Encrypt(String encryptKey, String encryptText) throws Exception {
        byte[] data = encryptKey.getBytes(ENCODING);
        SecretKey secretKey = new SecretKeySpec(data, MAC_NAME);
        Mac mac = Mac.getInstance(MAC_NAME);
        mac.init(secretKey);
        byte[] text = encryptText.getBytes(ENCODING);
        byte[] encryptByteBuffer = mac.doFinal(text);
        StringBuilder encryptBuilder = new StringBuilder();
        for (byte element : encryptByteBuffer) {
            // OR-ing in 0x100 forces three hex digits, so substring keeps a leading zero. For
            // example, byte 0x0A becomes 0x10A, giving "10a", then "0a". A negative byte such as
            // -13 is first masked to 0xF3.
            encryptBuilder.append(Integer.toHexString(element & 0xFF | 0x100).substring(1, 3));
        }
        String finalEncryptString = encryptBuilder.toString().toUpperCase();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return finalEncryptString;
    }

    /**
     * Changes header in place only when both values are non-empty. If either is missing, the
     * header is left as it was and no error is reported.
     */
    public static void SecureVerifyAdHead(JSONObject header) {
        String aesAk = getAesAk();
        String encryptData = getEncryptData(header);
        if (!TextUtils.isEmpty(aesAk) && !TextUtils.isEmpty(encryptData)) {
            try {
                header.put(KEY_AK, aesAk);
                header.put(KEY_SK, encryptData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static String getAesAk() {
        // If the key is empty or encryption throws, aesAk stays null and the next call tries
        // again.
        if (null == aesAk) {
            synchronized (SecureVerifier.class) {
                String ak = getAk();
                try {
                    aesAk = TextUtils.isEmpty(ak) ? null : AESUtils.encrypt(ak);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String result = aesAk;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    private static String getAk() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String ak = service.getAk();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return ak;
    }

    /**
     * Returns null when no secret key is set or the MAC fails, which makes SecureVerifyAdHead skip
     * both entries.
     */
    private static String getEncryptData(JSONObject header) {
        String sk = getSk();
        if (TextUtils.isEmpty(sk)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        String signData = getSignData(header);
        String encryptData = null;
        try {
            encryptData = HmacSHA1Encrypt(sk, signData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return encryptData;
    }

    private static String getSignData(JSONObject header) {
        String deviceId = header.optString(StringDecoder.decode(""));
        // If the first device-id field is empty but the second field exists, that field's value is
        // AES-decrypted and used instead. A failed decrypt keeps the still-encrypted text.
        if (TextUtils.isEmpty(deviceId)
                && header.has(StringDecoder.decode(""))) {
            deviceId = header.optString(StringDecoder.decode(""));
            try {
                deviceId = AESUtils.decrypt(deviceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StringBuilder dataBuilder = new StringBuilder();
        // The signature depends on this exact order of parts. Following org.json's opt methods, a
        // missing string field adds empty text and a missing long field adds 0.
        dataBuilder.append(StringDecoder.decode("")).append(header.optString(StringDecoder.decode("")))
                .append(StringDecoder.decode("")).append(deviceId)
                .append(StringDecoder.decode("")).append(header.optLong(StringDecoder.decode("")));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return dataBuilder.toString();
    }

    private static String getSk() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String sk = service.getSk();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sk;
    }
}
