/*
 * Picks the concrete loader for one ad slot of this network from the slot's source type and
 * numeric ad type. createLoader rejects any AdSource whose source type does not match the decoded
 * name ignoring case. Otherwise it maps the ad type to one of eleven loader classes, each built
 * from the same six arguments. An ad type with no case leaves the result null, so callers get null
 * both for a source from another network and for an unsupported ad type.
 */
package com.xm.ark.gdtcore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.GdtBiddingLoader;
import unnamed.GdtAdLoaderType10;
import unnamed.GdtNativeAdLoader;
import unnamed.GdtAdLoaderType12;
import unnamed.RewardVideoAdWorker2;
import unnamed.SplashWorker;
import unnamed.RewardInterstitialAd;
import unnamed.NativeExpressBannerAd;
import unnamed.RewardVideoAdWorker3;
import unnamed.NativeUnifiedAdLoader;
import unnamed.SplashAdLoader2;
import unnamed.GdtAdLoaderType9;

/**
 * 广点通组件Loader生成器
 */
public class GDTAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem,
                                 IAdListener listener, AdWorkerParams adWorkerParams, String sdkExtra) {
        // Declared as GdtBiddingLoader, so every class built in the switch must be assignable to
        // it; the variable stays null unless a case matches.
        GdtBiddingLoader adWorker = null;
        // A null adSource becomes an empty string so equalsIgnoreCase below cannot throw; a null
        // adPosItem becomes -1, which matches no case and yields null.
        String source = (adSource != null ? adSource.getSourceType() : "");
        int adType = (adPosItem != null) ? (adPosItem.getAdType()) : -1;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        // Case-insensitive gate: sources of other networks return null before any loader is
        // constructed.
        if (!source.equalsIgnoreCase(StringDecoder.decode(""))) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

        source = (adSource != null ? adSource.getSourceType() : "");
        adType = (adPosItem != null) ? (adPosItem.getAdType()) : -1;
        // A second, exact comparison guards the switch; if it fails, adWorker stays null and null
        // is returned.
        if (source.equals(StringDecoder.decode(""))) {
            // For example, ad type 6 builds RewardVideoAdWorker3 and 22 builds SplashWorker, while
            // 4 or 5 match no case and leave adWorker null.
            switch (adType) {
                case 6:
                    adWorker = new RewardVideoAdWorker3(context, adSource, adPosItem, listener, adWorkerParams, sdkExtra);
                    break;

                case 7:
                    adWorker = new NativeUnifiedAdLoader(context, adSource, adPosItem, listener, adWorkerParams, sdkExtra);
                    break;

                case 8:
                    adWorker = new SplashAdLoader2(context, adSource, adPosItem, listener, adWorkerParams, sdkExtra);
                    break;

                case 9:
                    adWorker = new GdtAdLoaderType9(context, adSource, adPosItem, listener, adWorkerParams, sdkExtra);
                    break;

                case 10:
                    adWorker = new GdtAdLoaderType10(context, adSource, adPosItem, listener, adWorkerParams, sdkExtra);
                    break;

                case 12:
                    adWorker = new GdtAdLoaderType12(context, adSource, adPosItem, listener, adWorkerParams, sdkExtra);
                    break;

                case 23:
                    adWorker = new RewardInterstitialAd(context, adSource, adPosItem, listener, adWorkerParams, sdkExtra);
                    break;

                case 22:
                    adWorker = new SplashWorker(context, adSource, adPosItem, listener, adWorkerParams, sdkExtra);
                    break;

                case 13:
                    adWorker = new RewardVideoAdWorker2(context, adSource, adPosItem, listener, adWorkerParams, sdkExtra);
                    break;

                case 11:
                    adWorker = new GdtNativeAdLoader(context, adSource, adPosItem, listener, adWorkerParams, sdkExtra);
                    break;
                case 3:
                    adWorker = new NativeExpressBannerAd(context, adSource, adPosItem, listener, adWorkerParams, sdkExtra);
                    break;
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (adWorker != null) {
            StringDecoder.decode("");
            adWorker.getClass().getSimpleName();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        // Either the loader chosen by the switch or null; the caller must check before use.
        return adWorker;
    }
}
