// Stand-in for Firebase Auth's FirebaseAuth (com.google.firebase.auth), which no registry here
// serves. Real sign-in is not rebuilt: it keeps the user that the sign-in flow hands it
// (updateCurrentUser) until signOut.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Makes the given user the signed-in one, as the sign-in flow does when it succeeds. */
    public Task<Void> updateCurrentUser(FirebaseUser user) {
        if (user == null) {
            return Tasks.forException(new IllegalArgumentException("user is null"));
        }
        currentUser = user;
        return Tasks.forResult(null);
    }

    public void signOut() {
        currentUser = null;
    }
}
