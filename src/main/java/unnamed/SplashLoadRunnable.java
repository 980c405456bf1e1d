/*
 * Starts a splash ad load: run builds a scene from the adapter and passes it to the KsAdSDK load
 * manager with a SplashAdListener tied to that same adapter.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class SplashLoadRunnable implements Runnable {
    public final KsSplashAdapter adTask;

    @Override // java.lang.Runnable
    public final void run() {
        KsSplashAdapter splashAdapter = this.adTask;
        // Throws a NullPointerException before any SDK call if the runnable was built with a null
        // adapter.
        Objects.requireNonNull(splashAdapter);
        KsAdSDK.getLoadManager().loadSplashScreenAd(splashAdapter.buildScene().build(), new SplashAdListener(splashAdapter));
    }

    public SplashLoadRunnable(KsSplashAdapter adapter) {
        this.adTask = adapter;
    }
}
