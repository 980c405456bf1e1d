// Stand-in for com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy, which is in none of the
// served Sensors Analytics SDK versions (the SDK itself is in the build). The app puts one in the SDK's
// map of instance proxies; as an InvocationHandler it hands each call on to the SensorsDataAPI it wraps.
package com.sensorsdata.analytics.android.sdk;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SensorsAnalyticsProxy implements InvocationHandler {
    private final SensorsDataAPI api;

    public SensorsAnalyticsProxy(SensorsDataAPI api) {
        this.api = api;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(api, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
