package unnamed;

import android.content.Context;

import com.obraren.stepaward.push.PushManager;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

/** Result of turning vivo push on; on success saves the vivo register id as the push token (type 6 = vivo). */
class VivoPushStateListener implements IPushActionListener {

    final Context context;

    VivoPushStateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == 0) {
            PushManager.getInstance(context).saveToken(6, PushClient.getInstance(context).getRegId());
        }
    }
}
