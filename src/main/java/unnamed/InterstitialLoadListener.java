package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class InterstitialLoadListener implements KsLoadManager.InterstitialAdListener {
    final InterstitialAdWorker owner;

    InterstitialLoadListener(InterstitialAdWorker worker) {
        owner = worker;
    }

    @Override
    public void onError(int code, String message) {
        InterstitialAdWorker.resetState(owner);
        StringDecoder.decode("");
        StringDecoder.decode("");
        InterstitialAdWorker.scheduleRetry(owner);
        InterstitialAdWorker.loadFailStat(owner, AdStringUtils.format("", AdStringUtils.toCode(code), message));
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
        InterstitialAdWorker.loadNext(owner);
        StringDecoder.decode("");
        if (adList == null || adList.size() == 0) {
            InterstitialAdWorker.onLoadEmpty(owner);
            InterstitialAdWorker.onLoadError(owner, StringDecoder.decode(""));
            return;
        }
        InterstitialAdWorker.setAd(owner, adList.get(0));
        // 保存广告requestId等信息
        owner.saveRequestIds(InterstitialAdWorker.getAd(owner).getMediaExtraInfo());
        InterstitialAdWorker.setInteractionListener(owner, new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                InterstitialAdWorker.recordClick(owner);
                StringDecoder.decode("");
                if (InterstitialAdWorker.getAdListener(owner) != null) {
                    InterstitialAdWorker.getAdListener(owner).onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                InterstitialAdWorker.recordClose(owner);
                StringDecoder.decode("");
            }

            @Override
            public void onAdShow() {
                InterstitialAdWorker.recordShow(owner);
                StringDecoder.decode("");
                if (InterstitialAdWorker.getAdListener(owner) != null) {
                    InterstitialAdWorker.getAdListener(owner).onAdShowed();
                }
            }

            @Override
            public void onSkippedAd() {
                InterstitialAdWorker.recordSkip(owner);
                StringDecoder.decode("");
                if (InterstitialAdWorker.getVideoListener(owner) != null) {
                    InterstitialAdWorker.getVideoListener(owner).onSkippedVideo();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                InterstitialAdWorker.recordVideoEnd(owner);
                StringDecoder.decode("");
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                InterstitialAdWorker.recordVideoError(owner);
            }

            @Override
            public void onVideoPlayStart() {
                InterstitialAdWorker.recordVideoStart(owner);
                StringDecoder.decode("");
            }

            @Override
            public void onPageDismiss() {
                InterstitialAdWorker.recordDismiss(owner);
                StringDecoder.decode("");
                if (InterstitialAdWorker.getAdListener(owner) != null) {
                    InterstitialAdWorker.getAdListener(owner).onAdClosed();
                }
            }
        });
        InterstitialAdWorker.getAd(owner).setAdInteractionListener(InterstitialAdWorker.getAdInteractionListener(owner));
        if (InterstitialAdWorker.getAdLoadListener(owner) != null) {
            InterstitialAdWorker.getAdLoadListener(owner).onAdLoaded();
        }
    }

    @Override
    public void onRequestResult(int adNumber) {
        InterstitialAdWorker.recordRequestResult(owner);
        StringDecoder.decode("");
    }
}
