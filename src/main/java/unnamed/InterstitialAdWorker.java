/*
 * Loads a Kuaishou interstitial ad when bidding starts, waiting until the SDK is ready and handing
 * this worker to InterstitialLoadListener. It then shows the stored interstitialAd over an
 * activity in portrait.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/** Kuaishou interstitial ad: loaded through the SDK, shown over the activity. */
public class InterstitialAdWorker extends KuaishouBiddingLoader {
    KsInterstitialAd interstitialAd;
    KsInterstitialAd.AdInteractionListener adInteractionListener;

    public InterstitialAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void onBidStarted() {
        // Unlike the feed loader, this has no in-flight guard, so each bid start sends its own
        // load request.
        runIfSdkReady(() -> KsAdSDK.getLoadManager().loadInterstitialAd(buildScene().build(), new InterstitialLoadListener(this)));
    }

    @Override
    protected void doShow(Activity activity) {
        // Nothing is shown, and no failure is reported, until an ad has been stored or while no
        // activity is given.
        if (interstitialAd != null && activity != null) {
            KsVideoPlayConfig.Builder config = new KsVideoPlayConfig.Builder().showLandscape(false);
            interstitialAd.showInterstitialAd(activity, config.build());
        }
    }
}
