/*
 * Resolves the app's numeric channel code and channel name, caching each in a static field after
 * the first lookup that finds one. Each getter first returns its cached field. Next, when
 * EnvironmentFlag is enabled, it returns a value from BaseUrlCache without caching it. Otherwise
 * it reads the APK's channel data through ApkChannelReader. If that finds nothing, the name path
 * scans the APK's zip entries once through loadApkEntryName and falls back to the default channel,
 * while the code path falls back to a decoded constant.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.channel.library.ApkChannelReader;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.utils.EnvironmentFlag;
import com.quavafen.callshow.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils2 {

    /**
     * Read once at class load from the setting service; getChannelName uses it as its last
     * fallback.
     */
    private static String defaultChannel;

    private static String channelCode;
    private static String channelName;
    /**
     * Null until loadApkEntryName runs, then never null again (empty when nothing matched), which
     * is what lets getChannelName skip a second scan.
     */
    private static String apkEntryName;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        defaultChannel = ServiceRouter.getInstance().getSettingService().getDefaultChannel();
    }

    // Remembers the last APK entry whose name starts with the decoded prefix; falls back to "".
    private static void loadApkEntryName(final Context context) {
        // Locking on the class keeps concurrent callers from scanning the zip at the same time;
        // the scan reads the installed APK from sourceDir.
        synchronized (ChannelUtils2.class) {
            String apkFile = context.getApplicationInfo().sourceDir;
            String prefix = StringDecoder.decode("");
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(apkFile);
                Enumeration entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    String entryName = ((ZipEntry) entries.nextElement()).getName();
                    // Every matching entry overwrites the field, so when several names match, the
                    // one kept is the last in the zip's entry order.
                    if (entryName.startsWith(prefix)) {
                        apkEntryName = entryName;
                    }
                }
            } catch (final IOException e) {
                e.printStackTrace();
            } finally {
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Runs even after an IOException, so callers can call split on the field without a
                // null check.
                if (apkEntryName == null) {
                    apkEntryName = "";
                }
            }
        }
    }

    public static int getChannelCode(Context context) {
        if (!TextUtils.isEmpty(channelCode)) {

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            // Integer.parseInt throws NumberFormatException if the stored string is not a decimal
            // integer; the same holds for every return in this method.
            return Integer.parseInt(channelCode);
        } else {
            if (EnvironmentFlag.isEnabled()) {
                // This value is returned but not stored in channelCode, so the next call reads the
                // cache again.
                final String cachedCode = BaseUrlCache.getCachedChannelCode();
                if (!TextUtils.isEmpty(cachedCode)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    return Integer.parseInt(cachedCode);
                }
            }

            channelCode = ApkChannelReader.getChannelValue(context, StringDecoder.decode(""));
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (TextUtils.isEmpty(channelCode)) {
                loadApkEntryName(context);
                if (TextUtils.isEmpty(channelCode)) {
                    channelCode = StringDecoder.decode("");
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            int parsed = Integer.parseInt(channelCode);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return parsed;
        }
    }

    public static String getChannelName(Context context) {
        if (!TextUtils.isEmpty(channelName)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return channelName;
        } else {
            if (EnvironmentFlag.isEnabled()) {
                final String cachedName = BaseUrlCache.getCachedChannelName();
                if (!TextUtils.isEmpty(cachedName)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }

                    return cachedName;
                }
            }

            channelName = ApkChannelReader.getChannel(context);
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (TextUtils.isEmpty(channelName)) {
                if (apkEntryName == null) {
                    loadApkEntryName(context);
                }
                // String.split treats the decoded separator as a regular expression, and the limit
                // of 2 splits only at the first match, so for an entry shaped prefix, separator,
                // rest, channelName becomes rest even when rest itself contains the separator.
                final String[] parts = apkEntryName.split(StringDecoder.decode(""), 2);
                if (parts.length >= 2) {
                    channelName = parts[1];
                }

                if (TextUtils.isEmpty(channelName)) {
                    channelName = defaultChannel;
                }

                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            String result = channelName;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return result;

        }
    }
}
