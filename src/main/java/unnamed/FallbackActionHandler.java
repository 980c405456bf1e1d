/*
 * Reads a URL from the JSON action data and opens it in the SDK's web-view activity in a new task,
 * returning true only when the page was started.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.web.CommonWebViewActivity;

import org.json.JSONObject;

/** Opens the web page the action names. */
public class FallbackActionHandler extends ActionHandlerBase {
    @Override
    public boolean tryLaunchWithdraw(Context context, String actionData) {
        try {
            String url = new JSONObject(actionData).optString(StringDecoder.decode(""));
            // A missing or empty URL means there is nothing to open, so false is returned.
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            Intent intent = new Intent(context, CommonWebViewActivity.class);
            intent.putExtra(StringDecoder.decode(""), url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Malformed JSON or a failed activity start also yields false instead of throwing.
            return false;
        }
    }
}
