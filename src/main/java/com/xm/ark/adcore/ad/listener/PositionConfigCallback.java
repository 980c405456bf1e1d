/*
 * Lets implementers write onLoaded and onError: it redeclares them abstract and points
 * AdLoadListener's onSuccess and onFailed at them. This reverses the parent's default forwarding,
 * so the calls do not loop.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/** An {@link AdLoadListener} written in terms of onLoaded / onError. */
public interface PositionConfigCallback extends AdLoadListener {
    @Override
    void onLoaded(PositionConfigBean config);

    @Override
    void onError(int code, String msg);

    @Override
    default void onSuccess(PositionConfigBean config) {
        onLoaded(config);
    }

    @Override
    default void onFailed(int code, String msg) {
        onError(code, msg);
    }
}
