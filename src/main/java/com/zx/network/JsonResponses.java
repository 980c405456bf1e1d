package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public class JsonResponses {
    public static String buildJson(int i, String str) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(""), i);
            jSONObject.put(StringDecoder.decode(""), str);
        } catch (Exception unused) {
        }
        return jSONObject.toString();
    }
}
