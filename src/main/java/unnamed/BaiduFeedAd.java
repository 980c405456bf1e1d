/*
 * Requests a native feed ad through BaiduNativeManager, keeps the first NativeResponse it returns,
 * and wraps it as nativeAdData for the shared loader pipeline. loadAfterInit starts the request.
 * Its callbacks either mark the load done through adListener.onAdLoaded, or record a failure with
 * loadFailStat and then call loadNext. doShow needs the banner container from params, attaches a
 * show listener and renders. Bidding results go back to the SDK: biddingSuccess when the ad is
 * shown, biddingFail when another loader wins. All of these read the nativeResponse field, which
 * stays null until a load succeeds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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
 * @description: 百度feed广告
 */
public class BaiduFeedAd extends AbstractBaiduAdLoader {

    /**
     * Built once in the constructor for the positionId that the superclass constructor set, so
     * every request from this loader goes to the same position.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Set only in onNativeLoad when a non-empty list arrives. The loss report, the show listener
     * and getNativeAd all read it, and each of them except getNativeAd checks it for null first.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, source, positionConfigItem, listener, adWorkerParams, requestId);
        nativeManager = new BaiduNativeManager(context, positionId, true);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        super.biddingECPMLoss(winAdLoader);
        // A loss is reported only if a response was loaded; the price status and the statistics
        // map about winAdLoader come from the base class.
        if (nativeResponse != null) {
            String priceStatus = getPriceStatus();
            HashMap<String, Object> lossMap = buildStatisticsMap(winAdLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            lossMap.toString();
            nativeResponse.biddingFail(priceStatus, lossMap);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    @Override
    protected void doShow(Activity activity) {
        // Without params or a banner container there is nowhere to render, so the show counts as a
        // load failure and the next source is tried; the return skips rendering.
        if (params == null || params.getBannerContainer() == null) {
            loadFailStat(StringDecoder.decode(""));
            loadNext();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (nativeAdData != null) {
            // The wrapper keeps forwarding events to adListener and adds a bidding report on show.
            // When isSpecialProperty is true, the response's own ECPM level is sent back as the
            // winning price.
            this.nativeAdData.setAdListener(new AdListenerAdapter(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isSpecialProperty() && nativeResponse != null) {
                        StringDecoder.decode("");
                        getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        // Rendering runs whether or not a show listener was attached above.
        renderNativeView();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void loadAfterInit() {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        // The height gives a 16:9 box across the full app width: a width of 1080 gives 1080 /
        // 1.777… = 607.5, and the int cast truncates that to 607.
        RequestParameters parameters = buildRequestParameters()
                .setWidth(screenWidth)
                .setHeight((int) (screenWidth / (16f / 9f)))
                .build();
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null list and an empty list both take the failure branch.
                if (list != null && list.size() != 0) {
                    // Only the first response is kept; any others in the list are ignored.
                    nativeResponse = list.get(0);
                    if (isSpecialProperty()) {
                        // The ECPM is parsed from the SDK's level string and stored as this
                        // source's price only in the special-property mode.
                        double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    // The cast on the next line throws ClassCastException if the SDK returns a
                    // response that is not an XAdNativeResponse.
                    nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                } else {
                    String failMessage = StringDecoder.decode("");
                    // The failure is recorded before loadNext hands over to the next source, the
                    // same order as in onNoAd and onNativeFail.
                    loadFailStat(failMessage);
                    loadNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // The failure text joins a fixed prefix, the error code and the SDK message
                // through AdStringUtils.
                String errorMessage = AdStringUtils.concat("Gw==", AdStringUtils.valueOf(errorCode), message);
                StringDecoder.decode("");
                loadFailStat(errorMessage);
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                // Handled exactly like onNoAd: build the message, record the failure, move to the
                // next source.
                String errorMessage = AdStringUtils.concat("Gw==", AdStringUtils.valueOf(errorCode), message);
                StringDecoder.decode("");
                loadFailStat(errorMessage);
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported as a FEED source on every call.
        AdSourceType type = AdSourceType.FEED;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always true, so this loader is treated as a video source whatever material the response
        // carries.
        return true;
    }

    @Override
    protected Object getNativeAd() throws Throwable {
        // Reads a field of the loaded response by reflection, with the field name coming from
        // StringDecoder. Any reflection failure propagates as a Throwable, and nativeResponse is
        // null until a load succeeds.
        Object nativeAd = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return nativeAd;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {}
        // Always true, so callers can rely on an ECPM value being calculated for this source.
        return true;
    }
}
