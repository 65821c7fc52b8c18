/*
 * Holds one stored key/value row with its id and update time, and offers a shared blank instance
 * plus a check for a missing key.
 */
package app.model;

import android.text.TextUtils;

public class KeyValue {
    /**
     * A single shared instance whose fields all start null, so isKeyEmpty(EMPTY) returns true.
     */
    public static final KeyValue EMPTY = new KeyValue();
    private Long id;
    private String key;
    private String value;
    private Long updatedAt;

    public KeyValue() {
    }

    public KeyValue(Long id, String key, String value, Long updatedAt) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.updatedAt = updatedAt;
    }

    /**
     * True when the key is null or empty, per TextUtils.isEmpty; passing a null KeyValue throws a
     * NullPointerException.
     */
    public static boolean isKeyEmpty(KeyValue keyValue) {
        return TextUtils.isEmpty(keyValue.getKey());
    }

    public Long getId() {
        return this.id;
    }

    public String getKey() {
        return this.key;
    }

    public Long getUpdatedAt() {
        return this.updatedAt;
    }

    public String getValue() {
        return this.value;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // Column accessors under the names of KeyValueDao.Properties; each reads or writes the field that the
    // constructor fills from that column.

    public Long getTime() {
        // Same field as getUpdatedAt, so after setTime(5L) both getTime and getUpdatedAt return 5.
        return updatedAt;
    }

    public void setTime(Long time) {
        this.updatedAt = time;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
