/*
 * Resolves the app's channel and caches it in the static channel field. It asks the channel reader
 * first, and only if that yields nothing does it fall back to the name of an entry inside the
 * installed APK. The APK is scanned only while apkEntry is null, and apkEntry is non-null after a
 * scan, so later calls reuse that result. A channel taken from the entry name is kept only if it
 * parses as an integer; otherwise it becomes empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.channel.library.ApkChannelReader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {
    public static String channel;

    private static String apkEntry;

    static {
        StringDecoder.decode("");
    }

    public static String getChannel(Context context) {
        // Only a non-empty cached value short-circuits, so an empty channel makes every call ask
        // the reader again.
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        channel = ApkChannelReader.getChannel(context);

        if (TextUtils.isEmpty(channel)) {
            if (apkEntry == null) {
                synchronized (ChannelUtils.class) {
                    String sourceDir = context.getApplicationInfo().sourceDir;
                    String prefix = StringDecoder.decode("");
                    //noinspection TryFinallyCanBeTryWithResources
                    ZipFile zipFile = null;
                    try {
                        zipFile = new ZipFile(sourceDir);
                        Enumeration<? extends ZipEntry> entries = zipFile.entries();
                        while (entries.hasMoreElements()) {
                            ZipEntry entry = entries.nextElement();
                            String name = entry.getName();
                            // Each matching entry overwrites apkEntry, so the last match in the
                            // ZIP's entry order wins.
                            if (name.startsWith(prefix)) {
                                apkEntry = name;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (zipFile != null) {
                            try {
                                zipFile.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Setting empty in finally marks the scan as done even when the APK cannot
                        // be opened or nothing matches, so the scan is not repeated on later
                        // calls.
                        if (apkEntry == null) apkEntry = "";
                    }
                }
            }
            // Only the piece at index 1 is used. For example, pieces [a, 123, b] give channel 123,
            // and fewer than two pieces leave it empty.
            String[] ottumise = apkEntry.split(StringDecoder.decode(""));
            channel = "";
            if (ottumise.length >= 2) {
                channel = ottumise[1];
            }
            // The parsed number is discarded; the parse only checks that the channel is numeric,
            // so a value like abc, or one beyond int range, becomes empty.
            try {
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }

        }

        return channel;
    }

}
