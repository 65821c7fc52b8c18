/*
 * Holds a primary and a secondary string that are fixed at construction.
 */
package app.model2;

import android.text.TextUtils;

public class SourceInfo {
    private String primary;
    private String secondary;

    public SourceInfo(String primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public String getSecondary() {
        return secondary;
    }

    public String getPrimary() {
        return primary;
    }

    /**
     * False for a null or empty primary; the secondary value is not checked.
     */
    public boolean hasPrimary() {
        return !TextUtils.isEmpty(primary);
    }
}
