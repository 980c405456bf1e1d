package unnamed;

import android.content.Context;

/** Start-up of an optional SDK module that the ad SDK finds by class name. */
public interface SdkInitializer {
    void init(Context context);
}
