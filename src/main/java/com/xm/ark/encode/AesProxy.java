/*
 * Performs AES encryption and decryption with a key, IV, transformation and algorithm name
 * supplied by the caller, and uses Base64 text as the ciphertext form. encrypt turns UTF-8
 * plaintext into NO_WRAP Base64, and decrypt reverses that. On any failure, decrypt reports the
 * error to the scene ad service and returns null. Both methods fetch the EncodeHelper singleton
 * first, so the first call here creates it. Empty input yields "" in both directions.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AesProxy {

    /**
     * AES加密字符串
     *
     * @param content 待加密的内容
     * @return 加密后的内容
     */
    @Keep
    protected static String encrypt(String content, String aesKey, String aesIv,
                                    String cipherTransformation, String aesAlgorithm) throws Exception {
        EncodeHelper encodeHelper = EncodeHelper.getInstance();
        Objects.requireNonNull(encodeHelper);
        String encryptedStr;
        if (TextUtils.isEmpty(content)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            encryptedStr = "";
        } else {
            //获取Cipher
            Cipher cipher = Cipher.getInstance(cipherTransformation);
            // Key and IV bytes come from the platform default charset. Their lengths must suit the
            // algorithm and mode, or cipher.init throws: a 16, 24 or 32 byte key for AES, and an
            // IV of the block size when the mode uses one. Since encrypt has no catch, that
            // exception reaches the caller.
            byte[] raw = aesKey.getBytes();
            //加载秘钥
            SecretKeySpec skeySpec = new SecretKeySpec(raw, aesAlgorithm);
            byte[] iv = aesIv.getBytes(); //iv 串
            //加载iv串
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
            // Plaintext is encoded as UTF-8 before encryption. With a padded transformation on
            // 16-byte blocks, 3 UTF-8 bytes become 16 cipher bytes, which NO_WRAP encodes as 24
            // Base64 characters with no line breaks.
            byte[] original = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8.name()));
            encryptedStr = new String(Base64.encode(original, Base64.NO_WRAP), StandardCharsets.UTF_8.name());
            final String encodedStr = encryptedStr.trim();
            encryptedStr = encodedStr;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return encryptedStr;
    }

    /**
     * AES解密字符串
     *
     * @param encryptedStr 已加密的内容
     * @return 解密后的内容，解密失败时为 null
     */
    @Keep
    protected static String decrypt(String encryptedStr, String aesKey, String aesIv,
                                    String cipherTransformation, String aesAlgorithm) throws Exception {
        EncodeHelper encodeHelper = EncodeHelper.getInstance();
        Objects.requireNonNull(encodeHelper);
        // The result ends as one of three values: "" for empty input, the UTF-8 plaintext on
        // success, or null after any exception in the try block.
        String decode = null;
        if (TextUtils.isEmpty(encryptedStr)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            decode = "";
        } else {
            try {
                // The key is encoded with the charset named by StringDecoder.decode, while the IV
                // below uses the platform default charset. An unsupported charset name throws and
                // lands in the catch below.
                byte[] raw = aesKey.getBytes(StringDecoder.decode(""));
                //加载秘钥
                SecretKeySpec skeySpec = new SecretKeySpec(raw, aesAlgorithm);
                //获取Cipher
                Cipher cipher = Cipher.getInstance(cipherTransformation);
                //加载iv串
                IvParameterSpec ivSpec = new IvParameterSpec(aesIv.getBytes());
                //初始化解密
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
                // Base64.DEFAULT accepts the NO_WRAP output of encrypt as well as wrapped text.
                // Malformed Base64 throws IllegalArgumentException, which the catch turns into a
                // null result.
                byte[] encrypted1 = Base64.decode(encryptedStr, Base64.DEFAULT);

                byte[] original = cipher.doFinal(encrypted1);
                //解密内容
                decode = new String(original, StandardCharsets.UTF_8.name());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } catch (Exception e) {
                //捕捉解密错误
                IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
                if (service != null) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        String errMsg = e.getMessage();
                        jsonObject.put(StringDecoder.decode(""), errMsg);
                        jsonObject.put(StringDecoder.decode(""), encryptedStr);
                        service.trackError(jsonObject);
                    } catch (JSONException e1) {
                        //Ignore it
                    }
                }
                decode = null;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return decode;

    }

}
