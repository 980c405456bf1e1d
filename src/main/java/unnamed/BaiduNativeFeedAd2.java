/*
 * Loads one Baidu feed ad through BaiduNativeManager and plugs it into the ad-core loader flow.
 * loadAfterInit sends the request. On success the callback keeps the first NativeResponse, may
 * record its eCPM, wraps it in BaiduNativeAd and reports onAdLoaded. On failure it records the
 * error and moves on with loadNext. doShow later adds a show listener that reports a bidding win,
 * and biddingECPMLoss reports a loss, so both depend on nativeResponse having been set by an
 * earlier successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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

/*

*  百度信息流广告

 */
public class BaiduNativeFeedAd2 extends AbstractBaiduAdLoader {
    
    /**
     * Bound to positionId once, at construction, and reused for every feed request this loader
     * makes.
     */
    private final BaiduNativeManager baiduNativeManager;
    
    /**
     * The first response from the latest successful load; it stays null until onNativeLoad gets a
     * non-empty list, so every bidding call checks it first.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeFeedAd2(Context context, AdSource baseSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams params, String adUnitId) {
        super(context, baseSource, positionItem, adListener, params, adUnitId);
        
        // positionId is inherited, so the manager can only be built after the super constructor
        // has run.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base class handles the loss first; Baidu is notified only when an ad was actually
        // loaded.
        super.biddingECPMLoss(adLoader);
        
        // 发送竞败通知
        if (nativeResponse != null) {
            String biddingECPM = getPriceStatus();
            HashMap<String, Object> biddingResult = buildStatisticsMap(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            biddingResult.toString();
            // Reports the loss to Baidu with the price status from getPriceStatus and the
            // statistics map built for the given loader.
            nativeResponse.biddingFail(biddingECPM, biddingResult);
        }

        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // The adapter forwards events to adListener and also reports the bidding win when the
            // ad is shown.
            nativeAdData.setAdListener(new AdListenerAdapter(adListener, null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // Guarded by the same isSpecialProperty check that decides in onNativeLoad
                    // whether the eCPM is recorded, so a win is reported only on that path.
                    if (isSpecialProperty()) {
                        if (nativeResponse != null) {
                            // 通知竞胜
                            StringDecoder.decode("");
                            getSource().getSourceType();
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            String biddingECPM = nativeResponse.getECPMLevel();
                            String ssp = nativeResponse.getECPMLevel();
                            // The response's own eCPM level is passed as the winning price.
                            nativeResponse.biddingSuccess(ssp);
                        }
                    }
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        // The style is set before renderNativeView so the render runs with it; rendering still
        // happens when nativeAdData is null, just without the show listener.
        adStyle = 2;
        renderNativeView();

        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // This loader always reports itself as a feed source.
        AdSourceType as =  AdSourceType.FEED;

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return as;
    }

    /*** 是否支持服务端计算ecpm */
    @Override
    public boolean isSupportCalculateECPM() {

        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        // Returns true unconditionally, whatever the response or position.
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // 广告请求参数RequestParameters
        RequestParameters requestParameters =  buildRequestParameters().build();

        // Callbacks arrive later. Each failure path calls loadFailStat and then loadNext, so the
        // caller's chain moves to the next source instead of stalling.
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                // 落地页关闭
                StringDecoder.decode("");
                if (adListener != null) {
                    // Closing the landing page is reported to the listener as an ad close.
                    adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeFail(int reason, String message) {
                // The message combines the numeric reason with Baidu's text, so statistics keep
                // both.
                String errorMessage = AdStringUtils.format("Gw==", AdStringUtils.valueOf(reason), message);
                StringDecoder.decode("");
                loadFailStat(errorMessage);
                loadNext();

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list counts as a failure, the same as onNoAd, so nativeResponse
                // is never set from an empty result.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();

                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // 广告已返回
                nativeResponse = list.get(0);

                if (isSpecialProperty()) {
                    // The eCPM level string is parsed to a double and stored as this source's
                    // current price for bidding.
                    double curEcpmDouble = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(curEcpmDouble);
                }

                // nativeAdData is assigned before onAdLoaded fires, so a listener that shows the
                // ad right away finds it ready.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNoAd(int reason, String message) {
                // Built the same way as in onNativeFail, so both failure kinds produce the same
                // message shape.
                String errorMessage = AdStringUtils.format("Gw==", AdStringUtils.valueOf(reason), message);
                StringDecoder.decode("");
                // 加载广告失败
                loadFailStat(errorMessage);
                // 继续加载下一个广告
                loadNext();
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // 视频缓存成功
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // 视频缓存失败
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }
        });

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }


    @Override
    protected Object getNativeAd() throws Throwable{
        // Reads an internal field of the Baidu response by reflection. Nothing here catches
        // errors, so failures, including a missing response or field, reach the caller through
        // throws Throwable.
        Object originAd = com.blankj.utilcode.util.ReflectUtils.reflect(nativeResponse)
                .field(StringDecoder.decode(""))
                .get();

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return originAd;
    }
}
