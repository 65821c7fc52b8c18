/*
 * Abstract binding holding one CustomNativeView as a final field set by the constructor, plus a
 * NativePresenter slot that this class never assigns.
 */
package app.binding;

import android.view.View;

public abstract class NativeViewBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final com.braletor.app.ui.customView.CustomNativeView nativeView;
    // variables
    protected com.braletor.app.ui.customView.NativePresenter mViewModel;

    protected NativeViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.braletor.app.ui.customView.CustomNativeView nativeView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nativeView = nativeView;
    }

}
