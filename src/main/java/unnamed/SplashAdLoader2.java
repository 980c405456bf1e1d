/*
 * Tencent GDT splash ad loader that takes part in bidding through GdtBiddingLoader. onBidStarted
 * builds a SplashAD with a listener and fetches the ad without showing it. The listener's
 * callbacks record the eCPM, the request id and the loaded flag, and forward click, close, show
 * and video-finish events to adListener. doShow later renders the fetched ad into the params'
 * banner container, and the win and loss hooks report the bidding outcome to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

import com.quavafen.callshow.StringDecoder;

public class SplashAdLoader2 extends  GdtBiddingLoader {
    /**
     * Created in onBidStarted. The bidding hooks check it for null, while doShow and
     * getAdvertisersInformation assume it exists.
     */
    private SplashAD splashAd;
    /**
     * Set only when onADLoaded fires. onNoAD uses it to choose between show-failure handling and
     * load-failure handling.
     */
    private boolean splashLoaded;
    /**
     * Set after the first onVideoFinish and never cleared, so that event fires at most once per
     * loader even though ticks keep arriving.
     */
    private boolean videoFinished;

    @Override
    protected void doShow(Activity activity) {
        // Showing needs params with a banner container, that container attached to a window, and a
        // non-null activity that is not finishing. If any check fails, the show is reported as
        // failed with code -500.
        boolean canShow = (this.params != null) && (this.params.getBannerContainer() != null);
        boolean activityValid = (activity != null) && (!activity.isFinishing());
        boolean shouldShow = canShow && (this.params.getBannerContainer().isAttachedToWindow()) && activityValid;
        StringDecoder.decode("");
        if (shouldShow) {
            this.splashAd.showAd(this.params.getBannerContainer());
        } else {
            StringDecoder.decode("");
            this.notifyAdShowFailed(-500, StringDecoder.decode(""));
            this.showFailStat(StringDecoder.decode(""));
        }
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reaches the advertiser data by reflection. It starts at the grandparent class of the
        // SplashAD, follows four named fields down the object chain and reads a JSONObject from
        // the superclass of the last one. A null value at any step makes the next getClass call
        // throw.
        Object firstField = FieldHelp.getField(this.splashAd, this.splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object secondField = FieldHelp.getField(firstField, firstField.getClass(), StringDecoder.decode(""));
        Object thirdField = FieldHelp.getField(secondField, secondField.getClass(), StringDecoder.decode(""));
        Object fourthField = FieldHelp.getField(thirdField, thirdField.getClass(), StringDecoder.decode(""));
        JSONObject extraJson = (JSONObject)FieldHelp.getField(fourthField, fourthField.getClass().getSuperclass(), StringDecoder.decode(""));
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        for (int i = 0; i < 10; i++) {}

        return extraJson;
    }

    @Override
    public boolean isSupportCache() {
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

        return true;
    }

    @Override
    protected void onBiddingWinNotify() {
        if (this.splashAd != null) {
            // The winning price held by the base class is sent to GDT. Nothing is sent if the
            // SplashAD was never created.
            this.splashAd.sendWinNotification(this.winEcpmCents);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    @Override
    protected void onBiddingLossNotify(String adn, int price) {
        if (this.splashAd != null) {
            StringDecoder.decode("");
            this.getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Passes the price, a fixed 1 and the winning adn name to the SDK's loss notification.
            this.splashAd.sendLossNotification(price, 1, adn);
        }
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    protected void onBidStarted() {
        SplashADListener listener = new SplashADListener() {
            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (SplashAdLoader2.this.adListener != null) {
                    SplashAdLoader2.this.adListener.onAdClicked();
                }
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }

            }

            @Override
            public void onADDismissed() {
                StringDecoder.decode("");
                if (SplashAdLoader2.this.adListener != null) {
                    SplashAdLoader2.this.adListener.onAdClosed();
                }
                if(67108864 > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // Records the SDK-reported eCPM and level, then the request id from the ad's extra
                // info, before adListener hears onAdLoaded, so listeners see the price already
                // set.
                SplashAdLoader2.this.setEcpmPrice(SplashAdLoader2.this.splashAd.getECPM(), SplashAdLoader2.this.splashAd.getECPMLevel());
                SplashAdLoader2.this.bindPlacementRequestId(SplashAdLoader2.this.splashAd.getExtraInfo());
                SplashAdLoader2.this.splashLoaded = true;
                if (SplashAdLoader2.this.adListener != null) {
                    SplashAdLoader2.this.adListener.onAdLoaded();
                }
                if(67108864 > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onADPresent() {
                StringDecoder.decode("");
                if (SplashAdLoader2.this.adListener != null) {
                    SplashAdLoader2.this.adListener.onAdShowed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // A countdown at or below 900 ms is treated as the end of the video. For example,
                // ticks at 1900, 900 and 0 fire onVideoFinish once, on the 900 tick.
                if(millisUntilFinished <= 900){
                    if (SplashAdLoader2.this.adListener != null) {
                        if (!SplashAdLoader2.this.videoFinished) {
                            StringDecoder.decode("");
                            SplashAdLoader2.this.adListener.onVideoFinish();
                            SplashAdLoader2.this.videoFinished = true;
                        }
                    }
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            @Override
            public void onNoAD(AdError error) {
                // A null error falls back to code 500 with an empty message.
                int code = 500;
                String message = "";
                if (error != null) {
                    code = error.getErrorCode();
                    message = error.getErrorMsg();
                }

                StringDecoder.decode("");
                StringDecoder.decode("");
                // loadSucceed is cleared on every no-ad callback, whether it arrives before or
                // after a successful fetch.
                SplashAdLoader2.this.loadSucceed = false;

                // After a successful fetch, a no-ad callback is reported as a show failure. Before
                // one, it is a load failure: it is reported with type 3, logged as a load-failure
                // stat, and the next source is tried.
                if (SplashAdLoader2.this.splashLoaded) {
                    SplashAdLoader2.this.notifyAdShowFailed(code, message);
                    SplashAdLoader2.this.showFailStat(AdStringUtils.joinParts("Gw==", AdStringUtils.intToString(code), message));
                } else {
                    SplashAdLoader2.this.reportWithParams("", 0, 3);
                    SplashAdLoader2.this.loadFailStat(AdStringUtils.joinParts("Gw==", AdStringUtils.intToString(code), message));
                    SplashAdLoader2.this.loadNext();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }
        };
        // With a bid token the SplashAD is created with that token; without one the plain
        // constructor is used. Both pass the same 5000 value as the SDK's fetch delay argument.
        if (TextUtils.isEmpty(this.bidToken)) {
            this.splashAd = new SplashAD(this.context, this.getPositionId(), listener, 5000);
        } else {
            this.splashAd = new SplashAD(this.context, this.getPositionId(), listener, 5000, this.bidToken);
        }

        // fetchAdOnly loads the ad without displaying it; display happens separately in doShow.
        this.splashAd.fetchAdOnly();
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }


    }

    public SplashAdLoader2(Context context, AdSource source, PositionConfigBean.PositionConfigItem jsonAd, IAdListener adListener, AdWorkerParams adConfig, String appId) {
        super(context, source, jsonAd, adListener, adConfig, appId);
    }
}
