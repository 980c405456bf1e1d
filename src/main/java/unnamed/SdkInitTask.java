/*
 * Provides a stateless singleton Runnable whose run reads DailyStatsReporter.DEFAULT_VALUE and
 * calls EnvironmentCheck.check().
 */
package unnamed;

import com.rn.io.utils.DailyStatsReporter;

public final class SdkInitTask implements Runnable {
    public static final SdkInitTask INSTANCE;

    @Override
    public final void run() {
        int intVal = DailyStatsReporter.DEFAULT_VALUE;
        EnvironmentCheck.check();
    }

    private SdkInitTask() {
    }

    static {
        // Created eagerly when the class is initialised, so INSTANCE is never null.
        INSTANCE = new SdkInitTask();
    }
}
