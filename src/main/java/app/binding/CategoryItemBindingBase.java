/*
 * Abstract holder for the two views of a category item row and its model, filled by a concrete
 * binding through the protected constructor in image, label order.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.category.CategoryItemViewModel;

public abstract class CategoryItemBindingBase extends ViewDataBinding {
    @NonNull
    public final com.braletor.app.ui.customView.AspectRatioImageView image;
    @NonNull
    public final android.widget.TextView label;

    protected CategoryItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , com.braletor.app.ui.customView.AspectRatioImageView image
            , android.widget.TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.label = label;
    }

    /**
     * Assigned by the concrete binding's setter and may be null.
     */
    protected CategoryItemViewModel mCategoryItem;
}
