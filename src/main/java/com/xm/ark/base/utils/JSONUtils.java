package com.xm.ark.base.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** JSON text helpers. */
public final class JSONUtils {
    private static final int INDENT = 2;

    private JSONUtils() {
    }

    /** The JSON text indented for reading (the text itself when it is not JSON). */
    public static String formatJson(String json) {
        if (json == null) {
            return null;
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                return new JSONObject(text).toString(INDENT);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text).toString(INDENT);
            }
        } catch (JSONException ignored) {
        }
        return json;
    }
}
