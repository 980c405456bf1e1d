package unnamed;

/** One permission of the permission config: its type and the settings page that grants it. */
public class PermissionItem {
    private int id;
    private IntentBuilder launchTarget;

    public int getId() {
        return id;
    }

    public IntentBuilder getLaunchTarget() {
        return launchTarget;
    }
}
