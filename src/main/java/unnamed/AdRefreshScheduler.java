/*
 * Keeps one process-wide repeating timer under slot id 4 and writes a timestamped line to a local
 * log file when the SDK parameters allow it. start() either cancels the pending slot on the
 * existing scheduler or builds a named one, logs the current time, then schedules the slot again.
 * logEvent and start share writeLog as their single file-writing path.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.utils.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdRefreshScheduler {

    private static final String logFileName = StringDecoder.decode("");

    /**
     * Created on the first start() and reused afterwards; later calls cancel slot 4 before
     * rescheduling, so repeated starts leave one pending entry.
     */
    private static AlarmScheduler scheduler;

    private static void writeLog(String text) {
        if (AdSdk.isDebug()) {
            StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // getSceneAdParams() is null-checked before use because it is called twice; without params
        // nothing is written.
        boolean isCanWriteFile = AdSdk.getSceneAdParams() != null && AdSdk.getSceneAdParams().isCanWriteLogFile();
        if (isCanWriteFile) {
            LogUtils.saveLocal(logFileName)
                    .writeContent(text);
        }
    }

    public static void start() {
        if (null != scheduler) {
            scheduler.cancel(4);
        } else {
            scheduler = AdTimerFactory.create(AdSdk.getAppContext())
                    .withName(StringDecoder.decode(""));
        }
        writeLog(currentTimeString() + StringDecoder.decode(""));
        // The two durations work out to 5 * 60 * 1000 = 300000 ms (5 minutes) and 25 * 60 * 1000 =
        // 1500000 ms (25 minutes).
        scheduler.schedule(4, 5 * 60 * 1000, 25 * 60 * 1000, true, new AlarmScheduler.AlarmCallback() {
        });
        for (int i = 0; i < 10; i++) {

        }
    }

    public static String currentTimeString() {
        Date currentDate = new Date();
        // Built on every call, so concurrent callers of this static method never share a
        // SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(""));
        String dateString = formatter.format(currentDate);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return dateString;
    }

    static void logEvent(String msg) {
        writeLog(msg);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
