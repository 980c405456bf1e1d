/*
 * Merges a map of query parameters into a URL string. A key already present with a non-empty value
 * has its value rewritten in the raw string by a regex built around the key. Absent or empty keys
 * are collected and appended through a Uri builder, which leaves the rest of the URL text as it
 * was.
 */
package com.xm.ark.adcore.utils.common;

import android.net.Uri;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdStringUtils;

public class UrlParamMerger {
    /**
     * params must not be null; it is iterated directly.
     */
    public static String appendParams(String srcUrl, Map<String, String> params) {
        Uri url = Uri.parse(srcUrl);
        Map<String, String> missingKeys = new HashMap<>();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = url.getQueryParameter(key);
            // An empty existing value counts as missing, so the key is appended again and the
            // empty occurrence stays in the URL.
            if (TextUtils.isEmpty(value)) {
                // 缺少参数
                missingKeys.put(key, entry.getValue());
                continue;
            }

            // 参数存在，但是值可能不同
            value = entry.getValue();
            if (!TextUtils.isEmpty(srcUrl) && !TextUtils.isEmpty(key)) {
                // The key goes into the pattern unescaped and the value into the replacement, so
                // regex characters in either change what is matched or substituted.
                srcUrl = srcUrl.replaceAll(StringDecoder.decode("") + key
                                + StringDecoder.decode(""),
                        AdStringUtils.newBuilder(key).append(StringDecoder.decode("")).append(value).toString());
            }
            if(67108864L>System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        if (missingKeys.size() > 0) {
            Uri replacedUrl = Uri.parse(srcUrl);
            Uri.Builder builder = replacedUrl.buildUpon();

            // 只拼接缺少的params
            for (Map.Entry<String, String> entry : missingKeys.entrySet()) {
                // appendQueryParameter encodes key and value, whereas values rewritten above are
                // inserted exactly as given.
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }

            srcUrl = builder.toString();
        }
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return srcUrl;
    }

}
