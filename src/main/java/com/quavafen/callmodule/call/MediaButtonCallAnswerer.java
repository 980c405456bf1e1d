/*
 * Answers a call by pressing a simulated headset button on one app's active media session;
 * CallManager uses this below API 26.
 */
package com.quavafen.callmodule.call;

import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Build;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.service.NotificationService;

import java.util.List;

public class MediaButtonCallAnswerer implements CallAnswerer {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean answerCall(Context context) {
        try {
            MediaSessionManager mediaSessionManager = (MediaSessionManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
            ComponentName componentName = new ComponentName(context.getApplicationContext(), NotificationService.class);
            List<MediaController> list = mediaSessionManager.getActiveSessions(componentName);
            for (MediaController controller : list) {
                // Only the first session whose package matches gets the press; true means the
                // events were sent, not that a call was answered.
                if (StringDecoder.decode("").equals(controller.getPackageName())) {
                    // simulate a headset button press on the matching session
                    controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                    // Down and up together make one full press of the button.
                    controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
