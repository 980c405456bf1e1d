package unnamed;

import java.util.HashMap;

/** Result of matching this device against the permission configuration. */
public interface PermissionConfigCallback {
    /** The permissions of the matching item (by kind). */
    void onMatched(HashMap<String, Object> permissions);

    /** No item of the configuration matches this device. */
    void onNoMatch();

    /** There is no configuration. */
    void onConfigNotFound();

    /** The configuration could not be read. */
    void onConfigError();
}
