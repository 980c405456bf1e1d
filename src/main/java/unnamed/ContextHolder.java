package unnamed;

import android.content.Context;

/** The application context the ad SDK was started with. */
public final class ContextHolder {
    private static Context context;

    private ContextHolder() {
    }

    public static void init(Context applicationContext) {
        context = applicationContext;
    }
}
