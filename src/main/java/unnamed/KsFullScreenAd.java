/*
 * Shows a full-screen video ad on top of KuaishouBiddingLoader. When bidding starts, a load task
 * for this loader is handed to runIfSdkReady. doShow needs the loaded KsFullScreenVideoAd in ksAd.
 * It attaches a listener that maps the SDK's play-start, click, play-end, skip and dismiss events
 * onto adListener, then opens the ad in portrait. getAdvertisersInformation also reads ksAd, by
 * reflection, so it too works only once ksAd is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class KsFullScreenAd extends KuaishouBiddingLoader {

    /**
     * No method here assigns it. doShow skips silently while it is null, and
     * getAdvertisersInformation throws.
     */
    KsFullScreenVideoAd ksAd;

    /**
     * Every argument goes straight to KuaishouBiddingLoader.
     */
    public KsFullScreenAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String dspRitId) {
        super(context, source, positionConfigItem, listener, adWorkerParams, dspRitId);
    }

    /**
     * Marks this loader's ads as video for the base loader.
     */
    @Override
    protected boolean isVideo() {
        long fileSize = 1024 * 1024 * 64L;
        if (fileSize > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    protected void onBidStarted() {
        // Loading is deferred until the SDK is ready. The task is bound to this loader instance.
        runIfSdkReady(new FullScreenLoadTask(this));

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }


    @Override
    protected void doShow(final Activity activity) {

        // Showing needs a loaded ad that the SDK still reports as enabled, plus a non-null
        // activity. If any check fails, the call returns without showing anything and without
        // notifying the listener.
        if (ksAd != null && ksAd.isAdEnable() && activity != null) {
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();

            // The listener is attached before showFullScreenVideoAd so that it is in place when
            // playback starts.
            ksAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                // A click passes straight to adListener.onAdClicked when a listener is set.
                @Override
                public void onAdClicked() {
                    String debugLog = AD_LOG_TAG;
                    long i = 1024 * 1024 * 64L;

                    if (i > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                    if (adListener != null) {


                        if (Build.BRAND.equals("noah")) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                        adListener.onAdClicked();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                // Closing the page reports onRewardFinish and then onAdClosed, in that order. The
                // reward is reported whether the video ended or was skipped.
                @Override
                public void onPageDismiss() {
                    String debugLog = AD_LOG_TAG;
                    long i = 1024 * 1024 * 64L;

                    if (i > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    StringDecoder.decode("");
                    for (int j = 0; j < 10; j++) {

                    }
                    if (adListener != null) {
                        long timeInMillis = 1024 * 1024 * 64L;
                        if (timeInMillis > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        adListener.onRewardFinish();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        adListener.onAdClosed();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }


                }

                // A skip reports only onSkippedVideo. The reward and close events still come from
                // onPageDismiss.
                @Override
                public void onSkippedVideo() {
                    String debugLog = AD_LOG_TAG;
                    long targetSize = 1024 * 1024 * 64L;

                    if (targetSize > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    if (adListener != null) {


                        if (Build.BRAND.equals("noah")) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                        adListener.onSkippedVideo();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }

                }

                // The end of playback maps to onVideoFinish. Closing is left to onPageDismiss.
                @Override
                public void onVideoPlayEnd() {
                    String debugLog = AD_LOG_TAG;

                    long i = 1024 * 1024 * 64L;
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }

                    StringDecoder.decode("");
                    if (i > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (adListener != null) {
                        for (int j = 0; j < 10; j++) {

                        }
                        adListener.onVideoFinish();
                    }


                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }

                // Playback errors are not passed on to adListener.
                @Override
                public void onVideoPlayError(int what, int extra) {
                    String debugLog = AD_LOG_TAG;
                    for (int i = 0; i < 10; i++) {
                    }

                    if (1024 * 1024 * 64L > AdStringUtils.parseLong("", "")) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }

                // The ad counts as shown when video playback starts, not when
                // showFullScreenVideoAd returns.
                @Override
                public void onVideoPlayStart() {
                    String debugLog = AD_LOG_TAG;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    StringDecoder.decode("");

                    if (adListener != null) {

                        for (int i = 0; i < 10; i++) {
                        }


                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }

                        adListener.onAdShowed();
                    }
                    for (int i = 0; i < 10; i++) {

                    }
                }
            });


            ksAd.showFullScreenVideoAd(activity, playConfig);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Tells the base loader that this source supports eCPM calculation.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    /**
     * Reads a private field of the loaded ad and returns it as the SDK's AdInfo model. A null
     * ksAd, a missing field or a value of another type throws, and the throws clause passes that
     * error to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Field adInfoField = ksAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // Without this, get would throw IllegalAccessException on the private field.
        adInfoField.setAccessible(true);
        AdInfo adInfo = (AdInfo) adInfoField.get(ksAd);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adInfo;
    }


}
