/*
 * Builds the start-up device report as a JSON object holding the brand, model, OS release and API
 * level, and the display and network data when the SDK has an app context.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

/** The device data reported when the SDK starts. */
public class DeviceInfo {
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), Build.BRAND);
            json.put(StringDecoder.decode(""), Build.MODEL);
            json.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
            json.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
            // Without an app context the display and network entries are left out, and nothing
            // fails.
            if (AdSdk.getAppContext() != null) {
                json.put(StringDecoder.decode(""), Machine.getDisplay(AdSdk.getAppContext()));
                json.put(StringDecoder.decode(""), Machine.buildNetworkState(AdSdk.getAppContext()));
            }
        } catch (JSONException ignored) {
        }
        // On a JSON error the partly filled object is still returned, never null.
        return json;
    }
}
