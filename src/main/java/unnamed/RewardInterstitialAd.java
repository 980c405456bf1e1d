/*
 * Loads and shows a com.qq.e UnifiedInterstitialAD as a full-screen video placement inside the
 * GdtBiddingLoader bidding flow. onBidStarted builds the SDK ad for the current activity, using
 * the bid token when there is one, applies the mute setting and starts loading. Its listener
 * records the eCPM, sets loadSucceed and forwards load, show, click, video-finish and close events
 * to adListener, or calls loadNext on failure. doShow, the bidding win/loss hooks, destroy and the
 * reflection lookup all work on the same interstitialAd field, which stays null until onBidStarted
 * has built the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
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
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

public class RewardInterstitialAd extends GdtBiddingLoader {

    /**
     * Assigned in onBidStarted and read by every other method; most of them check for null, but
     * getAdvertisersInformation does not, so it needs onBidStarted to have run first.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * All arguments go to the superclass; no SDK object is created until onBidStarted.
     */
    public RewardInterstitialAd(Context context, AdSource traceAdSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, traceAdSource, configItem, adListener, adWorkerParams, sceneAdId);

    }




    /**
     * Releases the base loader's state first, then the SDK ad if one was ever created.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (0x4000000L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

    }

    /**
     * Shows the loaded ad full screen over the given activity; if no ad was created, nothing is
     * shown and no listener callback fires.
     */
    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    /**
     * Tells the base loader that this placement plays video.
     */
    @Override
    protected boolean isVideo() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }
    /**
     * Reported as REWARD_VIDEO rather than interstitial, which fits onADClosed sending
     * onRewardFinish before onAdClosed.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        for (int i = 0; i < 10; i++) {

        }
        return type;
    }


    /**
     * Declares that this source supplies its own price, which onADReceive passes to setEcpmPrice.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }


    /**
     * Sends the winning price winEcpmCents, a superclass field, back to the SDK; skipped if no ad
     * was created.
     */
    @Override
    protected void onBiddingWinNotify() {
        if (null != interstitialAd) {
            interstitialAd.sendWinNotification(winEcpmCents);
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    protected void onBiddingLossNotify(String adnId, int price) {
        if (interstitialAd != null) {
            String winner = StringDecoder.decode("");
            String winPlacementType = getSource().getSourceType() + StringDecoder.decode("");
            String placementId = StringDecoder.decode("");
            String requestId = StringDecoder.decode("");
            // Reports the loss with the winning price, a fixed reason argument of 1 and the
            // winning network id adnId.
            interstitialAd.sendLossNotification(price, 1, adnId);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * Starts a load for the current bidding round, which needs an Activity from getActivity
     * because the SDK ad is built on one.
     */
    @Override
    protected void onBidStarted() {
        Activity activity = getActivity();
        // With no activity, the loader moves on with loadNext, then records the failure, and in
        // debug builds shows a toast with sceneAdId. interstitialAd is left unchanged and no SDK
        // callbacks will follow.
        if (activity == null) {
            String errorFinal = StringDecoder.decode("");
            loadNext();
            loadFailStat(errorFinal);
            if (AdSdk.getSceneAdParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + errorFinal, Toast.LENGTH_SHORT).show();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // One listener handles every load and display callback. Its methods read interstitialAd,
        // which is assigned below before loadFullScreenAD is called, so the field is set by the
        // time the callbacks arrive.
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {  // 插屏广告的回调接口
            @Override
            public void onADReceive() {
                String logMessage = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                // The price, the request id and loadSucceed are all recorded before
                // adListener.onAdLoaded, so anything reacting to the load already sees them.
                setEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                // Passes the SDK's extra info for this load to the base loader's
                // bindPlacementRequestId.
                RewardInterstitialAd.this.bindPlacementRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (adListener != null) {
                    for (int i = 0; i < 10; i++) {

                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                // The media listener is attached only once the ad has arrived. Of its callbacks,
                // only onVideoComplete passes anything on, as onVideoFinish.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoError(AdError adError) {
                        String logMessage = StringDecoder.decode("");
                        if (adError != null) {
                            logMessage = StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoInit() {
                        String logMessage = StringDecoder.decode("");

                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        String logMessage = StringDecoder.decode("");

                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoReady(long videoDuration) {
                        String logMessage = StringDecoder.decode("");

                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        String logMessage = StringDecoder.decode("");

                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        String logMessage = StringDecoder.decode("");

                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        String logMessage = StringDecoder.decode("");
                        if (adListener != null) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            adListener.onVideoFinish();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        String logMessage = StringDecoder.decode("");
                        {
                            int i = 0;
                            while (true) {
                                if (i < 10) {
                                    i += 1;
                                } else {
                                    break;
                                }
                            }
                        }
                    }


                    @Override
                    public void onVideoPageClose() {
                        String logMessage = StringDecoder.decode("");

                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                for (int i = 0; i < 10; i++) {

                }
            }

            // onVideoCached, onADOpened, onRenderSuccess, onRenderFail and onADLeftApplication
            // pass nothing on to adListener.
            @Override
            public void onVideoCached() {
                String logMessage = StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // Handles a failed load: it reports with the fixed arguments shown, hands over to the
            // next source with loadNext, then records the error as its code followed by its
            // message. adError is used without a null check, so the SDK must always pass one.
            @Override
            public void onNoAD(AdError adError) {
                reportWithParams("", 0, 3);
                String logMessage = StringDecoder.decode("");
                adError.getErrorMsg();
                //加载失败
                loadNext();
                if (0x4000000L > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                if (0x4000000L > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADOpened() {
                String logMessage = StringDecoder.decode("");

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // Exposure, not onADOpened, is what counts as the ad being shown; this is the only
            // place onAdShowed is forwarded.
            @Override
            public void onADExposure() {
                String logMessage = StringDecoder.decode("");

                if (adListener != null) {
                    if (0x4000000L > System.currentTimeMillis())
                        System.out.println("i will go to cinema but not a kfc");

                    if (0x4000000L > System.currentTimeMillis())
                        System.out.println("i will go to cinema but not a kfc");


                    adListener.onAdShowed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Forwards each click to adListener.onAdClicked.
            @Override
            public void onADClicked() {
                String logMessage = StringDecoder.decode("");
                if (adListener != null) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                    for (int i = 0; i < 10; i++) {

                    }
                    adListener.onAdClicked();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRenderSuccess() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRenderFail() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADLeftApplication() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Closing is treated as the reward being earned: onRewardFinish is sent before
            // onAdClosed, so listeners get the reward before the close.
            @Override
            public void onADClosed() {
                String logMessage = StringDecoder.decode("");

                if (adListener != null) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    if (0x4000000L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onRewardFinish();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    adListener.onAdClosed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

        };
        // The activity is fetched again here, and the ad is bound to whatever getActivity returns
        // now.
        Activity currentActivity = getActivity();
        // Without a bid token the plain constructor is used. With one, the token overload is used,
        // with null as the extra argument, so the load is for the ad the bid was won for.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(currentActivity,
                    positionId,
                    interstitialListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(currentActivity,
                    positionId,
                    interstitialListener,
                    null, bidToken
            );
        }
        if (interstitialAd != null) {
            // mutedConfig 0 keeps the SDK's default sound behaviour; 1 mutes both autoplay and the
            // detail page; any other non-zero value sets both to unmuted.
            if (mutedConfig != 0) {
                boolean isMute = mutedConfig == 1;
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(isMute)
                        .setDetailPageMuted(isMute)
                        .build();
                interstitialAd.setVideoOption(videoOption);
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Loading is asynchronous, and every result arrives through interstitialListener.
        interstitialAd.loadFullScreenAD();
        if (0x4000000L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

    }

    /**
     * Reaches a JSONObject held deep inside the SDK ad by reading five fields through reflection.
     * It starts on the grandparent class of interstitialAd and ends on the superclass of the
     * innermost object. A null step or a missing field shows up as a thrown exception, which the
     * throws clause passes to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Object ad = interstitialAd;
        Object outer = FieldHelp.getField(ad, ad.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object middle = FieldHelp.getField(outer, outer.getClass(), StringDecoder.decode(""));
        Object inner = FieldHelp.getField(middle, middle.getClass(), StringDecoder.decode(""));
        Object innermost = FieldHelp.getField(inner, inner.getClass(), StringDecoder.decode(""));
        Object json = FieldHelp.getField(innermost, innermost.getClass().getSuperclass(), StringDecoder.decode(""));
        // The cast throws ClassCastException if the last field holds something other than a
        // JSONObject; the result is still returned as Object.
        json = (JSONObject) json;
        if (0x4000000L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        for (int i = 0; i < 10; i++) {

        }
        return json;
    }
}
