/*
 * Wraps a Boolean result callback so that each result is first passed to the wrapped callback, and
 * then the given waterfall loader's startLoad is invoked.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.core.ResultCallback;

public final class CompletionCallback implements ResultCallback<Boolean> {
    public final AbstractWaterfallLoader loader;
    public final ResultCallback<Boolean> callback;

    public CompletionCallback(AbstractWaterfallLoader loader, ResultCallback<Boolean> cb) {
        this.loader = loader;
        this.callback = cb;
    }

    @Override
    public void onResult(Boolean data) {
        // The callback runs before startLoad, so its listener sees the result before the loader
        // starts its next load.
        callback.onResult(data);
        loader.startLoad();
    }
}
