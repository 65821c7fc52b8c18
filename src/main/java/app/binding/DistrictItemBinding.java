/*
 * Holds the views of a district list item: its name label, image and the ConstraintLayout that
 * forms the item's root. It declares no bound variable, so callers fill the views directly through
 * these public fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DistrictItemBinding extends ViewDataBinding {
    public final TextView districtName;
    public final ImageView image;
    /**
     * This is the same view the superclass receives as its root, exposed here with its concrete
     * layout type.
     */
    public final ConstraintLayout root;

    protected DistrictItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView districtName, ImageView image, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.districtName = districtName;
        this.image = image;
        this.root = root;
    }
}
