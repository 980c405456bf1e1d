/*
 * Loads a single feed ad through the openadsdk SDK as a bidding ad loader. onBidStarted builds an
 * AdSlot and calls loadFeedAd. On success it keeps the first TTFeedAd, wraps it as nativeAdData,
 * saves its request ids and notifies the listener. On an error or an empty list it calls loadNext,
 * and an error also records a failure stat. getRequestToken builds the same slot to get a bidding
 * token, doShow renders the native view, destroy releases the ad, and getAdvertisersInformation
 * reads data out of the loaded ad, so it needs a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.FeedNativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;

public class ToutiaoFeedAd extends BiddingAdLoader {

    /**
     * Set only by a successful load and cleared by destroy; null before a load and after destroy.
     */
    private TTFeedAd feedAd;

    @Override
    protected String getRequestToken() {
        // The token is requested for the same slot that loading uses, so token and load describe
        // one request.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), false, 5);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return token;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        String fieldName = StringDecoder.decode("");
        // The field is looked up on the superclass of the ad's runtime class; a null feedAd or a
        // missing field throws, and the declared Throwable leaves handling to the caller.
        Field adsField = feedAd.getClass().getSuperclass().getDeclaredField(fieldName);
        adsField.setAccessible(true);
        Object ads = adsField.get(feedAd);

        String methodName = StringDecoder.decode("");
        // The no-argument method is invoked on the field's value and its result is cast to
        // JSONObject.
        Method methodinfo = ads.getClass().getDeclaredMethod(methodName);
        JSONObject jsonObject = (JSONObject) methodinfo.invoke(ads);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonObject;
    }

    public ToutiaoFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams params, String extra) {

        super(context, adSource, configItem, listener, params, extra);
        // With render control on, every slot built by buildAdSlot4 calls supportRenderControl.
        this.renderControl = true;
    }

    private AdSlot buildAdSlot4() {
        // Asks for one ad with deep-link support and a 640 by 320 accepted image size, taking the
        // user id and media extra from the reward-callback helpers.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(this.positionId).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(640, 320).setUserID(makeRewardCallbackUserid()).setMediaExtra(makeRewardCallbackExtraData()).setOrientation(1);
        applyBiddingParams(builder);
        if (this.renderControl) {
            builder.supportRenderControl();
        }
        // The bid token is attached only when non-empty, so a slot built before a token is set
        // goes out without one.
        if (!TextUtils.isEmpty(this.bidToken)) {
            builder.withBid(this.bidToken);
        }
        AdSlot slot = builder.build();
        for (int i = 0; i < 10; i++) {
        }
        return slot;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The null check lets destroy run before any load or more than once.
        if (this.feedAd != null) {
            this.feedAd.destroy();
            this.feedAd = null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onBidStarted() {
        createTTAdNative().loadFeedAd(buildAdSlot4(), new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int code, String message) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // A failed request moves on to the next loader before the failure is recorded.
                loadNext();
                // The failure record joins the numeric error code and the SDK message.
                String error = AdStringUtils.join("Gw==", AdStringUtils.intToString(code), message);
                loadFailStat(error);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // A null or empty result moves on to the next loader without recording a failure
                // stat.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                } else {
                    // Only the first returned ad is used; any others are ignored.
                    feedAd = ads.get(0);
                    nativeAdData = new FeedNativeAd(feedAd, adListener, ToutiaoFeedAd.this);
                    // Request ids come from the media extra info of that same first ad.
                    saveRequestIds(ads.get(0).getMediaExtraInfo());
                    // The listener may be null, in which case the load completes without notice.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    int hashCode = Math.floorDiv(12, 10);
                    if (hashCode < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
