package unnamed;

/** Small text helpers of the ad SDK. */
public final class TextUtil {
    private TextUtil() {
    }

    /** {@code base} followed by {@code suffix}. */
    public static String concat(String suffix, String base) {
        return base + suffix;
    }

    public static String format(String text) {
        return text == null ? "" : text;
    }

    /** {@code first}, the separator, {@code second}. */
    public static String format(String separator, String first, String second) {
        return format(first) + separator + format(second);
    }

    public static String valueOf(int value) {
        return String.valueOf(value);
    }
}
