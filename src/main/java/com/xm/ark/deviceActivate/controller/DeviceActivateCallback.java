/*
 * Defers a device activation request until a device id is available. The callback stores every
 * argument of the pending call, including the shared package set and start time. When
 * DeviceIdManager reports an id, it forwards them unchanged, with that id appended, to the
 * controller's sendActivate. The request body is therefore only assembled once the id is known.
 */
package com.xm.ark.deviceActivate.controller;

import com.android.volley.Response;

import java.util.Set;

import org.json.JSONObject;

import unnamed.DeviceIdManager;

public final class DeviceActivateCallback implements DeviceIdManager.DeviceIdCallback {
    public final DeviceActivateNetController controller;
    public final JSONObject params;
    /**
     * Held by reference, not copied, so packages added elsewhere before the id arrives are still
     * included.
     */
    public final Set pkgSet;
    public final String url;
    public final Response.Listener successListener;
    public final Response.ErrorListener errorListener;
    /**
     * Passed through untouched so sendActivate can measure time from the original request, not
     * from when the id arrived.
     */
    public final long startTime;

    public DeviceActivateCallback(DeviceActivateNetController controller, JSONObject params, Set pkgSet, String url, Response.Listener successListener, Response.ErrorListener errorListener, long startTime) {
        this.controller = controller;
        this.params = params;
        this.pkgSet = pkgSet;
        this.url = url;
        this.successListener = successListener;
        this.errorListener = errorListener;
        this.startTime = startTime;
    }

    @Override
    public final void onDeviceId(String deviceId) {
        this.controller.sendActivate(this.params, this.pkgSet, this.url, this.successListener, this.errorListener, this.startTime, deviceId);
    }
}
