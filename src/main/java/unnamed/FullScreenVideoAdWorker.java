/*
 * Loads a full-screen video ad from the Pangle (穿山甲) SDK as a bidding source, keeps it and shows
 * it on request, forwarding the SDK's interaction events to the shared IAdListener. onBidStarted
 * sets fullScreenVideoAd and fullScreenListener only when the load succeeds; doShow and
 * getAdvertisersInformation rely on them afterwards. getRequestToken and the load both describe
 * their slot through buildAdSlot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;

/**
 * 穿山甲全屏视频
 */
public class FullScreenVideoAdWorker extends BiddingAdLoader {

    /**
     * Null before a successful load and after destroy; while null, doShow does nothing.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built in the load callback and attached again on every doShow.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenListener;

    public FullScreenVideoAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adRequestLogId) {
        super(ctx, source, positionConfigItem, adListener, params, adRequestLogId);
    }

    @Override
    public void destroy() {
        // The base cleanup runs first; dropping the reference then turns any later doShow into a
        // no-op.
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported as an interaction source, and isVideo returns false, even though the ad plays a
        // video.
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void doShow(Activity act) {
        if (fullScreenVideoAd != null && act != null) {
            // A fresh download listener and the stored interaction listener are attached just
            // before showing, in the gift-bonus scene.
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenListener);
            fullScreenVideoAd.showFullScreenVideoAd(act, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected boolean isVideo() {
        return false;
    }

    @Override
    protected String getRequestToken() {
        // Asks the SDK for a bidding token for the same slot description the load uses.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    protected void onBidStarted() {
        createTTAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // loadNext runs before the failure stat, so the next source is tried whatever the
                // stat call does; the stat carries the error code and message.
                loadNext();
                loadFailStat(TextUtil.format("Gw==", TextUtil.valueOf(code), message));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad is stored and its request ids saved before onAdLoaded fires last, so a
                // show triggered from that callback finds the listener already attached.
                fullScreenVideoAd = ad;
                saveRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener());
                fullScreenListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (null != adListener) {
                            adListener.onAdShowed();
                        }
                        // The tip text falls back to an empty string when params is null; the tip
                        // is hidden only in onVideoComplete.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (null != adListener) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (null != adListener) {
                            // onRewardFinish is always sent before onAdClosed, even when the video
                            // was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (null != adListener) {
                            adListener.onVideoFinish();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (null != adListener) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenListener);
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
            }

            // Cache callbacks are ignored; readiness is reported from onFullScreenVideoAdLoad
            // instead.
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the SDK's internal ad object by reflection and asks it for its data as JSON
        Object mTTFullVideoObject = null;
        // Needs a loaded ad, since calling getClass on a null fullScreenVideoAd throws; the field
        // and method names come from StringDecoder, and the result is cast to JSONObject, so any
        // other return type throws ClassCastException.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        mTTFullVideoObject = field.get(fullScreenVideoAd);
        Method dataMethod = mTTFullVideoObject.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject mData = (JSONObject) dataMethod.invoke(mTTFullVideoObject);
        return mData;
    }

}
