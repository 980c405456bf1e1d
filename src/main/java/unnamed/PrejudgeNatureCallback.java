package unnamed;

import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeNatureCallback {

    void onPrejudgeResult(PrejudgeNatureBean bean, ResultListener2 receiver);

    /** The app's own attribution of an activated device; answers through the receiver. */
    void attributeActivate(DeviceActivateBean bean, ResultListener2 receiver);

    interface ResultListener2 {
        default void onResult(DeviceActivateBean content) {
        }
    }
}
