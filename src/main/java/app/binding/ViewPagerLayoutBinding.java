/*
 * Abstract binding for a layout around a WrapContentViewPager. Its protected constructor copies
 * fourteen views, in the order given, into public final fields. It keeps a RelevancyPresenter
 * field for subclasses to assign, and registers no listeners or observers itself.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.dialog.RelevancyPresenter;

import com.braletor.app.ui.customView.WrapContentViewPager;

public abstract class ViewPagerLayoutBinding extends ViewDataBinding {

    /**
     * Null until a subclass assigns it; this class has no setter or setVariable for it.
     */
    protected RelevancyPresenter viewModel;
    public final LinearLayout tabContainer;
    public final TextView tabTitle;
    public final FrameLayout tabFrame;
    public final FrameLayout contentFrame;
    public final LinearLayout pagerContainer;
    public final TextView pagerTitle;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final FrameLayout pagerFrame;
    public final WrapContentViewPager viewPager;
    public final Button actionButton;
    public final FrameLayout footerFrame;
    public final FrameLayout bottomFrame;
    public final LinearLayout bottomContainer;
    /**
     * localFieldCount passes straight to ViewDataBinding and sets how many observable slots a
     * subclass can register; the views are stored without checks, so nulls pass through.
     */
    protected ViewPagerLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout tabContainer, TextView tabTitle, FrameLayout tabFrame, FrameLayout contentFrame, LinearLayout pagerContainer, TextView pagerTitle, ImageView leftIcon, ImageView rightIcon, FrameLayout pagerFrame, WrapContentViewPager viewPager, Button actionButton, FrameLayout footerFrame, FrameLayout bottomFrame, LinearLayout bottomContainer) {
        super(bindingComponent, root, localFieldCount);
        this.tabContainer = tabContainer;
        this.tabTitle = tabTitle;
        this.tabFrame = tabFrame;
        this.contentFrame = contentFrame;
        this.pagerContainer = pagerContainer;
        this.pagerTitle = pagerTitle;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.pagerFrame = pagerFrame;
        this.viewPager = viewPager;
        this.actionButton = actionButton;
        this.footerFrame = footerFrame;
        this.bottomFrame = bottomFrame;
        this.bottomContainer = bottomContainer;
    }
}
