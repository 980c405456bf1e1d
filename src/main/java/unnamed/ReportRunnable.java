/*
 * Single shared Runnable that reports one event, attaching the wake-from source taken from
 * AppBootstrap as the extra value when it runs.
 */
package unnamed;

import com.rn.io.utils.EventReporter;
import com.quavafen.callshow.StringDecoder;

/**
 * desc   : 事件上报实现
 */
public final class ReportRunnable implements Runnable {
    public static final ReportRunnable instance = new ReportRunnable();

    @Override
    public final void run() {
        // The wake-from value is read when the task runs, not when it is posted.
        String wakeFrom = AppBootstrap.getWakeFrom();
        StringDecoder.decode("");
        StringDecoder.decode("");
        EventReporter.reportEventWithExtra(StringDecoder.decode(""),
                StringDecoder.decode(""), wakeFrom);
    }

    /**
     * The private constructor makes instance the only object of this class.
     */
    private ReportRunnable() {}
}
