/*
 * Abstract holder for a search screen's twenty views and the search presenter model. A concrete
 * binding maps the layout and passes every view once through the protected constructor, in
 * parameter order. After that the fields are final, and callers reach the views through them
 * directly. The presenter field is left for subclasses to set and read.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.search.SearchPresenter;

public abstract class SearchScreenBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText searchInput;
    @NonNull
    public final android.widget.ImageView clearButton;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.ImageView micButton;
    @NonNull
    public final android.widget.RelativeLayout searchBar;
    /**
     * Two tab views of the same type exist, this one and secondTabLayout, so their constructor
     * positions must stay distinct.
     */
    @NonNull
    public final com.braletor.app.ui.customView.search.TabView tabLayout;
    @NonNull
    public final android.widget.LinearLayout resultsContainer;
    @NonNull
    public final com.braletor.app.ui.customView.AppLoadingIndicator loadingIndicator;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final android.widget.RelativeLayout header;
    @NonNull
    public final android.widget.LinearLayout suggestionsContainer;
    /**
     * Three lists share one type, history, suggestions and results, so a swapped constructor
     * argument would still compile but bind the wrong list.
     */
    @NonNull
    public final com.braletor.app.ui.customView.appRecyclerView.AppRecyclerView historyList;
    @NonNull
    public final com.braletor.app.ui.customView.appRecyclerView.AppRecyclerView suggestionList;
    @NonNull
    public final com.braletor.app.ui.customView.appRecyclerView.AppRecyclerView resultList;
    @NonNull
    public final android.widget.LinearLayout noResultContainer;
    @NonNull
    public final com.braletor.app.ui.customView.search.TabView secondTabLayout;
    @NonNull
    public final android.widget.TextView noResultText;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.LinearLayout pagerContainer;
    @NonNull
    public final com.braletor.app.ui.customView.ViewPagerFixed viewPager;

    /**
     * Parameters must arrive in field order; several share types, such as the ImageView buttons
     * and the TextView labels, so the compiler cannot catch a mix-up.
     */
    protected SearchScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.EditText searchInput
            , android.widget.ImageView clearButton
            , android.widget.ImageView backButton
            , android.widget.ImageView micButton
            , android.widget.RelativeLayout searchBar
            , com.braletor.app.ui.customView.search.TabView tabLayout
            , android.widget.LinearLayout resultsContainer
            , com.braletor.app.ui.customView.AppLoadingIndicator loadingIndicator
            , android.widget.TextView emptyText
            , android.widget.RelativeLayout header
            , android.widget.LinearLayout suggestionsContainer
            , com.braletor.app.ui.customView.appRecyclerView.AppRecyclerView historyList
            , com.braletor.app.ui.customView.appRecyclerView.AppRecyclerView suggestionList
            , com.braletor.app.ui.customView.appRecyclerView.AppRecyclerView resultList
            , android.widget.LinearLayout noResultContainer
            , com.braletor.app.ui.customView.search.TabView secondTabLayout
            , android.widget.TextView noResultText
            , android.widget.TextView statusText
            , android.widget.LinearLayout pagerContainer
            , com.braletor.app.ui.customView.ViewPagerFixed viewPager
    ) {
        // The base registers the root and sizes the observed field slots before the views are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.backButton = backButton;
        this.micButton = micButton;
        this.searchBar = searchBar;
        this.tabLayout = tabLayout;
        this.resultsContainer = resultsContainer;
        this.loadingIndicator = loadingIndicator;
        this.emptyText = emptyText;
        this.header = header;
        this.suggestionsContainer = suggestionsContainer;
        this.historyList = historyList;
        this.suggestionList = suggestionList;
        this.resultList = resultList;
        this.noResultContainer = noResultContainer;
        this.secondTabLayout = secondTabLayout;
        this.noResultText = noResultText;
        this.statusText = statusText;
        this.pagerContainer = pagerContainer;
        this.viewPager = viewPager;
    }

    /**
     * Presenter for subclasses; nothing here assigns it, so it is null until a subclass sets it.
     */
    protected SearchPresenter mSearchModel;
}
