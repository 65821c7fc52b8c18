// Stand-in for Firebase Auth's FirebaseUser (com.google.firebase.auth), which no registry here
// serves: the signed-in user as the sign-in flow hands it over (profile, provider and ID token).
// Its ID token is the one it was made with; no token server is asked.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseUser implements UserInfo {
    private final String uid;
    private final String displayName;
    private final String email;
    private final String phoneNumber;
    private final Uri photoUrl;
    private final String idToken;
    private final List<UserInfo> providerData;

    /**
     * @param providerId the provider the user signed in with ("google.com", "phone", "password"...)
     */
    public FirebaseUser(String uid, String displayName, String email, String phoneNumber, Uri photoUrl,
            String providerId, String idToken) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.photoUrl = photoUrl;
        this.idToken = idToken;
        List<UserInfo> data = new ArrayList<>();
        // As in Firebase, the provider data lists the Firebase entry first, then the linked provider.
        data.add(new ProviderEntry(FirebaseAuthProvider.PROVIDER_ID, photoUrl));
        if (providerId != null && !FirebaseAuthProvider.PROVIDER_ID.equals(providerId)) {
            data.add(new ProviderEntry(providerId, photoUrl));
        }
        this.providerData = Collections.unmodifiableList(data);
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public Uri getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public String getProviderId() {
        return FirebaseAuthProvider.PROVIDER_ID;
    }

    public List<? extends UserInfo> getProviderData() {
        return providerData;
    }

    /** The user's ID token; forceRefresh changes nothing, as there is no token server. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(idToken));
    }

    private static final class ProviderEntry implements UserInfo {
        private final String providerId;
        private final Uri photoUrl;

        ProviderEntry(String providerId, Uri photoUrl) {
            this.providerId = providerId;
            this.photoUrl = photoUrl;
        }

        @Override
        public String getProviderId() {
            return providerId;
        }

        @Override
        public Uri getPhotoUrl() {
            return photoUrl;
        }
    }
}
