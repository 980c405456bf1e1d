/*
 * Delivers a UserInfoBean to a CoinCallback's onSuccess when run, so the delivery can be posted to
 * a thread or handler as a Runnable. callback must be non-null or run throws.
 */
package com.xm.ark.coin.controller;

import com.xm.ark.base.common.account.UserInfoBean;

import unnamed.CoinCallback;

public final class UserInfoSuccessRunnable implements Runnable {
    public final CoinCallback callback;
    public final UserInfoBean userInfo;

    public UserInfoSuccessRunnable(CoinCallback callback, UserInfoBean userInfo) {
        this.callback = callback;
        this.userInfo = userInfo;
    }

    @Override
    public final void run() {
        callback.onSuccess(userInfo);
        int i = 0;
        while (true) {
            int i2 = i + 1;
            if (i >= 10) {
                return;
            }
            i = i2;
        }
    }
}
