package unnamed;

/** Tells the callback that the configuration could not be read. */
public class ConfigErrorTask implements Runnable {
    private final PermissionConfigCallback callback;

    public ConfigErrorTask(PermissionConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onConfigError();
    }
}
