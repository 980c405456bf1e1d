package com.xm.ark.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;

/** Reads the OAID through the MSA SDK and reports it, or an error code, to the updater. */
public final class MiitHelper {
    /** The SDK could not be started. */
    private static final int ERROR_INIT = -1;
    /** The device gave no OAID. */
    private static final int ERROR_NO_OAID = -2;

    private final AppIdsUpdater updater;

    public MiitHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        try {
            MdidSdkHelper.InitSdk(context, true, (isSupport, supplier) -> {
                String oaid = supplier != null ? supplier.getOAID() : null;
                if (isSupport && !TextUtils.isEmpty(oaid)) {
                    updater.OnOAIDAvalid(oaid);
                } else {
                    updater.OnError(ERROR_NO_OAID);
                }
            });
        } catch (Throwable t) {
            updater.OnError(ERROR_INIT);
        }
    }

    /** Receives the OAID or the error. */
    public interface AppIdsUpdater {
        void OnOAIDAvalid(@NonNull String oaid);

        void OnError(int code);
    }
}
