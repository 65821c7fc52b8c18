/*
 * Exposes a story item's container, image, subtitle and title views, and holds the EmptyViewModel
 * they are bound to. A concrete subclass maps the inflated layout onto these fields through the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.cards.EmptyViewModel;
import carbon.widget.RelativeLayout;

public abstract class StoryItemBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final ImageView image;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Protected so subclasses can assign it and read it when handling clicks.
     */
    protected EmptyViewModel mViewModel;

    protected StoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout container, ImageView image, TextView subtitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }
}
