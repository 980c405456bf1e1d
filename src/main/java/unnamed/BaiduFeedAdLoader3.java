/*
 * Requests a Baidu native feed ad for this position, keeps the first ad returned, and wraps it in
 * a native-ad object that doShow later renders. loadAfterInit starts the request. The inner
 * listener's callbacks then fill nativeResponse and nativeAdData, which the show and bidding
 * methods share. Failed or empty loads record a failure stat and hand off to loadNext. Bidding
 * results go back to the SDK: a loss through biddingFail, and a win through biddingSuccess when
 * the ad is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

public class BaiduFeedAdLoader3 extends AbstractBaiduAdLoader {

    /**
     * Holds the first ad of the last non-empty load and stays null until then, which is why the
     * bidding and show paths check it before use.
     */
    private NativeResponse nativeResponse;
    // 信息流广告
    private BaiduNativeManager nativeManager;

    public BaiduFeedAdLoader3(Context context, AdSource adSource,
                              PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams adWorkerParams, String ecpm) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, ecpm);
        // Created once per loader, so every loadAfterInit call reuses this manager for the same
        // position.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // A loss can arrive before any ad has loaded; in that case only the base class's loss
        // handling runs.
        if (null != nativeResponse) {
            String priceLevel = getPriceStatus();

            HashMap<String, Object> paramsMap = buildStatisticsMap(adLoader);

            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            paramsMap.toString();

            // Sends the SDK the price status and the statistics map built from the winning loader.
            nativeResponse.biddingFail(priceLevel,
                    paramsMap);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        NativeAd nativeAdData = this.nativeAdData;
        if (null != nativeAdData) {
            // The adapter wraps adListener, and super.onAdShowed keeps the normal show forwarding
            // before the win report.
            nativeAdData.setAdListener(new AdListenerAdapter(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The win is reported at display time and only for special-property sources,
                    // using the ad's own eCPM level as the price.
                    if (isSpecialProperty() && nativeResponse != null) {
                        StringDecoder.decode("");
                        BaiduFeedAdLoader3.this.getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Set before rendering; renderNativeView runs even when nativeAdData is null.
        adStyle = 2;
        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters params = buildRequestParameters().build();
        // Each load gets a fresh listener whose callbacks write back into this loader's fields.
        nativeManager.loadFeedAd(params, new NativeAdListener());
    }

    @Override
    protected Object getNativeAd() throws Throwable {
        // Reads a named field of the response by reflection; any reflection failure propagates
        // through the declared Throwable.
        Object response = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        return response;
    }

    /**
     * 百度信息流广告监听器
     */
    private class NativeAdListener implements BaiduNativeManager.FeedAdListener {

        @Override
        public void onNativeFail(int reasonCode, String message) {
            // Builds an error text from the reason code and message, records it as a load failure,
            // then moves on to the next source.
            String error = AdStringUtils.buildErrorMessage("Gw==", AdStringUtils.intToString(reasonCode), message);
            StringDecoder.decode("");
            loadFailStat(error);
            loadNext();
        }

        @Override
        public void onNativeLoad(List<NativeResponse> adList) {
            StringDecoder.decode("");
            // A null or empty list counts as a failure and skips all the setup below.
            if (null == adList || adList.size() == 0) {
                loadFailStat(StringDecoder.decode(""));
                loadNext();
                return;
            }

            // Only the first ad is used; any further ads in the list are ignored.
            nativeResponse = adList.get(0);

            if (isSpecialProperty()) {
                // The SDK's eCPM level string is parsed and stored as this source's current price.
                double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                setCurADSourceEcpmPrice(ecpm);
            }

            // 当前获取才百度feed广告,返回的样式为视频
            if (nativeResponse.getStyleType() == 37) {
                StringDecoder.decode("");
                // The cast throws ClassCastException if a style-37 response is not an
                // XAdNativeResponse.
                nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
            } else {
                StringDecoder.decode("");
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
            }

            // Fires only after nativeAdData is set, so a listener can show right away.
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }


        @Override
        public void onNoAd(int reasonCode, String message) {
            // Same handling as onNativeFail: record the failure, then try the next source.
            String error = AdStringUtils.buildErrorMessage("Gw==", AdStringUtils.intToString(reasonCode), message);
            StringDecoder.decode("");
            loadFailStat(error);
            loadNext();
        }

        @Override
        public void onLpClosed() {
            // This callback and the two video download callbacks below do no loader work.
            StringDecoder.decode("");
        }

        @Override
        public void onVideoDownloadFailed() {
            StringDecoder.decode("");
        }

        @Override
        public void onVideoDownloadSuccess() {
            StringDecoder.decode("");
        }


    }

}
