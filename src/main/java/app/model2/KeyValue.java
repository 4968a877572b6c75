/*
 * Mutable pair of a string key and string value, both null until set and never checked or trimmed.
 */
package app.model2;

public class KeyValue {
    public String key;
    public String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
