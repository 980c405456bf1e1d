/*
 * Bidding loader for full-screen video ads from TTAdSdk. getRequestToken fetches a bidding token
 * for the ad slot, and onBidStarted loads the ad. On success it stores the ad, saves its request
 * ids and attaches a download listener. It also builds the interaction listener that forwards
 * show, click, close, completion and skip events to adListener. doShow later attaches that
 * listener again and shows the ad, so it depends on a successful load. A load error instead calls
 * loadNext and records the failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;

public class TtFullScreenVideoWorker extends BiddingAdLoader {

    /**
     * Set only by the load callback in onBidStarted; while it is null, doShow does nothing and
     * getAdvertisersInformation throws.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    public TtFullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem sceneAdRequest, IAdListener adListener, AdWorkerParams params, String adLogTag) {
        super(context, adSource, sceneAdRequest, adListener, params, adLogTag);
    }
    /**
     * Built in the load callback, where it is attached at once; doShow attaches it again, and it
     * stays null until an ad has loaded.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    @Override
    protected void doShow(Activity mActivity) {
        // Showing needs both a loaded ad and an activity; if either is missing, the call returns
        // without showing anything.
        if (fullScreenVideoAd != null && mActivity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(mActivity);
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    protected boolean isVideo() {
        for (int i = 0; i < 10; i++) {}
        return true;
    }

    // 通过反射读取广告对象内部的广告主信息
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a field declared on the ad's own runtime class, named by a decoded string.
        // setAccessible lets the value be read even if the field is not public.
        Field mInstanceField = fullScreenVideoAd.getClass().getDeclaredField(
                StringDecoder.decode("")
        );
        mInstanceField.setAccessible(true);
        Object mAdView = mInstanceField.get(fullScreenVideoAd);

        // getDeclaredMethod finds only a no-argument method declared on the field value's own
        // class, not an inherited one. A missing field or method, a null field value, or a
        // non-JSONObject result throws, and the throws clause passes the error to the caller.
        Method mGetAdLogo = mAdView.getClass().getDeclaredMethod(
                StringDecoder.decode("")
        );
        JSONObject mAdvertisersInformation = (JSONObject) mGetAdLogo.invoke(mAdView);
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return mAdvertisersInformation;
    }

    @Override
    protected String getRequestToken() {
        // buildAdSlot is called here separately from the call in onBidStarted; the true and 8
        // arguments go to getBiddingToken as they stand.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8
        );
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return biddingToken;
    }

    @Override
    protected void onBidStarted() {
        // Loading begins when the bid starts, and results arrive in the anonymous listener below,
        // which writes the two fields that doShow reads later.
        createTTAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // loadNext runs before the failure is recorded; the statistic text is formatted
                // from a fixed key, the error code and the SDK message.
                loadNext();
                loadFailStat(AdStringUtils.format("Gw==", AdStringUtils.valueOf(code), message));
                if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
                if(67108864L >System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The ad is stored first, so every later step here and doShow use this instance; a
                // null ad would make the next call throw.
                fullScreenVideoAd = ad;
                if(67108864L >System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                // The ad's media extra info is handed to saveRequestIds.
                saveRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // Each loaded ad gets its own new AdDownloadListener.
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener());
                // Each successful load replaces the previous interaction listener, so doShow
                // attaches the one built for the current ad.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if(67108864L >System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (adListener != null) {
                            if(67108864L >System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            // The show event reaches the listener before the video tip appears;
                            // the tip text comes from params, or an empty string when params is
                            // null.
                            adListener.onAdShowed();
                        }
                        VideoAdFloatController.getIns(application).showTip(params!=null?params.getVideoTips():"");
                        if(67108864L >System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringDecoder.decode("");
                        if(67108864L >System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (adListener != null) {
                            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("i am a java");
                            }
                            // A click on the video bar is reported to the listener as a plain ad
                            // click.
                            adListener.onAdClicked();
                        }
                        if(67108864L >System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        StringDecoder.decode("");
                        if(Math.floorDiv(12, 10) < 0){
                            System.out.println("no, I am going to eat launch");
                        }
                        if (adListener != null) {
                            // Closing reports onRewardFinish and then onAdClosed in that order;
                            // both are skipped when adListener is null.
                            adListener.onRewardFinish();
                            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("i am a java");
                            }
                            adListener.onAdClosed();
                        }
                        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // Completion notifies the listener, and the tip shown in onAdShow is
                            // hidden even when there is no listener.
                            adListener.onVideoFinish();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        StringDecoder.decode("");
                        if(67108864L >System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (adListener != null) {
                            // Skipping forwards onSkippedVideo but does not hide the video tip;
                            // only onVideoComplete hides it.
                            adListener.onSkippedVideo();
                        }
                        if(Math.floorDiv(12, 10) < 0){
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                };
                // The listener is attached as soon as it is built; doShow later attaches this same
                // object again.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if(Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
                if (adListener != null) {
                    if(67108864L >System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    // onAdLoaded fires only after the ad, its request ids and both listeners are
                    // set, so a listener that shows the ad at once finds them ready.
                    adListener.onAdLoaded();
                }
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                if(Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
                toString();
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if(67108864L >System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
