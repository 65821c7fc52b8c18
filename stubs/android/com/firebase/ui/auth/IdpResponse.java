// Stand-in for FirebaseUI Auth's IdpResponse (com.firebase.ui.auth). FirebaseUI is on Maven
// Central, but it needs Firebase Auth and Play services, which no registry here serves. The
// sign-in flow puts it into its result intent (toIntent) and the activity reads it back
// (fromResultIntent): the provider signed in with, or the error that ended the flow.
package com.firebase.ui.auth;

import android.content.Intent;

import java.io.Serializable;

public class IdpResponse implements Serializable {
    private static final String EXTRA_IDP_RESPONSE = "extra_idp_response";

    private final String providerType;
    private final String email;
    private final FirebaseUiException error;

    /** A successful sign-in with the given provider ("google.com", "phone", "password"...). */
    public IdpResponse(String providerType, String email) {
        this(providerType, email, null);
    }

    private IdpResponse(String providerType, String email, FirebaseUiException error) {
        this.providerType = providerType;
        this.email = email;
        this.error = error;
    }

    /** A failed sign-in; any exception other than a FirebaseUiException counts as unknown (0). */
    public static IdpResponse from(Exception e) {
        FirebaseUiException error = e instanceof FirebaseUiException
                ? (FirebaseUiException) e : new FirebaseUiException(0, String.valueOf(e.getMessage()));
        return new IdpResponse(null, null, error);
    }

    /** The response the sign-in flow returned, or null when the flow was cancelled without one. */
    public static IdpResponse fromResultIntent(Intent resultIntent) {
        if (resultIntent == null) {
            return null;
        }
        return (IdpResponse) resultIntent.getSerializableExtra(EXTRA_IDP_RESPONSE);
    }

    public Intent toIntent() {
        return new Intent().putExtra(EXTRA_IDP_RESPONSE, this);
    }

    public FirebaseUiException getError() {
        return error;
    }

    public String getProviderType() {
        return providerType;
    }

    public String getEmail() {
        return email;
    }
}
