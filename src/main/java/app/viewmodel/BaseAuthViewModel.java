package app.viewmodel;

import android.app.Application;

import com.firebase.ui.auth.viewmodel.c_2;

/**
 * Abstract base that keeps a key given at construction and never reassigns it.
 */
public abstract class BaseAuthViewModel<T> extends c_2<T> {
    private final String key;

    protected BaseAuthViewModel(Application app, String key) {
        super(app);
        this.key = key;
    }
}
