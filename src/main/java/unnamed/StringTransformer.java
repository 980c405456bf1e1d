package unnamed;

/** Prepares the ad source list JSON for storing. */
public final class StringTransformer {
    private StringTransformer() {
    }

    /** The JSON text without surrounding blanks. */
    public static String transform(String json) {
        return json == null ? null : json.trim();
    }
}
