package unnamed;

import com.kwad.sdk.api.KsAdSDK;

/** Loads the Kuaishou self-rendered ad of a loader. */
public final class LoadCallback implements Runnable {
    public final KsNativeAdLoader owner;

    public LoadCallback(KsNativeAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        KsAdSDK.getLoadManager().loadNativeAd(owner.buildScene().build(), new KsNativeAdListener(owner));
    }
}
