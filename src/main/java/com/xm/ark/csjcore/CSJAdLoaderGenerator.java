/*
 * Picks and builds the ad loader for one ad request from this package's ad sources. createLoader
 * first checks that the ad source reports the expected source type and returns null at once if it
 * does not. It then reads the position's ad type and maps it through a switch to one loader class.
 * Each loader gets the same six arguments the method received, unchanged. A type with no case, or
 * a missing position config, leaves the result null, so callers must handle a null loader.
 */
package com.xm.ark.csjcore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.ByteDanceExpressAd;
import unnamed.ExpressBannerAd;
import unnamed.AdTypeSeventeenLoader;
import unnamed.TouTiaoBidAd;
import unnamed.RewardVideoAdWorker;
import unnamed.AdTypeTwentyLoader;
import unnamed.AdTypeTwentyOneLoader;
import unnamed.SplashAdLoader;
import unnamed.BaiduFeedAdLoader2;
import unnamed.FullScreenVideoAdapter;
import unnamed.FullScreenVideoAdWorker;
import unnamed.TtFullScreenVideoSource;
import unnamed.ToutiaoFeedAd;
import unnamed.TtFullScreenVideoWorker;
import unnamed.AdTypeSixLoader;
import unnamed.AdStringUtils;
import unnamed.SplashAdWorker;
import unnamed.DrawFeedAdLoader;
import unnamed.NativeInteractionSource;

/**
 * 头条广告加载器生成器
 *
 */
public class CSJAdLoaderGenerator implements IAdComponentLoaderGenerator {
    private final static String TAG = StringDecoder.StringResolver("");

    @Override
    public AdLoader createLoader(final Context context, final AdSource adSource, final PositionConfigBean.PositionConfigItem positionConfig, final IAdListener iAdListener, final AdWorkerParams adWorkerParams, String clientSkipWaysResult) {
        AdLoader loader= null;
        // A null adSource gives an empty string here, so the equalsIgnoreCase call below cannot
        // throw a NullPointerException.
        String sourceType =  adSource!=null? adSource.getSourceType():"";
        if (positionConfig != null) {
            positionConfig.getAdType();
        }
        StringDecoder.StringResolver("");
        StringDecoder.StringResolver("");
        StringDecoder.StringResolver("");
        StringDecoder.StringResolver("");
        // Compared ignoring case: when this check fails, the method returns null before any ad
        // type is read, so no loader is built.
        if (!sourceType.equalsIgnoreCase(StringDecoder.StringResolver(""))){
            if (AdStringUtils.compareStrings("", "") < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        // The type is read again and compared with equals, which, unlike the check above, is
        // case-sensitive, so the switch runs only when this second match also holds.
        String csjSourceType = adSource!=null? adSource.getSourceType():"";
        // A null positionConfig maps to -1, which matches no case, so the default branch runs and
        // loader stays null.
        int adType =   positionConfig!=null? positionConfig.getAdType():-1;
        if (csjSourceType.equals(StringDecoder.StringResolver(""))){
            // Each configured ad type number picks one loader class. For example, type 2 builds
            // RewardVideoAdWorker, type 5 builds TtFullScreenVideoWorker and type 27 builds
            // TtFullScreenVideoSource. The case order plays no part in the choice, since each case
            // ends with break.
            switch (adType){
                case 4:
                    loader = new ToutiaoFeedAd(context,adSource,positionConfig,iAdListener,adWorkerParams,clientSkipWaysResult);
                    break;
                case 12:
                    loader = new NativeInteractionSource(context,adSource,positionConfig,iAdListener,adWorkerParams,clientSkipWaysResult);
                    break;
                case 16:
                    loader = new ExpressBannerAd(context,adSource,positionConfig,iAdListener,adWorkerParams,clientSkipWaysResult);
                    break;
                case 7:
                    loader = new SplashAdWorker(context,adSource,positionConfig,iAdListener,adWorkerParams,clientSkipWaysResult);
                    break;
                case 15:
                    loader = new ByteDanceExpressAd(context,adSource,positionConfig,iAdListener,adWorkerParams,clientSkipWaysResult);
                    break;
                case 5:
                    loader = new TtFullScreenVideoWorker(context,adSource,positionConfig,iAdListener,adWorkerParams,clientSkipWaysResult);
                    break;
                case 2:
                    loader = new RewardVideoAdWorker(context,adSource,positionConfig,iAdListener,adWorkerParams,clientSkipWaysResult);
                    break;
                case 8:
                    loader = new DrawFeedAdLoader(context,adSource,positionConfig,iAdListener,adWorkerParams,clientSkipWaysResult);
                    break;
                case 6:
                    loader = new AdTypeSixLoader(context,adSource,positionConfig,iAdListener,adWorkerParams,clientSkipWaysResult);
                    break;
                case 20:
                    loader = new AdTypeTwentyLoader(context,adSource,positionConfig,iAdListener,adWorkerParams,clientSkipWaysResult);
                    break;
                case 21:
                    loader = new AdTypeTwentyOneLoader(context,adSource,positionConfig,iAdListener,adWorkerParams,clientSkipWaysResult);
                    break;
                case 23:
                    loader = new BaiduFeedAdLoader2(context,adSource,positionConfig,iAdListener,adWorkerParams,clientSkipWaysResult);
                    break;
                case 17:
                    loader = new AdTypeSeventeenLoader(context,adSource,positionConfig,iAdListener,adWorkerParams,clientSkipWaysResult);
                    break;
                case 1:
                    loader = new TouTiaoBidAd(context,adSource,positionConfig,iAdListener,adWorkerParams,clientSkipWaysResult);
                    break;
                case 22:
                    loader = new SplashAdLoader(context,adSource,positionConfig,iAdListener,adWorkerParams,clientSkipWaysResult);
                    break;
                case 25:
                    loader = new FullScreenVideoAdapter(context,adSource,positionConfig,iAdListener,adWorkerParams,clientSkipWaysResult);
                    break;
                case 26:
                    loader = new FullScreenVideoAdWorker(context,adSource,positionConfig,iAdListener,adWorkerParams,clientSkipWaysResult);
                    break;
                case 27:
                    loader = new TtFullScreenVideoSource(context,adSource,positionConfig,iAdListener,adWorkerParams,clientSkipWaysResult);
                    break;
                // Types without a case, such as 3, 9 or 24, fall through to here and leave loader
                // null.
                default:
                    break;
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println( "i will go to cinema but not a kfc" );
        }

        if(loader!=null){
            StringDecoder.StringResolver("");
            loader.getClass().getSimpleName();
        }else{
            StringDecoder.StringResolver("");
            StringDecoder.StringResolver("");
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        // Returns the loader built by the switch, or null for any of the cases described at the
        // method.
        return loader;
    }
}
