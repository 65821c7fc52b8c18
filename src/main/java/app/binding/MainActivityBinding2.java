package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.activities.SearchResultPresenter;
import com.braletor.app.ui.customView.ScrollControlPager;
import com.braletor.app.ui.customView.VerticalViewPagerFixed;

/**
 * Holder for the main screen views plus two nested models, HomeModel and BottomBarModel.
 */
abstract public class MainActivityBinding2 extends ViewDataBinding {

    public final VerticalViewPagerFixed viewPager;

    public final ScrollControlPager scrollControlPager;

    @NonNull
    public final HomeModel homeMode;

    @NonNull
    public final FrameLayout containerFrame;

    @NonNull
    public final TextView textView1;

    /**
     * The constructor receives this as bindingModel and stores it under this name.
     */
    @NonNull
    public final BottomBarModel mBottomBarModel;

    @NonNull
    public final Toolbar toolbarHome;

    public final ImageView ivSearch;

    public final RelativeLayout appbar;

    public final ImageView imgBack;


    /**
     * Presenter held for subclasses to set and observe.
     */
    @Bindable protected SearchResultPresenter mActivity;

    /**
     * Every argument is stored as passed. Parameter order differs from field names only for
     * bindingModel.
     */
    protected MainActivityBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                   VerticalViewPagerFixed viewPager, ScrollControlPager scrollControlPager,
                                   HomeModel homeMode,
                               FrameLayout containerFrame, TextView textView1, BottomBarModel bindingModel,
                               Toolbar toolbarHome, ImageView ivSearch, RelativeLayout appbar, ImageView imgBack
                                  ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.scrollControlPager = scrollControlPager;
        this.homeMode = homeMode;
        this.containerFrame = containerFrame;
        this.textView1 = textView1;
        this.mBottomBarModel = bindingModel;
        this.toolbarHome = toolbarHome;
        this.ivSearch = ivSearch;
        this.appbar = appbar;
        this.imgBack = imgBack;
    }
}
