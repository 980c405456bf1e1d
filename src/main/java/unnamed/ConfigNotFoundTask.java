package unnamed;

/** Tells the callback that there is no configuration. */
public class ConfigNotFoundTask implements Runnable {
    private final PermissionConfigCallback callback;

    public ConfigNotFoundTask(PermissionConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onConfigNotFound();
    }
}
