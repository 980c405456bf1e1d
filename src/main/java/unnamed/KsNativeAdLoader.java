/*
 * Loads and shows KsNativeAd ads on top of ErrorHandlerB. Starting a bid calls startLoad with a
 * LoadCallback bound to this loader, and showing renders the native view. The loader reports ECPM
 * calculation as supported and exposes advertiser data read from the ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class KsNativeAdLoader extends ErrorHandlerB {
    /**
     * Must be set before getAdvertisersInformation runs; a null value makes the reflective lookup
     * throw.
     */
    KsNativeAd ksAd;

    public KsNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener loadListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, loadListener, adWorkerParams, sceneAdId);
    }


    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    // Reads the ad info held by the native ad through reflection.
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField finds only fields declared on the runtime class itself; a missing field
        // throws NoSuchFieldException, which reaches the caller through the throws clause.
        Field field = ksAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object fieldValue = field.get(ksAd);
        // The cast throws ClassCastException if the field is not an AdInfo, although the uncast
        // value is what gets returned.
        AdInfo adInfo = (AdInfo) fieldValue;
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return fieldValue;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        // Returns true on every call, so ECPM calculation is always reported as supported for this
        // loader.
        return true;
    }

    @Override
    protected void onBidStarted() {
        // Loading begins only when bidding starts, with results routed through a callback that
        // holds this loader.
        this.startLoad(new LoadCallback(this));
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
