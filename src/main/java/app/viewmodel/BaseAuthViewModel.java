/*
 * Abstract sign-in view model base that passes the Application to ProviderSignInBase and keeps a
 * key string given at construction.
 */
package app.viewmodel;

import android.app.Application;

import com.firebase.ui.auth.viewmodel.ProviderSignInBase;

public abstract class BaseAuthViewModel<T> extends ProviderSignInBase<T> {
    private final String key;

    protected BaseAuthViewModel(Application app, String key) {
        super(app);
        this.key = key;
    }
}
