/*
 * Splash ad loader built on a third-party splash SDK. loadAfterInit builds request parameters
 * sized to the screen, creates the SplashAd with a listener that forwards lifecycle events to the
 * shared IAdListener, and starts loading. doShow later puts the loaded ad into the banner
 * container from params, while biddingECPMLoss and onAdPresent report the bidding outcome back to
 * the SDK. splashAd stays null until loadAfterInit runs, which is why destroy and biddingECPMLoss
 * check it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 开屏
 *
 */

public class SplashAdWrapper extends AbstractBaiduAdLoader {

    private SplashAd splashAd;

    public SplashAdWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winAd) {
        super.biddingECPMLoss(winAd);

        // Before a load there is no SDK ad to tell about the loss.
        if (splashAd != null) {
            String priceStatus = getPriceStatus();
            HashMap<String, Object> info = buildStatisticsMap(winAd);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            info.toString();
            splashAd.biddingFail(priceStatus, info);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a container nothing is shown and only a debug toast is raised; showing also
        // expects loadAfterInit to have created splashAd.
        if (params.getBannerContainer() == null) {
            debugToast(StringDecoder.decode(""));
            return;
        }

        splashAd.show(params.getBannerContainer());
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void loadAfterInit() {

        // Width and height are the current configuration's screen size in dp, for example 360 by
        // 800 on a portrait phone.
        RequestParameters.Builder builder = buildRequestParameters()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        // The SDK ad gets the application context, so it does not hold the loader's original
        // context.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, builder.build(), new SplashInteractionListener() {

            @Override
            public void onADLoaded() {

            }

            @Override
            public void onAdCacheFailed() {

            }

            @Override
            public void onAdCacheSuccess() {
                StringDecoder.decode("");

                // For special-property positions the SDK's ECPM level is parsed and stored as the
                // current source price before onAdLoaded fires, so the price is set by the time
                // listeners hear of the load.
                if (isSpecialProperty()) {
                    double ecpm = parseEcpm(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdDismissed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                StringDecoder.decode("");
                // The failure is recorded for statistics, and then loadNext hands over instead of
                // notifying adListener directly.
                loadFailStat(errorMsg);

                loadNext();
            }

            @Override
            public void onAdPresent() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                if (splashAd != null) {
                    StringDecoder.decode("");
                    getSource().getSourceType();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    splashAd.getECPMLevel();
                    // A win is reported to the SDK when the ad is presented, using the SDK's own
                    // ECPM level as the price.
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
            }
        });

        splashAd.load();
    }

    @Override
    protected Object getNativeAd() throws Throwable {
        // Follows two fields by reflection, first inside splashAd and then inside the object found
        // there, and returns the inner object; a missing field throws.
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(splashAd).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
