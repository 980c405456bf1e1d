/*
 * Turns a JSON response into a ZXID object for a given key. The data field is itself a JSON string
 * that is parsed a second time. Aids are picked by the key and tags are kept as raw array text.
 * The top-level value is split into a version and an expiry in seconds, stored as milliseconds.
 * Empty input gives null, but a parse error is only logged and the partly filled ZXID is still
 * returned.
 */
package com.zx.network;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.ZXID;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ZxidParser {
    public abstract void onValue(String value);

    public ZXID parseZxid(String key, String json) {
        String tags;
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ZXID zxid = new ZXID();
        try {
            JSONObject response = new JSONObject(json);
            JSONObject data = new JSONObject(response.getString(StringDecoder.decode("")));
            JSONObject aids = data.optJSONObject(StringDecoder.decode("")).optJSONObject(key);
            zxid.setAids(aids == null ? "" : aids.toString());
            JSONArray tagsArray = data.optJSONArray(StringDecoder.decode(""));
            if (tagsArray != null) {
                tags = tagsArray.toString();
            } else {
                tags = null;
            }
            zxid.setTags(tags);
            String zxidValue = response.optString(StringDecoder.decode(""));
            zxid.setValue(zxidValue);
            String[] valueParts = zxidValue.split(StringDecoder.decode(""));
            zxid.setVersion(valueParts[0]);
            // Example: parts [v, 1234] give version v and expiry 1234000 ms; fewer than two parts
            // throws an index exception that the catch below logs.
            zxid.setExpiredTime(Long.parseLong(valueParts[1]) * 1000);
            String openid = data.optString(StringDecoder.decode(""));
            // openid is set only when it is non-empty and differs from one fixed string from
            // StringDecoder.
            if (!TextUtils.isEmpty(openid) && !StringDecoder.decode("").equals(openid)) {
                zxid.setOpenid(openid);
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        return zxid;
    }
}
