/*
 * Loads and shows a Baidu reward-video ad, reporting FULL_VIDEO as its source type and adapting
 * the SDK's callbacks to the shared IAdListener. loadAfterInit builds the RewardVideoAd with its
 * callback, sets the download policy, reward user id and extra data and the request parameters,
 * then starts the load. The ad counts as loaded only once its video has downloaded, while an SDK
 * failure or a download failure records the failure and moves on to the next source. On show the
 * ad reports a bidding win at its own eCPM level, biddingECPMLoss reports a loss with price status
 * and statistics, and getNativeAd reaches the SDK's inner object by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoAdapter extends AbstractBaiduAdLoader {

    /**
     * Null until loadAfterInit runs; doShow calls show() on it without a check, so showing depends
     * on a prior load.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoAdapter(Context ctx, AdSource sdkSupplier, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, sdkSupplier, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.FULL_VIDEO;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return type;
    }

    @Override
    protected void loadAfterInit() {
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void playCompletion() {
                // The SDK's play completion becomes onVideoFinish on the shared listener.
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdClose(float v) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdFailed(String s) {
                StringDecoder.decode("");
                // The SDK's message s is recorded as the failure reason before control passes to
                // the next source.
                loadFailStat(s);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdLoaded() {
                // Not forwarded: the shared listener hears onAdLoaded only from
                // onVideoDownloadSuccess, once the video itself is ready.
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShow() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

                // rewardVideoAd is assigned only after the constructor that receives this callback
                // returns, hence the null check before reporting the win.
                if (rewardVideoAd != null) {
                    StringDecoder.decode("");
                    RewardVideoAdapter.this.getSource().getSourceType();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    rewardVideoAd.getECPMLevel();
                    // report the win at the ad's own eCPM level
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }

            @Override
            public void onAdSkip(float v) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                // A video that fails to download counts as a failed load of this source, so the
                // loading chain moves on just as in onAdFailed.
                loadFailStat(StringDecoder.decode(""));
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                StringDecoder.decode("");
                // Only for special-property placements is the eCPM level parsed into a number and
                // stored as this source's price, before the load is announced.
                if (isSpecialProperty()) {
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                if (adListener != null) {
                    // The single place where this loader announces a successful load to the shared
                    // listener.
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, false);

        rewardVideoAd.setDownloadAppConfirmPolicy(3);

        //制定激励回调的userid和extra字段
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));

        // Parameters come from the base class's builder and are set before load(), so the request
        // carries them.
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        rewardVideoAd.load();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {

        }
        return true;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base class handles the loss first; the SDK is told of it only if an ad object
        // exists.
        super.biddingECPMLoss(adLoader);
        if (rewardVideoAd != null) {
            String status = getPriceStatus();
            HashMap<String, Object> statisticsMap = buildStatisticsMap(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            statisticsMap.toString();
            rewardVideoAd.biddingFail(status, statisticsMap);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        rewardVideoAd.show();
        for (int i = 0; i < 10; i++) {

        }
    }

    // reads the SDK's inner ad object through two private fields
    @Override
    protected Object getNativeAd() throws Throwable {
        // ReflectUtils errors are not caught here and reach the caller through the declared
        // Throwable.
        Object innerAd = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode("")).get();
        Object nativeAd = ReflectUtils.reflect(innerAd).field(StringDecoder.decode("")).get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return nativeAd;
    }
}
