// Stand-in for Firebase's FirebaseNetworkException (com.google.firebase), not served here: a
// Firebase call that failed for want of a network.
package com.google.firebase;

public class FirebaseNetworkException extends FirebaseException {
    public FirebaseNetworkException(String message) {
        super(message);
    }
}
