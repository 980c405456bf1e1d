/*
 * Receives results from the HeyTap push SDK and acts only on registration; every other callback is
 * empty. The PushService argument is not kept, and only the context is stored for PushManager.
 */
package unnamed;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.obraren.stepaward.push.PushManager;

class PushResultCallback implements ICallBackResultService {

    final Context context;

    PushResultCallback(PushService pushService, Context context) {
        this.context = context;
    }

    @Override
    public void onRegister(int i, String s) {
        // Only code 0 saves the returned string to PushManager under type 4; any other code is
        // dropped without action.
        if (i == 0) {
            PushManager.getInstance(context).saveToken(4, s);
        }
    }

    @Override
    public void onUnRegister(int code) {
    }

    @Override
    public void onGetPushStatus(int code, int status) {
    }

    @Override
    public void onGetNotificationStatus(int code, int status) {
    }

    @Override
    public void onSetPushTime(int code, String result) {
    }

    @Override
    public void onError(int code, String info) {
    }
}
