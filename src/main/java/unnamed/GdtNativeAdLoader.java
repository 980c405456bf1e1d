/*
 * Loads one native ad through the SDK as a bidding participant, wraps it in a UnifiedNativeAd for
 * rendering, and passes bid results and lifecycle events to the loaded SDK object. onBidStarted
 * sends the request. Its listener stores the first returned ad in nativeUnifiedAd and builds
 * nativeAdData, which doShow, the bidding notices, onResume, onDestroy and
 * getAdvertisersInformation then use. The notice and lifecycle methods skip the SDK call while
 * nativeUnifiedAd is still null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.UnifiedNativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.List;

import org.json.JSONObject;

/**
 * @desc : 优量汇原生广告组装类
 */
public class GdtNativeAdLoader extends GdtBiddingLoader {

    /**
     * 优量汇提供的原生广告接入对象
     */
    private NativeUnifiedADData nativeUnifiedAd;

    public GdtNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * 展示前为原生广告数据包装一层回调，再渲染原生广告
     */
    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad data the listener wrap is skipped, but renderNativeInteraction still
        // runs.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerAdapter(adListener, null) {

                // Only delegates to the adapter, so show events reach adListener unchanged.
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }

        renderNativeInteraction(activity);
    }

    /**
     * Reads three fields by reflection: an inner data object on nativeUnifiedAd, a base info
     * object inside that, and a JSONObject held on the base info's superclass. A load must have
     * completed first, since nativeUnifiedAd is dereferenced without a null check.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        //反射获取NativeUnifiedADData对应对象
        Object nativeADDataV2 = FieldHelp.getField(nativeUnifiedAd, nativeUnifiedAd.getClass(), StringDecoder.decode(""));

        Object baseAdInfo = FieldHelp.getField(nativeADDataV2, nativeADDataV2.getClass(), StringDecoder.decode(""));

        // The lookup starts from the superclass because the field is read from there rather than
        // from the runtime class.
        JSONObject adInfo = (JSONObject) FieldHelp.getField(baseAdInfo, baseAdInfo.getClass().getSuperclass(), StringDecoder.decode(""));

        return adInfo;
    }

    /**
     * 竞胜后通知广告竞胜的价格
     */
    @Override
    protected void onBiddingWinNotify() {
        if (nativeUnifiedAd != null) {
            // Reports the inherited winning price held by the base loader.
            nativeUnifiedAd.sendWinNotification(winEcpmCents);
        }
    }

    /**
     * 竞败后通知广告竞败的价格
     */
    @Override
    protected void onBiddingLossNotify(String winEcpmCents, int errorCode) {
        if (nativeUnifiedAd != null) {
            // Here winEcpmCents is the parameter, which shadows the inherited field used in
            // onBiddingWinNotify. 1 is passed as a fixed second argument.
            nativeUnifiedAd.sendLossNotification(errorCode, 1, winEcpmCents);
        }
    }

    @Override
    protected void onDestroy() {
        // Base cleanup runs before the SDK object is released.
        super.onDestroy();

        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.resume();
        }
    }

    /**
     * 真正开始进行竞价广告请求的方法
     */
    @Override
    protected void onBidStarted() {
        // Callbacks that turn the SDK result into loader state or move the chain to the next
        // source.
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {
                // An empty result goes to the next source without reporting a failure stat, unlike
                // onNoAD.
                if (adList.isEmpty()) {
                    loadNext();
                    return;
                }

                // Only the first ad is used, which matches the request for one ad in loadData(1).
                nativeUnifiedAd = adList.get(0);

                // The SDK's own price and level feed the base bidding logic.
                setEcpmPrice(nativeUnifiedAd.getECPM(), nativeUnifiedAd.getECPMLevel());

                bindPlacementRequestId(nativeUnifiedAd.getExtraInfo());

                VideoOption videoOption = null;
                // A mutedConfig of 0 leaves videoOption null, so SDK defaults apply. A value of 1
                // mutes both auto-play and the detail page. Any other nonzero value, for example
                // 2, gives isMuted false and unmutes both.
                if (mutedConfig != 0) {
                    boolean isMuted = mutedConfig == 1;
                    videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(isMuted)
                            .setDetailPageMuted(isMuted)
                            .build();
                }


                nativeAdData = new UnifiedNativeAd(
                        nativeUnifiedAd,
                        videoOption,
                        sceneAdId,
                        getSource().getSourceType(),
                        positionId,
                        adListener
                );

                // The flag is set before onAdLoaded so listeners already see a successful load.
                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError err) {
                reportRequestResult("", 0, 3);
                loadNext();

                // The failure message joins the SDK error code, a separator and the error text.
                loadFailStat(err.getErrorCode() + StringDecoder.decode("") + err.getErrorMsg());
            }
        };
        NativeUnifiedAD gdtNativeUnifiedAD;

        // A non-empty bidToken selects the constructor that loads the ad already won in bidding.
        if (!TextUtils.isEmpty(bidToken)) {
            gdtNativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener, bidToken);
        } else {
            gdtNativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener);
        }
        gdtNativeUnifiedAD.loadData(1);
    }

    @Override
    public boolean isSupportCache() {
        // Lets the framework keep this loaded ad in its cache.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Tells the framework this source supplies an ECPM value it can compare.
        return true;
    }
}
