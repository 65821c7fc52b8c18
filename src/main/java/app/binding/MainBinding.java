/*
 * Stores the main screen's view and binding references, each set once by the constructor, and a
 * protected FeedPresenter variable; it holds no binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.activities.FeedPresenter;
import com.braletor.app.ui.customView.PullRefreshLayout;
import com.braletor.app.ui.customView.ScrollControlPager;
import com.braletor.app.ui.customView.VerticalViewPagerFixed;

/**
 * Binding for the main feed screen. newFeedBanner, toast, fullStory and toolbar are bindings
 * of included layouts, not plain views.
 */
public abstract class MainBinding extends ViewDataBinding {

    /**
     * Protected and not assigned here; only a subclass can set it.
     */
    protected FeedPresenter activity;

    public final FrameLayout fragmentsCanvas;

    public final FrameLayout contentContainer;

    public final NewFeedButtonBinding newFeedBanner;

    public final TextRowBinding toast;

    public final FullStoryBinding fullStory;

    public final FrameLayout navigationContainer;

    public final PullRefreshLayout refreshLayout;

    public final ScrollControlPager homePager;

    public final ToolbarBinding toolbar;
    /**
     * Filled from the first view argument of the constructor.
     */
    public final VerticalViewPagerFixed newsPager;

    /**
     * Parameter order differs from field order. The VerticalViewPagerFixed comes first.
     * frameLayout, frameLayout2 and frameLayout3 become contentContainer, fragmentsCanvas and
     * navigationContainer. The four bindings and the two custom layouts follow in the listed
     * order.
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
        this.newsPager = verticalViewPagerFixed;
        this.contentContainer = frameLayout;
        this.fragmentsCanvas = frameLayout2;
        this.fullStory = fullStoryPresenter;
        this.navigationContainer = frameLayout3;
        this.newFeedBanner = newFeedButtonPresenter;
        this.refreshLayout = pullRefreshLayout;
        this.homePager = scrollControlPager;
        this.toast = textRowBinding;
        this.toolbar = toolbarBinding;
    }
}
