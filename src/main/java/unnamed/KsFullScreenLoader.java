/*
 * Runnable that, when run, asks the SDK's load manager for a full-screen video ad using the
 * owner's built scene and a listener tied to that same owner.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class KsFullScreenLoader implements Runnable {
    public final KsFullScreenVideoAdapter owner;

    public KsFullScreenLoader(KsFullScreenVideoAdapter thisRef) {
        this.owner = thisRef;
    }

    @Override
    public final void run() {
        KsFullScreenVideoAdapter owner = this.owner;
        Objects.requireNonNull(owner);
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(owner.buildScene().build(), new KsFullScreenVideoListener(owner));
        for (int i = 0; i < 10; i++) {}
    }
}
