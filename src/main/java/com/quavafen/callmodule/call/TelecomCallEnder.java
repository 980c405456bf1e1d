/*
 * Ends the current call through TelecomManager, the strategy CallManager picks on API 28 and up.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;

import androidx.annotation.RequiresApi;

import com.quavafen.callshow.StringDecoder;

public class TelecomCallEnder implements CallEnder {

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public boolean endCall(Context context) {
        TelecomManager manager = (TelecomManager) context.getSystemService(StringDecoder.decode(""));
        if (null != manager) {
            if (PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(StringDecoder.decode(""))) {
                // The boolean from TelecomManager.endCall is discarded, so true only means the
                // request was made with the permission granted.
                manager.endCall();
                return true;
            }
        }

        return false;
    }
}
