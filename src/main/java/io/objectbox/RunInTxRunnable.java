/*
 * Runs a Runnable inside a BoxStore transaction as a Runnable for an executor. The optional
 * TxCallback always gets a null result, with a null error on success or the throwable on failure.
 */
package io.objectbox;

import java.util.Objects;

public final class RunInTxRunnable implements Runnable {
    public final BoxStore store;
    public final Runnable runnable;
    public final TxCallback callback;

    public RunInTxRunnable(BoxStore store, Runnable runnable, TxCallback callback) {
        this.store = store;
        this.runnable = runnable;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BoxStore boxStore = this.store;
        Runnable runnable = this.runnable;
        TxCallback txCallback = this.callback;
        // A null store throws before the try, so the callback hears nothing.
        Objects.requireNonNull(boxStore);
        try {
            boxStore.runInTx(runnable);
            if (txCallback != null) {
                txCallback.txFinished(null, null);
            }
        } catch (Throwable th) {
            if (txCallback != null) {
                txCallback.txFinished(null, th);
            }
        }
    }
}
