/*
 * Abstract holder for a district layout's four views, a root container, a close icon, a title and
 * a hint text, plus the district model. A concrete binding fills them through the protected
 * constructor in that argument order, and the view fields never change afterward.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.cards.DoneViewModel;

public abstract class DistrictBinding2 extends ViewDataBinding {
    @NonNull
    public final carbon.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.ImageView closeIcon;
    @NonNull
    public final android.widget.TextView titleLabel;
    @NonNull
    public final android.widget.TextView hintText;

    protected DistrictBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , carbon.widget.RelativeLayout rootLayout
            , android.widget.ImageView closeIcon
            , android.widget.TextView titleLabel
            , android.widget.TextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.titleLabel = titleLabel;
        this.hintText = hintText;
    }

    /**
     * Model kept for subclasses; nothing in this class assigns it.
     */
    protected DoneViewModel mDistrictModel;
}
