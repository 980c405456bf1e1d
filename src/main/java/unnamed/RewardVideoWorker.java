/*
 * Loads and shows one Baidu reward-video ad as a single source in a chain of ad loaders, and
 * reports its result back to that chain. loadAfterInit creates the SDK ad with an anonymous
 * listener that turns SDK callbacks into IAdListener events, configures it, and starts the
 * request; doShow later plays that same instance. Load or download failures record a statistic and
 * pass control to loadNext instead of notifying the listener. The rewardVideoAd field is shared by
 * loading, showing, bidding reports and reflective access, so loadAfterInit must run before doShow
 * or getNativeAd.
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
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoWorker extends AbstractBaiduAdLoader {

    /**
     * Null until loadAfterInit assigns it; biddingECPMLoss and onAdShow check for null, but doShow
     * and getNativeAd do not.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoWorker(Context context1, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener listener, AdWorkerParams params, String extraEcpm) {
        super(context1, adSource, position, listener, params, extraEcpm);
    }

    @Override
    protected void doShow(Activity activity) {
        // No null check here, so this relies on loadAfterInit having already created the ad.
        rewardVideoAd.show();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected boolean isVideo() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Always true, so the base class treats this source as a video ad.
        return true;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base class handles the loss first; the SDK is told about the lost bid only when an
        // ad instance exists.
        super.biddingECPMLoss(adLoader);
        if (rewardVideoAd != null){
            String status = getPriceStatus();
            HashMap<String, Object> params = buildStatisticsMap(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            params.toString();
            // The SDK receives the price status from getPriceStatus together with the statistics
            // map built for the loader that won.
            rewardVideoAd.biddingFail(status, params);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Always true, so an ECPM is computed for this source.
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSourceType;
    }

    @Override
    protected void loadAfterInit() {

        // Each callback below forwards to adListener only when it is non-null, so a missing
        // listener silently drops events.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (rewardVideoAd != null) {
                    StringDecoder.decode("");
                    getSource().getSourceType();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    rewardVideoAd.getECPMLevel();
                    // Showing the ad counts as winning the bid: the SDK's own ECPM level is
                    // reported back as the winning price.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdClose(float playScale) {
                StringDecoder.decode("");
                if (adListener != null) {
                    // playScale is ignored; only the close event is forwarded.
                    adListener.onAdClosed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdFailed(String reason) {
                StringDecoder.decode("");
                // Failure is recorded and the chain moves to the next source; the listener gets no
                // failure callback from here.
                loadFailStat(reason);
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                // Only for special-property sources, the SDK's ECPM level string is parsed and
                // stored as this source's price before the listener hears of the load.
                if (isSpecialProperty()) {
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                String value = StringDecoder.decode("");
                // Same failure path as onAdFailed, but with a fixed reason string because the SDK
                // supplies none.
                loadFailStat(value);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void playCompletion() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // Completion of playback is forwarded as onVideoFinish, separately from the
                    // reward callback.
                    adListener.onVideoFinish();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                StringDecoder.decode("");
                if (adListener != null) {
                    // onRewardFinish fires whether or not the reward was verified; the success or
                    // failure event follows it.
                    adListener.onRewardFinish();
                    if (rewardVerify) {
                        StringDecoder.decode("");
                        adListener.onStimulateSuccess();
                    } else {
                        // The failure path uses error code -500 and requires the listener to also
                        // implement IAdListener2, because of the cast.
                        ErrorInfo errorInfo = new ErrorInfo(-500, StringDecoder.decode(""));
                        ((IAdListener2) adListener).onStimulateFail(errorInfo);
                    }
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                StringDecoder.decode("");
                if (adListener != null) {
                    // playScale is ignored; a skip is forwarded without any progress detail.
                    adListener.onSkippedVideo();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdLoaded() {
                // Nothing is forwarded here; the listener learns of a load only from
                // onVideoDownloadSuccess, after the video has been cached.
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // Clicks are forwarded directly.
                    adListener.onAdClicked();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

        }, false);

        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra data are the reward-callback values from the base class; they are
        // set before load so that this request carries them.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        // Request parameters come from the base class builder, so every Baidu loader that uses it
        // sends the same settings.
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        // Starts the asynchronous request; the results arrive only through the listener callbacks
        // above.
        rewardVideoAd.load();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getNativeAd() throws Throwable {
        // Reads a nested field of the SDK ad object by reflection
        Object target = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode("")).get();

        // The second lookup reads a field of the object found by the first, and that inner value
        // is returned. Any lookup failure reaches the caller as the declared Throwable.
        String fieldName = StringDecoder.decode("");
        target = ReflectUtils.reflect(target).field(fieldName).get();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return target;
    }
}
