/*
 * Search screen that switches between a recent-search list and a two-page pager of news and topic
 * results. onFinishInflate wires the presenter's adapters, layout managers, editor action and page
 * change listeners and the paging observer into the bound views. After that, the presenter drives
 * the screen through the SearchContract methods. Pager pages are indexed by
 * SearchPresenter.SearchTab ordinals, and which tab layout is shown follows the current page.
 * Text, theme and focus all act on one input field, binding.searchInput.
 */
package com.braletor.app.ui.customView.search;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.widget.RxTextView;
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.braletor.app.R;
import com.braletor.app.ui.customView.appRecyclerView.AppRecyclerView;
import com.braletor.app.ui.fragments.CategoriesWithSearchFragment;

import ui.base.BaseFrameView;

import app.binding.SearchScreenBinding;

import contract.SearchContract;

import app.search.adapters.RecentSearchAdapter;
import app.search.adapters.SearchResultAdapter;
import app.search.adapters.SearchTabPagerAdapter;
import app.search.adapters.TopicResultAdapter;

import androidx.core.content.res.ResourcesCompat;

import app.util.UiUtils;
import app.util.Utilities;
import app.util.KeyboardUtils;

import app.model2.Language;

import navigation.TabNavigator;

public class SearchView extends BaseFrameView<SearchScreenBinding, SearchPresenter> implements SearchContract {

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The presenter is told it is ready before any adapter or layout manager is assigned to
        // it.
        viewModel.onReady();
        // Shown in historyList below; its taps go through the presenter as the inner comment
        // describes.
        viewModel.adapter = new RecentSearchAdapter(getContext()) {
            @Override
            public void onSearchRequested(String value, boolean setTextOnly) {
                // Suggested searches run only while the category view is hidden; otherwise the
                // tap is ignored. A new session id is generated first so that the tracked event
                // and the search share it.
                if (isCategoryViewHidden()) {
                    viewModel.generateSessionId();
                    // With setTextOnly true the tracked typed text is empty; otherwise it is the
                    // input's current text.
                    viewModel.analytics.trackSearch("Suggested", value, setTextOnly ? "" : binding.searchInput.getText().toString(), viewModel.sessionId);
                    viewModel.performSearch(value);
                }
            }
        };
        viewModel.paginator = new SearchTabPagerAdapter(this);
        viewModel.topicsAdapter = new TopicResultAdapter(this);
        viewModel.newsAdapter = new SearchResultAdapter(this);

        // The news list reports load-more events to onLoadMore, and the returned state is stored
        // on the presenter.
        viewModel.loadingState = binding.suggestionList.attachObserver(this::onLoadMore);
        Typeface font = ResourcesCompat.getFont(getContext(), R.font.roboto_light);

        binding.searchInput.setTypeface(font);
        binding.noResultText.setTypeface(font);

        // Created here but attached to suggestionList only further down; suggestionList lists news
        // while resultList lists topics.
        viewModel.newsLayoutManager = new LinearLayoutManager(getContext());

        binding.historyList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.historyList.setAdapter(viewModel.adapter);
        binding.viewPager.setAdapter(viewModel.paginator);
        // Page changes in the pager are handled by a listener the presenter creates.
        binding.viewPager.addOnPageChangeListener(viewModel.createPageChangeListener());

        viewModel.topicLayoutManager = new LinearLayoutManager(getContext());

        binding.resultList.setLayoutManager(viewModel.topicLayoutManager);
        binding.resultList.setAdapter(viewModel.topicsAdapter);

        binding.suggestionList.setLayoutManager(viewModel.newsLayoutManager);
        binding.suggestionList.setAdapter(viewModel.newsAdapter);

