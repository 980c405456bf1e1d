/*
 * Loads and shows a draw-style video feed ad from the TTAdSdk as a bidding ad loader. onBidStarted
 * requests ads with the slot built by the base class, keeps the first ad returned, wraps it as
 * native ad data and notifies the listener. An error or an empty result moves on with loadNext and
 * records a failure. doShow and the advertiser-info methods use the stored ad, so they must run
 * after a successful load. wrapperRender swaps in a VideoDrawStyle bound to the caller's banner
 * container when one is given.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.VideoDrawStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;

@Deprecated
public class DrawFeedAdLoader extends BiddingAdLoader {

    /**
     * Stays null until onDrawFeedAdLoad succeeds, so doShow and getAdvertiserInfo must only run
     * after that.
     */
    private TTDrawFeedAd drawFeedAd;

    public DrawFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionType) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionType);
    }

    @Override
    protected void doShow(Activity activity) {
        // The activity is handed to the ad only when one is given, so download-type ads can start
        // from it; rendering happens either way.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }

        renderNativeView();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void destroy() {
        // The null check covers destroy before any ad was loaded; the base class is cleaned up
        // afterwards in every case.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }

        super.destroy();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject advertiserInfo = getAdvertiserInfo();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return advertiserInfo;
    }

    @Override
    protected void onBidStarted() {
        TTAdNative adNative = createTTAdNative();

        adNative.loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // On error the loader moves on with loadNext first and only then records the
                // failure with the SDK's code and message.
                loadNext();

                loadFailStat(CodecUtil.buildMessage("Gw==", CodecUtil.intToString(code), message));
                com.quavafen.callshow.StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                // A null or empty result counts as a load failure, the same as onError.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(com.quavafen.callshow.StringDecoder.decode(""));
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }

                // Only the first ad is used; any further ads in the list are dropped.
                drawFeedAd = list.get(0);

                // Request ids from the ad's media extra info are saved before any listener hears
                // of the load.
                saveRequestIds(drawFeedAd.getMediaExtraInfo());

                drawFeedAd.setCanInterruptVideoPlay(true);
                // nativeAdData is set before onAdLoaded, so a listener reacting to the load can
                // already read it.
                nativeAdData = new com.xm.ark.adcore.ad.data.result.DrawFeedNativeAd(drawFeedAd, adListener, DrawFeedAdLoader.this);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected String getRequestToken() {
        // A fresh slot is built with the same buildAdSlot used by onBidStarted, so the token
        // matches the later load request.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
        for (int i = 0; i < 10; i++) {}
        return token;
    }

    protected JSONObject getAdvertiserInfo() throws Throwable {
        // reads a hidden field of the ad's base class and calls one of its methods via reflection
        Field hiddenField = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(com.quavafen.callshow.StringDecoder.decode(""));
        hiddenField.setAccessible(true);
        // The field is looked up two superclasses above the ad's runtime class, so this relies on
        // that class hierarchy. A missing field or method throws, and the throws Throwable clause
        // hands that to the caller.
        Object fieldValue = hiddenField.get(drawFeedAd);
        Method infoMethod = fieldValue.getClass().getDeclaredMethod(com.quavafen.callshow.StringDecoder.decode(""));

        JSONObject info = (JSONObject) infoMethod.invoke(fieldValue);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return info;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        INativeAdRender tempRender = super.wrapperRender(render);

        // A render that is already a VideoDrawStyle is returned as it is, so it isn't wrapped
        // twice.
        if (tempRender instanceof VideoDrawStyle) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return tempRender;
        }

        // Without params or a banner container there is nowhere to draw, so the base render is
        // kept.
        ViewGroup container = params == null ? null : params.getBannerContainer();

        if (container == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return tempRender;
        }

        VideoDrawStyle drawStyle = new VideoDrawStyle(application, container);

        // The button colors and text color override the style's defaults only when set; a text
        // color of 0 counts as unset.
        if (params.getDrawVideoBtnColors() != null) {
            drawStyle.setBtnBackgroundColors(params.getDrawVideoBtnColors());
        }

        if (params.getDrawVideoBtnTextColor() != 0) {
            drawStyle.setBtnTextColor(params.getDrawVideoBtnTextColor());
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return drawStyle;
    }
}
