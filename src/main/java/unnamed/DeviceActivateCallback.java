/*
 * When activation is reported, passes the price code from the stored source and the commerce
 * source to the device-activation config for prejudging.
 */
package unnamed;

import com.xm.ark.deviceActivate.DeviceActivateConfig;

class DeviceActivateCallback implements AdPriceCallbackSource.AdResultCallback {

    final AdPriceCallbackSource activator;

     DeviceActivateCallback(AdLoaderHub hub, AdPriceCallbackSource activator) {
        this.activator = activator;
    }

    @Override
    public void onActivated(String commerceSource) {
        // 激活
        DeviceActivateConfig.getInstance().prejudgeWithCode(activator.getPriceCode(),commerceSource);
    }

}