        binding.searchInput.setOnEditorActionListener(viewModel.createEditorActionListener());
        new VerticalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(binding.historyList), 3f, 1f, -5f);

        // Both result lists get the same bounce overscroll effect as historyList above.
        attachScrollObserver(binding.suggestionList);
        attachScrollObserver(binding.resultList);
    }

    /**
     * Adds only the bounce overscroll decorator to the given list.
     */
    private void attachScrollObserver(AppRecyclerView recyclerView) {
        new VerticalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(recyclerView), 3f, 1f, -5f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_category_with_search;
    }

    @Override
    public SearchPresenter createViewModel() {
        return new SearchPresenter(this, getContext());
    }

    @Override
    public void setRecentSearchText(String text) {
        // emptyText holds the recent-search hint, which updateLocalizedText also sets.
        binding.emptyText.setText(text);
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(getContext(), binding.searchInput);
    }

    @Override
    public InitialValueObservable<CharSequence> textChanges() {
        // Each call creates a new observable; RxTextView emits the current text on subscribe and
        // then each change.
        return RxTextView.textChanges(binding.searchInput);
    }

    @Override
    public void updateTheme() {
        Language language = viewModel.userSession.getLanguage();
        boolean isNightMode = viewModel.userSession.isNightMode();

        // Titles follow SearchTab declaration order: the first constant's title goes to tabLayout,
        // the second's to secondTabLayout.
        binding.tabLayout.setTitle(Utilities.getTenantString(getContext(), language, SearchPresenter.SearchTab.values()[0].getTitleRes()), isNightMode);
        binding.secondTabLayout.setTitle(Utilities.getTenantString(getContext(), language, SearchPresenter.SearchTab.values()[1].getTitleRes()), isNightMode);

        // Both branches set the same views, so each call fully replaces the previous theme.
        if (viewModel.userSession.isNightMode()) {
            binding.pagerContainer.setBackgroundResource(R.drawable.search_header_night);

            UiUtils.setImageTintFromRes(getContext(), binding.backButton, R.color.search_back_night);
            UiUtils.setBackgroundNightMode(getContext(), binding.searchBar);
            UiUtils.setTextWhite(getContext(), binding.searchInput);
            binding.noResultText.setTextColor(UiUtils.getColorSafe(getContext(), R.color.white));
            UiUtils.setTextWhite(getContext(), binding.statusText);

            UiUtils.setImageTintLighterGray(getContext(), binding.micButton);
            binding.clearButton.setImageResource(R.drawable.ic_dark_nothing_here);

        } else {
            binding.pagerContainer.setBackgroundResource(R.drawable.search_header_day);
            UiUtils.setImageTintFromRes(getContext(), binding.backButton, R.color.search_back_day);
            UiUtils.setBackgroundWhite(getContext(), binding.searchBar);

            UiUtils.setTextBlack(getContext(), binding.searchInput);
            binding.noResultText.setTextColor(UiUtils.getColorSafe(getContext(), R.color.darkBlue));
            UiUtils.setTextBlack(getContext(), binding.statusText);

            UiUtils.setImageTintDayIcon(getContext(), binding.micButton);
            binding.clearButton.setImageResource(R.drawable.ic_empty);
        }

    }

    @Override
    public void setClearAllTextColor(int color) {
        // noResultText carries the clear-all label set in updateLocalizedText, so this colors that
        // label.
        binding.noResultText.setTextColor(color);
    }

    @Override
    public void focusEditText() {
        binding.searchInput.requestFocus();
    }

    @Override
    public void requestSearchInputFocus() {
        // Touch-mode focusability is turned on first, because in touch mode requestFocus fails for
        // a view that is not focusable in touch mode.
        binding.searchInput.setFocusableInTouchMode(true);
        binding.searchInput.requestFocus();
    }

    @Override
    public void hideSearch() {
        // Clearing the text is emitted to textChanges subscribers before the view is hidden.
        binding.searchInput.setText("");
        setVisibility(GONE);
    }

    @Override
    public void showKeyboard() {
        KeyboardUtils.showKeyboardImmediately(getContext(), binding.searchInput);
    }

    @Override
    public void showSearch() {
        setVisibility(VISIBLE);
        // Theme and localized texts are reapplied on every show, so session changes since the last
        // show are picked up; updateLocalizedText also moves to the news tab.
        updateTheme();
        updateLocalizedText();
    }

    @Override
    public void showKeyboardWithDelay() {
        KeyboardUtils.showKeyboardWithDefaultDelay(getContext(), binding.searchInput);
    }

    @Override
    public void setEditUserSearchFocusable(boolean focusable) {
        binding.searchInput.setFocusable(focusable);
    }

    @Override
    public void setEditUserSearchFocusableInTouchMode(boolean focusable) {
        binding.searchInput.setFocusableInTouchMode(focusable);
    }

    @Override
    public void setEditUserSearchText(String text) {
        binding.searchInput.setText(text);
    }

    @Override
    public String getEditUserSearchText() {
        return binding.searchInput.getText().toString();
    }

    @Override
    public void showTopicsTab() {

        // Jumps only if another page is showing, with animation; the indicators are refreshed
        // either way.
        if (binding.viewPager.getCurrentItem() != SearchPresenter.SearchTab.TAG_VIEW.ordinal()) {
            binding.viewPager.setCurrentItem(SearchPresenter.SearchTab.TAG_VIEW.ordinal(), true);
        }
        updateTabIndicators();
    }

    @Override
    public void showNewsTab(boolean animated) {
        if (binding.viewPager.getCurrentItem() != SearchPresenter.SearchTab.NEWS_VIEW_LIST.ordinal()) {
            binding.viewPager.setCurrentItem(SearchPresenter.SearchTab.NEWS_VIEW_LIST.ordinal(), animated);
        }
        updateTabIndicators();
    }

    @Override
    public void updateTabIndicators() {
        // The news page shows tabLayout and any other page secondTabLayout, so exactly one is
        // visible after each call.
        if (binding.viewPager.getCurrentItem() == SearchPresenter.SearchTab.NEWS_VIEW_LIST.ordinal()) {
            binding.secondTabLayout.hide();
            binding.tabLayout.show();

        } else {
            binding.tabLayout.hide();
            binding.secondTabLayout.show();
        }
    }

    @Override
    public void restoreSearchText() {
        binding.searchInput.setFocusable(false);
        binding.searchInput.setText(viewModel.editText.get());
        binding.viewPager.setCurrentItem(SearchPresenter.SearchTab.NEWS_VIEW_LIST.ordinal(), false);
    }

    /**
     * Results mode: the news and topic pages replace the recent-search list.
     */
    public void showResultsLayout() {
        binding.historyList.setVisibility(GONE);
        binding.viewPager.setVisibility(VISIBLE);
    }

    /**
     * Recent searches (or, while typing, suggestions) replace the result pages.
     */
    public void showRecentLayout() {
        binding.viewPager.setVisibility(GONE);
        binding.historyList.setVisibility(VISIBLE);
    }

    public void expandSearchLayout() {
        showRecentLayout();
    }

    /**
     * Back to the start of the recent list with the input left unfocused.
     */
    public void resetHomeLayout() {
        binding.searchInput.clearFocus();
        // Closing the search fades and lifts the list away; it comes back for the next opening.
        binding.historyList.setAlpha(1f);
        binding.historyList.setTranslationY(0f);
        binding.historyList.scrollToPosition(0);
    }

    public void resetSearchLayout() {
        // The list state is reset first, then the list is shown in place of the pager.
        resetHomeLayout();
        showRecentLayout();
    }

    public void setFeedAndFragment(TabNavigator selectedFeed, CategoriesWithSearchFragment fragment) {
        viewModel.tabNavigator = selectedFeed;
        viewModel.searchFragment = fragment;
    }

    public boolean isCategoryViewHidden() {
        // False when no fragment is set; only GONE counts as hidden, INVISIBLE does not.
        return (viewModel.searchFragment != null &&
                viewModel.searchFragment.getBinding().categoryView.contentContainer.getVisibility() == GONE);
    }

    private void onLoadMore(Object value) {
        // Loads only while pages remain: at newsPage 2 of newsPageCount 3 the next page is
        // requested for the current input text; at 3 of 3 nothing happens.
        if (viewModel.newsPage < viewModel.newsPageCount) {
            viewModel.loadShortsPage(binding.searchInput.getText().toString());
        }
    }

    public void updateLocalizedText() {
        Language language = viewModel.userSession.getLanguage();
        binding.emptyText.setText(Utilities.getTenantString(getContext(), language, R.string.recent_search_hint));

        binding.statusText.setText(Utilities.getTenantString(getContext(), language, R.string.no_recent_searches));
        binding.noResultText.setText(Utilities.getTenantString(getContext(), language, R.string.clear_all));
        binding.searchInput.setHint(Utilities.getTenantString(getContext(), language, R.string.search_hint));

        // Every localized refresh also returns to the news tab without animation, and the pager
        // adapter is told its data changed.
        showNewsTab(false);
        viewModel.paginator.notifyDataSetChanged();
    }

    public static void setInputEnabled(View v, boolean enabled) {
        // Enables or disables this view and then, depth first, every descendant, so a whole
        // subtree switches together.
        v.setEnabled(enabled);
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                setInputEnabled(vg.getChildAt(i), enabled);
            }
        }
    }
}
