/*
 * Receives the call emitted by CallLogLoader on the main thread and shows it through
 * CallLogHelper.showMissedCallNotification, but only while the weakly held context is still alive.
 * Otherwise the call is neither shown nor saved, so a later load can pick it up again.
 */
package com.quavafen.callmodule.util;

import android.content.Context;
import android.os.Build;

import com.quavafen.callmodule.data.model.CallLogEntity;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

final class NotificationConsumer implements Consumer<CallLogEntity> {

    final WeakReference contextRef;

    NotificationConsumer(WeakReference contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public void accept(CallLogEntity callLogEntity) throws Exception {
        if (callLogEntity != null && contextRef.get() != null) {
            CallLogHelper.showMissedCallNotification(callLogEntity, (Context) contextRef.get());
        } else {
            if (Build.BRAND.equals("noah")
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
