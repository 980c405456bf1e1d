package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.channel.library.ApkChannelReader;

/** Reads the channel values written into the app's APK. */
public final class ChannelHelper {
    private static final ChannelHelper INSTANCE = new ChannelHelper();

    /** Key of the install channel among the APK's channel values. */
    public final String channelKey = StringDecoder.decode("");
    private volatile String lastChannel;

    private ChannelHelper() {
    }

    public static ChannelHelper getInstance() {
        return INSTANCE;
    }

    public String getChannel(Context context, String key) {
        String value = ApkChannelReader.getChannelValue(context, key);
        if (channelKey.equals(key)) {
            lastChannel = value;
        }
        return value;
    }

    /** Whether the APK carries a channel; with useLastRead a channel read before answers without reading again. */
    public boolean isAvailable(Context context, boolean useLastRead) {
        if (useLastRead && !TextUtils.isEmpty(lastChannel)) {
            return true;
        }
        return !TextUtils.isEmpty(getChannel(context, channelKey));
    }
}
