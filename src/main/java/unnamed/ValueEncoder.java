package unnamed;

import android.net.Uri;

/** Encodes a value for showing and passing in the debug tools. */
public final class ValueEncoder {
    private ValueEncoder() {
    }

    /** URL-encodes the value. */
    public static String encode(String raw) {
        return raw == null ? null : Uri.encode(raw);
    }
}
