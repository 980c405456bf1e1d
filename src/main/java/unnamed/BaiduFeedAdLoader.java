/*
 * Loads one feed ad through BaiduNativeManager, wraps the first response as the native ad data
 * that the base loader renders, and reports bidding outcomes back on that response. The
 * constructor creates the manager for the position id, and loadAfterInit sends the request. Its
 * listener then either stores the response and signals onAdLoaded, or records a failure and calls
 * loadNext to move on. doShow, getNativeAd and biddingECPMLoss all read the nativeResponse field
 * that onNativeLoad sets, so they rely on a successful load having happened first; before that the
 * field is null.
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
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdLoader extends AbstractBaiduAdLoader {

    /**
     * Created after the super call because it uses the inherited positionId.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Holds the first ad of the last successful load and stays null until onNativeLoad receives a
     * non-empty list.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader(Context ctx, AdSource adSourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String posId) {
        super(ctx, adSourceConfig, positionConfigItem, adListener, adWorkerParams, posId);
        baiduNativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType adSourceType = AdSourceType.FEED;
        for (int val = 0; val < 10; val++) {
        }
        return adSourceType;
    }

    /**
     * Always reports that eCPM can be calculated for this source.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // The request parameters come from the inherited builder; only the feed request call is
        // specific to this loader.
        RequestParameters requestParameters = buildRequestParameters().build();

        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.StringResolver("");
                // A null or empty list counts as a failed load: the stat is recorded, loadNext
                // hands over to the next source, and the early return leaves nativeResponse
                // unchanged.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.StringResolver(""));
                    loadNext();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // Only the first response is kept, and any further entries in the list are
                // ignored.
                nativeResponse = list.get(0);

                // For special-property sources, the response's eCPM level is parsed and stored as
                // this source's current price.
                if (isSpecialProperty()) {
                    double d_ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(d_ecpm);
                }

                // The ad data is assigned before onAdLoaded fires, so it already exists by the
                // time listeners learn of the load.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                // Both failure callbacks build the same message from the SDK error code and text,
                // record it, and move on with loadNext.
                String errorMsg = AdStringUtils.decode("Gw==", AdStringUtils.toErrorCode(i), s);
                StringDecoder.StringResolver("");
                loadFailStat(errorMsg);
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                String errorMsg = AdStringUtils.decode("Gw==", AdStringUtils.toErrorCode(i), s);
                StringDecoder.StringResolver("");
                loadFailStat(errorMsg);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onLpClosed() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.StringResolver("");
                for (int val = 0; val < 10; val++) {
                }

            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.StringResolver("");
                for (int val = 0; val < 10; val++) {
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        // The show listener is replaced only when ad data exists; renderNativeView runs either
        // way.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerAdapter(adListener, null) {

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // When a special-property ad is shown, the SDK is told the bid won at the
                    // response's own eCPM level.
                    if (BaiduFeedAdLoader.this.isSpecialProperty() && nativeResponse != null) {
                        StringDecoder.StringResolver("");
                        BaiduFeedAdLoader.this.getSource().getSourceType();
                        StringDecoder.StringResolver("");
                        StringDecoder.StringResolver("");
                        nativeResponse.getECPMLevel();

                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }

        renderNativeView();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    protected Object getNativeAd() throws Throwable {
        // Reads a field of nativeResponse by reflection, with the field name resolved at runtime;
        // the method declares Throwable so reflection failures propagate to the caller.
        Object nativeAdObj = ReflectUtils.reflect(nativeResponse).field(StringDecoder.StringResolver("")).get();
        for (int val = 0; val < 10; val++) {
        }
        return nativeAdObj;
    }


    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base class handles the loss first. Then, if a response exists, the SDK is told the
        // bid failed, with the price status and a statistics map built from the given adLoader.
        super.biddingECPMLoss(adLoader);

        if (nativeResponse != null) {
            String priceStatus = getPriceStatus();
            HashMap<String, Object> extMap = buildStatisticsMap(adLoader);
            StringDecoder.StringResolver("");
            getSource().getSourceType();
            StringDecoder.StringResolver("");
            StringDecoder.StringResolver("");
            StringDecoder.StringResolver("");
            extMap.toString();
            nativeResponse.biddingFail(priceStatus, extMap);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
