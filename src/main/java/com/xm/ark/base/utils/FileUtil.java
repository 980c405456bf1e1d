/*
 * Helpers for files and gzip data: getFileSize and deleteFile walk a directory tree recursively,
 * getGZIPBytes and getUnZipString pack bytes and unpack them to UTF-8 text, and
 * writeStringToSDInBackground appends text to a file on the shared work thread from ThreadUtils.
 * The methods keep no state, so they can be called in any order and from any thread.
 */
package com.xm.ark.base.utils;

import com.xm.ark.base.utils.thread.ThreadUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** File and gzip helpers. */
public final class FileUtil {
    private FileUtil() {
    }

    /** Size of a file, or of all files under a directory. */
    public static long getFileSize(File file) {
        // A null argument or a missing path counts as size 0, so an entry that disappears during
        // the walk adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        // For a directory the sizes of all children are summed recursively; listFiles returns null
        // when the directory cannot be read, which leaves the sum at 0.
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** Deletes a file or a directory with its content. */
    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    /**
     * Children go first because File.delete fails on a non-empty directory; the result reports
     * only whether this file itself went, so a child that stays behind shows up as false for its
     * parent.
     */
    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static byte[] getGZIPBytes(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            // On a write failure the input comes back unchanged, so a caller can receive
            // uncompressed bytes without being told.
            return data;
        }
        return out.toByteArray();
    }

    /** The UTF-8 text of gzip data (or of the data itself when it is not gzip). */
    public static String getUnZipString(byte[] data) throws IOException {
        if (data == null) {
            return null;
        }
        // The first two bytes are read as a little-endian value and compared with the gzip magic:
        // bytes 0x1f, 0x8b give 0x1f | 0x8b << 8 = 0x8b1f. Shorter data, or any other pair, is
        // decoded as plain UTF-8 text.
        if (data.length < 2 || (data[0] & 0xff | (data[1] & 0xff) << 8) != GZIPInputStream.GZIP_MAGIC) {
            return new String(data, StandardCharsets.UTF_8);
        }
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Appends the text to the file on a background thread. */
    public static void writeStringToSDInBackground(final String path, final String content) {
        ThreadUtils.runInGlobalWorkThread(() -> {
            File file = new File(path);
            File parent = file.getParentFile();
            // If the parent directory cannot be created the text is dropped without notice, as are
            // write errors below.
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                return;
            }
            // The stream opens in append mode; since the work thread is a single HandlerThread,
            // texts from several calls land in the order they were posted.
            try (OutputStream out = new FileOutputStream(file, true)) {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        });
    }
}
