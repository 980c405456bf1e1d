package unnamed;

/** {@link StatCallback} that runs a task each time cached statistics wait for their upload. */
final class DefaultStatCallback implements StatCallback {
    private final Runnable onPending;

    DefaultStatCallback(Runnable onPending) {
        this.onPending = onPending;
    }

    @Override
    public void onScheduled(int reason) {
        if (onPending != null) {
            onPending.run();
        }
    }
}
