/*
 * Works out the app's distribution channel and keeps it in a static field. It returns a stored
 * result first, then a non-empty BaseUrlCache value when EnvironmentFlag is set, then whatever
 * ApkChannelReader finds. Failing those, it scans the installed APK's zip entries once for a name
 * with a marker prefix. The text after the first separator becomes the channel, and a default is
 * used when none is found.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.channel.library.ApkChannelReader;
import com.obraren.tool.utils.EnvironmentFlag;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {

    private static String channel;

    private static String apkEntry;

    private static String prefix = StringDecoder.decode("");

    private static String separator = StringDecoder.decode("");

    private static String defaultChannel = StringDecoder.decode("");

    public ChannelReader() {
    }

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        if (EnvironmentFlag.isEnabled()) {
            // This value is returned without being stored in channel, so it is consulted again on
            // every call while the flag stays set.
            String cached = BaseUrlCache.getCachedValue();
            if (!TextUtils.isEmpty(cached)) {
                return cached;
            }
        }
        channel = ApkChannelReader.getChannel(context);
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        // fall back to scanning the APK entries for a channel marker
        synchronized (ChannelReader.class) {
            // The lock plus the null check make the zip scan run at most once per process;
            // apkEntry becomes an empty string even when the scan fails, which stops later calls
            // from reopening the APK.
            if (apkEntry == null) {
                final String apkPath = context.getApplicationInfo().sourceDir;
                ZipFile zip = null;
                try {
                    zip = new ZipFile(apkPath);
                    Enumeration<? extends ZipEntry> e = zip.entries();
                    while (e.hasMoreElements()) {
                        ZipEntry zipEntry = e.nextElement();
                        String name = zipEntry.getName();
                        // Every entry is checked and each match overwrites the previous one, so
                        // the last matching name in zip order wins.
                        if (name.startsWith(prefix)) {
                            apkEntry = name;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (zip != null) {
                        try {
                            zip.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (apkEntry == null) {
                        apkEntry = "";
                    }
                }
            }
        }

        // The limit of 2 splits only at the first separator, so everything after it, including
        // further separators, becomes the channel; an empty or separator-free entry gives one
        // element and leaves channel empty for the default below.
        String[] array = apkEntry.split(separator, 2);
        if (array.length >= 2) {
            channel = array[1];
        }
        if (TextUtils.isEmpty(channel)) {
            channel = defaultChannel;
        }
        return channel;
    }
}
