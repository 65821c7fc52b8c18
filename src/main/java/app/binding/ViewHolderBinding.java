/*
 * Base for a view holder layout that declares no views of its own; it holds only the
 * DistrictSearchViewModel that a subclass binds.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.cards.DistrictSearchViewModel;

public abstract class ViewHolderBinding extends ViewDataBinding {
    /**
     * The view model for the holder; it stays null until a subclass assigns it.
     */
    protected DistrictSearchViewModel viewModel;

    protected ViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
