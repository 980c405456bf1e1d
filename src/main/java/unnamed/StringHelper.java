package unnamed;

/** Text building: a fixed text and a value. */
public final class StringHelper {
    private StringHelper() {
    }

    /** {@code prefix} then {@code value}, appended to the builder. */
    public static String join(String prefix, StringBuilder builder, String value) {
        return builder.append(prefix).append(value).toString();
    }

    /** The builder's text followed by {@code suffix}. */
    public static String appendAndToString(String suffix, StringBuilder builder) {
        return builder.append(suffix).toString();
    }
}
