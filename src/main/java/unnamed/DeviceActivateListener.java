/*
 * Reports each device-activation result as an event built from the result flag. It then starts ad
 * initialization on the held LaunchPresenter when activation fails or is cancelled; a success
 * starts nothing here.
 */
package unnamed;

import com.rn.io.utils.EventReporter;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.deviceActivate.operation.OperationCallback;

class DeviceActivateListener implements OperationCallback {
    final LaunchPresenter self;

    DeviceActivateListener(LaunchPresenter presenter) {
        self = presenter;
    }

    @Override
    public void onResult(boolean result) {
        EventReporter.reportEvent(StringDecoder.decode("") + result, StringDecoder.decode("") + result);
        if (!result) {
            LaunchPresenter.startAdInit(self);
        }
    }

    @Override
    public void onCancel() {
        LaunchPresenter.startAdInit(self);
    }
}
