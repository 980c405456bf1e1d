/*
 * Supplies an ad price for bidding through the AdPriceCallbackSource contract. reportEcpm takes
 * the loader's eCPM, turns it into a decimal string and hands it to the result callback.
 * onBiddingLoss takes no action on its callback, and getPriority returns a fixed 6.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class BiddingPriceReporter implements AdPriceCallbackSource {

    private static final String logTag = com.quavafen.callshow.StringDecoder.decode("");

    @Override
    public void reportEcpm(AdLoader adLoader, AdPriceCallbackSource.AdResultCallback resultCallback) {
        // A null loader ends the call without touching the callback, so the caller gets no price
        // in that case.
        if (adLoader == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // Only loaders whose position type is 5 report a price; for any other type the callback is
        // never invoked.
        if (adLoader.getPositionType() == 5) {
            adLoader.getPositionId();
            ArpuTracker.getInstance();
            // If getEcpm returns a double, BigDecimal.valueOf keeps its short decimal form, so an
            // eCPM of 12.5 becomes "12.5" and not a long binary expansion.
            BigDecimal bigDecimal = BigDecimal.valueOf(adLoader.getEcpm());
            com.quavafen.callshow.StringDecoder.decode("");
            com.quavafen.callshow.StringDecoder.decode("");
            bigDecimal.toString();
            // The callback must really be a DeviceActivateCallback; any other implementation makes
            // the cast on the next line throw ClassCastException.
            String priceStr = bigDecimal.toString();
            ((DeviceActivateCallback) resultCallback).onActivated(priceStr);
            int i = 0;
            for (int j = 0; j < 10; j++) {}
            for (; i < 10; i++) {}
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onBiddingLoss(AdPriceCallbackSource.AdResultCallback resultCallback) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public int getPriority() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returns a constant, so this source's priority never changes at runtime.
        return 6;
    }
}
