/*
 * Returns a per-device id that is kept in memory and in a text file on external storage, one
 * "prefName + separator + id" entry per line. The first call reads the file and takes the value
 * from the last line starting with prefName. If no such line is found, it asks Machine for the
 * device id and appends a new entry. The static sId is then shared by all later callers, so the
 * file is read at most until a value is held, and prefName only matters on that first successful
 * call.
 */
package com.xm.ark.base.utils.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class AndroidIdUtils {

    /**
     * Separator between the key and the id in each line. It is used both when writing and in
     * String.split, which treats it as a regular expression.
     */
    private static final String idSpliterator = StringDecoder.StringResolver("");

    /**
     * Volatile so the double-checked locking below publishes the loaded id to other threads once
     * it is set.
     */
    private static volatile String sId;

    /**
     * Built lazily outside the lock, so concurrent first calls may each compute the same path; the
     * result does not change.
     */
    private static String filePath = null;

    public static String getAndroidId(Context context, String prefName) {

        if (filePath == null) {
            filePath = android.os.Environment.getExternalStorageDirectory()
                    .toString()
                    + StringDecoder.StringResolver("")
                    + StringDecoder.StringResolver("")
                    + StringDecoder.StringResolver("");
        }
        if (null == sId) {
            synchronized (AndroidIdUtils.class) {
                if (null == sId) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        File baseFile = file.getParentFile();
                        baseFile.mkdirs();

                        try {
                            // A creation failure is ignored; the reader below then throws, is
                            // caught, and the id falls back to Machine.
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }

                    try (BufferedReader bf = new BufferedReader(new FileReader(file))) {
                        String line = null;
                        // Every line is scanned, so when several lines match, the later one's
                        // value wins. A line for a longer key that begins with prefName also
                        // matches.
                        while ((line = bf.readLine()) != null) {
                            if (line.startsWith(prefName)) {
                                // Only the second field is used; any further fields after another
                                // separator are ignored.
                                String[] arr = line.split(idSpliterator);
                                if (arr.length >= 2) {
                                    sId = arr[1];
                                }
                            }
                        }
                    } catch (Exception e) {

                    }

                    // True when nothing matched, the file could not be read, or the stored value
                    // was empty.
                    if (TextUtils.isEmpty(sId)) {
                        sId = Machine.getDeviceAndroidId(context);
                        // Opened in append mode, and a line break is written first so the entry
                        // starts on its own line even if the file did not end with one. A write
                        // failure is ignored: the id is still returned but not stored, so the next
                        // process looks it up again.
                        try (BufferedWriter bf = new BufferedWriter(new FileWriter(file, true))) {
                            bf.newLine();
                            bf.write(prefName + idSpliterator + sId);
                            bf.flush();
                        } catch (Exception e) {

                        }
                    }

                }
            }
        }
        // If sId is still null here, later calls repeat the whole lookup.
        return sId;
    }

}
