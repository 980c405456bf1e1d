/*
 * Runs as a task that reads a byte-array property from a MediaDrm instance, Base64-encodes it and
 * passes the text to the callback. On failure it logs the throwable, frees the MediaDrm if one was
 * created and reports an empty string instead. The callback is called at most once per run.
 * Freeing uses close on API 28 and up and release on older versions.
 */
package com.zx.network;

import android.media.MediaDrm;
import android.os.Build;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.base.Callback;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DrmIdFetcher implements Runnable {

    public final Callback callback;

    public DrmIdFetcher(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MediaDrm mediaDrm = null;
        String deviceId;
        try {
            // Widevine DRM scheme
            mediaDrm = new MediaDrm(new UUID(-1301668207276963122L, -6645017420763422227L));
            byte[] propertyByteArray = mediaDrm.getPropertyByteArray(StringDecoder.decode(""));
            // Flag 2 is Base64.NO_WRAP, so the result has no line breaks.
            deviceId = new String(Base64.encode(propertyByteArray, 2), StandardCharsets.UTF_8);
        } catch (Throwable th) {
            try {
                Logger2.logThrowable(th);
            } catch (Throwable th2) {
                try {
                    if (Build.VERSION.SDK_INT >= 28) {
                        if (mediaDrm != null) {
                            mediaDrm.close();
                        }
                    } else if (mediaDrm != null) {
                        mediaDrm.release();
                    }
                    this.callback.callback("");
                } catch (Throwable ignored) {
                }
                throw th2;
            }
            try {
                if (Build.VERSION.SDK_INT >= 28) {
                    if (mediaDrm != null) {
                        mediaDrm.close();
                    }
                } else if (mediaDrm != null) {
                    mediaDrm.release();
                }
                this.callback.callback("");
            } catch (Throwable ignored) {
            }
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                mediaDrm.close();
            } else {
                mediaDrm.release();
            }
            this.callback.callback(deviceId);
        } catch (Throwable ignored) {
        }
    }
}
