/*
 * Receives a permission outcome together with the granted and denied names.
 */
package unnamed;

import java.util.List;

public interface PermissionCallback2 {
    public void onPermissionResult(boolean result, List<String> granted, List<String> denied);
}
