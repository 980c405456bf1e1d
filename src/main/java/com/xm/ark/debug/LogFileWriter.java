/*
 * Writes debug log lines to a file on external storage, but only when the SDK reports debug mode.
 * Each call rereads the whole file and keeps every line that does not start with the current
 * product id. It then rewrites the file with those lines plus one new line for this product. As a
 * result, a product's earlier entry is replaced instead of piling up.
 */
package com.xm.ark.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 写入本地文件中的日志
 */
public class LogFileWriter {

    private static final String logPrefix = StringDecoder.decode("");
    /**
     * The path is built on the first debug call and reused by later calls.
     */
    private static String logFile = null;

    /**
     * 保存日志调试文件
     * @param log 需要保存的日志
     */
    public static void appendLog(String log) {
        if (!AdSdk.isDebug()) {
            return; // 若不是调试环境则不记录日志
        }

        if (logFile == null) {
            logFile = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("");
        }

        // A null or empty log skips all file work.
        if (!TextUtils.isEmpty(log)) {
            File logFileObject = new File(logFile);
            if (!logFileObject.exists()) {
                logFileObject.getParentFile().mkdirs();
                try {
                    logFileObject.createNewFile();
                } catch (IOException e) {
                    ;
                }
            }

            String existingLogs = "";
            try {
                BufferedReader reader = new BufferedReader(new FileReader(logFileObject));
                String line;
                while ((line = reader.readLine()) != null) {
                    // This filter lets several products share one file while each keeps only its
                    // latest line.
                    if (!line.startsWith(AdSdk.getProductId())) {
                        existingLogs += line + "\n";
                    }
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                BufferedWriter writer = new BufferedWriter(new FileWriter(logFileObject, false));
                writer.write(existingLogs);
                // No trailing newline is written after the entry. readLine on the next call still
                // returns it as the last line, and the filter then drops it because it starts with
                // the product id.
                writer.write(AdSdk.getProductId() + logPrefix + log);
                writer.flush();
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
