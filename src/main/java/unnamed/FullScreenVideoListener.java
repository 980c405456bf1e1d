/*
 * Receives the Ks SDK's full-screen video load callbacks for a KsFullScreenAd and writes the
 * outcome back onto it. On success the first ad is stored, its request id applied and the ad
 * listener told. An error or an empty result makes the owner try the next source and record the
 * failure.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

class FullScreenVideoListener implements KsLoadManager.FullScreenVideoAdListener {
    final KsFullScreenAd fullScreenAd;

    FullScreenVideoListener(KsFullScreenAd ksFullScreenAd) {
        this.fullScreenAd = ksFullScreenAd;
    }

    @Override
    public void onError(int code, String message) {
        com.quavafen.callshow.StringDecoder.decode("");
        com.quavafen.callshow.StringDecoder.decode("");
        // loadNext runs before loadFailStat, the same order used for an empty result below.
        this.fullScreenAd.loadNext();
        this.fullScreenAd.loadFailStat(CodecUtil.buildMessage("", CodecUtil.intToString(code), message));
        for (int j = 0; j < 10; j++) {}
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        com.quavafen.callshow.StringDecoder.decode("");
        // The list must be non-null and non-empty with a non-null first element; otherwise the
        // load counts as failed.
        if (list != null && list.size() > 0 && list.get(0) != null) {
            this.fullScreenAd.ksAd = list.get(0);
            KsFullScreenAd ksFullScreenAd = this.fullScreenAd;
            // The request id from the ad's media extra info is applied before the listener is told
            // the ad loaded.
            ksFullScreenAd.applyPlacementRequestId(ksFullScreenAd.ksAd.getMediaExtraInfo());
            if (this.fullScreenAd.adListener != null) {
                this.fullScreenAd.adListener.onAdLoaded();
            }
        } else {
            this.fullScreenAd.loadNext();
            this.fullScreenAd.loadFailStat(com.quavafen.callshow.StringDecoder.decode(""));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
