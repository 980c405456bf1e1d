/*
 * Loads a Kuaishou splash ad as a bidding loader and shows it inside the host's banner container.
 * onBidStarted hands loading to SplashLoadRunnable through runIfSdkReady. splashAd is
 * package-visible and is only read here, so doShow and getAdvertisersInformation need it set
 * before they run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;

/**
 * 快手 开屏加载器
 */
public class KsSplashAdapter extends KuaishouBiddingLoader {

    KsSplashScreenAd splashAd;

    public KsSplashAdapter(Context context, AdSource adSource,
                           PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sourceId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always returns true, so eCPM calculation is treated as supported.
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Needs a loaded ad, params and a banner container, and otherwise adds nothing. The view
        // is built with a SplashAdInteractionListener bound to this loader, and a null view is not
        // added.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            View adContainer = splashAd.getView(activity, new SplashAdInteractionListener(this));
            if (adContainer != null) {
                bannerContainer.addView(adContainer);
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        for (int i = 0; i < 10; ++i) {
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // 【快手】 非标准，反射取内部属性
        Field mAdTemplate = splashAd.getClass().getDeclaredField(StringDecoder.decode(""));
        mAdTemplate.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) mAdTemplate.get(splashAd);
        AdInfo temp = null;
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            temp = adTemplate.adInfoList.get(0);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return temp;
    }

    @Override
    protected void onBidStarted() {
        // Loading is deferred through runIfSdkReady rather than started directly.
        runIfSdkReady(new SplashLoadRunnable(this));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
