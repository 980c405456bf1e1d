/*
 * Loads one Baidu feed ad through BaiduNativeManager, wraps it as a NativeAd and reports price
 * outcomes back to Baidu. loadAfterInit sends the request, and its listener keeps the first
 * response in nativeResponse and the wrapper in nativeAdData before calling onAdLoaded. doShow
 * reads that shared state: it attaches a show listener that reports a bidding win, then renders.
 * biddingECPMLoss does nothing until a load has stored nativeResponse, and getNativeAd reads a
 * field of that response by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

/**
 * 百度信息流广告请求---API
 */
public class BaiduNativeAdLoader extends AbstractBaiduAdLoader {

    /**
     * Created once in the constructor and reused by every loadAfterInit call.
     */
    private BaiduNativeManager mNativeManager;
    /**
     * Set in onNativeLoad to the first ad of a non-empty list; null until then, and read by the
     * show, loss and reflection paths.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestParameter, String placeSourceId) {
        super(context, source, positionConfigItem, adListener, requestParameter, placeSourceId);
        // positionId is inherited from the superclass, so it must already be set when super
        // returns.
        mNativeManager = new BaiduNativeManager(context, positionId);
    }


    @Override
    public boolean isSupportCalculateECPM() {

        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Always reports that eCPM can be calculated for this source.
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // This Baidu native loader reports itself as a FEED source.
        AdSourceType rewordVideo = AdSourceType.FEED;

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return rewordVideo;
    }

    @Override
    protected void doShow(Activity activity) {


        // nativeAdData is null until a load succeeds; in that case no show listener is attached,
        // but rendering below still runs.
        if (nativeAdData != null) {
            // The adapter wraps adListener so the caller's callbacks still fire, and only
            // onAdShowed is extended here.
            nativeAdData.setAdListener(new AdListenerAdapter(adListener, null) {


                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // For special-property sources the shown ad reports a bidding win, using its
                    // own eCPM level as the price.
                    if (isSpecialProperty() && nativeResponse != null) {
                        StringDecoder.decode("");
                        getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    for (int i = 0; i < 10; i++) {
                    }
                }
            });
        }
        // Runs whether or not nativeAdData was set.
        renderNativeView();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void loadAfterInit() {

        RequestParameters.Builder builder = buildRequestParameters();

        ViewGroup viewGroup;
        // Width is 0 when params or the container is missing, or when the container has not been
        // laid out yet; only a positive width overrides the builder's default.
        int width = (params == null || (viewGroup = params.getBannerContainer()) == null) ? 0 : viewGroup.getWidth();
        if (width > 0) {
            builder.setWidth(width);
        }
        // Callbacks arrive asynchronously; every failure path records the error with loadFailStat
        // and then calls loadNext so the next source can be tried.
        mNativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeFail(int reasonCode, String message) {

                // The error text joins a fixed prefix, the numeric reason code and the SDK
                // message.
                String errMessage = AdStringUtils.concat("Gw==", AdStringUtils.valueOf(reasonCode), message);
                StringDecoder.decode("");
                loadFailStat(errMessage);
                loadNext();

                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }


            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list is handled like a failed load.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();

                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // Only the first response is used; any further responses in the list are ignored.
                nativeResponse = list.get(0);

                // The eCPM is parsed from the response's level string and recorded only for
                // special-property sources.
                if (isSpecialProperty()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                NativeAd wrapper;
                // Style type 37 gets the BaiduNativeAd2 wrapper, and its video material is
                // preloaded; that needs the response to be an XAdNativeResponse, or the cast
                // throws ClassCastException.
                if (nativeResponse.getStyleType() == 37) {
                    StringDecoder.decode("");
                    wrapper = new BaiduNativeAd2(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    StringDecoder.decode("");
                    wrapper = new BaiduNativeAd(context, nativeResponse, adListener);
                }
                // nativeAdData is assigned before onAdLoaded, so a listener that shows the ad
                // right away finds it.
                nativeAdData = wrapper;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // A no-fill result is handled the same way as onNativeFail.
            @Override
            public void onNoAd(int reasonCode, String message) {

                String errMessage = AdStringUtils.concat("Gw==", AdStringUtils.valueOf(reasonCode), message);
                StringDecoder.decode("");
                loadFailStat(errMessage);
                loadNext();
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }


            // Video download results do not change the load state.
            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");

                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
            }

            // Closing the landing page changes no loader state.
            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }


        });
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The superclass handling runs first; the Baidu report is skipped when no ad was loaded.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse == null) {
            return;
        }
        // The price status and a statistics map built from the winning loader are passed to
        // biddingFail.
        String winURL = getPriceStatus();
        HashMap<String, Object> extraInfo = buildStatisticsMap(adLoader);

        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        extraInfo.toString();
        nativeResponse.biddingFail(winURL, extraInfo);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected Object getNativeAd() throws Throwable {

        // Any exception from the reflective read propagates to the caller through the throws
        // clause.
        Object object = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return object;
    }
}
