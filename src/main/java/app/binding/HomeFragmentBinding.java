/*
 * Holds the home screen's views as public final fields, each assigned once by the constructor from
 * views the data binding framework has already located, plus a protected HomeFragment reference.
 * It has no binding logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.category.CategoriesLayout;
import com.braletor.app.ui.customView.trendingTopic.TrendingTopicsLayout;
import com.braletor.app.ui.fragments.HomeFragment;

public abstract class HomeFragmentBinding extends ViewDataBinding {

    public final CategoriesLayout categoriesLayout;

    public final ImageButton backButton;

    public final LinearLayout innerContainer;

    public final LinearLayout contentLayout;

    public final TextView emptyText;

    public final RelativeLayout footerLayout;

    public final TextView searchHint;

    public final RelativeLayout contentContainer;

    public final ImageView primaryIcon;

    public final ScrollView noResultContainer;

    public final ImageButton searchButton;

    public final TextView subtitleText;

    public final LinearLayout header;

    public final HorizontalScrollView suggestionsContainer;

    public final TextView loadingIndicator;

    public final TextView tabLayout;

    public final TrendingTopicsLayout secondTabLayout;

    /**
     * Not assigned here; concrete bindings receive the fragment through setFragment.
     */
    protected HomeFragment fragment;

    public final View divider;

    public final View pagerContainer;

    public final View divider3;

    /**
     * Arguments are not in field order. linearLayout becomes contentLayout, linearLayout2 header
     * and linearLayout3 innerContainer. textView to textView4 fill tabLayout, subtitleText,
     * loadingIndicator and emptyText. relativeLayout and relativeLayout2 become contentContainer
     * and footerLayout. view2, view3 and view4 become divider, pagerContainer and divider3. Any
     * subclass calling this must pass views in exactly this order.
     */
    protected HomeFragmentBinding(Object obj, View view, int i, LinearLayout linearLayout, CategoriesLayout categoriesLayout, ImageButton imageButton, ImageButton imageButton2, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, LinearLayout linearLayout2, HorizontalScrollView horizontalScrollView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, LinearLayout linearLayout3, ScrollView scrollView, TrendingTopicsLayout trendingTopicsLayout, TextView textView5, View view2, View view3, View view4) {
        super(obj, view, i);
        this.contentLayout = linearLayout;
        this.categoriesLayout = categoriesLayout;
        this.backButton = imageButton;
        this.searchButton = imageButton2;
        this.primaryIcon = imageView;
        this.tabLayout = textView;
        this.subtitleText = textView2;
        this.loadingIndicator = textView3;
        this.emptyText = textView4;
        this.header = linearLayout2;
        this.suggestionsContainer = horizontalScrollView;
        this.contentContainer = relativeLayout;
        this.footerLayout = relativeLayout2;
        this.innerContainer = linearLayout3;
        this.noResultContainer = scrollView;
        this.secondTabLayout = trendingTopicsLayout;
        this.searchHint = textView5;
        this.divider = view2;
        this.pagerContainer = view3;
        this.divider3 = view4;
    }

    /**
     * Abstract, so each concrete binding decides how it stores the fragment and what it rebinds
     * when the fragment is set.
     */
    public abstract void setFragment(HomeFragment homeFragment);
}
