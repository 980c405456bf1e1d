/*
 * When run, hands the stored callback an empty ApiResponse built by ApiResponse.empty().
 */
package com.test.rommatch.util;

import unnamed.ApiResponse;
import unnamed.PhoneNumberCallback;

public final class ResultTask implements Runnable {
    @Override
    public final void run() {
        this.callback.accept(ApiResponse.empty());

    }

    public ResultTask(PhoneNumberCallback callback) {
        this.callback = callback;
    }

    public final PhoneNumberCallback callback;
}
