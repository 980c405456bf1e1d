package unnamed;

import com.xm.ark.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeNatureCallback {

    void onPrejudgeResult(PrejudgeNatureBean bean, ResultListener2 receiver);

    interface ResultListener2 {
    }
}
