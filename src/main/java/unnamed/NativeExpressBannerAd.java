/*
 * Loads one Tencent GDT native express ad sized to the banner container, then attaches it to that
 * container on show. onBidStarted builds the SDK listener and request; the listener's onADLoaded
 * stores the returned view in nativeAdView, sets the ECPM and tells the ad listener, and doShow
 * later renders and attaches that same view. The bidding win and loss hooks pass prices back to
 * the SDK through nativeAdView, so they do nothing until a load has succeeded. nativeAdView is the
 * only state shared by loading, showing, reporting and teardown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdViewController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressBannerAd extends GdtBiddingLoader {

    private NativeExpressADView nativeAdView;


    public NativeExpressBannerAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener listener, AdWorkerParams params, String posId) {
        super(ctx, adSource, positionItem, listener, params, posId);
    }


    @Override
    protected void doShow(Activity activity) {
        // Null means no ad has loaded yet; a non-null parent means the view is already attached,
        // and Android's addView throws on a child that still has a parent, so showing twice simply
        // returns.
        if (nativeAdView == null || nativeAdView.getParent() != null) {
            return;
        }

        AdWorkerParams params = this.params;
        if (params == null) {
            return;
        }

        ViewGroup containerView = params.getBannerContainer();
        if (containerView == null) {
            return;
        }
        // The express view is rendered before it is attached to the wrapper.
        nativeAdView.render();

        // The wrapper spans the container's width with content height and sits centered, so the ad
        // keeps its own size inside it.
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout adLayout = new FrameLayout(activity);
        adParams.gravity = Gravity.CENTER;
        containerView.addView(adLayout, adParams);

        // The ad view itself keeps its natural size and is centered within the wrapper.
        adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adParams.gravity = Gravity.CENTER;
        adLayout.addView(nativeAdView, adParams);

        // The teardown callback reads the field when it runs, so it destroys whichever view
        // nativeAdView holds at that moment, not necessarily the one attached here.
        AdViewController.bindView(adLayout, nativeAdView, () -> {
            if (nativeAdView != null) {
                nativeAdView.destroy();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Each step reads one named field from the previous object using that object's class; the
        // last read looks the field up on the holder's superclass instead. The result is cast to
        // JSONObject, so a value of another type throws ClassCastException, and any failure
        // escapes through the Throwable the signature allows.
        NativeExpressADView adView = nativeAdView;
        // walks the SDK's private fields down to the JSON holding the advertiser data
        Object innerAd = FieldHelp.getField(adView, adView.getClass(), StringDecoder.decode(""));
        Object innerDelegate = FieldHelp.getField(innerAd, innerAd.getClass(), StringDecoder.decode(""));
        Object dataHolder = FieldHelp.getField(innerDelegate, innerDelegate.getClass(), StringDecoder.decode(""));
        JSONObject adInfo = (JSONObject) FieldHelp.getField(dataHolder, dataHolder.getClass().getSuperclass(),
                StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adInfo;
    }


    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    /**
     * Reports the inherited winEcpmCents to the SDK as the winning price; skipped when no ad view
     * has loaded.
     */
    @Override
    protected void onBiddingWinNotify() {
        if (nativeAdView != null) {
            nativeAdView.sendWinNotification(winEcpmCents);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Hands the SDK the winner's price and source name with the fixed reason code 1; nothing is
     * sent before a load succeeds.
     */
    @Override
    protected void onBiddingLossNotify(String topBiddingSourceName, int topBiddingPrice) {
        if (nativeAdView != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            nativeAdView.sendLossNotification(topBiddingPrice, 1, topBiddingSourceName);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onBidStarted() {
        // Every callback below runs on this loader, so success or failure is relayed through its
        // fields and adListener.
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            /**
             * 广告加载成功，可在此回调后进行广告展示
             */
            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                StringDecoder.decode("");
                // An empty result counts as a failure and hands the request on to the next source.
                if (ads.isEmpty()) {
                    loadNext();
                    return;
                }
                // Only the first view is used, matching the single ad requested by loadAD(1).
                nativeAdView = ads.get(0);
                NativeExpressADView nativeAdDataRef = nativeAdView;
                //获取ECPM情况
                AdData adData = nativeAdDataRef.getBoundData();
                if (adData != null) {
                    // The price is only set when the SDK returns bound data; without it the loader
                    // keeps whatever price it already had.
                    setEcpmPrice(adData.getECPM(), adData.getECPMLevel());
                }
                bindPlacementRequestId(nativeAdDataRef.getExtraInfo());
                // loadSucceed is set before adListener is told, so a listener that reacts by
                // showing finds the loader already marked as loaded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // 渲染成功的回调
            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // 渲染失败的回调
            @Override
            public void onRenderFail(NativeExpressADView adView) {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNoAD(AdError error) {
                StringDecoder.decode("");
                // On no fill the failed request is reported, the next source is tried, and the
                // SDK's code and message are recorded as the failure reason.
                reportRequestResult("", 0, 3);
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }


            @Override
            public void onADExposure(NativeExpressADView adView) {
                StringDecoder.decode("");
                // 广告展示
                if (adListener != null) {
                    // Exposure from the SDK is the point at which the ad counts as shown.
                    adListener.onAdShowed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                StringDecoder.decode("");
                // 广告被点击
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                StringDecoder.decode("");
                if (adListener != null) {
                    // Closing is only forwarded to the listener; the view is destroyed by the
                    // teardown callback registered in doShow.
                    adListener.onAdClosed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        };
        // Uses the activity when there is one, otherwise the application context.
        ContextWrapper context = getActivity();

        if (context == null) {
            context = application;
        }
        // 320dp is kept when there is no container or it has not been measured yet (width 0 before
        // layout). Example: a 1080px-wide container with 24px padding on each side gives 1032px,
        // which at density 3 becomes 344dp.
        int adWidthDp = 320;
        AdWorkerParams params = this.params;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup viewGroup = this.params.getBannerContainer();
            int screenWidth = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if (screenWidth > 0) {
                adWidthDp = SizeUtils.px2dp(screenWidth);
            }
        }
        NativeExpressAD nativeExpressAD;
        // An empty bid token means an ordinary request; otherwise the token is passed so the SDK
        // serves the ad that won the bid.
        if (TextUtils.isEmpty(this.bidToken)) {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(adWidthDp, ADSize.AUTO_HEIGHT),
                    positionId, listener);
        } else {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(adWidthDp, ADSize.AUTO_HEIGHT),
                    positionId, listener, bidToken);
        }
        // Video creatives use autoplay policy 0 and start muted.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build();
        nativeExpressAD.setVideoOption(videoOption);
        // Requests exactly one ad; the result arrives in onADLoaded or onNoAD.
        nativeExpressAD.loadAD(1);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


}
