/*
 * Abstract binding whose only view field is an ArticleBinding for included content, stored as
 * mItem by the constructor, plus a QuickArticlePresenter slot for an implementing class.
 */
package app.binding;

import android.view.View;

public abstract class ContainerBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final app.binding.ArticleBinding mItem;
    // variables
    protected app.galvozo.QuickArticlePresenter mViewModel;

    protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.binding.ArticleBinding content
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mItem = content;
    }

}
