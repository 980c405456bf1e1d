package com.zx.network;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.ZXID;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ZxidParser {
    public abstract void onValue(String str);

    public ZXID parseZxid(String str, String str2) {
        String str3;
        if (TextUtils.isEmpty(str2)) {
            return null;
        }
        ZXID zxid = new ZXID();
        try {
            JSONObject jSONObject = new JSONObject(str2);
            JSONObject jSONObject2 = new JSONObject(jSONObject.getString(StringDecoder.decode("")));
            JSONObject optJSONObject = jSONObject2.optJSONObject(StringDecoder.decode("")).optJSONObject(str);
            zxid.setAids(optJSONObject == null ? "" : optJSONObject.toString());
            JSONArray optJSONArray = jSONObject2.optJSONArray(StringDecoder.decode(""));
            if (optJSONArray != null) {
                str3 = optJSONArray.toString();
            } else {
                str3 = null;
            }
            zxid.setTags(str3);
            String optString = jSONObject.optString(StringDecoder.decode(""));
            zxid.setValue(optString);
            String[] split = optString.split(StringDecoder.decode(""));
            zxid.setVersion(split[0]);
            zxid.setExpiredTime(Long.parseLong(split[1]) * 1000);
            String optString2 = jSONObject2.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(optString2) && !StringDecoder.decode("").equals(optString2)) {
                zxid.setOpenid(optString2);
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        return zxid;
    }
}
