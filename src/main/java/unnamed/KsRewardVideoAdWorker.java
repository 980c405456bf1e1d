/*
 * Plays a reward video ad through the ad SDK and relays its playback events to the listener held
 * by the parent bidding loader. doShow must have a usable ad and a non-null activity. It attaches
 * a callback adapter, builds a portrait play config with the optional mute setting, starts an
 * action monitor and then shows the ad. The monitor id made in the constructor ties that start to
 * the stop in the play-start or play-error callback, whose results go into mStatisticsAdBean.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.AdCoreBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class KsRewardVideoAdWorker extends KuaishouBiddingLoader {


    /**
     * Ad handle that doShow plays and getAdvertisersInformation reads; while it is null, doShow
     * does nothing and getAdvertisersInformation throws a NullPointerException.
     */
    KsRewardVideoAd rewardVideoAd;

    public KsRewardVideoAdWorker(Context context, AdSource adBean, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener excitationAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adBean, positionConfigItem, excitationAdListener, adWorkerParams, sceneAdId);


        // The id joins a decoded prefix, the position type and this worker's hashCode(), so two
        // workers for the same position type normally get different monitor ids.
        monitorId =  StringDecoder.decode("") + positionConfigItem.getAdPositionType() + hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(""));


    }

    @Override
    protected void doShow(Activity activity) {

        // isAdEnable() is checked on every call, so an ad that is no longer playable is skipped
        // without reporting a show failure.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {

                // The callback adapter is attached before showRewardVideoAd so that no early
                // event, such as play start, is missed.
                rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // The click-same flag is written into the statistics bean before the
                            // listener runs, so the listener sees the current value.
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }

                        int turnstableCount = Math.floorDiv(12, 10);
                        if (turnstableCount < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                    }

                    @Override
                    public void onExtraRewardVerify(@KsExtraRewardType int extraRewardType) {
                        StringDecoder.decode("");
                        // Only extra reward type 1 reaches the listener, and only if it implements
                        // IAdListener2; every other type is dropped.
                        if (extraRewardType == 1) {
                            if (adListener != null && adListener instanceof IAdListener2) {
                                ((IAdListener2) adListener).onAdExtraReward(new AdCoreBean());
                            }
                        } else {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // Dismissal reports onRewardFinish first and then onAdClosed, always
                            // in that order, whether or not the reward was verified.
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }


                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }


                    @Override
                    public void onRewardStepVerify(int taskType, int currentTaskStatus) {

                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onRewardVerify() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // The reward is granted here, separately from onVideoFinish, so a
                            // skipped video that still passes verification gets a reward.
                            adListener.onStimulateSuccess();
                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }


                    @Override
                    public void onVideoPlayEnd() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }


                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        // Stops the monitor started just before showRewardVideoAd, because
                        // onVideoPlayStart will not run after a play error.
                        AdActionControl.getInstance().stopMonitor(monitorId);
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        // The stat text is the error code, a decoded separator and the extra code
                        // joined in that order.
                        showFailStat(AdStringUtils.newStringBuilder(code)
                                .append(StringDecoder.decode(""))
                                .append(extra).toString());

                        // Sends the same failure to the listener through reportShowFailed, with
                        // the extra code in the message.
                        reportShowFailed(code,  StringDecoder.decode("") + extra);


                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        StringDecoder.decode("");

                        // stopMonitor's result is stored as isShowWithView, so the flag depends on
                        // the monitor having been started under the same monitorId.
                        boolean showEnd = AdActionControl.getInstance().stopMonitor(monitorId);
                        mStatisticsAdBean.setIsShowWithView(showEnd);
                        // Records the resource under this placement request id and stores whether
                        // it matches one seen before.
                        boolean isResourceSame = AdActionControl.getInstance().saveResuourceId( StringDecoder.decode(""), mStatisticsAdBean.getPlacementRequestId());
                        mStatisticsAdBean.setIsSameResource(isResourceSame);

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        int eatLunch = 0;
                        while (eatLunch < 10) {
                            eatLunch++;
                        }
                    }

                    @Override
                    public void onVideoSkipToEnd(long playDuration) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }


                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }

                    }
                });

                // Portrait playback is forced. Sound is changed only when mutedConfig is non-zero:
                // 1 turns sound off, and any other non-zero value, such as 2, gives
                // setVideoSoundEnable(true).
                KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                // 0 keeps the SDK's default sound setting, 1 mutes the video
                if (mutedConfig != 0) {
                    ksVideoPlayConfig.setVideoSoundEnable(!(mutedConfig == 1));
                }
                // The monitor starts just before the show call, so the first play-start or
                // play-error callback can stop it.
                AdActionControl.getInstance().startMonitor(monitorId, monitorTags);
                rewardVideoAd.showRewardVideoAd(activity, ksVideoPlayConfig);
        }
        int turnstableCount = Math.floorDiv(12, 10);
        if (turnstableCount < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Reads the private AdInfo from the ad object by reflection. A missing field raises
     * NoSuchFieldException and a field of another type raises ClassCastException, and both reach
     * the caller through the throws clause.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Field adInfoField = rewardVideoAd.getClass().getDeclaredField( StringDecoder.decode(""));
        adInfoField.setAccessible(true);
        AdInfo adInfo = (AdInfo) adInfoField.get(rewardVideoAd);


        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }


        return adInfo;
    }



    /**
     * Always reports that eCPM can be calculated for this source.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (64*1024*1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * Always marks this source as a video ad.
     */
    @Override
    protected boolean isVideo() {

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    /**
     * Set once in the constructor and passed to every startMonitor call.
     */
    private ArrayList<String> monitorTags;
    private String monitorId;



    /**
     * Listeners that implement IAdListener2 get the code and message in an ErrorInfo. Others get
     * only the no-argument onAdShowFailed, so the code is lost.
     */
    protected void reportShowFailed(int code,  String msg) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code,  msg));
            } else {
                adListener.onAdShowFailed();
            }
        }

        if (64*1024*1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Loading starts when bidding starts: an AdLoadTask for this worker is handed to
     * runIfSdkReady.
     */
    @Override
    protected void onBidStarted() {
        runIfSdkReady(new AdLoadTask(this));


        if (64*1024*1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
