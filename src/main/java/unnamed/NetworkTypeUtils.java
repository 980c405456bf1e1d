package unnamed;

import android.content.Context;

import com.xm.ark.base.utils.device.Machine;

/** The current network type as the statistics report it. */
public final class NetworkTypeUtils {
    private NetworkTypeUtils() {
    }

    public static String getNetworkType(Context context) {
        return Machine.buildNetworkState(context);
    }
}
