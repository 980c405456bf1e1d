package unnamed;

import android.util.Log;

/** Checks on the crash-report file about to be sent. */
public final class ReportFileHelper {
    private static final String TAG = "ReportFileHelper";

    private ReportFileHelper() {
    }

    /** Whether there is a report file to send. */
    public static boolean checkReportFile(String reportFileName) {
        return reportFileName != null && !reportFileName.isEmpty();
    }

    /** Notes the report file being sent. */
    public static void handleReportFile(String reportFileName) {
        Log.d(TAG, reportFileName);
    }
}
