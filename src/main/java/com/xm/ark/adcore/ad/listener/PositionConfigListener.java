/*
 * Lets implementers write onConfigReceived and reportFailure, to which onSuccess and onFailed now
 * forward. The inherited onLoaded and onError defaults still route through onSuccess and onFailed,
 * so all four entry points reach them.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/** An {@link AdLoadListener} written in terms of onConfigReceived / reportFailure. */
public interface PositionConfigListener extends AdLoadListener {
    void onConfigReceived(PositionConfigBean config);

    void reportFailure(int code, String msg);

    @Override
    default void onSuccess(PositionConfigBean config) {
        onConfigReceived(config);
    }

    @Override
    default void onFailed(int code, String msg) {
        reportFailure(code, msg);
    }
}
