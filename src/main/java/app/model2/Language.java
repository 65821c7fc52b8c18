/*
 * The supported content languages, each with a code, an API code, an English name and a
 * native-script name. Lookups go by English name, native name or code. The name lookups return
 * null on a miss, while the code lookup falls back to ENGLISH.
 */
package app.model2;

import android.text.TextUtils;

public enum Language {
    /**
     * ENGLISH has a null API code; every other language uses its code as its API code.
     */
    ENGLISH("en", null, "ENGLISH", "English"),
    HINDI("hi", "hi", "HINDI", "हिंदी"),
    TELUGU("te", "te", "TELUGU", "తెలుగు"),
    TAMIL("ta", "ta", "TAMIL", "தமிழ்"),
    KANNADA("kn", "kn", "KANNADA", "ಕನ್ನಡ"),
    GUJARATI("gu", "gu", "GUJARATI", "ગુજરાતી");

    private final String apiCode;
    private final String code;
    private final String englishName;
    private final String nativeName;

    /**
     * An exact, case-sensitive match, so "HINDI" matches and "Hindi" does not. Empty or unmatched
     * names give null.
     */
    public static Language fromEnglishName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (Language language : values()) {
            if (language.englishName.equals(name)) {
                return language;
            }
        }
        return null;
    }

    /**
     * Compared against the native-script name exactly; empty or unmatched names give null.
     */
    public static Language fromNativeName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (Language language : values()) {
            if (language.nativeName.equals(name)) {
                return language;
            }
        }
        return null;
    }

    /**
     * Defaults to ENGLISH for a null or unmatched code instead of returning null.
     */
    public static Language fromCode(String code) {
        Language language = ENGLISH;
        for (Language language2 : values()) {
            if (language2.code.equals(code)) {
                return language2;
            }
        }
        return language;
    }

    Language(String code, String apiCode, String englishName, String nativeName) {
        this.code = code;
        this.apiCode = apiCode;
        this.englishName = englishName;
        this.nativeName = nativeName;
    }

    public String getEnglishName() {
        return this.englishName;
    }

    public String getNativeName() {
        return this.nativeName;
    }

    public String getCode() {
        return this.code;
    }

    public String getApiCode() {
        return this.apiCode;
    }
}
