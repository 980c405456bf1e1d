package unnamed;

import android.database.sqlite.SQLiteException;

/**
 * Runs the Room invalidation tracker's refresh task of the statistics database, so that a locked, full or broken
 * database file does not crash the app's thread (the handler that installs it is not needed while running).
 */
final class RefreshTaskWrapper implements Runnable {
    private final Runnable task;

    RefreshTaskWrapper(StatCacheHandler handler, Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }
}
