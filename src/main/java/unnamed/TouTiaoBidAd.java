/*
 * Bidding loader whose real work is fetching a request token from the SDK for the ad slot the base
 * class builds; starting a bid records a failure and moves on, and showing has no visible effect.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;

public class TouTiaoBidAd extends BiddingAdLoader {

    public TouTiaoBidAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams adWorkerParams, String adSdkSupplier) {
        super(ctx, adSource, position, adListener, adWorkerParams, adSdkSupplier);
    }

    @Override
    protected void onBidStarted() {
        // The bid is dropped as soon as it starts: a failure stat is logged and loadNext passes
        // control to the next loader.
        loadFailStat(StringDecoder.decode(""));
        loadNext();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected String getRequestToken() {
        // The token is requested for buildAdSlot() with the fixed arguments true and 2 and
        // returned unchanged.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return biddingToken;
    }
}
