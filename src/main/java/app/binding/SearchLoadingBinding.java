/*
 * Abstract binding base for a search card layout that holds nine views, among them a custom error
 * view, a progress bar and two LinearLayouts from the carbon library, plus a nullable
 * SearchViewModel. Concrete subclasses supply the views and implement setViewModel; this class
 * only stores the references.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.CustomErrorView;

import app.cards.SearchViewModel;
import carbon.widget.LinearLayout;

/**
 * Binding of the card_search_loading layout: the loading state, the error view and the end of
 * results state of a search card.
 */
public abstract class SearchLoadingBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final CustomErrorView errorView;
    @NonNull
    public final ImageView doneImage;
    @NonNull
    public final LinearLayout loadingContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout doneView;
    @NonNull
    public final TextView loadingText;
    @NonNull
    public final TextView doneSubtitle;
    @NonNull
    public final TextView doneTitle;
    /**
     * Protected so that a subclass's setViewModel can store the model here; it may be null.
     */
    @Nullable
    protected SearchViewModel viewModel;

    /**
     * The nine views arrive in the order of the parameter list and are stored as given; their
     * types must match the layout, since this constructor does not check them.
     */
    protected SearchLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout container
            , CustomErrorView errorView
            , ImageView doneImage
            , LinearLayout loadingContainer
            , ProgressBar progressBar
            , LinearLayout doneView
            , TextView loadingText
            , TextView doneSubtitle
            , TextView doneTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.errorView = errorView;
        this.doneImage = doneImage;
        this.loadingContainer = loadingContainer;
        this.progressBar = progressBar;
        this.doneView = doneView;
        this.loadingText = loadingText;
        this.doneSubtitle = doneSubtitle;
        this.doneTitle = doneTitle;
    }

    public abstract void setViewModel(@Nullable SearchViewModel viewModel);
}
