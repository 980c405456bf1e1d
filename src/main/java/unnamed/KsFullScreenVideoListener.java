/*
 * Load callback for full-screen video ads from the kwad SDK that reports each outcome to its
 * owning adapter. On an error or an unusable result, it calls the owner's loadNext and records a
 * failure statistic. On success, it stores the first ad on the owner and applies the ad's media
 * extra info as the request id. It then sets a price from a positive eCPM and notifies the owner's
 * adListener.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

/**
 * 描述：快手全屏视频广告的加载监听
 *
 */
class KsFullScreenVideoListener implements KsLoadManager.FullScreenVideoAdListener {
    final KsFullScreenVideoAdapter owner;

    KsFullScreenVideoListener(KsFullScreenVideoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        owner.loadNext();
        // The failure message is formatted from the numeric error code and the SDK's message.
        owner.loadFailStat(AdStringUtils.format("", AdStringUtils.valueOf(code), message));
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adSet) {
        StringDecoder.decode("");
        // Only the first ad is used, and a null list, an empty list or a null first element all
        // take the failure branch.
        if (adSet != null && adSet.size() > 0 && adSet.get(0) != null) {
            KsFullScreenVideoAd ad = adSet.get(0);
            owner.setAd(ad);
            owner.applyPlacementRequestId(owner.getAd().getMediaExtraInfo());
            // The eCPM is divided by 100.0, so 250 becomes a price of 2.5; a zero or negative eCPM
            // leaves the price untouched.
            if (owner.getAd().getECPM() > 0)
                owner.setCurADSourceEcpmPrice(owner.getAd().getECPM() / 100.0);
            if (owner.adListener != null) {
                owner.adListener.onAdLoaded();
            }
        } else {
            owner.loadNext();
            owner.loadFailStat(StringDecoder.decode(""));
        }
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * This result callback does not use the list; the ad is taken only in onFullScreenVideoAdLoad.
     */
    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }
}
