/*
 * Abstract binding for a loading screen that exposes the outer RelativeLayout and an
 * AppLoadingIndicator as final fields set once by the constructor. It declares no model slot.
 */
package app.binding;

import android.view.View;

public abstract class LoadingBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.RelativeLayout layout;
    public final com.braletor.app.ui.customView.AppLoadingIndicator loadingIndicator;

    protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout layout
        , com.braletor.app.ui.customView.AppLoadingIndicator loadingIndicator
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.loadingIndicator = loadingIndicator;
    }

}
