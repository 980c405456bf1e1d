/*
 * Receives the ad SDK's app-download callbacks and writes the paused, failed, finished and
 * installed steps to the debug log; idle and progress callbacks are ignored, and no state is kept
 * between calls.
 */
package com.xm.ark.adcore.ad.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.xm.ark.base.utils.log.LogUtils;

/** Follows the download of an app advertised by a CSJ ad; the steps go to the SDK log. */
public class AdDownloadListener implements TTAppDownloadListener {
    private static void log(String step, String fileName, String appName) {
        // Checked first so the message string is only built when logging is on.
        if (LogUtils.isLogEnable()) {
            // The step comes first, then the app name, then the file name, for example "paused
            // MyApp app.apk"; a null name prints as "null".
            LogUtils.logd(null, step + " " + appName + " " + fileName);
        }
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        log("paused", fileName, appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        log("failed", fileName, appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        log("finished", fileName, appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        log("installed", fileName, appName);
    }
}
