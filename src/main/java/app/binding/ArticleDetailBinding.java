/*
 * Gives code typed, direct access to the views of an article detail layout and a slot for its
 * model, so callers can reach those views without looking them up by id. A subclass locates each
 * view and passes it to the protected constructor once. Because the fields are final, the set of
 * views is fixed for the life of the binding.
 */
package app.binding;

import android.view.View;

public abstract class ArticleDetailBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.TextView titleView;
    public final android.widget.TextView authorView;
    public final android.widget.TextView dateView;
    public final android.widget.TextView sourceView;
    public final android.widget.TextView summaryView;
    public final android.widget.TextView bodyView;
    public final android.widget.LinearLayout headerLayout;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.LinearLayout footerLayout;
    public final carbon.widget.RelativeLayout imageLayout;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView commentCountView;
    public final android.widget.TextView shareView;
    public final android.widget.TextView likeView;
    public final android.widget.TextView tagView;
    public final android.widget.TextView categoryView;
    // variables
    protected app.cards.DistrictSearchViewModel model;

    /**
     * Forwards the binding component, root view and local field count to ViewDataBinding, which
     * sizes its table of observed objects from that count, then stores each supplied view. The
     * views must arrive in the declared parameter order, because the many same-typed TextView
     * parameters cannot be told apart by the compiler.
     */
    protected ArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , android.widget.TextView authorView
        , android.widget.TextView dateView
        , android.widget.TextView sourceView
        , android.widget.TextView summaryView
        , android.widget.TextView bodyView
        , android.widget.LinearLayout headerLayout
        , android.widget.LinearLayout contentLayout
        , android.widget.LinearLayout footerLayout
        , carbon.widget.RelativeLayout imageLayout
        , android.widget.ImageView imageView
        , android.widget.TextView commentCountView
        , android.widget.TextView shareView
        , android.widget.TextView likeView
        , android.widget.TextView tagView
        , android.widget.TextView categoryView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.authorView = authorView;
        this.dateView = dateView;
        this.sourceView = sourceView;
        this.summaryView = summaryView;
        this.bodyView = bodyView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.imageLayout = imageLayout;
        this.imageView = imageView;
        this.commentCountView = commentCountView;
        this.shareView = shareView;
        this.likeView = likeView;
        this.tagView = tagView;
        this.categoryView = categoryView;
    }

}
