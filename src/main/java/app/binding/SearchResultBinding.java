/*
 * Abstract base for a layout with a background view, three layout-title-body groups, and a
 * PermissionDialogViewModel field for subclasses to set. It only stores the nine views that a
 * generated subclass passes in and hands the local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.galvozo.PermissionDialogViewModel;

public abstract class SearchResultBinding extends ViewDataBinding {

    public final View background;
    public final LinearLayout layoutA;
    public final TextView titleA;
    public final RelativeLayout layoutB;
    public final TextView titleB;
    public final RelativeLayout layoutC;
    public final TextView bodyA;
    public final TextView bodyB;
    public final TextView bodyC;
    protected PermissionDialogViewModel viewModel;
    /**
     * Views must follow this parameter order, which differs from the field order. The count is the
     * number of observables the subclass registers.
     */
    protected SearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View background
            , LinearLayout layoutA
            , TextView titleA
            , RelativeLayout layoutB
            , TextView titleB
            , RelativeLayout layoutC
            , TextView bodyA
            , TextView bodyB
            , TextView bodyC
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.layoutA = layoutA;
        this.titleA = titleA;
        this.layoutB = layoutB;
        this.titleB = titleB;
        this.layoutC = layoutC;
        this.bodyA = bodyA;
        this.bodyB = bodyB;
        this.bodyC = bodyC;
    }

}
