/*
 * Abstract holder for an item layout's views: title and subtitle text, a thumbnail, an icon, a
 * label and a footer row, plus an ad presenter field for subclasses. The constructor only copies
 * each view into a final public field, so callers reach the views directly without lookups.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.CustomImageView;
import com.braletor.app.ui.customView.MaxLinesTextView;

public abstract class ItemBaseBinding extends ViewDataBinding {
    public final View rootView;
    public final RelativeLayout contentLayout;
    public final MaxLinesTextView titleView;
    public final LinearLayout footerLayout;
    public final MaxLinesTextView subtitleView;
    public final TextView labelView;
    public final CustomImageView thumbnailImage;
    public final ImageView iconImage;
    /**
     * Protected and not final, so a subclass setter can replace it after construction.
     */
    protected com.braletor.app.ui.customView.AdPresenter mAdModel;

    protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View rootView, RelativeLayout contentLayout, MaxLinesTextView titleView, LinearLayout footerLayout, MaxLinesTextView subtitleView, TextView labelView, CustomImageView thumbnailImage, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.footerLayout = footerLayout;
        this.subtitleView = subtitleView;
        this.labelView = labelView;
        this.thumbnailImage = thumbnailImage;
        this.iconImage = iconImage;
    }
}
