/*
 * Runnable that loads a Kuaishou reward video for its owner's built scene; the load's results
 * reach a RewardVideoListener made for the same owner.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

/** Loads the Kuaishou reward video of a loader. */
public final class AdLoadTask implements Runnable {
    public final KsRewardVideoAdWorker owner;

    public AdLoadTask(KsRewardVideoAdWorker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        KsAdSDK.getLoadManager().loadRewardVideoAd(owner.buildScene().build(), new RewardVideoListener(owner));
    }
}
