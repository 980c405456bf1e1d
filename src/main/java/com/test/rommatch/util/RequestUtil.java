package com.test.rommatch.util;

import unnamed.PhoneNumberCallback;

/** Shared parts of the module's requests. */
final class RequestUtil {
    static final String TAG = RequestUtil.class.getSimpleName();

    /** Tells the listener on the main thread that there is no result. */
    static void notifyFailure(PhoneNumberCallback listener) {
        if (listener != null) {
            MainThreadPoster.postToMain(new ResultTask(listener));
        }
    }
}
