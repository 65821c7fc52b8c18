/*
 * Abstract binding base that keeps three views of an inflated layout as final fields, plus a
 * nullable presenter that subclasses set through setViewModel; it does no binding work itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.cards.ImageCardPresenter;

/**
 * Binding of the photo_gallery_button_last layout, included in the news card: the button that
 * opens the last image of the gallery.
 */
public abstract class IncludedLoadingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView loadingIndicator;
    @NonNull
    public final RelativeLayout loadingOverlay;
    @NonNull
    public final TextView galleryLabel;
    @Nullable
    protected ImageCardPresenter viewModel;

    /**
     * Subclasses pass in the views already found in the layout; the base constructor receives the
     * component, root and local field count first, and then the fields are assigned.
     */
    protected IncludedLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView loadingIndicator
            , RelativeLayout loadingOverlay
            , TextView galleryLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingIndicator = loadingIndicator;
        this.loadingOverlay = loadingOverlay;
        this.galleryLabel = galleryLabel;
    }

    public abstract void setViewModel(@Nullable ImageCardPresenter viewModel);
}
