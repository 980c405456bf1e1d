/*
 * Loads one template-rendered feed ad through the SDK's native manager, renders it off-screen and
 * only then reports it loaded, later attaching its view to the banner container when shown. Load
 * failures, empty results and render failures each record a failure stat and hand over to the next
 * loader through loadNext. The first returned response is kept in a field shared by the render and
 * exposure callbacks, doShow, the bidding-loss report and getNativeAd, so showing and bidding
 * depend on a load having succeeded first. When isSpecialProperty holds, the ad's ECPM level sets
 * this source's price, and the same level is reported back to the SDK as the winning price on
 * exposure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressAd extends AbstractBaiduAdLoader {

    /**
     * 百度信息流
     */
    private final BaiduNativeManager nativeManager;

    /**
     * First ad of the latest successful load; null until onNativeLoad gets a non-empty list, and
     * replaced on each later load.
     */
    private ExpressResponse response;

    public BaiduExpressAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams adWorkerParams, String adSdkSupplier) {
        super(ctx, adSource, position, adListener, adWorkerParams, adSdkSupplier);
        // positionId is inherited, so the super constructor must have set it before this line; the
        // manager is bound to that one ad position.
        nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    protected void loadAfterInit() {

        // Request options come straight from the base class builder; nothing ad-specific is added
        // here.
        final RequestParameters requestParameters = buildRequestParameters().build();
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNoAd(int errorCode, String errorMsg) {
                // The message joins a fixed prefix, the numeric code and the SDK text;
                // loadFailStat records it and loadNext lets the next source try, so this loader
                // gives up on its first failure.
                String msg = AdStringUtils.join("Gw==", AdStringUtils.valueOf(errorCode), errorMsg);
                StringDecoder.decode("");
                loadFailStat(msg);
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNativeFail(int errorCode, String errorMsg) {
                // Same failure path as onNoAd, for a native error reported by the SDK rather than
                // an empty fill.
                String msg = AdStringUtils.join("Gw==", AdStringUtils.valueOf(errorCode), errorMsg);
                StringDecoder.decode("");
                loadFailStat(msg);
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                StringDecoder.decode("");
                // An empty but successful result is handled as a failure, since there is no
                // response to render and so no render callback to advance the waterfall.
                if (list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // Only the first response is used; any others in the list are ignored.
                response = list.get(0);

                // The SDK's ECPM level string is parsed into this source's price only when
                // isSpecialProperty holds, so later bidding uses the price the ad actually
                // returned.
                if (isSpecialProperty()) {
                    double curADSourceEcpmPrice = parseEcpm(response.getECPMLevel());
                    setCurADSourceEcpmPrice(curADSourceEcpmPrice);
                }

                // The listener is set before render() below, so the render outcome arrives through
                // onAdRenderSuccess or onAdRenderFail here.
                response.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // Once the ad is actually exposed, its own ECPM level is reported back to
                        // the SDK as the winning price.
                        if (response != null) {
                            StringDecoder.decode("");
                            getSource().getSourceType();
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            response.getECPMLevel();
                            response.biddingSuccess(response.getECPMLevel());
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String s, int i) {
                        // A render failure is handled like a load failure: the code i and text s
                        // form the message and the next source is tried.
                        String msg = AdStringUtils.join("Gw==", AdStringUtils.valueOf(i), s);
                        StringDecoder.decode("");
                        loadFailStat(msg);
                        loadNext();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        // Load success is signalled only after rendering succeeds, so doShow later
                        // works with an ad whose view is already built.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                });

                // Starts rendering; loading is not finished until one of the render callbacks
                // above fires.
                response.render();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing needs a loaded response that the SDK still reports as available; a missing or
        // unavailable ad fails the show with code -100.
        boolean isAdAvailable = response != null && response.isAdAvailable();
        if (isAdAvailable) {
            View expressAdView = response.getExpressAdView();
            if (params.getBannerContainer() != null && expressAdView != null) {
                ViewGroup.LayoutParams layoutParams;
                // Style type 41 gets three quarters of the screen width, e.g. a 1080 px wide
                // screen gives 1080 * 3 / 4 = 810 px; every other style fills the container width,
                // and height wraps the content in both cases.
                if (response.getStyleType() == 41) {
                    layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                // The showing activity is bound to the response before its view is added to the
                // caller-supplied banner container.
                response.bindInteractionActivity(activity);
                params.getBannerContainer().addView(expressAdView, layoutParams);
            } else {
                // A missing container or a missing ad view also fails the show with -100.
                notifyShowFailed(-100, StringDecoder.decode(""));
            }
        } else {
            notifyShowFailed(-100, StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base class does its own loss handling first; the SDK is told about the loss only if
        // this loader holds a response.
        super.biddingECPMLoss(adLoader);
        if (response != null) {
            // flag is the price status from the base class and winInfo the statistics map built
            // from the winning loader; both are passed to biddingFail.
            String flag = getPriceStatus();
            HashMap<String, Object> winInfo = buildStatisticsMap(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            winInfo.toString();

            response.biddingFail(flag, winInfo);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Marks this loader as a feed-type source.
        AdSourceType type = AdSourceType.FEED;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return type;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {}
        return true;
    }

    @Override
    protected Object getNativeAd() throws Throwable {
        // Reads a named field from the held response by reflection; any failure propagates to the
        // caller through the throws clause.
        Object nativeAd = ReflectUtils.reflect(response).field(StringDecoder.decode("")).get();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return nativeAd;
    }
}
