/*
 * Ends the launch chain by starting the main activity named in the ad SDK's parameters; it returns
 * false when there are no parameters or no main class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xm.ark.adcore.core.AdSdk;

/** Last handler of the launch chain: opens the app's main page. */
public class DefaultActionHandler extends ActionHandlerBase {
    @Override
    public boolean tryLaunchWithdraw(Context context, String actionData) {
        Class<? extends Activity> mainActivity = AdSdk.getSceneAdParams() != null
                ? AdSdk.getSceneAdParams().getMainActivityClass() : null;
        if (mainActivity == null) {
            return false;
        }
        Intent intent = new Intent(context, mainActivity);
        // NEW_TASK lets a context that is not an activity start the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
