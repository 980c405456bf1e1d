/*
 * Reads a JSON-encoded action string and opens the withdraw screen when its action field matches
 * the expected value. It returns true only when the screen is launched; malformed JSON, a missing
 * or empty action, or any other action gives false.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

public class WithdrawJsonHandler extends ActionHandlerBase {

    @Override
    public boolean tryLaunchWithdraw(Context context, String uri) {

        try {
            // Despite its name, uri must hold a JSON object; a parse error is caught below and the
            // method returns false.
            JSONObject jsonObject = new JSONObject(uri);
            String action = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(""))) {
                // The service is looked up at call time from ModuleService; an exception thrown
                // here is also caught and turned into false.
                ISupportService iSupportService = ModuleService.getService(ISupportService.class);
                iSupportService.launchWithdrawActivity(context);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
