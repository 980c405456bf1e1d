package unnamed;

import android.content.Context;

/** The id analytics events are tied to: the device id. */
public final class DistinctIdProvider {

    private DistinctIdProvider() {
    }

    public static String getDistinctId(Context context) {
        return DeviceIdUtils.getAndroidId(context);
    }
}
