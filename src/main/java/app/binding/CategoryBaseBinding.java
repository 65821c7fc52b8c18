/*
 * Abstract holder for a binding whose layout exposes one LinearLayout container, plus a category
 * view model field for subclasses to set.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CategoryBaseBinding extends ViewDataBinding {
    public final LinearLayout container;
    /**
     * Protected and not final, so a subclass setter can replace it after construction.
     */
    protected com.braletor.app.ui.customView.category.CategoriesViewModel viewModel;

    protected CategoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
