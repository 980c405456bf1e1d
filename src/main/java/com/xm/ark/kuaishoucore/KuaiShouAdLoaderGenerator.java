/*
 * Picks the concrete loader for one ad slot of this network from the slot's source type and
 * numeric ad type. It follows the same flow as the GDT generator: a case-insensitive source check
 * returns null for other networks, then an exact check guards a switch over nine ad types. Each
 * case builds a different loader from the same six arguments. Any other ad type goes to default
 * and the method returns null, so the type numbering here is separate from the GDT generator's.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.KsSplashAdapter;
import unnamed.InterstitialAdWorker;
import unnamed.KuaishouBiddingLoader;
import unnamed.KsRewardVideoAdWorker;
import unnamed.KsFullScreenVideoAdapter;
import unnamed.InteractionAd;
import unnamed.KsFullScreenAd;
import unnamed.KsNativeAdLoader;
import unnamed.FeedAdController;
import unnamed.KsDrawAdWorker;

public class KuaiShouAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener listener, AdWorkerParams adWorkerParams, String sdkExtra) {
        // Declared as KuaishouBiddingLoader, so every class built in the switch must be assignable
        // to it.
        KuaishouBiddingLoader adWorker = null;

        String source = (adSource != null ? adSource.getSourceType() : "");
        // A null item gives -1, which falls to default and yields null; a null adSource gives an
        // empty string, so the comparison below cannot throw.
        int adType = (adPosItem != null) ? (adPosItem.getAdType()) : -1;

        String kuaishou = "";
        kuaishou = StringDecoder.decode("");
        kuaishou = StringDecoder.decode("");
        kuaishou = StringDecoder.decode("");
        kuaishou = StringDecoder.decode("");

        // Case-insensitive gate: sources of other networks get null before any loader is built.
        if (!source.equalsIgnoreCase(StringDecoder.decode(""))) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return null;
        }

        source = (adSource != null ? adSource.getSourceType() : "");
        adType = (adPosItem != null) ? (adPosItem.getAdType()) : -1;

        // Exact comparison guards the switch; if it fails, adWorker stays null.
        if (source.equals(StringDecoder.decode(""))) {
            // For example, ad type 1 builds KsRewardVideoAdWorker and 2 builds KsFullScreenAd, the
            // two types KuaiShouSource reports as video; 6 or 8 fall to default and leave null.
            switch (adType) {
                case 7:
                    adWorker = new KsSplashAdapter(context, adSource, adPosItem, listener, adWorkerParams, sdkExtra);
                    break;

                case 1:
                    adWorker = new KsRewardVideoAdWorker(context, adSource, adPosItem, listener, adWorkerParams, sdkExtra);
                    break;

                case 3:
                    adWorker = new KsNativeAdLoader(context, adSource, adPosItem, listener, adWorkerParams, sdkExtra);
                    break;

                case 2:
                    adWorker = new KsFullScreenAd(context, adSource, adPosItem, listener, adWorkerParams, sdkExtra);
                    break;

                case 10:
                    adWorker = new KsFullScreenVideoAdapter(context, adSource, adPosItem, listener, adWorkerParams, sdkExtra);
                    break;

                case 4:
                    adWorker = new FeedAdController(context, adSource, adPosItem, listener, adWorkerParams, sdkExtra);
                    break;

                case 9:
                    adWorker = new InterstitialAdWorker(context, adSource, adPosItem, listener, adWorkerParams, sdkExtra);
                    break;

                case 11:
                    adWorker = new InteractionAd(context, adSource, adPosItem, listener, adWorkerParams, sdkExtra);
                    break;

                case 5:
                    adWorker = new KsDrawAdWorker(context, adSource, adPosItem, listener, adWorkerParams, sdkExtra);
                    break;

                default:
                    break;
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (adWorker != null) {
            StringDecoder.decode("");
            kuaishou = adWorker.getClass().getSimpleName();
        } else {
            kuaishou = StringDecoder.decode("");
            kuaishou = StringDecoder.decode("");
        }

        for (int i = 0; i < 10; i++) {}
        // The loader chosen by the switch, or null when the source or ad type was not handled.
        return adWorker;
    }
}
