/*
 * Abstract holder for a layout with a single background view, kept in a final public field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBaseBinding extends ViewDataBinding {
    public final View backgroundView;

    protected SingleViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View backgroundView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
    }

}
