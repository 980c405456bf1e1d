/*
 * Turns a log call into a caller label and a message body, then passes both with the level to a
 * LogSink2 wrapped by LogFormatter. The caller's class and method, and later its line, are read
 * from the current thread's stack at a fixed depth of 8, so the number of frames between the real
 * caller and this method must stay the same. A throwable's stack trace is appended to the message
 * or replaces it, and text that parses as a JSON object or array is re-indented by two spaces.
 */
package com.zx.network;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdStringUtils;

public class LogPrinter implements Printer{
    public LogSink2 printer;

    public String tag;

    public int stackDepth;

    public LogPrinter(final LogSink2 logSink2) {
        this.tag = "";
        this.stackDepth = 8;
        this.printer = LogFormatter.wrap(logSink2);
    }

    @Override
    public void log(int level, String string, String msg, Throwable throwable) {
        String lineInfo = "";
        String callerInfo = "";
        try {
            // If the stack is shallower than stackDepth, the index throws and callerInfo stays
            // empty; the error is swallowed so that this step never stops the log.
            final StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[this.stackDepth];
            String format1 = StringDecoder.decode("");
            String className = stackTraceElement.getClassName();
            callerInfo = String.format(format1, className.substring(className.lastIndexOf(StringDecoder.decode("")) + 1), stackTraceElement.getMethodName());
        } catch (Throwable value) {
        }
        // A null or empty tag argument falls back to the instance tag; when both are empty, no tag
        // prefix is added.
        String logTag = string;
        if (TextUtils.isEmpty(logTag)) {
            logTag = this.tag;
        }
        if (!TextUtils.isEmpty(logTag)) {
            callerInfo = AdStringUtils.appendPairToString("", AdStringUtils.newBuilder(logTag), callerInfo);
        }
        String message = msg;
        // With both a message and a throwable, the trace follows the message after a decoded
        // separator; with only a throwable, the trace alone becomes the message.
        if (throwable != null && message != null) {
            message = AdStringUtils.newBuilder(message).append(StringDecoder.decode("")).append(stackTraceToString(throwable)).toString();
        }
        if (throwable != null && message == null) {
            message = stackTraceToString(throwable);
        }
        // A null or empty message is replaced by a decoded default before trimming, so msg2 is
        // never null below.
        String msg2 = (TextUtils.isEmpty(message) ? StringDecoder.decode("") : message).trim();
        // Text with the expected first and last characters is re-indented as a JSON object; if
        // parsing fails, the text is kept as it was.
        if (msg2.startsWith(StringDecoder.decode("")) && msg2.endsWith(StringDecoder.decode(""))) {
            try {
                msg2 = new JSONObject(msg2).toString(2);
            } catch (Throwable throwable2) {
            }
        }
        if (msg2.startsWith(StringDecoder.decode("")) && msg2.endsWith(StringDecoder.decode(""))) {
            try {
                msg2 = new JSONArray(msg2).toString(2);
            } catch (Throwable ex) {
            }
        }
        try {
            final StackTraceElement stackTraceElement2 = Thread.currentThread().getStackTrace()[this.stackDepth];
            String format2 = StringDecoder.decode("");
            String className = stackTraceElement2.getClassName();
            lineInfo = String.format(format2, className.substring(className.lastIndexOf(StringDecoder.decode("")) + 1) + StringDecoder.decode(""), Integer.valueOf(stackTraceElement2.getLineNumber()));
        } catch (Throwable ex2) {
        }
        // The line location is appended only when there is no throwable; with one, the message and
        // its trace are printed alone.
        String singleLog = throwable == null ? AdStringUtils.concat3(msg2, " ", lineInfo) : msg2;
        this.printer.print(level, callerInfo, singleLog);
    }

    public static String stackTraceToString(Throwable throwable) {
        for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
        }

        // printStackTrace writes the full trace, with any causes, into an in-memory buffer, which
        // is then turned into a String using the platform default charset.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        PrintWriter writer = new PrintWriter(stream, false);
        throwable.printStackTrace(writer);
        writer.flush();
        return stream.toString();
    }
}
