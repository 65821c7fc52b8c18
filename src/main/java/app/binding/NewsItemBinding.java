/*
 * Abstract holder for a news list item: a card layout with thumbnail and type images, date and
 * title texts, and a divider view. It has no bindable variable, and the constructor only stores
 * the views a subclass passes in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NewsItemBinding extends ViewDataBinding {


    public final ImageView thumbnailImage;

    @NonNull
    public final ImageView newsTypeImage;
    @NonNull
    public final RelativeLayout cardLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;



    /**
     * The local field count is passed straight through. NewsItemBindingImpl passes 0 because it
     * observes nothing.
     */
    protected NewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnailImage,
                              ImageView newsTypeImage, RelativeLayout cardLayout, TextView dateText,
                              TextView titleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.newsTypeImage = newsTypeImage;
        this.cardLayout = cardLayout;
        this.dateText = dateText;
        this.titleText = titleText;
        this.divider = divider;
    }
}
