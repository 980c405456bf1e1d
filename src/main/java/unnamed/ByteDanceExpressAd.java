/*
 * Requests, renders and shows one interstitial express ad from the ByteDance open ad SDK as one
 * bidder in the BiddingAdLoader flow. The constructor keeps the position's ad style, and
 * buildAdSlot2 turns that style into the accepted view size. getRequestToken and onBidStarted both
 * build their slot with buildAdSlot2, so the bidding token and the load request describe the same
 * slot. When an ad loads, it is stored in expressAd, given an interaction listener and rendered.
 * Render success reports loaded, while errors, empty results and render failure call loadNext.
 * doShow later reuses the stored ad and listener, and destroy releases them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;

/**
 * 穿山甲广告加载器
 */
@Deprecated
public class ByteDanceExpressAd extends BiddingAdLoader {

    /**
     * Holds the first ad from the latest successful load. It is null until onNativeExpressAdLoad
     * runs and null again after destroy. doShow checks it, but getMediaExtraJson expects it to be
     * set.
     */
    private TTNativeExpressAd expressAd;
    /**
     * 穿山甲广告样式
     */
    private int adStyle;

    public ByteDanceExpressAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                              AdWorkerParams params, String sourceId) {
        super(context, adSource, positionConfigItem, adListener, params, sourceId);
        // The style is read once here, and buildAdSlot2 uses it on every call.
        adStyle = positionConfigItem.getAdStyle();
    }

    /**
     * Width is fixed at 350, and the height comes from adStyle: 52 gives 350, 53 gives 525, 54
     * gives 232, and any other style gives 0. For example, style 53 yields an accepted express
     * size of 350 by 525.
     */
    private AdSlot buildAdSlot2() {
        float expressViewWidth = 350;
        float expressViewHeight = 0;
        {
            if (adStyle == 52) {
                expressViewHeight = 350;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            } else if (adStyle == 53) {
                expressViewHeight = 525;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            } else if (adStyle == 54) {
                expressViewHeight = 232;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            } else {
                expressViewHeight = 0;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }

        // Asks for exactly one ad, allows deep links and sets a 640 by 320 image size alongside
        // the express size.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(640, 320);
        // A bid token is attached only when one is present, so a non-bid request keeps a plain
        // code-id slot.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        // Runs after the token is attached so the base class can add its bidding parameters before
        // the slot is built.
        applyBiddingParams(builder);
        AdSlot adSlot = builder.build();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adSlot;
    }

    /**
     * Uses reflection to read the ad's media extra JSON. It makes a declared field of the ad's
     * runtime class accessible, reads its value, then invokes a no-argument declared method on
     * that value's class and casts the result to JSONObject. getDeclaredField only sees fields of
     * that exact class, not inherited ones. A missing field or method, or a wrong result type, is
     * thrown to the caller.
     */
    protected JSONObject getMediaExtraJson() throws Throwable {
        // 【穿山甲】 非标准，反射取内部属性
        Field mediaExtraInfo = expressAd.getClass().getDeclaredField(StringDecoder.decode(""));
        mediaExtraInfo.setAccessible(true);
        Object tt = mediaExtraInfo.get(expressAd);
        java.lang.reflect.Method getMediaExtraInfo = tt.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject extraInfo = (JSONObject) getMediaExtraInfo.invoke(tt);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return extraInfo;
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK ad is destroyed and cleared, so a later
        // doShow does nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows only when an ad has loaded and an activity is given, and otherwise returns
        // silently. The download and interaction listeners are attached again before showing, so
        // the listener built at load time stays in effect.
        if (expressAd != null && activity != null) {
            expressAd.setDownloadListener(new AdDownloadListener());
            expressAd.setExpressInteractionListener(expressInteractionListener);
            expressAd.showInteractionExpressAd(activity);
        }
        for (int i = 0; i < 10; ++i) {
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The advertiser information is the raw media extra JSON.
        JSONObject temp = getMediaExtraJson();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return temp;
    }

    @Override
    protected String getRequestToken() {
        // The token is requested with the same slot the load uses, so the code id and size match.
        // The arguments true and 2 are passed through unchanged.
        String temp = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), true, 2);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return temp;
    }

    @Override
    protected void onBidStarted() {
        // The slot is built at bid start, so it includes whatever bidToken holds by then. The ad
        // arrives asynchronously through the listener below.
        AdSlot adSlot = buildAdSlot2();
        TTAdNative adNative = createTTAdNative();

        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Records the failure, with the numeric code converted to a string and the SDK
                // message, then moves on to the next source.
                loadFailStat(AdStringUtils.buildMessage("Gw==", AdStringUtils.errorCodeToString(code), message));
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a miss: the loader moves on without recording a
                // failure stat.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // Only the first ad is kept, and any others are ignored.
                expressAd = ads.get(0);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Request ids come from the SDK's media extra info and are saved before rendering.
                saveRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener());
                // The listener is stored in a field so that doShow can attach it again at show
                // time.
                expressInteractionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        StringDecoder.decode("");
                        // A render failure moves on to the next source, and onAdLoaded is not
                        // called.
                        loadNext();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Loaded is reported only once rendering succeeds, not when the ad data
                        // arrives.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }

                        for (int i = 0; i < 10; ++i) {
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }

                        for (int i = 0; i < 10; ++i) {
                        }
                    }
                };

                expressAd.setExpressInteractionListener(expressInteractionListener);
                // Rendering starts after the listener is attached, so the render callbacks reach
                // it.
                expressAd.render();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Set in the load callback and read by doShow; it stays null until an ad has loaded.
     */
    private TTNativeExpressAd.AdInteractionListener expressInteractionListener;
}
