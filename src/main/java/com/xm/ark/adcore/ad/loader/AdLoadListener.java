/*
 * Callback contract for ad loading progress, plus loaded state and task.
 */
package com.xm.ark.adcore.ad.loader;

public interface AdLoadListener {
    void onLoadStart();

    void onLoadSuccess();

    void onLoadFailed();

    boolean isLoaded();

    Runnable getLoadTask();
}
