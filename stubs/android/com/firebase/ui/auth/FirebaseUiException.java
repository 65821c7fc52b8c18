// Stand-in for FirebaseUI Auth's FirebaseUiException (com.firebase.ui.auth). FirebaseUI is on
// Maven Central, but it needs Firebase Auth and Play services, which no registry here serves.
// Error codes as FirebaseUI's ErrorCodes: 0 unknown error, 1 no network.
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {
    private final int errorCode;

    public FirebaseUiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
