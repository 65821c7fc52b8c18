/*
 * Lists the supported countries with a country code and an optional map code, and looks them up by
 * code.
 */
package app.model2;

import android.text.TextUtils;

public enum Country {
    /**
     * INDIA carries a null map code.
     */
    INDIA("IN", null),
    USA("US", "US");

    private final String code;
    private final String mapCode;

    /**
     * Falls back to INDIA when nothing matches. A null code simply matches nothing, because equals
     * with a null argument returns false.
     */
    public static Country fromCodeOrDefault(String code) {
        Country country = INDIA;
        for (Country country2 : values()) {
            if (country2.code.equals(code)) {
                return country2;
            }
        }
        return country;
    }

    /**
     * Unlike fromCodeOrDefault, this gives null for an empty or unmatched code.
     */
    public static Country fromCodeOrNull(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        for (Country country : values()) {
            if (country.code.equals(code)) {
                return country;
            }
        }
        return null;
    }

    Country(String code, String mapCode) {
        this.code = code;
        this.mapCode = mapCode;
    }

    public String getCode() {
        return this.code;
    }

    public String getMapCode() {
        return this.mapCode;
    }
}
