/*
 * Adapts a Baidu full-screen video ad to the ad-core loader. loadAfterInit creates and loads the
 * FullScreenVideoAd, whose callbacks relay click, close, show, skip and finish events to
 * adListener, and on failure record the reason and hand over to loadNext. Success reaches
 * adListener only after the video has downloaded, so doShow comes after that. Bidding outcomes go
 * back to the SDK: biddingSuccess at the ad's own ECPM level when shown, biddingFail with auction
 * details when another loader wins.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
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
 * 百度前插视频
 */
public class FullScreenVideoSource extends AbstractBaiduAdLoader {

    /**
     * Null until loadAfterInit runs; doShow and getNativeAd dereference it, so both need a prior
     * load.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoSource(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem param, IAdListener adListener, AdWorkerParams adWorkParams, String positionId) {
        super(ctx, adSource, param, adListener, adWorkParams, positionId);

    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        // The loss is reported only if an ad object exists, passing the price status and a
        // statistics map built from the winning loader.
        super.biddingECPMLoss(loser);

        if (fullScreenVideoAd != null) {
            String priceStatus = getPriceStatus();
            HashMap<String, Object> auctionInfo = buildStatisticsMap(loser);

            String competingType = StringDecoder.decode("");
            getSource().getSourceType();
            String ownType = StringDecoder.decode("");
            String winId = StringDecoder.decode("");
            String lossId = StringDecoder.decode("");
            auctionInfo.toString();
            fullScreenVideoAd.biddingFail(priceStatus, auctionInfo);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        fullScreenVideoAd.show();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    // 是否支持竟价
    @Override
    public boolean isSupportCalculateECPM() {
        // Returning true enrols this source in ECPM bidding, which drives the win and loss
        // reports.
        return true;
    }

    @Override
    protected void loadAfterInit() {

        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float playScale) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                StringDecoder.decode("");
                // A failed load is recorded, then loadNext lets the next source try.
                loadFailStat(reason);
                loadNext();

            }

            @Override
            public void onAdLoaded() {
                // Loading alone does not notify adListener; readiness is reported from
                // onVideoDownloadSuccess.
                StringDecoder.decode("");
            }

            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (fullScreenVideoAd != null) {
                    String competingType = StringDecoder.decode("");
                    getSource().getSourceType();
                    String ownType = StringDecoder.decode("");
                    String winId = StringDecoder.decode("");
                    fullScreenVideoAd.getECPMLevel();
                    // The win is reported only once the ad is actually shown, at the SDK's own
                    // ECPM level.
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());

                }
            }

            @Override
            public void onAdSkip(float playScale) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                loadFailStat(StringDecoder.decode(""));
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                // For special-property positions the SDK's ECPM level string is parsed into a
                // price and stored before the load is announced, so the price is set when bidding
                // compares sources.
                if (isSpecialProperty()) {
                    String ecpmLevel = fullScreenVideoAd.getECPMLevel();
                    double ecpm = parseEcpm(ecpmLevel);
                    setCurADSourceEcpmPrice(ecpm);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void playCompletion() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }
        }, false);
        // Request parameters are set before load so the request carries them.
        fullScreenVideoAd.setRequestParameters(buildRequestParameters().build());
        fullScreenVideoAd.load();
    }

    @Override
    protected Object getNativeAd() throws Throwable {
        // Reaches the SDK's inner ad object through two nested fields read by reflection; a
        // missing field throws, and the throws clause passes that to the caller.
        Object browserDownloadAssistantBase = ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode("")).get();
        Object iAPKAdInterface = ReflectUtils.reflect(browserDownloadAssistantBase).field(StringDecoder.decode("")).get();
        return iAPKAdInterface;
    }
}
