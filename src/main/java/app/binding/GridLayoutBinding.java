/*
 * Abstract binding that holds seven views in public final fields set once by its protected
 * constructor: three LinearLayout and FrameLayout pairs plus a title TextView. It also keeps a
 * RelevancyTagPresenter field for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.galvozo.RelevancyTagPresenter;

public abstract class GridLayoutBinding extends ViewDataBinding {

    /**
     * Null until a subclass assigns it; this class declares no setter and observes nothing.
     */
    protected RelevancyTagPresenter viewModel;
    public final LinearLayout topLeftPanel;
    public final FrameLayout topLeftContent;
    public final LinearLayout topRightPanel;
    public final FrameLayout topRightContent;
    public final LinearLayout bottomLeftPanel;
    public final FrameLayout bottomLeftContent;
    public final TextView titleText;
    /**
     * Arguments are stored as passed, so the caller decides which views, nulls included, fill each
     * field.
     */
    protected GridLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout topLeftPanel, FrameLayout topLeftContent, LinearLayout topRightPanel, FrameLayout topRightContent, LinearLayout bottomLeftPanel, FrameLayout bottomLeftContent, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.topLeftPanel = topLeftPanel;
        this.topLeftContent = topLeftContent;
        this.topRightPanel = topRightPanel;
        this.topRightContent = topRightContent;
        this.bottomLeftPanel = bottomLeftPanel;
        this.bottomLeftContent = bottomLeftContent;
        this.titleText = titleText;
    }
}
