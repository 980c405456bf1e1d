/*
 * Loads a Kuaishou feed ad when bidding starts and shows it by placing the ad's own view in the
 * banner container. onBidStarted lets only one request through and runs the load once the SDK is
 * ready. FeedAdCallback receives the answer along with this controller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/** Kuaishou feed ad: one request at a time; the ad's own view is put into the banner container when shown. */
public class FeedAdController extends KuaishouBiddingLoader {
    boolean mIsFeedAdRequesting;
    /** Whether the loaded ad's view has been taken into the container. */
    boolean isFetched;
    KsFeedAd ks_feedAd;
    KsFeedAd.AdInteractionListener callback;

    public FeedAdController(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void onBidStarted() {
        // Once the flag is set, a later bid sends no new request until other code clears it.
        if (mIsFeedAdRequesting) {
            return;
        }
        mIsFeedAdRequesting = true;
        runIfSdkReady(() -> KsAdSDK.getLoadManager().loadFeedAd(buildScene().build(), new FeedAdCallback(this)));
    }

    /**
     * A failed load moves on to the next loader and records the message.
     */
    void onLoadFailure(String message) {
        loadNext();
        loadFailStat(message);
    }

    void handleMediaExtraInfo(java.util.Map<String, Object> mediaExtraInfo) {
        applyPlacementRequestId(mediaExtraInfo);
    }

    @Override
    protected void doShow(Activity activity) {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        // Without an ad, a banner container or an activity, nothing is shown and isFetched stays
        // as it was.
        if (ks_feedAd == null || container == null || activity == null) {
            return;
        }
        View feedView = ks_feedAd.getFeedView(activity);
        // A view that already has a parent is left alone, because adding it again would throw. The
        // container is emptied first so that only this ad's view remains.
        if (feedView != null && feedView.getParent() == null) {
            container.removeAllViews();
            container.addView(feedView);
            isFetched = true;
        }
    }
}
