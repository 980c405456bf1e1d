/*
 * Loads and shows a rewarded video ad through the TTAdSdk bidding flow, and passes the ad's
 * lifecycle events on to an IAdListener. getRequestToken supplies a bidding token, and
 * onBidStarted requests the ad. On success, the ad and its interaction listener are stored in
 * fields that doShow later uses, so doShow does nothing until a load has succeeded.
 * AdActionControl monitoring starts in doShow under adUniqueKey and stops when the ad shows or its
 * video fails. Show, click, close, reward, skip and completion events become adListener calls and
 * flags on mStatisticsAdBean.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;

public class RewardVideoAdWorker extends BiddingAdLoader {

    /**
     * Null until onRewardVideoAdLoad runs; doShow and getAdvertisersInformation both read it.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Kept in a field so that doShow can attach it again right before showing.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    /**
     * Key shared by startMonitor in doShow and stopMonitor in onAdShow and onVideoError.
     */
    private String adUniqueKey;
    /**
     * Filled in the constructor with one entry and passed to startMonitor on every show.
     */
    private ArrayList<String> monitorIds;

    public RewardVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String actId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, actId);

        // Joins a decoded prefix, the position type and this object's hashCode, so two workers
        // with the same position type usually get different monitor keys.
        adUniqueKey = StringDecoder.decode("") + positionConfig.getAdPositionType() + hashCode();
        monitorIds = new ArrayList<>();
        monitorIds.add(StringDecoder.decode(""));
    }

    /**
     * Marks this loader as a video ad by returning true.
     */
    @Override
    protected boolean isVideo() {
        for (int i = 0; i < 10; i++) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            ;
        }
        return true;
    }

    /**
     * Builds a fresh slot with buildAdSlot and asks the SDK ad manager for a bidding token for
     * that slot.
     */
    @Override
    protected String getRequestToken() {
        // 7: reward video ad type
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return biddingToken;
    }

    /**
     * The request is asynchronous; its results arrive only through the listener callbacks below.
     */
    @Override
    protected void onBidStarted() {
        createTTAdNative().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                RewardVideoAdWorker.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Hands control to loadNext first, then records a load-failure statistic formatted
                // from the SDK error code and message.
                loadNext();
                loadFailStat(TextUtil.format("Gw==", TextUtil.valueOf(code), message));
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                RewardVideoAdWorker.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Stored before anything else because the interaction callbacks, doShow and
                // getAdvertisersInformation all read this field.
                rewardVideoAd = ad;
                saveRequestIds(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AdDownloadListener());

                // A new interaction listener is built for each loaded ad; its callbacks use the
                // worker's shared fields.
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // stopMonitor uses the key that doShow started, and its boolean result
                        // becomes the isShowWithView flag.
                        boolean monitorSuc = AdActionControl.getInstance().stopMonitor(adUniqueKey);
                        mStatisticsAdBean.setIsShowWithView(monitorSuc);
                        // Records whether saveResuourceId reported the current request id as a
                        // repeat, using the id held in the statistics bean.
                        boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(""), mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(isSameResource);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the video tip from params, or an empty tip when params is null;
                        // onVideoComplete and onVideoError hide it.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // The click-same flag is recorded only when a listener exists, and
                            // just before onAdClicked.
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                        for (int i = 0; i < 10; i++) {}
                    }

                    @Override
                    public void onAdClose() {
                        RewardVideoAdWorker.this.toString();
                        StringDecoder.decode("");

                        if (adListener != null) {
                            // onRewardFinish fires before onAdClosed, and the click-same flag is
                            // refreshed between the two calls.
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            if (rewardVerify) {
                                adListener.onStimulateSuccess();
                            } else if (adListener instanceof IAdListener2) {
                                ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(errorCode, errorMsg));
                            }
                        }
                        for (int i = 0; i < 10; i++) {}
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        RewardVideoAdWorker.this.toString();
                        StringDecoder.decode("");

                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoError() {
                        // Stops the monitor here because onAdShow, which would otherwise stop it,
                        // may never run for a failed video.
                        AdActionControl.getInstance().stopMonitor(adUniqueKey);

                        RewardVideoAdWorker.this.toString();
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        VideoAdFloatController.getIns(application).hideTip();
                        // The ad counts as expired only if it exists and the current time is past
                        // its expiration timestamp. For example, expiration 1000 and now 1500
                        // gives true, and the extra decoded suffix is added to the failure text.
                        boolean isExpired = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                        showFailStat(StringDecoder.decode("") + (isExpired ? StringDecoder.decode("") : ""));
                        // Reports the show failure with code -500 through the shared helper.
                        notifyShowFailed(RewardVideoAdWorker.this, -500, StringDecoder.decode(""));
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                };
                // The listener is attached at load time, and doShow attaches it again before
                // showing.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                // onAdLoaded is sent only after the ad and its listener are fully wired.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRewardVideoCached() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Static helper that reads the worker's listener. An IAdListener2 gets an ErrorInfo carrying
     * the code and message, a plain IAdListener gets the no-argument onAdShowFailed, and a null
     * listener gets nothing.
     */
    private static void notifyShowFailed(RewardVideoAdWorker adWorker, int code, String errorMessage) {
        IAdListener adListener = adWorker.adListener;

        if (null != adListener) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, errorMessage));
            } else {
                adListener.onAdShowFailed();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (null != rewardVideoAd && null != activity) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);

            // Monitoring starts before showRewardVideoAd so that stopMonitor in onAdShow finds the
            // same key and ids.
            AdActionControl.getInstance().startMonitor(adUniqueKey, monitorIds);

            rewardVideoAd.showRewardVideoAd(activity);
        }

        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);

        Object object = field.get(rewardVideoAd);

        Method method = object.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) method.invoke(object);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonObject;
    }
}
