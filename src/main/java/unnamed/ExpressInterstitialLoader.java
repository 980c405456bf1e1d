/*
 * Loads and shows a Baidu express interstitial ad for the shared Baidu loader base and turns
 * Baidu's callbacks into the ad framework's listener and fallback hooks. loadAfterInit creates the
 * ad and registers a load listener on it. It then applies the request parameters and starts the
 * load, so the listener is already in place when results arrive. The ad counts as loaded on
 * onVideoDownloadSuccess, where an eCPM price may be recorded first, and onADLoaded does not
 * notify anyone. doShow and biddingECPMLoss both act on the same interstitialAd field, and
 * getNativeAd reads an inner object out of that ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度 - 插屏/全屏视频 - 接入
 */
public class ExpressInterstitialLoader extends AbstractBaiduAdLoader {
    /**
     * Null until loadAfterInit runs, and replaced with a new ad on each load. doShow,
     * biddingECPMLoss and the eCPM read in the listener all depend on it.
     */
    private ExpressInterstitialAd interstitialAd;

    /**
     * 构造函数
     *
     * @param adLoader   adSource
     * @param adListener 加载结果监听器
     */
    public ExpressInterstitialLoader(Context context, AdSource adLoader, PositionConfigBean.PositionConfigItem adConfig,
                                     IAdListener adListener, AdWorkerParams adWorkerParams, String baiduPositionId) {
        super(context, adLoader, adConfig, adListener, adWorkerParams, baiduPositionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows only when an ad exists and Baidu reports it ready. In every other case, show
        // failure is reported with code -100 and show is not called.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.show(activity);
        } else {
            notifyShowFailed(-100, com.quavafen.callshow.StringDecoder.decode(""));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base class handles the loss first. Then Baidu is told it lost the bid, using the
        // base's price status and a statistics map built for the winning loader.
        super.biddingECPMLoss(adLoader);
        if (interstitialAd != null) {
            String loss = getPriceStatus();
            HashMap<String, Object> extras = buildStatisticsMap(adLoader);
            com.quavafen.callshow.StringDecoder.decode("");
            getSource().getSourceType();
            com.quavafen.callshow.StringDecoder.decode("");
            com.quavafen.callshow.StringDecoder.decode("");
            com.quavafen.callshow.StringDecoder.decode("");
            extras.toString();
            interstitialAd.biddingFail(loss, extras);
        }
    }

    @Override
    protected void loadAfterInit() {
        interstitialAd = new ExpressInterstitialAd(application, positionId);
        // The listener is attached before load() so that no callback from that load arrives
        // without a handler.
        interstitialAd.setLoadListener(new ExpressInterstitialListener() {
            // A no-ad result and a failed load are handled the same way: the failure is recorded,
            // then loadNext passes the request on to the next source.
            @Override
            public void onNoAd(int type, String msg) {
                com.quavafen.callshow.StringDecoder.decode("");
                loadFailStat(type, msg);
                loadNext();
            }

            @Override
            public void onAdFailed(int code, String message) {
                com.quavafen.callshow.StringDecoder.decode("");
                loadFailStat(code, message);
                loadNext();
            }

            @Override
            public void onLpClosed() {
                com.quavafen.callshow.StringDecoder.decode("");
            }

            @Override
            public void onAdClick() {
                com.quavafen.callshow.StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                com.quavafen.callshow.StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            // A failed exposure uses the same -100 show-failure path as doShow when the ad is not
            // ready.
            @Override
            public void onADExposureFailed() {
                notifyShowFailed(-100, com.quavafen.callshow.StringDecoder.decode(""));
            }

            // Deliberately does not call onAdLoaded; the loaded signal is sent from
            // onVideoDownloadSuccess below.
            @Override
            public void onADLoaded() {
                com.quavafen.callshow.StringDecoder.decode("");
            }

            @Override
            public void onADExposed() {
                com.quavafen.callshow.StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdCacheSuccess() {
                com.quavafen.callshow.StringDecoder.decode("");

            }

            @Override
            public void onAdCacheFailed() {
                com.quavafen.callshow.StringDecoder.decode("");

            }

            // This is the callback that reports the ad as loaded. When isSpecialProperty holds,
            // the eCPM level from the ad is parsed and stored as the current source price before
            // onAdLoaded fires, so listeners that react to the load can already see the price.
            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                if (isSpecialProperty()) {
                    double adECPMPrice = parseEcpm(interstitialAd.getECPMLevel());
                    setCurADSourceEcpmPrice(adECPMPrice);
                }

                if (adListener != null) {
                    com.quavafen.callshow.StringDecoder.decode("");
                    adListener.onAdLoaded();
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                com.quavafen.callshow.StringDecoder.decode("");
            }
        });
        // Request parameters come from the base builder and must be set before load() starts the
        // request.
        interstitialAd.setRequestParameters(buildRequestParameters().build());
        interstitialAd.load();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected Object getNativeAd() throws Throwable {
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(interstitialAd).field(com.quavafen.callshow.StringDecoder.decode("")).get())
                .field(com.quavafen.callshow.StringDecoder.decode("")).get();
    }
}
