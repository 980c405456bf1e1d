/*
 * Persists one JSON object as a string in a SharePrefenceUtils store opened with the SDK's
 * application context; readJson parses it back and writeJson replaces it whole.
 */
package unnamed;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppJsonStore {

    private final SharePrefenceUtils prefs;

    public AppJsonStore() {
        this.prefs = new SharePrefenceUtils(AdSdk.getAppContext(), StringDecoder.decode(""));
    }

    public JSONObject readJson() {
        String raw = prefs.getString(StringDecoder.decode(""));
        // An empty stored string yields a fresh empty object, but text that fails to parse makes
        // readJson return null, so callers must handle both.
        return TextUtils.isEmpty(raw) ? new JSONObject() : parseJson(raw);
    }

    public void writeJson(JSONObject json) {
        prefs.putString(StringDecoder.decode(""), json.toString());
    }

    private JSONObject parseJson(String raw) {
        try {
            return new JSONObject(raw);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
