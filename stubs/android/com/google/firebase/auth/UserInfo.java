// Stand-in for Firebase Auth's UserInfo (com.google.firebase.auth), not served here: one identity
// provider's profile of a user.
package com.google.firebase.auth;

import android.net.Uri;

public interface UserInfo {
    String getProviderId();

    Uri getPhotoUrl();
}
