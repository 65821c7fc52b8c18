/*
 * Holds the article layout's title, subtitle, source and image views together with the presenter
 * bound to them. A concrete subclass must implement setViewModel to accept that presenter.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.galvozo.QuickArticlePresenter;

public abstract class ArticleBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView subtitle;
    public final TextView source;
    public final ImageView image;

    /**
     * Presenter for this item; it is null until a subclass's setViewModel is called.
     */
    protected QuickArticlePresenter viewModel;

    /**
     * The view references are final and set only here, so a binding keeps the same view instances
     * for its whole life.
     */
    protected ArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView title, TextView subtitle, TextView source, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.source = source;
        this.image = image;
    }

    public abstract void setViewModel(QuickArticlePresenter viewModel);
}
