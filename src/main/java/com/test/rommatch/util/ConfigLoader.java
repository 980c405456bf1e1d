/*
 * A Runnable that, when run, turns the JSON body into an instance of targetClass with Gson and
 * hands it to the callback wrapped by ApiResponse.of. Without a callback it parses nothing.
 */
package com.test.rommatch.util;

import com.google.gson.Gson;

import unnamed.ApiResponse;
import unnamed.PhoneNumberCallback;

/** Parses a response body into the requested class and hands it to the callback. */
final class ConfigLoader implements Runnable {
    private final PhoneNumberCallback callback;
    private final String body;
    private final Class targetClass;

    ConfigLoader(PhoneNumberCallback callback, String body, Class targetClass) {
        this.callback = callback;
        this.body = body;
        this.targetClass = targetClass;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        if (callback == null) {
            return;
        }
        // Malformed JSON makes Gson throw, and the exception leaves run on whatever thread runs
        // this task.
        callback.accept(ApiResponse.of(new Gson().fromJson(body, targetClass)));
    }
}
