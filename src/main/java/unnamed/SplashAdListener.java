/*
 * Relays the kwad SDK's splash-ad load results to a KsSplashAdapter. An error or a null ad makes
 * the host call loadNext and record a failure statistic. A loaded ad is stored on the host, its
 * media extra info is passed to applyPlacementRequestId, and the host's adListener is notified
 * when one is set.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.quavafen.callshow.StringDecoder;

class SplashAdListener implements KsLoadManager.SplashScreenAdListener {
    final KsSplashAdapter host;

    SplashAdListener(KsSplashAdapter adapter) {
        host = adapter;
    }

    @Override
    public void onError(int code, String message) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        host.loadNext();
        // loadNext is called before the failure is recorded, the same order as the null-ad path
        // below.
        host.loadFailStat(TextUtil.format("", TextUtil.valueOf(code), message));
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onRequestResult(int adNumber) {
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {

        String logMessage = StringDecoder.decode("") + ksSplashScreenAd;
        if (ksSplashScreenAd == null) {
            host.loadNext();
            host.loadFailStat(StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {
            }

            return;
        }
        host.splashAd = ksSplashScreenAd;
        host.applyPlacementRequestId(host.splashAd.getMediaExtraInfo());
        // adListener may be null, in which case the ad is stored without any notification.
        if (host.adListener != null) {
            host.adListener.onAdLoaded();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return;

    }
}
