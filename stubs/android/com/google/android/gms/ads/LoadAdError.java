// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads), which no registry here
// serves: why a load failed (codes as the SDK's: 0 internal error, 3 no fill).
package com.google.android.gms.ads;

public class LoadAdError {
    public static final String DOMAIN = "com.google.android.gms.ads";

    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
