package unnamed;

import java.util.List;

/** The permissions of this ROM with the settings pages that open them. */
public class PermissionConfig {
    private List<PermissionItem> items;

    public List<PermissionItem> getItems() {
        return items;
    }
}
