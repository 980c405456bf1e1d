/*
 * Loads and shows a TTAdSdk full-screen video ad as a bidding ad loader. onBidStarted builds an
 * AdSlot and requests the ad. On success, the callback stores the ad and a new interaction
 * listener in shared fields, which doShow attaches again before showing, so showing does nothing
 * until a load has succeeded. The interaction listener forwards show, close, click, skip and
 * completion events to adListener and shows or hides a floating tip. getRequestToken builds the
 * same slot to get a bidding token, and getAdvertisersInformation reads a JSON object out of the
 * loaded ad through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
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

public class TtFullScreenVideoSource extends BiddingAdLoader {
    /**
     * Set only by the load callback and null until a load succeeds; reflectExtraInfo dereferences
     * it without a check, so getAdvertisersInformation needs a prior successful load.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created anew on each successful load and reattached in doShow, so events from a shown ad
     * always reach the current adListener.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public TtFullScreenVideoSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Show is a no-op before a load or without an activity; the download and interaction
        // listeners are set again so the ad carries them at show time.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported as the reward video type, matching onAdClose, which signals onRewardFinish to
        // the listener.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return type;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure in reflectExtraInfo propagates to the caller through the declared
        // Throwable.
        JSONObject advertiserInfo = reflectExtraInfo();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return advertiserInfo;
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    protected String getRequestToken() {
        // Uses buildAdSlot6, so the token request carries the same code id, size, orientation, bid
        // and bidding parameters as the load in onBidStarted.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot6(), true, 8);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return biddingToken;
    }

    // Reads the loaded ad's internal info object through reflection.
    protected JSONObject reflectExtraInfo() throws Throwable {
        // The field name comes from StringDecoder; getDeclaredField sees only fields declared on
        // the runtime class itself, not inherited ones, and throws NoSuchFieldException if the
        // name is absent.
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(fullScreenVideoAd);
        // Looks up a no-argument method declared directly on the field value's runtime class and
        // calls it on that value.
        Method declaredMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        Object result = declaredMethod.invoke(fieldValue);
        // The cast throws ClassCastException if the method returns anything but a JSONObject,
        // while a null result passes through as null.
        JSONObject json = (JSONObject) result;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return json;
    }

    private AdSlot buildAdSlot6() {
        // positionId from the base loader becomes the code id, and the express view size is fixed
        // at 500 by 500.
        AdSlot.Builder slotBuilder = new AdSlot.Builder().setCodeId(positionId).setExpressViewAcceptedSize(500, 500);
        slotBuilder.setSupportDeepLink(true);
        int orientation = 1;
        slotBuilder.setOrientation(orientation);
        // With a null or empty bidToken, the slot is built without a bid.
        if (!TextUtils.isEmpty(bidToken)) {
            slotBuilder.withBid(bidToken);
        }
        // The base-class hook adds its bidding parameters before build, so they appear in both the
        // token slot and the load slot.
        applyBiddingParams(slotBuilder);
        AdSlot adSlot = slotBuilder.build();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSlot;
    }

    @Override
    protected void onBidStarted() {
        AdSlot adSlot = buildAdSlot6();
        // The result arrives asynchronously through this listener, and onBidStarted returns
        // without waiting.
        createTTAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // On failure, the next source is loaded before the failure stat is recorded, and
                // the error code and message are passed to the formatter.
                loadNext();
                loadFailStat(TextUtil.format("Gw==", TextUtil.valueOf(code), message));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The ad is stored before its listener is built and before onAdLoaded fires, so
                // doShow and reflectExtraInfo find it set.
                fullScreenVideoAd = tTFullScreenVideoAd;
                saveRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener());
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // Each callback checks adListener for null, so events are dropped rather
                        // than throwing when no listener was given.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        VideoAdFloatController floatController = VideoAdFloatController.getIns(application);
                        // The tip defaults to an empty string when params is null.
                        String videoTips = "";
                        if (params != null) {
                            videoTips = params.getVideoTips();
                        }
                        floatController.showTip(videoTips);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // Close reports reward finish and then closed, in that order, whether
                            // the video was completed or skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        for (int i = 0; i < 10; i++) {}
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Hides the tip that onAdShow displayed; close and skip leave it
                        // unchanged.
                        VideoAdFloatController.getIns(application).hideTip();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // onAdLoaded is sent last, so a show triggered from it finds both the ad and its
                // interaction listener already in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                toString();
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Neither cache callback reports anything, so readiness is signalled only from
            // onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
