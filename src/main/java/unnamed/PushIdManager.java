/*
 * A process-wide singleton holding the application context. It is created on the first getInstance
 * call; later calls ignore their context argument.
 */
package unnamed;

import android.content.Context;

/** Keeper of the app's push ids (one per push service). */
public final class PushIdManager {
    /**
     * volatile, so the double-checked read in getInstance sees a fully built instance.
     */
    private static volatile PushIdManager instance;

    private final Context context;

    private PushIdManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushIdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushIdManager.class) {
                if (instance == null) {
                    instance = new PushIdManager(context);
                }
            }
        }
        return instance;
    }
}
