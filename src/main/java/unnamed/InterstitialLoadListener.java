/*
 * Receives the result of an interstitial ad request for an InterstitialAdWorker and writes the
 * outcome back into that worker. On an error or an empty list, it moves the worker to its next
 * source and records a failure stat. On success, it keeps the first ad, saves its request ids, and
 * builds an interaction listener that forwards click, show, skip and dismiss events to the
 * worker's adListener. It then reports onAdLoaded.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class InterstitialLoadListener implements KsLoadManager.InterstitialAdListener {
    /**
     * The worker whose fields this listener fills and whose loading chain it advances; every
     * callback goes through it.
     */
    final InterstitialAdWorker owner;

    InterstitialLoadListener(InterstitialAdWorker worker) {
        owner = worker;
    }

    @Override
    public void onError(int code, String message) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Here loadNext is called before loadFailStat, the reverse of the order in
        // ExpressBannerAd's onError.
        owner.loadNext();
        owner.loadFailStat(AdStringUtils.format("", AdStringUtils.toCode(code), message));
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
        StringDecoder.decode("");
        // A null or empty list is handled as a failure: loadNext is called and a failure stat is
        // recorded.
        if (adList == null || adList.size() == 0) {
            owner.loadNext();
            owner.loadFailStat(StringDecoder.decode(""));
            return;
        }
        // Only the first ad is used, and it is stored on the worker so the worker can show it
        // later.
        owner.interstitialAd = adList.get(0);
        // 保存广告requestId等信息
        owner.saveRequestIds(owner.interstitialAd.getMediaExtraInfo());
        owner.adInteractionListener = new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                if (owner.adListener != null) {
                    owner.adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
            }

            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                if (owner.adListener != null) {
                    owner.adListener.onAdShowed();
                }
            }

            @Override
            public void onSkippedAd() {
                StringDecoder.decode("");
                if (owner.adListener != null) {
                    owner.adListener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                StringDecoder.decode("");
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
            }

            @Override
            public void onVideoPlayStart() {
                StringDecoder.decode("");
            }

            // The close is reported to adListener here, on page dismiss, rather than in
            // onAdClosed, which forwards nothing.
            @Override
            public void onPageDismiss() {
                StringDecoder.decode("");
                if (owner.adListener != null) {
                    owner.adListener.onAdClosed();
                }
            }
        };
        // The listener is attached before onAdLoaded is reported, so events fired during display
        // reach adListener.
        owner.interstitialAd.setAdInteractionListener(owner.adInteractionListener);
        if (owner.adListener != null) {
            owner.adListener.onAdLoaded();
        }
    }

    @Override
    public void onRequestResult(int adNumber) {
        StringDecoder.decode("");
    }
}
