/*
 * Loads one unified native ad from the qq.e SDK for a bidding slot, then shows it, renders it and
 * reports the bidding result. onBidStarted builds the SDK loader, with or without a bid token, and
 * requests one ad. The load callback stores the first item in nativeAd, records its eCPM, wraps it
 * as nativeAdData and notifies adListener. Win, loss, resume and destroy all act on that stored
 * nativeAd and skip the SDK call while it is still null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.AdRenderWrapper;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.data.result.UnifiedNativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdStyle29;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.List;

import org.json.JSONObject;

public class NativeUnifiedAdLoader extends GdtBiddingLoader {

    /**
     * Set only in onADLoaded, from the first list element; it stays null until a load succeeds.
     */
    private NativeUnifiedADData nativeAd;

    public NativeUnifiedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item,
                                 IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, item, adListener, adWorkerParams, sceneAdId);
    }


    /**
     * 设置广告状态监听并渲染原生广告
     */
    @Override
    protected void doShow(Activity activity) {
        // nativeAdData is only set in onADLoaded. Before that no listener is attached, but
        // renderNativeView still runs.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerAdapter(adListener, null) {
                @java.lang.Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }

        renderNativeView();
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    /**
     * 返回当前实例是否支持ecpm竞价
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void onBiddingWinNotify() {
        if (nativeAd != null) {
            // Passes the inherited winEcpmCents to the SDK unchanged.
            nativeAd.sendWinNotification(winEcpmCents);
        }
    }

    @Override
    protected void onBiddingLossNotify(String lossReason, int winPriceValue) {
        if (nativeAd != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Sends the SDK the winning price and loss reason that the bidding framework supplied.
            nativeAd.sendLossNotification(winPriceValue, 1, lossReason);
        }
    }

    /**
     * 通过反射取出官方SDK广告对象中的广告主信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Walks three private fields by reflection: the SDK ad object, then that field's value,
        // then a field on that value's superclass, which is read as a JSONObject. A null nativeAd
        // throws NullPointerException at getClass().
        Object nativeData = FieldHelp.getField(nativeAd, nativeAd.getClass(), StringDecoder.decode(""));

        Object nativeAdData = FieldHelp.getField(nativeData, nativeData.getClass(), StringDecoder.decode(""));
        JSONObject properties = (JSONObject) FieldHelp.getField(nativeAdData, nativeAdData.getClass().getSuperclass(), StringDecoder.decode(""));
        return properties;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    @Override
    protected void onBidStarted() {
        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            /**
             * 广告加载成功回调
             */
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // Returning here leaves nativeAd and loadSucceed unchanged, and adListener is not
                // called.
                if (list.isEmpty()) {
                    // 加载成功但是物料为空，视为广告加载失败
                    loadNext();
                    return;
                }
                nativeAd = list.get(0);
                // The price is recorded before adListener.onAdLoaded fires, so a listener reading
                // it sees this ad's values.
                setEcpmPrice(nativeAd.getECPM(), nativeAd.getECPMLevel());
                bindPlacementRequestId(nativeAd.getExtraInfo());
                nativeAdData = new UnifiedNativeAd(nativeAd, sceneAdId, getSource().getSourceType() ,positionId , adListener);
                // 竞价广告，加载成功
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            /**
             * 广告加载失败回调
             */
            @Override
            public void onNoAD(AdError adError) {
                reportWithParams("", 0, 3);

                StringDecoder.decode("");
                adError.getErrorCode();

                StringDecoder.decode("");
                adError.getErrorMsg();

                // loadNext hands over to the next source, and loadFailStat records the error code
                // followed by the message.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }
        };
        NativeUnifiedAD iNativeUnifiedAD;
        // A null or empty bidToken uses the three-argument constructor; otherwise the token is
        // passed to the SDK as well.
        if (TextUtils.isEmpty(bidToken)) {
            iNativeUnifiedAD = new NativeUnifiedAD(application, positionId, listener);
        } else {
            iNativeUnifiedAD = new NativeUnifiedAD(application, positionId, listener, bidToken);
        }
        // Requests one ad; the result arrives in the listener above, which is why only list.get(0)
        // is used.
        iNativeUnifiedAD.loadData(1);
    }


    @Override
    protected INativeAdRender wrapperRender(INativeAdRender iNativeAdRender) {
        // Only NativeAdStyle29 renders receive the app version, author, privacy agreement and
        // permissions. Every render, styled or not, is returned wrapped in AdRenderWrapper.
        if (iNativeAdRender instanceof NativeAdStyle29) {
            NativeAdStyle29 nativeAdStyle29 = (NativeAdStyle29) iNativeAdRender;
            if (nativeAd != null) {
                if (nativeAd.getAppMiitInfo() != null) {
                    nativeAdStyle29.setAdAppVersionName(nativeAd.getAppMiitInfo().getVersionName());
                    nativeAdStyle29.setAdAppAuthorName(nativeAd.getAppMiitInfo().getAuthorName());
                    nativeAdStyle29.setAdAppPrivacyAgreement(nativeAd.getAppMiitInfo().getPrivacyAgreement());
                    nativeAdStyle29.setAdAppPermissions(nativeAd.getAppMiitInfo().getPermissionsUrl());
                }
            }
        }
        return new AdRenderWrapper(iNativeAdRender);
    }
}
