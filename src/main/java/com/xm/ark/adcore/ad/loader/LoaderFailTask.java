/*
 * Runnable that reports a loader's failure to its AdLoaderStratifyGroup at most once, using the
 * loader's hasCallBackADLoadORADFailed flag as a guard.
 */
package com.xm.ark.adcore.ad.loader;

import java.util.Objects;

public final class LoaderFailTask implements Runnable {

    public final AdLoaderStratifyGroup owner;
    public final AdLoader loader;

    public LoaderFailTask(final AdLoaderStratifyGroup owner, final AdLoader loader) {
        this.owner = owner;
        this.loader = loader;
    }

    @Override
    public final void run() {
        final AdLoaderStratifyGroup adLoaderStratifyGroup = this.owner;
        final AdLoader adLoader = this.loader;
        // Throws NullPointerException on a null group before any flag changes.
        Objects.requireNonNull(adLoaderStratifyGroup);
        // Once the flag is set, later runs for this loader do nothing; it is set before
        // onLoaderFailed is called.
        if (!adLoader.hasCallBackADLoadORADFailed) {
            adLoader.markParentHasProcess();
            adLoader.hasCallBackADLoadORADFailed = true;
            adLoaderStratifyGroup.onLoaderFailed(adLoader);
        }
    }
}
