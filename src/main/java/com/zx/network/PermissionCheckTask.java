/*
 * Runnable that settles a permission request for the caller. It wraps the callback in a
 * PermissionProxy and asks the shared PermissionFlow which state applies. If a request is still
 * needed, a PermissionDialogTask with the activity is posted to PermissionFlow's handler;
 * otherwise the proxy is told at once whether access is authorized. Any failure goes to
 * ErrorReporter and does not reach the caller.
 */
package com.zx.network;

import android.app.Activity;
import android.os.Handler;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.PermissionCallback;

public class PermissionCheckTask implements Runnable {
    public final PermissionCallback callback;
    public final Activity activity;

    public PermissionCheckTask(SdkManager manager, PermissionCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            PermissionProxy permissionProxy = new PermissionProxy(callback);
            Handler handler = PermissionFlow.handler;
            PermissionFlow permissionSession = PermissionFlow.InstanceHolder.INSTANCE;
            if (permissionSession.needsRequest()) {
                // Posting through the handler runs the dialog task on that handler's thread rather
                // than on the thread running this task.
                handler.post(new PermissionDialogTask(permissionSession, activity, permissionProxy));
            } else if (permissionSession.isAuthorized()) {
                permissionProxy.onAuthorized();
            } else {
                permissionProxy.onUnauthorized();
            }
        } catch (Throwable t) {
            ErrorReporter.report(t, StringBuilderUtils.createBuilder(StringDecoder.decode("")));
        }
    }
}
