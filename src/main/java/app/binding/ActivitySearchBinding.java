/*
 * Abstract holder for the views of a search screen layout and its presenter variable. A concrete
 * subclass locates the views and passes them in, and the constructor only stores them in final
 * fields. The screen is made of a vertical pager, a second scroll-controlled pager, two nested
 * bindings, a content frame, a title, a toolbar and app bar, and two icons.
 */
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

abstract public class ActivitySearchBinding extends ViewDataBinding {

    public final VerticalViewPagerFixed viewPager;

    public final ScrollControlPager scrollPager;

    @NonNull
    public final FullStoryBinding homeModel;

    @NonNull
    public final FrameLayout contentHolder;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextRowBinding bottomBarModel;

    @NonNull
    public final Toolbar toolbar;

    public final ImageView searchIcon;

    public final RelativeLayout appbar;

    public final ImageView menuIcon;


    @Bindable protected SearchResultPresenter activity;

    /**
     * Parameter names differ from the fields they fill: containerFrame becomes contentHolder,
     * textView1 becomes titleText, toolbarHome becomes toolbar, ivSearch becomes searchIcon and
     * imgBack becomes menuIcon.
     */
    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   VerticalViewPagerFixed viewPager, ScrollControlPager scrollControlPager,
                                   FullStoryBinding homeMode,
                               FrameLayout containerFrame, TextView textView1, TextRowBinding bindingModel,
                               Toolbar toolbarHome, ImageView ivSearch, RelativeLayout appbar, ImageView imgBack
                                  ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.scrollPager = scrollControlPager;
        this.homeModel = homeMode;
        this.contentHolder = containerFrame;
        this.titleText = textView1;
        this.bottomBarModel = bindingModel;
        this.toolbar = toolbarHome;
        this.searchIcon = ivSearch;
        this.appbar = appbar;
        this.menuIcon = imgBack;
    }
}
