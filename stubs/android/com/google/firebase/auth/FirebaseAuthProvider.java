// Stand-in for Firebase Auth's FirebaseAuthProvider (com.google.firebase.auth), not served here:
// the id of the Firebase entry that a user's provider data lists first.
package com.google.firebase.auth;

public class FirebaseAuthProvider {
    public static final String PROVIDER_ID = "firebase";

    private FirebaseAuthProvider() {
    }
}
