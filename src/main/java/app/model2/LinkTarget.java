/*
 * Link-target kinds, each tied to a lowercase string, with lookups by ordinal or by string that
 * fall back to DEFAULT.
 */
package app.model2;

import android.text.TextUtils;

public enum LinkTarget {
    DEFAULT("default"),
    INTERNAL("internal"),
    ACTIVITY("activity"),
    EXTERNAL("external");

    /**
     * Example: index 2 gives ACTIVITY, while -1 or 4 gives DEFAULT.
     */
    public static LinkTarget fromIndex(int index) {
        LinkTarget[] values = LinkTarget.values();
        if (index >= 0 && index < values.length) return values[index];
        return DEFAULT;
    }

    /**
     * Matching is exact and case-sensitive, so "Internal" yields DEFAULT; a null or empty value
     * also yields DEFAULT.
     */
    public static LinkTarget fromValue(String value) {
        if (TextUtils.isEmpty(value)) return DEFAULT;

        for (LinkTarget target : LinkTarget.values()) {
            if (target.value.equals(value)) return target;
        }
        return DEFAULT;
    }

    private final String value;

    LinkTarget(String value) {
        this.value = value;
    }
}
