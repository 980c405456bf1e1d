/*
 * Builds a two-field JSON string from a numeric code and a message; a failing put is ignored, so a
 * partial object can still be returned.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public class JsonResponses {
    public static String buildJson(int code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), code);
            json.put(StringDecoder.decode(""), message);
        } catch (Exception unused) {
        }
        return json.toString();
    }
}
