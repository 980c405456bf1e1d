/*
 * Picks the Baidu ad loader class for one ad position. createLoader first returns null for any ad
 * source whose type does not match a decoded source name, ignoring case. If the type also matches
 * exactly, it maps the position's ad type number, 2 through 15, to one loader class, and every
 * loader gets the same six constructor arguments. Callers must handle a null result, which they
 * get for an unmatched source or an unmapped ad type.
 */
package com.xm.ark.baiducore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.AdStringUtils;
import unnamed.AdTypeFifteenLoader;
import unnamed.AdTypeSevenLoader;
import unnamed.BaiduExpressAd;
import unnamed.BaiduFeedAd;
import unnamed.BaiduFeedAdLoader;
import unnamed.BaiduFeedAdLoader3;
import unnamed.BaiduNativeAdLoader;
import unnamed.BaiduNativeFeedAd;
import unnamed.BaiduNativeFeedAd2;
import unnamed.ExpressInterstitialLoader;
import unnamed.FullScreenVideoSource;
import unnamed.RewardVideoAdapter;
import unnamed.RewardVideoWorker;
import unnamed.SplashAdWrapper;

public class baiduAdLoaderGenerator implements IAdComponentLoaderGenerator {

    static {
        StringDecoder.decode("");
    }

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String adConfigIds) {
        // A null source becomes an empty type string, so the comparisons below never throw.
        String adSourceType = adSource != null ? adSource.getSourceType() : "";
        // A missing position config gives -1, which matches no case and ends in the default
        // branch.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        // This first check ignores letter case and returns null before any loader is built.
        if (!adSourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            if (67108864L > AdStringUtils.toLong("", "")) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        AdLoader adLoader = null;

        // This second check is case-sensitive. A type that differs from the decoded name only in
        // letter case passes the first check but leaves adLoader null.
        if ((adSource != null ? adSource.getSourceType() : "").equals(StringDecoder.decode(""))) {
            // Each ad type number selects exactly one loader class; for example, adType 12
            // constructs a RewardVideoAdapter and adType 8 a SplashAdWrapper. Supporting a new
            // type means adding one case here.
            switch (adType) {
                case 2:

                    adLoader = new BaiduNativeAdLoader(context, adSource, positionConfigItem, listener, params, adConfigIds);

                    break;
                case 3:

                    adLoader = new BaiduFeedAdLoader(context, adSource, positionConfigItem, listener, params, adConfigIds);
                    break;

                case 4:

                    adLoader = new BaiduFeedAd(context, adSource, positionConfigItem, listener, params, adConfigIds);

                    break;
                case 5:

                    adLoader = new BaiduFeedAdLoader3(context, adSource, positionConfigItem, listener, params, adConfigIds);
                    break;

                case 6:

                    adLoader = new BaiduNativeFeedAd(context, adSource, positionConfigItem, listener, params, adConfigIds);
                    break;
                case 7:

                    adLoader = new BaiduNativeFeedAd2(context, adSource, positionConfigItem, listener, params, adConfigIds);
                    break;

                case 8:

                    adLoader = new SplashAdWrapper(context, adSource, positionConfigItem, listener, params, adConfigIds);
                    break;

                case 9:

                    adLoader = new BaiduExpressAd(context, adSource, positionConfigItem, listener, params, adConfigIds);
                    break;
                case 10:

                    adLoader = new ExpressInterstitialLoader(context, adSource, positionConfigItem, listener, params, adConfigIds);
                    break;

                case 11:

                    adLoader = new FullScreenVideoSource(context, adSource, positionConfigItem, listener, params, adConfigIds);
                    break;

                case 12:

                    adLoader = new RewardVideoAdapter(context, adSource, positionConfigItem, listener, params, adConfigIds);
                    break;
                case 13:

                    adLoader = new RewardVideoWorker(context, adSource, positionConfigItem, listener, params, adConfigIds);
                    break;

                case 14:

                    adLoader = new AdTypeSevenLoader(context, adSource, positionConfigItem, listener, params, adConfigIds);
                    break;
                case 15:

                    adLoader = new AdTypeFifteenLoader(context, adSource, positionConfigItem, listener, params, adConfigIds);
                    break;
                // Any type outside 2 to 15, including the -1 used for a missing config, leaves
                // adLoader null.
                default:
                    break;
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if (adLoader != null) {
            StringDecoder.decode("");
            adLoader.getClass().getSimpleName();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        // The result is null when the source type or the ad type is not recognised.
        return adLoader;
    }
}
