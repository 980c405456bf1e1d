package unnamed;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import kotlin.Pair;

/**
 * Splits the raw install channel into its traffic-code part: first = whether the channel carries a valid
 * traffic code, second = that code (the raw channel when it carries none).
 */
public final class ChannelParser {
    private ChannelParser() {
    }

    public static Pair<Boolean, String> parse(String rawChannel) {
        if (TextUtils.isEmpty(rawChannel)) {
            return new Pair<>(false, rawChannel);
        }
        String separator = StringDecoder.decode("");
        int index = rawChannel.indexOf(separator);
        if (index < 0 || index + separator.length() >= rawChannel.length()) {
            return new Pair<>(false, rawChannel);
        }
        return new Pair<>(true, rawChannel.substring(index + separator.length()));
    }
}
