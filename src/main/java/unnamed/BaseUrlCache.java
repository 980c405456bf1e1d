package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;

/** Test-environment overrides (Android id, channel) kept in the default MMKV store by the debug tools. */
public final class BaseUrlCache {
    private BaseUrlCache() {
    }

    private static String read(String key) {
        try {
            return MMKV.defaultMMKV().decodeString(key, null);
        } catch (RuntimeException notReady) {
            return null;
        }
    }

    public static String getAndroidId() {
        return read(StringDecoder.decode(""));
    }

    public static String getCachedChannelCode() {
        return read(StringDecoder.decode(""));
    }

    public static String getCachedChannelName() {
        return read(StringDecoder.decode(""));
    }

    public static String getCachedValue() {
        return read(StringDecoder.decode(""));
    }

    /** The test-environment server address set by the debug tools; empty when none is set. */
    public static String getCachedBaseUrl() {
        String url = read(StringDecoder.decode(""));
        return url != null ? url : "";
    }
}
