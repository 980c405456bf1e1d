package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/** Result of fetching an ad position's configuration. */
public interface AdLoadListener {
    void onSuccess(PositionConfigBean config);

    void onFailed(int code, String msg);

    /** Same as {@link #onSuccess}. */
    default void onLoaded(PositionConfigBean config) {
        onSuccess(config);
    }

    /** Same as {@link #onFailed}. */
    default void onError(int code, String msg) {
        onFailed(code, msg);
    }
}
