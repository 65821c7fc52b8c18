/*
 * Abstract holder for a three-text layout with a header, a body and a footer, plus a
 * RelevancyPresenter variable whose setter each subclass must implement.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.galvozo.RelevancyPresenter;

abstract public class GalvozoBinding extends ViewDataBinding{
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TextView footerText;
    @Bindable
    protected RelevancyPresenter viewModel;

    /**
     * Body and footer come first and the header last, so callers must pass the views in that order
     * rather than in field order.
     */
    protected GalvozoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bodyText, TextView footerText,
                             TextView headerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.footerText = footerText;
    }

    public abstract void setViewModel(@Nullable RelevancyPresenter viewModel);

}
