/*
 * Receives the outcome of a KsLoadManager feed-ad load and writes it into the owning
 * FeedAdController's fields. Both callbacks first clear the owner's in-flight request flag. On
 * success, the first ad is stored, muted and given an interaction listener that forwards clicks,
 * shows and dislikes to the owner's adListener, and then onAdLoaded is signalled. On an error or
 * an empty result, isFetched is cleared and the owner's onLoadFailure is called.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

/**
 * desc   : 信息流广告加载回调
 */
class FeedAdCallback implements KsLoadManager.FeedAdListener {
    /**
     * Every result is written straight into this controller's fields, so the callback and the
     * controller share that state.
     */
    final FeedAdController owner;

    FeedAdCallback(FeedAdController feedAdController) {
        this.owner = feedAdController;
    }

    @Override
    public void onError(int i, String s) {
        // The flag is cleared before the failure is reported, so the owner no longer sees a
        // request in flight when onLoadFailure runs.
        this.owner.mIsFeedAdRequesting = false;
        StringDecoder.decode("");
        StringDecoder.decode("");
        this.owner.isFetched = false;
        // The numeric SDK error code is turned into text by codeToString and combined with the
        // SDK's message.
        this.owner.onLoadFailure(CodecUtil.formatMessage("", CodecUtil.codeToString(i), s));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
        this.owner.mIsFeedAdRequesting = false;
        StringDecoder.decode("");
        // Only the first ad is used. A null list, an empty list or a null first element all take
        // the failure branch below.
        if (list != null && list.size() > 0 && list.get(0) != null) {
            this.owner.ks_feedAd = list.get(0);
            // The owner handles the ad's media extra info before the interaction listener is
            // attached.
            this.owner.handleMediaExtraInfo(this.owner.ks_feedAd.getMediaExtraInfo());
            // Video sound is switched off before the ad reaches the owner's listener.
            this.owner.ks_feedAd.setVideoSoundEnable(false);
            // The listener is stored on the owner as well as attached to the ad. Each handler
            // reads adListener when the event fires, so a listener set after loading still
            // receives events.
            this.owner.callback = new KsFeedAd.AdInteractionListener() {
                @Override public void onAdClicked() {
                    FeedAdController feedAdController = FeedAdCallback.this.owner;
                    StringDecoder.decode("");
                    if (feedAdController.adListener != null) {
                        FeedAdCallback.this.owner.adListener.onAdClicked();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override public void onAdShow() {
                    FeedAdController feedAdController = FeedAdCallback.this.owner;
                    StringDecoder.decode("");
                    if (feedAdController.adListener != null) {
                        FeedAdCallback.this.owner.adListener.onAdShowed();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                // A dislike is reported to the owner's listener as the ad being closed.
                @Override public void onDislikeClicked() {
                    FeedAdController feedAdController = FeedAdCallback.this.owner;
                    StringDecoder.decode("");
                    if (FeedAdCallback.this.owner.adListener != null) {
                        FeedAdCallback.this.owner.adListener.onAdClosed();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                // Download-tips dialog events are not forwarded to the owner.
                @Override public void onDownloadTipsDialogShow() {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override public void onDownloadTipsDialogDismiss() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            };
            this.owner.ks_feedAd.setAdInteractionListener(this.owner.callback);
            // onAdLoaded fires only after the interaction listener is attached, so code that shows
            // the ad right away already has click and show forwarding.
            if (this.owner.adListener != null) {
                this.owner.adListener.onAdLoaded();
            }
        } else {
            // A load that returned no usable ad is reported like an error, but with a decoded
            // fixed message instead of an SDK code.
            this.owner.isFetched = false;
            this.owner.onLoadFailure(StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
