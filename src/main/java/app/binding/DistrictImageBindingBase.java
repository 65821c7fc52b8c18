/*
 * Abstract holder for a district image tile's four views: the add-more image, the district name,
 * the image container and the constraint root layout. A concrete binding supplies them through the
 * constructor in that order, and the fields never change afterward.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DistrictImageBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView addMoreImage;
    @NonNull
    public final android.widget.TextView districtName;
    @NonNull
    public final android.widget.FrameLayout imageContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    protected DistrictImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView addMoreImage
            , android.widget.TextView districtName
            , android.widget.FrameLayout imageContainer
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        // Hands the root and the observed field count to the base before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.addMoreImage = addMoreImage;
        this.districtName = districtName;
        this.imageContainer = imageContainer;
        this.rootLayout = rootLayout;
    }

}
