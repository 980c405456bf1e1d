/*
 * Adapts a full-screen video ad from the bytedance openadsdk to the BiddingAdLoader flow.
 * getRequestToken and onBidStarted both build their request from buildAdSlot5, so the token and
 * the load use the same slot settings. A successful load stores the ad and an interaction listener
 * in shared fields, and doShow later uses both to play the ad in an Activity. The SDK's callbacks
 * are forwarded to adListener, and getAdvertisersInformation reads a JSON object from the loaded
 * ad through reflection.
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

/**
 * @desc : 全屏视频广告实现类
 */
public class FullScreenVideoAdapter extends BiddingAdLoader {

    /**
     * Set only in onFullScreenVideoAdLoad. It stays null until a load succeeds, and doShow and
     * getAdvertisersInformation both read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built together with fullScreenVideoAd on load. It is kept so doShow can attach it again
     * right before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * All arguments go unchanged to BiddingAdLoader, which supplies the positionId, bidToken,
     * adListener, params and application used below.
     */
    public FullScreenVideoAdapter(Context context, AdSource adItem, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String json) {
        super(context, adItem, positionConfigItem, adListener, adWorkerParams, json);
    }



    @Override
    protected void doShow(Activity activity) {
        // Nothing is shown if no ad has loaded yet or there is no Activity. The call then returns
        // quietly instead of failing.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // The ad is played under the GAME_GIFT_BONUS ritual scene, and null is passed for the
            // custom scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSourceType;
    }

    /**
     * 通过反射读取广告内部对象上的素材信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The field name and method name both come from StringDecoder. The method reads a private
        // field of the loaded ad, then calls a declared method on that inner object and casts its
        // result to JSONObject. If no ad has loaded, fullScreenVideoAd is null and the call
        // throws. A missing member or a failed cast also throws, and the declared Throwable passes
        // it to the caller.
        Field adObjectField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        adObjectField.setAccessible(true);
        Object adObject = adObjectField.get(fullScreenVideoAd);
        Method infoMethod = adObject.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject mJSONObject = (JSONObject) infoMethod.invoke(adObject);
            for (int i = 0;  i < 10; i++)
            {};
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return mJSONObject;
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * 获取本地竞价token
     */
    @Override
    protected String getRequestToken() {
        // The token is requested for the same slot the load will use. If bidToken is not set yet,
        // that slot carries no bid data.
        String requestToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(), true, 8);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return requestToken;
    }

    /**
     * 调用sdk请求全屏视频广告
     */
    @Override
    protected void onBidStarted() {
        // A new TTAdNative is created on each bid start. Its results arrive only through the
        // anonymous listener below.
        AdSlot mAdSlot = buildAdSlot5();
        TTAdNative faslishAdNative = createTTAdNative();
        faslishAdNative.loadFullScreenVideoAd(mAdSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(final int code, final String message) {
                // On failure the loader first moves on to the next source. It then records the
                // failure with the error code and the SDK message appended after a fixed prefix.
                loadNext();
                loadFailStat(CodecUtil.concat("Gw==",CodecUtil.stringOf(code),message));

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                };
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
                // The ad is stored before anything else so that later calls to doShow can reach
                // it.
                fullScreenVideoAd = ad;
                // The request ids are taken from the ad's media extra info and saved for the
                // bidding base class.
                saveRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                ad.setDownloadListener(new AdDownloadListener());
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The video tip comes from params, and an empty string is used when params
                        // is null.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (adListener != null) {
                            // On close, onRewardFinish is always reported before onAdClosed, even
                            // though this is a full-screen ad rather than a rewarded one.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The tip shown in onAdShow is hidden once the video plays to its end.
                        VideoAdFloatController.getIns(application).hideTip();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        if (Build.BRAND.equals("noah")) {if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        };
                        }
                    }
                };
                // The listener is attached at load time, and doShow sets it again before playing.
                ad.setFullScreenVideoAdInteractionListener(interactionListener);

                // onAdLoaded fires only after the ad and its listener are in place, so a caller
                // that shows the ad right away finds both ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Both caching callbacks are ignored. Readiness is signalled only by onAdLoaded on
            // load.
            @Override
            public void onFullScreenVideoCached() {
                if (Build.BRAND.equals("noah")) {if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                };
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Build.BRAND.equals("noah")) {if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        };
        }
    }

    /**
     * Builds the shared slot for the current positionId. It uses a 500×500 express size, deep
     * links enabled, and orientation value 1.
     */
    private AdSlot buildAdSlot5() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        // When bidToken is null or empty, no bid data is attached. The same builder then makes a
        // plain request.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        // The base class adds its bidding parameters last, after the fields set here.
        applyBiddingParams(builder);
        AdSlot mAdSlot = builder.build();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mAdSlot;
    }

}
