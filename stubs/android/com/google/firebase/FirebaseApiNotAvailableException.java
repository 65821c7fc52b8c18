// Stand-in for Firebase's FirebaseApiNotAvailableException (com.google.firebase), not served
// here: a Firebase API that this device can't provide.
package com.google.firebase;

public class FirebaseApiNotAvailableException extends FirebaseException {
    public FirebaseApiNotAvailableException(String message) {
        super(message);
    }
}
