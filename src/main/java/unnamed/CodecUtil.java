package unnamed;

/** String-building helpers of the ad and start-up logs. */
public final class CodecUtil {

    private CodecUtil() {
    }

    /** Appends {@code value} and then {@code suffix} to {@code builder}. */
    public static StringBuilder append(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix);
    }
}
