package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.activities.FeedPresenter;
import com.braletor.app.ui.customView.PullRefreshLayout;
import com.braletor.app.ui.customView.ScrollControlPager;
import com.braletor.app.ui.customView.VerticalViewPagerFixed;

/**
 * Binding for the main feed screen. emptyState, filterPanel, navBar and toolbarView are bindings
 * of included layouts, not plain views.
 */
public abstract class MainBinding extends ViewDataBinding {

    protected FeedPresenter activity;

    public final FrameLayout bottomFrame;

    public final FrameLayout contentFrame;

    public final NewFeedButtonBinding emptyState;

    public final TextRowBinding filterPanel;

    public final FullStoryBinding navBar;

    public final FrameLayout overlayFrame;

    public final PullRefreshLayout refreshLayout;

    public final ScrollControlPager scrollPager;

    public final ToolbarBinding toolbarView;
    public final VerticalViewPagerFixed viewPager;

    /**
     * Arguments start with the view pager, then content frame, bottom frame, nav bar, overlay
     * frame, empty state, refresh layout, scroll pager, filter panel and toolbar. Swapping two
     * frames would compile and bind the wrong views.
     */
    protected MainBinding(Object obj, View view, int i,
                          VerticalViewPagerFixed verticalViewPagerFixed,
                          FrameLayout frameLayout,
                          FrameLayout frameLayout2,
                          FullStoryBinding fullStoryPresenter,
                          FrameLayout frameLayout3,
                          NewFeedButtonBinding newFeedButtonPresenter,
                          PullRefreshLayout pullRefreshLayout,
                          ScrollControlPager scrollControlPager,
                          TextRowBinding textRowBinding,
                          ToolbarBinding toolbarBinding) {
        super(obj, view, i);
        this.viewPager = verticalViewPagerFixed;
        this.contentFrame = frameLayout;
        this.bottomFrame = frameLayout2;
        this.navBar = fullStoryPresenter;
        this.overlayFrame = frameLayout3;
        this.emptyState = newFeedButtonPresenter;
        this.refreshLayout = pullRefreshLayout;
        this.scrollPager = scrollControlPager;
        this.filterPanel = textRowBinding;
        this.toolbarView = toolbarBinding;
    }
}
