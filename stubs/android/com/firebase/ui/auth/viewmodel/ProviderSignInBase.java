// Stand-in for FirebaseUI Auth's ProviderSignInBase (com.firebase.ui.auth.viewmodel). FirebaseUI
// is on Maven Central, but it needs Firebase Auth and Play services, which no registry here
// serves. Only the base the app's view model extends: an AndroidViewModel made with the
// Application.
package com.firebase.ui.auth.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public abstract class ProviderSignInBase<T> extends AndroidViewModel {
    protected ProviderSignInBase(Application application) {
        super(application);
    }
}
