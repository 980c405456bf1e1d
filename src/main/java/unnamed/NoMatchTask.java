package unnamed;

/** Tells the callback that no configuration item matches. */
public class NoMatchTask implements Runnable {
    private final PermissionConfigCallback callback;

    public NoMatchTask(PermissionConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onNoMatch();
    }
}
