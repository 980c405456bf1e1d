/*
 * Wraps a single onMatched call in a Runnable, so the matched permission map can be delivered to
 * the callback later or on another thread.
 */
package unnamed;

import java.util.HashMap;

/** Tells the callback the matching permissions. */
public class PermissionsMatchedTask implements Runnable {
    private final PermissionConfigCallback callback;
    private final HashMap<String, Object> permissions;

    public PermissionsMatchedTask(PermissionConfigCallback callback, HashMap<String, Object> permissions) {
        this.callback = callback;
        this.permissions = permissions;
    }

    @Override
    public void run() {
        callback.onMatched(permissions);
    }
}
