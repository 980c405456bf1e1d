/*
 * OkHttp callback that routes a response to a PhoneNumberCallback. Transport failures and empty
 * bodies go to RequestUtil.notifyFailure, while a non-empty body is handed, with the target class,
 * to a PermissionTask posted to the main thread.
 */
package com.test.rommatch.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.PhoneNumberCallback;

class ResponseCallback implements Callback {

    final PhoneNumberCallback listener;
    final Class responseClass;

    ResponseCallback(PhoneNumberCallback callback, Class cls) {
        listener = callback;
        responseClass = cls;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        RequestUtil.notifyFailure(listener);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // With no listener or class the response is dropped unread and no failure is reported.
        if (listener == null || responseClass == null) {
            return;
        }
        ResponseBody body = response.body();
        // A null body counts as empty and leads to failure. An IOException while reading the body
        // propagates out of onResponse.
        final String bodyString = body == null ? "" : body.string();
        if (TextUtils.isEmpty(bodyString)) {
            RequestUtil.notifyFailure(listener);
        } else {
            // Only errors raised while posting are caught here; the PermissionTask runs later on
            // the main thread, outside this try.
            try {
                MainThreadPoster.postToMain(new PermissionTask(listener, bodyString, responseClass));
            } catch (Exception e) {
                RequestUtil.notifyFailure(listener);
            }

        }
    }
}
