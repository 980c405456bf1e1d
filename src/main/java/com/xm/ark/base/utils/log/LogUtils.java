/*
 * Gates log output behind a global debug flag, set by setDebug, and a per-tag check in
 * LogManagement. Most logging methods first call isEnablePrintLog, then normalize the tag with
 * fixTag, and return early on a null message. The logi and loge overloads that take a save flag
 * append a tag-and-message line to a fixed test log file through FileUtil in the background.
 * saveLocal instead hands out a WriteLogger that writes to a named file.
 */
package com.xm.ark.base.utils.log;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.BaseConstants;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.base.utils.FileUtil;

import unnamed.AdStringUtils;

/**
 * 日志开关工具类
 * 打印的优先级为 v-d-i-w-e
 * 分别为verbose-debug-information-warning-error
 */
public class LogUtils {
    /**
     * Prefix that fixTag checks for; a tag already starting with it is kept unchanged.
     */
    private static final String DEFAULT_LOG_TAG = StringDecoder.decode("");
    /**
     * Used with MAX_PRINT_LINE so that long messages are cut in steps of 4000 characters, at most
     * 4 steps.
     */
    public static final int MAX_LOG_CHAR_COUNT = 4000;
    public static final int MAX_PRINT_LINE = 4;
    /**
     * Off by default, so isEnablePrintLog rejects every tag until setDebug(true) is called.
     */
    private static boolean sDebug = false;

    /**
     * 统一日志tag的格式
     */
    private static String fixTag(String tag) {
        // A null or empty tag gets a fixed default, while any other tag not already carrying the
        // prefix is rebuilt through AdStringUtils.buildString.
        if (TextUtils.isEmpty(tag)) {
            tag = StringDecoder.decode("");
        } else if (!tag.startsWith(DEFAULT_LOG_TAG)) {
            tag = AdStringUtils.buildString("", new StringBuilder(), tag);
        }
        return tag;
    }

    /**
     * True only when the debug flag is on and LogManagement does not report this tag as disabled.
     */
    private static boolean isEnablePrintLog(String tag) {
        if (!sDebug) {
            return false;
        }
        // Callers pass the raw tag here before fixTag runs, so LogManagement sees the tag exactly
        // as the caller gave it.
        return !LogManagement.getInstance().isDisEnable(tag);
    }

    public static boolean isLogEnable() {
        return sDebug;
    }

    /**
     * debug级别的log
     */
    public static void logd(String tag, String msg) {
        if (isEnablePrintLog(tag)) {
            tag = fixTag(tag);
            if (msg == null) {
                return;
            }
            // Each pass drops the first 4000 characters. A 9000-character message becomes 5000,
            // then 1000, and the loop stops. A 20000-character message stops after 4 passes with
            // 4000 characters left.
            if (msg.length() > MAX_LOG_CHAR_COUNT) {
                int line = 0;
                while (msg.length() > MAX_LOG_CHAR_COUNT && line < MAX_PRINT_LINE) {
                    line++;
                    msg = msg.substring(MAX_LOG_CHAR_COUNT);
                }
            }
        }
    }

    public static void logd(String tag, String msg, Throwable tr) {
        if (isEnablePrintLog(tag)) {
            tag = fixTag(tag);
            if (msg == null) {
                return;
            }
        }
    }

    /**
     * 获取将log信息写入本地文件的WriteLogger
     */
    public static WriteLogger saveLocal(@Nullable String fileName) {
        return new WriteLogger(fileName);
    }

    public static void logi(String tag, String msg) {
    }

    public static void logv(String tag, String msg) {
        if (isEnablePrintLog(tag)) {
            tag = fixTag(tag);
            if (msg == null) {
                return;
            }
            // Same trimming as logd, written with the literal values of MAX_LOG_CHAR_COUNT and
            // MAX_PRINT_LINE.
            if (msg.length() > 4000) {
                int line = 0;
                while (msg.length() > 4000 && line < 4) {
                    line++;
                    msg = msg.substring(4000);
                }
            }
        }
    }

    public static void logw(String tag, String msg) {
        if (isEnablePrintLog(tag)) {
            tag = fixTag(tag);
            if (msg == null) {
                return;
            }
        }
    }

    /**
     * tr must be non-null because it is dereferenced here. The stack trace is printed only when
     * the throwable has no message, and this overload skips fixTag.
     */
    public static void loge(String tag, Throwable tr) {
        if (isEnablePrintLog(tag)) {
            if (tr.getMessage() == null) {
                tr.printStackTrace();
            }
        }
    }

    public static void loge(String tag, String msg) {
    }

    /**
     * error级别的log，save为true时将log写入本地文件
     */
    public static void loge(String tag, String msg, boolean save) {
        if (isEnablePrintLog(tag)) {
            tag = fixTag(tag);
            if (msg == null) {
                return;
            }
            // The file write happens only after the enable check and the null-message check have
            // passed. Each entry ends with CRLF.
            if (save) {
                FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE,
                        StringDecoder.decode("")
                        + tag + StringDecoder.decode("")
                        + msg + "\r\n");
            }
        }
    }

    /**
     * Global switch read by isLogEnable and isEnablePrintLog.
     */
    public static void setDebug(boolean isDebug) {
        LogUtils.sDebug = isDebug;
    }

    public static void logi(String tag, String msg, boolean save) {
        if (isEnablePrintLog(tag)) {
            tag = fixTag(tag);
            if (msg == null) {
                return;
            }
            if (msg.length() > MAX_LOG_CHAR_COUNT) {
                int line = 0;
                while (msg.length() > MAX_LOG_CHAR_COUNT && line < MAX_PRINT_LINE) {
                    line++;
                    msg = msg.substring(MAX_LOG_CHAR_COUNT);
                }
            }
            // The message is trimmed before saving, so a 9000-character message writes only its
            // last 1000 characters to the file.
            if (save) {
                FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE,
                        StringDecoder.decode("")
                        + tag + StringDecoder.decode("")
                        + msg + "\r\n");
            }
        }
    }
}
