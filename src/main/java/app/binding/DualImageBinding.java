/*
 * Abstract holder for a left and a right image view that a concrete binding passes in through the
 * constructor, with no model variable of its own.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DualImageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView leftImage;
    @NonNull
    public final android.widget.ImageView rightImage;

    protected DualImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView leftImage
            , android.widget.ImageView rightImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
