/*
 * Loads and shows a full-screen interstitial ad through the com.qq.e UnifiedInterstitialAD SDK, as
 * one bidding source under GdtBiddingLoader. onBidStarted needs an Activity; it builds one
 * listener and creates the SDK ad, using the bid-token constructor when a token is present, then
 * starts an asynchronous load. The SDK reports back through that listener: on receive it records
 * the price and request id, marks the load as succeeded, tells adListener and attaches a media
 * listener; on no fill it moves on to the next source. The interstitialAd field, set only by
 * onBidStarted, is shared by doShow, the bidding notifications, destroy and the reflective read of
 * advertiser data. So every one of those is a no-op, or throws in the reflective case, until a
 * load has been started.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

/**
 * @Description 广点通全屏插屏广告
 */
public class GdtAdLoaderType12 extends GdtBiddingLoader {

    /**
     * Holds the SDK ad created in onBidStarted and stays null before that call or when no Activity
     * was available, which is why most members null-check it.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Passes every argument to GdtBiddingLoader unchanged. No SDK object is created here; that
     * waits for onBidStarted.
     */
    public GdtAdLoaderType12(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
        IAdListener adListener, AdWorkerParams adWorkerParams, String adSdkSourceId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adSdkSourceId);
    }

    @Override
    protected void doShow(Activity activity) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Shows whatever ad object exists. loadSucceed is not checked here, so a show before
        // onADReceive is passed straight to the SDK.
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    public void destroy() {
        // Releases the parent loader's state first, then the SDK ad if one was created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads five private fields in a chain with FieldHelp, each field name decoded at run
        // time. The first is looked up on the class two levels above the ad's runtime class, and
        // the last on the superclass of the fourth object's class. A null ad or any missing field
        // throws, which the declared Throwable passes on to the caller.
        Object pluginUADObj = FieldHelp.getField(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object interTwoWayDataObj = FieldHelp.getField(pluginUADObj, pluginUADObj.getClass(), StringDecoder.decode(""));
        Object gdtTwoWayDataObj = FieldHelp.getField(interTwoWayDataObj, interTwoWayDataObj.getClass(), StringDecoder.decode(""));
        Object unifiedTwoWayDataObj = FieldHelp.getField(gdtTwoWayDataObj, gdtTwoWayDataObj.getClass(), StringDecoder.decode(""));
        // The last field in the chain is cast to JSONObject. That object is returned as the
        // advertiser information.
        JSONObject adDataObj = (JSONObject) FieldHelp.getField(unifiedTwoWayDataObj, unifiedTwoWayDataObj.getClass().getSuperclass(), StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adDataObj;
    }

    @Override
    protected void onBiddingWinNotify() {
        if (interstitialAd != null) {
            // Sends the winning price that was kept in winEcpmCents to the SDK.
            interstitialAd.sendWinNotification(winEcpmCents);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    protected void onBiddingLossNotify(String lossWinnerSource, int winnerEcpm) {
        if (interstitialAd != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Forwards the winner's price, a fixed second argument of 1 and the winning source's
            // name to the SDK. Nothing is sent when no ad was created.
            interstitialAd.sendLossNotification(winnerEcpm, 1, lossWinnerSource);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always true, so the base loader treats this interstitial as a video ad.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always true; the price comes from getECPM and getECPMLevel in onADReceive.
        return true;
    }

    @Override
    protected void onBidStarted() {
        Activity mActivity = getActivity();
        // The SDK ad needs an Activity. Without one this source gives up at once: it hands off to
        // the next source, records the failure and returns with interstitialAd still null.
        if (mActivity == null) {
            String error = StringDecoder.decode("");
            loadNext();
            loadFailStat(error);
            // The toast with the scene ad id and the error appears only in debug builds of the SDK
            // params.
            if (AdSdk.getSceneAdParams().isDebug()) {
                Toast.makeText(context,
                        AdStringUtils.appendAll(new StringBuilder().append(StringDecoder.decode("")), sceneAdId,
                                " ", error), Toast.LENGTH_SHORT).show();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // One listener covers the whole ad's lifecycle. It turns SDK callbacks into adListener
        // events and into the loader's success or failure bookkeeping.
        UnifiedInterstitialADListener mUnifiedListener = new UnifiedInterstitialADListener() {

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // Exposure is what counts as "shown" for adListener, not onADOpened.
                    adListener.onAdShowed();
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onADReceive() {
                StringDecoder.decode("");
                // The price is stored before onAdLoaded fires, so anything reacting to the load
                // already sees this source's eCPM.
                setEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                bindPlacementRequestId(interstitialAd.getExtraInfo());
                // Marks this source as loaded for the base loader. Nothing in this file sets the
                // flag back.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                //监听插屏视频广告的视频播放事件
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("noah")) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }

                    @Override
                    public void onVideoReady(long videoTotalTime) {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    // Of all the media callbacks, only video completion reaches adListener, as
                    // onVideoFinish.
                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        if (Build.BRAND.equals("noah")) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        StringDecoder.decode("");
                        if (adError != null) {
                            String errorMsg = StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {
                        }
                    }
                });
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // Every close reports onRewardFinish before onAdClosed, whether or not the
                    // video played to its end.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADLeftApplication() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADOpened() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoCached() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Records a report first and then falls through to the next source. The failure
                // stat is built as the error code, a decoded separator and the message.
                reportWithParams("", 0, 3);
                StringDecoder.decode("");
                adError.getErrorMsg();
                loadNext();
                String errorMsg = adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg();
                loadFailStat(errorMsg);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRenderSuccess() {
                for (int i = 0; i < 10; i++) {
                }
                //插屏广告渲染成功
            }

            @Override
            public void onRenderFail() {
                //插屏广告渲染失败
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };

        Activity activity = getActivity();
        // TextUtils.isEmpty is true for both null and "", so either one uses the plain
        // constructor. Any other token takes the bidding constructor, with null as its fourth
        // argument.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, mUnifiedListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, mUnifiedListener, null, bidToken);
        }

        // The load runs asynchronously. Success arrives at onADReceive and no fill at onNoAD, both
        // on the listener above.
        interstitialAd.loadFullScreenAD();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
