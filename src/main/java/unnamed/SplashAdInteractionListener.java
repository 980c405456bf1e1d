package unnamed;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.quavafen.callshow.StringDecoder;

class SplashAdInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {


    SplashAdInteractionListener(KsSplashAdapter ksSplashAdapter) {
        this.outerAd = ksSplashAdapter;
    }

    final KsSplashAdapter outerAd;
    @Override
    public void onAdClicked() {
        KsSplashAdapter ksSplashAdapter = outerAd;
        KsSplashAdapter.access$15900(ksSplashAdapter);
        StringDecoder.decode("");
        if (KsSplashAdapter.access$10800(ksSplashAdapter) != null) {
            KsSplashAdapter.access$16400(ksSplashAdapter).onAdClicked();
        }
    }

    @Override
    public void onAdShowEnd() {
        KsSplashAdapter ksSplashAdapter = outerAd;
        KsSplashAdapter.access$19600(ksSplashAdapter);
        StringDecoder.decode("");
        if (KsSplashAdapter.access$16500(ksSplashAdapter) != null) {
            KsSplashAdapter.access$18000(ksSplashAdapter).onAdClosed();
        }
    }

    @Override
    public void onAdShowError(int i, String s) {
        KsSplashAdapter ksSplashAdapter = outerAd;
        KsSplashAdapter.access$19200(ksSplashAdapter);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void onAdShowStart() {
        KsSplashAdapter ksSplashAdapter = outerAd;
        KsSplashAdapter.access$19700(ksSplashAdapter);
        StringDecoder.decode("");
        if (KsSplashAdapter.access$12900(ksSplashAdapter) != null) {
            KsSplashAdapter.access$19400(ksSplashAdapter).onAdShowed();
        }
    }

    @Override
    public void onSkippedAd() {
        KsSplashAdapter ksSplashAdapter = outerAd;
        KsSplashAdapter.access$18900(ksSplashAdapter);
        StringDecoder.decode("");
        if (KsSplashAdapter.access$18300(ksSplashAdapter) != null) {
            KsSplashAdapter.access$16700(ksSplashAdapter).onAdClosed();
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
