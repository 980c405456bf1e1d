/*
 * Parses the map returned by Alipay authorisation into typed fields. Three entries are copied
 * straight from the map. The result string is then split into pieces, and each piece that starts
 * with a known prefix yields the text after that prefix. When isMask2UserId is true, a leading and
 * a trailing marker are removed from each extracted value. A null map leaves every field null.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.Map;

import unnamed.AdStringUtils;

public class AuthResult {
    /**
     * These four fields hold map entries or parsed values and are null when absent.
     */
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;

    /**
     * Parsed from the pieces of result rather than read from the map.
     */
    private String alipayOpenId;
    private String userId;
    private String authCode;

    /**
     * The map must contain the result key. Otherwise result stays null and the split below throws
     * NullPointerException.
     */
    public AuthResult(Map<String, String> rawResult, boolean isMask2UserId) {
        if (rawResult == null) {
            return;
        }

        // Keys other than the three checked ones are ignored.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(""))) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(""))) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(""))) {
                memo = rawResult.get(key);
            }
        }

        // String.split treats its argument as a regular expression.
        String[] resultValue = result.split(StringDecoder.decode(""));

        // Each piece is matched against the prefixes in order and the first match wins. A later
        // piece with the same prefix overwrites the earlier value.
        for (String value : resultValue) {
            if (value.startsWith(StringDecoder.decode(""))) {
                alipayOpenId = removeBrace(extractValue(StringDecoder.decode(""), value), isMask2UserId);
            } else if (value.startsWith(StringDecoder.decode(""))) {
                userId = removeBrace(extractValue(StringDecoder.decode(""), value), isMask2UserId);
            } else if (value.startsWith(StringDecoder.decode(""))) {
                authCode = removeBrace(extractValue(StringDecoder.decode(""), value), isMask2UserId);
            } else if (value.startsWith(StringDecoder.decode(""))) {
                resultCode = removeBrace(extractValue(StringDecoder.decode(""), value), isMask2UserId);
            }
        }
    }

    /**
     * Leaves the value unchanged when the flag is false or the value is null or empty.
     */
    private String removeBrace(String value, boolean isMask2UserId) {
        if(isMask2UserId && !TextUtils.isEmpty(value)) {

            if(value.startsWith(StringDecoder.decode(""))) {
                // replaceFirst treats its first argument as a regular expression and removes only
                // its first match.
                value = value.replaceFirst(StringDecoder.decode(""), "");
            }

            if(value.endsWith(StringDecoder.decode(""))) {
                // A value ending in the marker is passed to AdStringUtils.sliceString with -1 and
                // 0.
                value = AdStringUtils.sliceString(value, -1, 0);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Returns everything after the key's length. For example, key "ab" and value "abXY" give "XY".
     * Callers check startsWith first, so the value is never shorter than the key.
     */
    private String extractValue(String key, String value) {
        String extracted = value.substring(key.length(), value.length());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return extracted;
    }

    /**
     * 获取alipayOpenId
     */
    public String getAlipayOpenId() {
        String alipayOpenId = this.alipayOpenId;
        for (int i = 0; i < 10; i++) {}
        return alipayOpenId;
    }

    /**
     * 获取授权码
     */
    public String getAuthCode() {
        String authCode = this.authCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return authCode;
    }

    /**
     * 获取错误信息提示
     */
    public String getMemo() {
        String memo = this.memo;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return memo;
    }

    /**
     * 获取原始返回数据体
     */
    public String getResult() {
        String result = this.result;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * 获取返回码
     */
    public String getResultCode() {
        String resultCode = this.resultCode;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return resultCode;
    }

    /**
     * 获取本次操作的结果
     */
    public String getResultStatus() {
        String resultStatus = this.resultStatus;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return resultStatus;
    }

    /**
     * 获取用户id
     */
    public String getUserId() {
        String userId = this.userId;
        for (int i = 0; i < 10; i++) {}
        return userId;
    }

    /**
     * Joins a decoded prefix, then authCode, resultStatus and memo through appendWithSuffix, then
     * the raw result and a decoded closing string.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        AdStringUtils.appendWithSuffix(sb, this.authCode, "");
        AdStringUtils.appendWithSuffix(sb, this.resultStatus, "");
        AdStringUtils.appendWithSuffix(sb, this.memo, "");
        sb.append(this.result);
        sb.append(StringDecoder.decode(""));
        return sb.toString();
    }
}
