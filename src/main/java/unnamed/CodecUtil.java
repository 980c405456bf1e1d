package unnamed;

/** String-building helpers of the ad and start-up logs. */
public final class CodecUtil {

    private CodecUtil() {
    }

    /** Appends {@code value} and then {@code suffix} to {@code builder}. */
    public static StringBuilder append(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix);
    }

    /** A builder that starts with {@code text}. */
    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder wrap(String text) {
        return newStringBuilder(text);
    }

    /** The decimal text of an error code. */
    public static String intToString(int code) {
        return String.valueOf(code);
    }

    public static String codeToString(int code) {
        return intToString(code);
    }

    public static String stringOf(int code) {
        return intToString(code);
    }

    /** {@code prefix + code + message}, the text of a failed load. */
    public static String buildMessage(String prefix, String code, String message) {
        return append(newStringBuilder(prefix), code, message).toString();
    }

    public static String formatMessage(String prefix, String code, String message) {
        return buildMessage(prefix, code, message);
    }

    public static String concat(String prefix, String code, String message) {
        return buildMessage(prefix, code, message);
    }

    /** Builds the log line {@code tag + key + value} (nothing is printed). */
    public static String record(String tag, String key, String value) {
        return buildMessage(tag, key, value);
    }

    /** Builds the log line {@code tag + message} and returns the current time in milliseconds. */
    public static long timestamp(String tag, String message) {
        newStringBuilder(tag).append(message);
        return System.currentTimeMillis();
    }
}
