/*
 * Exposes the gallery screen's views as typed fields: the previous and next buttons, the header,
 * footer and bottom-bar containers, the title, counter and caption texts, two divider views and
 * the image pager. It also holds the GalleryPresenter they are bound to. A concrete subclass maps
 * the inflated layout onto these fields through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.activities.GalleryPresenter;
import com.braletor.app.ui.customView.ImageGalleryViewPager;

public abstract class GalleryBinding extends ViewDataBinding {
    public final ImageView previousButton;
    public final ImageView nextButton;
    public final RelativeLayout headerContainer;
    public final RelativeLayout footerContainer;
    public final RelativeLayout bottomBar;
    public final TextView titleText;
    public final TextView counterText;
    public final TextView captionText;
    public final View topDivider;
    public final View bottomDivider;
    public final ImageGalleryViewPager imagePager;

    /**
     * The presenter that bound expressions read; it stays null until a subclass assigns it.
     */
    protected GalleryPresenter viewModel;

    /**
     * Each argument is assigned once to its matching final field. The superclass receives only the
     * component, the root and the number of observed local fields.
     */
    protected GalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView previousButton, ImageView nextButton, RelativeLayout headerContainer,
        RelativeLayout footerContainer, RelativeLayout bottomBar, TextView titleText,
        TextView counterText, TextView captionText, View topDivider, View bottomDivider,
        ImageGalleryViewPager imagePager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.headerContainer = headerContainer;
        this.footerContainer = footerContainer;
        this.bottomBar = bottomBar;
        this.titleText = titleText;
        this.counterText = counterText;
        this.captionText = captionText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.imagePager = imagePager;
    }
}
