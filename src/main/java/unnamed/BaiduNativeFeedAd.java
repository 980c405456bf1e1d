/*
 * Loads one Baidu feed ad for a configured position, shows it as an interaction ad, and reports
 * the bidding result back to Baidu. loadAfterInit asks BaiduNativeManager for feed ads, and its
 * callbacks decide the outcome: a success keeps the first response in nativeResponse and wraps it
 * in nativeAdData, while an empty result or error records a failure stat and calls loadNext to
 * move on. doShow, getNativeAd and biddingECPMLoss all read nativeResponse, so they depend on a
 * successful load having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeFeedAd extends AbstractBaiduAdLoader {

    /**
     * 原生广告对象
     */
    private NativeResponse nativeResponse;
    /**
     * 百度信息流广告加载对象
     */
    private final BaiduNativeManager baiduNativeManager;

    /**
     * The manager is built from the inherited positionId, which is read only after the super
     * constructor has run.
     */
    public BaiduNativeFeedAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, requestId);
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // INTERACTION matches how doShow presents the ad, through renderNativeInteraction.
        AdSourceType type = AdSourceType.INTERACTION;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah")  && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Always reports that this loader can compute an eCPM, so the price set in onNativeLoad
        // takes part in bidding.
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // The request parameters come from the inherited buildRequestParameters builder, so any
        // shared request settings apply to this load as well.
        RequestParameters parameters = buildRequestParameters().build();
        baiduNativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                // The failure message is the constant prefix, the numeric error code and Baidu's
                // message joined together; loadFailStat records it and loadNext hands the request
                // on to the next source.
                String errorMessage = AdStringUtils.join("Gw==", AdStringUtils.valueOf(errorCode), message);
                StringDecoder.decode("");
                loadFailStat(errorMessage);
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            /**
             * onNativeLoad 为原生拉回广告成功的通知，参数为拉回广告的数组对象
             * @param nativeResponses
             */
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                StringDecoder.decode("");
                // A null or empty list is treated as a failure, following the same
                // stat-then-loadNext path as onNativeFail.
                if (nativeResponses == null || nativeResponses.size() == 0) {
                    String errorMessage = StringDecoder.decode("");
                    loadFailStat(errorMessage);
                    loadNext();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                // Only the first response is kept; any further ones in the list are ignored.
                nativeResponse = nativeResponses.get(0);
                // For special-property sources, Baidu's eCPM level string is parsed with parseEcpm
                // and stored as this source's price for bidding.
                if (isSpecialProperty()) {
                    String ecpm = nativeResponse.getECPMLevel();
                    double ecpmPrice = parseEcpm(ecpm);
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                // doShow attaches its listener only when nativeAdData is non-null, so this
                // assignment is what makes the show-time callbacks possible.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                // The listener can be null, so the load notification is skipped without one.
                if (adListener != null) {
                    //广告请求成功
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // "No ad" is handled exactly like a native failure: the joined message is recorded
                // and the next source is tried.
                String errorMessage = AdStringUtils.join("Gw==", AdStringUtils.valueOf(errorCode), message);
                StringDecoder.decode("");
                loadFailStat(errorMessage);
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    protected Object getNativeAd() throws Throwable {
        // Reads a field of the loaded response by reflection; before a successful load
        // nativeResponse is null, and a missing field makes the reflection call throw to the
        // caller.
        Object object = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return object;
    }

    /**
     * The base class handles the loss first; Baidu is then told about it only if a response was
     * loaded.
     */
    @Override
    protected void biddingECPMLoss(AdLoader rewardLoader) {
        super.biddingECPMLoss(rewardLoader);

        if (nativeResponse != null) {
            // The reason sent is the current price status, and the params map is built from the
            // winning loader.
            String reason = getPriceStatus();
            HashMap<String, Object> params = buildStatisticsMap(rewardLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            params.toString();
            nativeResponse.biddingFail(reason, params);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // When no ad data exists, no listener is attached, but rendering below still runs.
        if (nativeAdData != null)
            nativeAdData.setAdListener(new AdListenerAdapter(adListener, null) {

                @Override
                public void onAdShowed() {
                    // The wrapped listener is notified before the bidding report.
                    super.onAdShowed();
                    // The win is reported to Baidu only at show time, for special-property
                    // sources, using the response's own eCPM level as the winning price.
                    if (isSpecialProperty() && nativeResponse != null) {
                        StringDecoder.decode("");
                        getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        //竞价胜利广告上报的胜价
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        // Rendering happens after the listener is attached, so the onAdShowed override is in place
        // when the ad appears.
        renderNativeInteraction(activity);
        for (int i = 0; i < 10; i++) {

        }
    }

}
