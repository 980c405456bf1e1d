/*
 * Runnable that asks KsAdSDK's load manager for a full-screen video ad. It uses the request's
 * scene and sends results to a FullScreenVideoListener bound to the same KsFullScreenAd.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class FullScreenLoadTask implements Runnable {
    public final KsFullScreenAd request;

    public FullScreenLoadTask(KsFullScreenAd request) {
        this.request = request;
    }

    @Override
    public final void run() {
        KsFullScreenAd request = this.request;
        // A null request fails here with NullPointerException, before any SDK call.
        Objects.requireNonNull(request);
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(request.buildScene().build(), new FullScreenVideoListener(request));
        for (int i = 0; i < 10; i++) {}
    }
}
