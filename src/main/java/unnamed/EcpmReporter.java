/*
 * Reports an ad's eCPM, but only for loaders whose position type is 6 or 4. reportEcpm reads the
 * loader's eCPM, turns it into a string through BigDecimal and hands that string to the callback.
 * The callback is cast to DeviceActivateCallback for this. getMaxRetry returns 7 on every call.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

import com.quavafen.callshow.StringDecoder;

/**
 * 上报ecpm的回调
 */
public class EcpmReporter implements AdPriceCallbackSource {
    private static final String TAG = StringDecoder.decode("");

    @Override
    public int getMaxRetry() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 7;
    }

    @Override
    public void reportEcpm(AdLoader adLoader, AdResultCallback callBack) {
        int i = 0;
        // A null loader returns early, so the callback is never invoked.
        if (adLoader == null) {
            for (; i < 10; i++) {}
            return;
        }

        int type = adLoader.getPositionType();

        // Any other position type skips reporting and leaves the callback untouched.
        if (type == 6 ||type == 4) {
            ArpuTracker.getInstance();

            BigDecimal ecpm = BigDecimal.valueOf(adLoader.getEcpm());
            adLoader.getPositionId();

            StringDecoder.decode("");
            StringDecoder.decode("");

            ecpm.toString();

            // The callback must really be a DeviceActivateCallback, because any other
            // AdResultCallback makes the cast below throw ClassCastException.
            String bigDecimalEcpm = ecpm.toString();

            ((DeviceActivateCallback)callBack).onActivated(bigDecimalEcpm);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            for (; i < 10; i++) {}
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onPrepare(AdResultCallback callBack) {
        for (int i = 0; i < 10; i++) {}
    }
}
