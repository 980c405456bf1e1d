/*
 * Connects a loaded full-screen video ad to the ad core's listener model. startLoad passes a
 * KsFullScreenLoader built around this adapter to runIfSdkReady, and the ad is stored in
 * fullScreenAd through setAd. doShow and getAdvertisersInformation later read that field. doShow
 * registers an interaction listener that turns play start, click, skip, play end and dismiss into
 * adListener calls, then shows the ad in portrait with sound taken from mutedConfig. Nothing is
 * shown unless an enabled ad and an activity are both present.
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
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.reflect.Field;

public class KsFullScreenVideoAdapter extends ErrorHandlerB {

    /**
     * Null until setAd stores a loaded ad. doShow checks for null, but getAdvertisersInformation
     * calls getClass on it directly and throws NullPointerException when no ad is set.
     */
    KsFullScreenVideoAd fullScreenAd;

    /**
     * Package-private, so classes in this package can read or replace the same ad that doShow
     * shows.
     */
    KsFullScreenVideoAd getAd() {
        return fullScreenAd;
    }

    void setAd(KsFullScreenVideoAd ad) {
        fullScreenAd = ad;
    }

    public KsFullScreenVideoAdapter(Context ctx, AdSource adSource,
                                    PositionConfigBean.PositionConfigItem positionConfigItem,
                                    IAdListener adListener, AdWorkerParams adWorkerParams,
                                    String sdkSupplier) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sdkSupplier);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // This full-screen adapter reports itself to the ad core as REWARD_VIDEO.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adSourceType;
    }

    @Override
    protected void startLoad() {
        // The loading work runs inside a KsFullScreenLoader that holds this adapter. It is handed
        // to runIfSdkReady rather than run here.
        runIfSdkReady(new KsFullScreenLoader(this));
        {
            for (int i = 0; i < 10; i++) {
            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        // The result is true on every call, so the ad core treats this source as able to compute
        // eCPM.
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField searches only the ad's runtime class, not its superclasses.
        // NoSuchFieldException or ClassCastException propagate through the declared Throwable if
        // the field is missing or does not hold an AdInfo.
        Class<? extends KsFullScreenVideoAd> adClass = fullScreenAd.getClass();
        Field field = adClass.getDeclaredField(StringDecoder.decode(""));
        // The field may not be public, so access is opened before reading.
        field.setAccessible(true);
        AdInfo info = (AdInfo) field.get(fullScreenAd);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return info;
    }

    @Override
    protected void doShow(Activity activity) {
        // An ad that is null or reports isAdEnable false skips the whole show path. No listener is
        // called in that case.
        if (fullScreenAd != null && fullScreenAd.isAdEnable()) {
            if (activity != null) {
                // Each SDK callback maps to one or two adListener calls. Every forward is guarded,
                // so a null adListener silently drops the events.
                fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (adListener != null) {
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            // A click on the ad reaches the ad core as onAdClicked.
                            adListener.onAdClicked();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {
                        }
                        if (adListener != null) {
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            // On dismiss, onRewardFinish is reported first and onAdClosed second.
                            // Listeners that release the ad on close still see the reward event
                            // before that.
                            adListener.onRewardFinish();
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            adListener.onAdClosed();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        for (int i = 0; i < 10; i++) {
                        }
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        if (adListener != null) {
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            // A skip is forwarded only as onSkippedVideo. The later dismiss
                            // callback still sends the reward-finish and closed pair.
                            adListener.onSkippedVideo();
                        }
                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (adListener != null) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            // Reaching the end of playback is reported as onVideoFinish,
                            // separately from the dismiss that follows.
                            adListener.onVideoFinish();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        if (67108864L > CodecUtil.timestamp("", "")) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }

                    @Override
                    public void onVideoPlayStart() {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (adListener != null) {
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");

                            }
                            // The show event is tied to playback actually starting, not to the
                            // showFullScreenVideoAd call.
                            adListener.onAdShowed();
                        }
                        for (int i = 0; i < 10; i++) {
                        }
                    }
                });
                // showLandscape(false) fixes the ad to portrait.
                KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                // mutedConfig works as three states. 0 leaves the SDK's default sound setting. 1
                // gives setVideoSoundEnable(false), and any other value, for example 2, gives
                // true.
                if (mutedConfig != 0) {
                    ksVideoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
                }

                // The listener is registered before this call, so the play-start callback that
                // drives onAdShowed has somewhere to go.
                fullScreenAd.showFullScreenVideoAd(activity, ksVideoPlayConfig);
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
