package unnamed;

import com.rn.io.utils.DailyStatsReporter;

public final class EmptyRunnable implements Runnable {
    public static final EmptyRunnable instance = new EmptyRunnable();

    @Override
    public final void run() {
        // Reads the field; the value is not used.
        int value = DailyStatsReporter.DEFAULT_VALUE;
    }

    private EmptyRunnable() {
    }

}
