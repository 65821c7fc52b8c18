/*
 * Holds the back and forward icons of a navigation bar. The constructor passes the component, root
 * and local field count to ViewDataBinding and stores both icons.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public  abstract  class AbstractNavBarBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final AppCompatImageView forwardIcon;

    protected AbstractNavBarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView backIcon, AppCompatImageView forwardIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.forwardIcon = forwardIcon;
    }
}
