/*
 * Holds one key string and one value string, storing exactly what the constructor receives.
 */
package unnamed;

public class KeyValuePair {
    private String key = "";
    private String value = "";

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
