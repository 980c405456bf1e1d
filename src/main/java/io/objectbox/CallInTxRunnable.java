/*
 * Runs a Callable inside a BoxStore transaction as a Runnable, so the work can go to any executor.
 * The optional TxCallback gets the result with a null error on success, or a null result with the
 * throwable on failure.
 */
package io.objectbox;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class CallInTxRunnable implements Runnable {
    public final BoxStore store;
    public final Callable callable;
    public final TxCallback callback;

    public CallInTxRunnable(BoxStore store, Callable callable, TxCallback callback) {
        this.store = store;
        this.callable = callable;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BoxStore store = this.store;
        Callable callable = this.callable;
        TxCallback callback = this.callback;
        // A null store throws here, before the try, so the callback is never told.
        Objects.requireNonNull(store);
        try {
            Object result = store.callInTx(callable);
            if (callback != null) {
                callback.txFinished(result, null);
            }
        } catch (Throwable e) {
            if (callback != null) {
                callback.txFinished(null, e);
            }
        }
    }
}
