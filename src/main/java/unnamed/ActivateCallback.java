/*
 * Passes the price source's code and the received result string to the DeviceActivateConfig
 * singleton's prejudgeWithCode.
 */
package unnamed;

import com.xm.ark.deviceActivate.DeviceActivateConfig;

class ActivateCallback implements AdPriceCallbackSource.AdResultCallback {
    final AdPriceCallbackSource priceSource;

    ActivateCallback(AdLoaderHub loaderHub, AdPriceCallbackSource priceSource) {
        this.priceSource = priceSource;
    }

    @Override
    public void onResult(String result) {
        // The code is read from the price source each time a result arrives, not captured when
        // this callback is built.
        DeviceActivateConfig.getInstance().prejudgeWithCode(this.priceSource.getCode(), result);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
