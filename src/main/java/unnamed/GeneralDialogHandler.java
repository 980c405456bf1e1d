/*
 * Parses a JSON action string. When its type field equals the expected decoded value, it opens a
 * general dialog through ISupportService, using the dialog type, content, ad scene and ad position
 * from a nested object.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

public class GeneralDialogHandler extends ActionHandlerBase
{
    @Override
    public boolean tryShowDialog(Context context, String jsonStr)
    {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String type = jsonObject.optString(StringDecoder.decode(""));
            // Returns false without launching for any other type; a missing type field reads as an
            // empty string through optString and fails the isEmpty check.
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(""))) {
                JSONObject contentObj = jsonObject.optJSONObject(StringDecoder.decode(""));
                if (contentObj == null) {

                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }

                    return false;
                }
                // optInt yields 0 and optString an empty string for absent keys, so a content
                // object with missing fields still launches the dialog with those defaults.
                int dialogType = contentObj.optInt(StringDecoder.decode(""));
                String content = contentObj.optString(StringDecoder.decode(""));
                String adScene = contentObj.optString(StringDecoder.decode(""));
                String adPosition = contentObj.optString(StringDecoder.decode(""));
                ModuleService.getService(ISupportService.class).LaunchGeneralDialog(context, dialogType, content, new SceneAdPath(adScene, adPosition));

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                return true;
            }
        }
        catch (Exception e) {
            // Malformed JSON lands here, and the method falls through to return false.
            e.printStackTrace();
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return false;
    }
}
