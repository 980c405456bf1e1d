/*
 * Runnable that starts a Kuaishou draw-ad request: it builds the scene from the held worker and
 * passes a KsDrawAdLoadListener bound to that same worker.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class KsDrawAdTask implements Runnable {
    public final KsDrawAdWorker adRequest;

    public KsDrawAdTask(KsDrawAdWorker ksDrawAdWorker) {
        this.adRequest = ksDrawAdWorker;
    }

    @Override
    public final void run() {
        KsDrawAdWorker ksDrawAdWorker = this.adRequest;
        // A null worker fails here with NullPointerException before the SDK is called.
        Objects.requireNonNull(ksDrawAdWorker);
        KsAdSDK.getLoadManager().loadDrawAd(ksDrawAdWorker.buildScene().build(), new KsDrawAdLoadListener(ksDrawAdWorker));
        for (int i = 0; i < 10; i++) {
        }
    }
}
