/*
 * Abstract holder for a placeholder card with a carbon.widget RelativeLayout, an image, a title, a
 * swipe-up label and a ShimmerFrameLayout from the Shimmer library, plus a DistrictSearchViewModel
 * variable. The constructor only stores the views handed in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import carbon.widget.RelativeLayout;

import app.cards.DistrictSearchViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerCardBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout cardLayout;
    @NonNull
    public final ImageView cardImage;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView swipeUpText;
    @Bindable
    protected DistrictSearchViewModel viewModel;


    protected ShimmerCardBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout cardLayout,
                                 ImageView cardImage, ShimmerFrameLayout shimmerLayout,
                                 TextView titleText, TextView swipeUpText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardLayout = cardLayout;
        this.cardImage = cardImage;
        this.shimmerLayout = shimmerLayout;
        this.titleText = titleText;
        this.swipeUpText = swipeUpText;
    }
}
