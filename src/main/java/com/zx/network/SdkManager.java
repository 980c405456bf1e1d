/*
 * Starts the SDK and hands out its services. init queues the startup work (loading AppConfig from
 * the database, then initializing the service client) on the serial executor, and an AtomicBoolean
 * keeps it from being queued again while it stays set. getInstance refuses until that flag is set.
 * getServiceClient returns the SAID provider only when the shared PermissionFlow has no pending
 * request and reports an authorized state.
 */
package com.zx.network;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.util.concurrent.atomic.AtomicBoolean;

public class SdkManager {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    @Java2C.Method2C
    public native String a(String methodName, String params) throws Throwable;

    public static final class InstanceHolder {
        public static final SdkManager INSTANCE = new SdkManager();
    }

    public static final SdkManager getInstance() {
        // This checks only that init has set the flag, not that its background work has finished.
        if (initialized.get()) return InstanceHolder.INSTANCE;
        throw new IllegalStateException(StringDecoder.decode(""));
    }

    public static void init(final Context context) {
        try {

            // getAndSet does the check and the flag update as one atomic step, so repeated or
            // concurrent calls queue the startup work only once.
            if(!initialized.getAndSet(true))ThreadPools.InstanceHolder.INSTANCE.serialExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        AppConfig.loadFromDatabase(context);
                    } catch (Throwable t) {
                        ErrorReporter.report(t, StringBuilderUtils.createBuilder(StringDecoder.decode("")));
                        // Clearing the flag after a failed config load lets a later init call try
                        // again.
                        initialized.set(false);
                        return;
                    }
                    try {
                        // Failures here are ignored and the flag stays set, so init will not try
                        // again after them.
                        getServiceClient().initialize();
                    } catch (Throwable t) {
                    }
                }
            });

        } catch (Throwable t) {
            // If submitting the task throws, the flag is reset so that init can be called again.
            initialized.set(false);
            Logger.debug(StringDecoder.decode("") + t);
        }
    }

    public static SdkCore getCore() {
        return SdkCore.INSTANCE;
    }

    public static SaidProvider getServiceClient() {
        PermissionFlow permissionSession = PermissionFlow.InstanceHolder.INSTANCE;
        // A pending permission request and a denied state both throw RuntimeException, each with
        // its own message.
        if (permissionSession.needsRequest()) throw new RuntimeException(StringDecoder.decode(""));
        if (permissionSession.isAuthorized()) return SaidProvider.InstanceHolder.INSTANCE;
        throw new RuntimeException(StringDecoder.decode(""));
    }
}
