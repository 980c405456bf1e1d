/*
 * Relays Kuaishou splash-screen interaction events to the adListener of the KsSplashAdapter it was
 * built with, checking for a null listener each time. Clicks and show start map to onAdClicked and
 * onAdShowed; a normal show end and a skip both map to onAdClosed, so the listener gets a close
 * either way. Show errors and download-tip dialog events are not passed on.
 */
package unnamed;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.quavafen.callshow.StringDecoder;

class SplashAdInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {


    SplashAdInteractionListener(KsSplashAdapter ksSplashAdapter) {
        this.outerAd = ksSplashAdapter;
    }

    /**
     * Read on every callback, so a listener assigned to the adapter after construction still
     * receives events.
     */
    final KsSplashAdapter outerAd;
    @Override
    public void onAdClicked() {
        KsSplashAdapter ksSplashAdapter = outerAd;
        StringDecoder.decode("");
        if (ksSplashAdapter.adListener != null) {
            ksSplashAdapter.adListener.onAdClicked();
        }
    }

    @Override
    public void onAdShowEnd() {
        KsSplashAdapter ksSplashAdapter = outerAd;
        StringDecoder.decode("");
        if (ksSplashAdapter.adListener != null) {
            ksSplashAdapter.adListener.onAdClosed();
        }
    }

    @Override
    public void onAdShowError(int i, String s) {
        KsSplashAdapter ksSplashAdapter = outerAd;
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void onAdShowStart() {
        KsSplashAdapter ksSplashAdapter = outerAd;
        StringDecoder.decode("");
        if (ksSplashAdapter.adListener != null) {
            ksSplashAdapter.adListener.onAdShowed();
        }
    }

    @Override
    public void onSkippedAd() {
        KsSplashAdapter ksSplashAdapter = outerAd;
        StringDecoder.decode("");
        if (ksSplashAdapter.adListener != null) {
            ksSplashAdapter.adListener.onAdClosed();
        }
    }

    @Override
    public void onDownloadTipsDialogCancel() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onDownloadTipsDialogShow() {

    }
}
