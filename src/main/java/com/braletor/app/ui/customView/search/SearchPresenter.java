/*
 * Drives the search screen through data-binding flags that the view can observe and through calls
 * into a SearchView model. resetToHome loads stored history and starts watching typed text; after
 * a 100 ms pause, text of two or more characters fetches suggestions off the main thread, and
 * those suggestions replace the history in the same list adapter. The keyboard search action
 * creates a session id and runs performSearch, which loads the first news and topic results
 * together; loadShortsPage then fetches later news pages. Every analytics event carries the
 * session id, and most subscriptions are registered through addDisposable.
 */
package com.braletor.app.ui.customView.search;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.search.AutoSuggestResponse;
import com.braletor.app.ui.fragments.CategoriesWithSearchFragment;

import app.search.adapters.RecentSearchAdapter;
import app.search.adapters.SearchResultAdapter;
import app.search.adapters.SearchTabPagerAdapter;
import app.search.adapters.TopicResultAdapter;
import app.analytics.AnalyticsManager;
import ui.base.FrameViewModel;
import app.feed.SearchRepository;
import app.model2.Country;
import app.model2.Language;
import app.scheduler.MainThreadSchedulers;
import navigation.TabNavigator;
import feed.FeedItem;
import io.reactivex.observers.DisposableCompletableObserver;
import observers.ResultObserver;
import recycler.EmptyElementObserver;
import app.notification.AppPreferences;
import io.reactivex.Observable;
import schedulers.AppSchedulers;
import app.util.UiUtils;
import app.util.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * model, context and addDisposable are not declared here, so they come from FrameViewModel.
 */
public class SearchPresenter extends FrameViewModel<SearchView> {
    /**
     * The flags overlap, and resetToHome, startSearchMode, showSearchMode and showResultsView each
     * set a different subset, so the visible state is whatever the last of these calls left.
     */
    public final ObservableBoolean showRecent = new ObservableBoolean(true);
    public final ObservableBoolean showEditClear = new ObservableBoolean(true);
    public final ObservableBoolean showResults = new ObservableBoolean();
    public final ObservableBoolean showHomeHints = new ObservableBoolean(false);
    public final ObservableBoolean showNoResults = new ObservableBoolean(false);
    public final ObservableBoolean showRecentEmpty = new ObservableBoolean(true);
    public final ObservableBoolean showTabs = new ObservableBoolean(true);
    public final ObservableBoolean showSuggestions = new ObservableBoolean(false);
    public final ObservableBoolean showTopicsHeader = new ObservableBoolean(true);
    public final ObservableBoolean showLoader = new ObservableBoolean(true);
    public final ObservableBoolean showRecentList = new ObservableBoolean(true);
    public final ObservableBoolean showTopicsList = new ObservableBoolean(true);
    /**
     * Holds the last submitted query, not the live input; onBackClicked writes it back into the
     * box after the user has edited the text.
     */
    public final ObservableField<String> editText = new ObservableField<>();
    /**
     * Set again for each keyboard-submitted search and sent with the news and topic requests and
     * with every analytics event, so one id ties a query to its events.
     */
    public String sessionId;
    /**
     * True while the input is expanded over the results; onBackClicked reads it to decide between
     * restoring the results and passing the back press to the navigator.
     */
    public boolean isSearching = false;
    public boolean hasLoadedMore = false;
    /**
     * newsPage is the last loaded news page, counted from 1, and newsPageCount is the server's
     * total; loadShortsPage asks for newsPage + 1.
     */
    public int newsPage;
    public int newsPageCount;
    public int topicPage;
    public int topicPageCount;
    TabNavigator tabNavigator;
    /**
     * Its isLoading is raised by loadShortsPage and lowered on that call's result or error and by
     * resetToHome.
     */
    EmptyElementObserver loadingState;
    @Inject SearchRepository searchRepository;
    SearchResultAdapter newsAdapter;
    TopicResultAdapter topicsAdapter;
    /**
     * Shows both recent history and live suggestions; each update replaces all items, so whichever
     * list arrived last is the one shown.
     */
    RecentSearchAdapter adapter;
    SearchTabPagerAdapter paginator;
    @Inject AnalyticsManager analytics;
    @Inject AppPreferences userSession;
    CategoriesWithSearchFragment searchFragment;
    /**
     * Kept apart from the general disposables so the text-watching chain can be cancelled and
     * restarted without stopping other requests.
     */
    private ResultObserver autoSuggestDisposable;
    LinearLayoutManager newsLayoutManager;
    LinearLayoutManager topicLayoutManager;
    AsyncTask<Void, Void, List<String>> suggestTask;

    public SearchPresenter(SearchView model, Context context) {
        super(model, context);
        // The app component fills the @Inject fields here, before any method below uses them.
        InShortsApp.getInstance().getAppComponent().injectSearchPresenter(this);
    }

    private void cancelAutoSuggest() {
        if (autoSuggestDisposable != null && !autoSuggestDisposable.isDisposed()) {
            autoSuggestDisposable.dispose();
        }
    }

    /**
     * Acts only while showRecentEmpty is true: resetToHome sets that flag, and this method,
     * startSearchMode and showResultsView clear it. So the history is emptied and hidden once per
     * home visit, not once for every key typed.
     */
    private void resetRecentSearches(CharSequence text) throws Exception {
        if (showRecentEmpty.get()) {
            showRecentEmpty.set(false);
            adapter.updateItems(new ArrayList<>(), userSession.isNightMode(), false);
            adapter.notifyDataSetChanged();
            showRecentList.set(false);
        }
    }

    /**
     * Returns true for the search action even when the box is empty, which consumes the key; any
     * other action returns false and gets the default handling.
     */
    private boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
        boolean isHandled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String text = model.getEditUserSearchText();
            if (!TextUtils.isEmpty(text)) {
                // The new id is made before the analytics call and the search, so both use the
                // same fresh id.
                generateSessionId();
                analytics.sendSearch("Text", text, model.getEditUserSearchText(), sessionId);
                performSearch(text);
            }
            isHandled = true;
        }
        return isHandled;
    }

    private void loadRecentSearches() {
        observeAutoSuggest();
        // History is read on the io scheduler and delivered on the main thread, where the adapter
        // and flags are changed.
        addDisposable(searchRepository.fetchSearchHistory()
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadSchedulers.getMainThread())
                .subscribeWith(new ResultObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> recentSearches) {
                        // Non-empty history shows the list and the recent-search header text; an
                        // empty history and an error both fall back to the no-recent state.
                        if (!recentSearches.isEmpty()) {
                            showSuggestionsList();
                            adapter.updateItems(recentSearches, userSession.isNightMode(), true);
                            adapter.notifyDataSetChanged();
                            model.setRecentSearchText(Utilities.getTenantString(context, userSession.getTenant(), R.string.recent_search_hint));
                            showRecent.set(false);
                        } else {
                            showNoRecentSearches();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showNoRecentSearches();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void observeAutoSuggest() {
        SearchPresenter presenter = this;
        // Both loadRecentSearches and startSearchMode call this method, so the previous chain is
        // cancelled first to keep only one watcher on the text.
        cancelAutoSuggest();
        // Example: typing "c", "cr", "cri" quickly drops "c" at the length filter. The debounce
        // passes only "cri" once 100 ms pass with no new text, and switchMap drops any older
        // suggestion request still in flight. A failed request becomes an empty result, so one
        // error does not end the chain.
        addDisposable(autoSuggestDisposable = model.textChanges()
                .subscribeOn(MainThreadSchedulers.getMainThread())
                .filter(text -> isLongEnough(text))
                .doOnNext(text -> presenter.resetRecentSearches(text))
                .debounce(100L, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.io())
                .switchMap(text -> presenter.fetchAutoSuggest(text).onErrorResumeNext(Observable.<AutoSuggestResponse>empty()))
                .observeOn(MainThreadSchedulers.getMainThread())
                .subscribeWith(new ResultObserver<AutoSuggestResponse>() {
                    @Override
                    public void onNext(AutoSuggestResponse autoSuggestResponse) {
                        List<String> suggestions = new ArrayList<>();
                        // Only each entity's text is kept; the list replaces the adapter items
                        // with false as the third argument, where history passes true.
                        for (AutoSuggestResponse.AutoSuggest suggest : autoSuggestResponse.getSuggestedEntities()) {
                            suggestions.add(suggest.getText());
                        }
                        showSuggestions.set(true);
                        adapter.updateItems(suggestions, userSession.isNightMode(), false);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    void showNoRecentSearches() {
        hideSuggestions();
        // Greys the clear-all label and shows the no-history text in the tenant's language.
        model.setClearAllTextColor(UiUtils.getColorSafe(context, R.color.lightGray));
        model.setRecentSearchText(Utilities.getTenantString(context, userSession.getTenant(), R.string.no_recent_searches));
        showRecent.set(true);
    }

    void showSearchMode() {
        showHomeHints.set(false);
        showNoResults.set(false);
        showTabs.set(true);
        showSuggestions.set(true);
        adapter.notifyDataSetChanged();
        model.setEditUserSearchFocusableInTouchMode(true);
        showEditClear.set(false);
    }

    /**
     * Stops the keyboard, the pending suggest task and the suggestion stream before resetting the
     * layout, so no late suggestion changes the reset screen.
     */
    public void onSearchStarted() {
        model.hideKeyboard();
        cancelPendingRequest();
        onStop();
        cancelAutoSuggest();
        model.resetSearchLayout();
        showTopicsHeader.set(false);
        showSearchMode();
        isSearching = false;
    }

    /**
     * Reloads preferences and then rebuilds the home state; on failure the screen stays as it is.
     */
    public void refreshContent() {
        addDisposable(searchRepository.loadPreferences()
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadSchedulers.getMainThread())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        resetToHome();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    public void startSearchMode() {
        // Acts only while showEditClear is true, which resetToHome and showResultsView set and
        // showSearchMode and onClearClicked clear.
        if (showEditClear.get()) {
            isSearching = true;
            showResults.set(true);
            showHomeHints.set(false);
            showNoResults.set(false);
            showRecentEmpty.set(false);
            showTabs.set(true);
            showSuggestions.set(true);
            adapter.notifyDataSetChanged();
            showTopicsHeader.set(true);
            model.expandSearchLayout();
            // Restarts the suggestion stream, because performSearch cancelled it.
            observeAutoSuggest();
            model.requestSearchInputFocus();
        }
    }

    public void onBackClicked() {
        // When the input is expanded over results, it puts back the last submitted query and shows
        // the results again instead of leaving the screen.
        if (isSearching) {
            showResults.set(false);
            model.setEditUserSearchText(editText.get());
            showResultsView();
            isSearching = false;
        } else {
            tabNavigator.handleBackPressed();
        }
    }

    public void onClearClicked(View v) {
        model.setEditUserSearchText("");
        showEditClear.set(false);
        // The passed view is hidden as well as the flag being cleared.
        v.setVisibility(View.GONE);
    }

    public void hideKeyboard() {
        // Hides the keyboard only in the state where showRecent is true.
        if (showRecent.get()) {
            model.hideKeyboard();
        }
    }

    /**
     * Example: right after a search newsPage is 1, so page 2 is requested, and appendNewsPage then
     * stores the page number the response reports. An empty page and a failure both log an error
     * and both clear the loading flag.
     */
    void loadShortsPage(String query) {
        loadingState.isLoading = true;
        Language currentTenant = userSession.getTenant();
        Country currentRegion = userSession.getRegion();

        SearchPresenter presenter = this;
        addDisposable(searchRepository.searchNewsPage(query, newsPage + 1, sessionId, currentTenant, currentRegion)
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadSchedulers.getMainThread())
                .subscribeWith(new ResultObserver<SearchRepository.SearchPage>() {
                    @Override
                    public void onNext(SearchRepository.SearchPage searchPage) {
                        loadingState.isLoading = false;
                        if (Utilities.isNullOrEmpty(searchPage.getItems())) {
                            analytics.sendSearchError("Shorts API Failed", sessionId);
                        }
                        presenter.appendNewsPage(searchPage.getItems(), searchPage.getCurrentPage(), searchPage.getTotalPages());
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingState.isLoading = false;
                        analytics.sendSearchError("Shorts API Failed", sessionId);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    public void performSearch(String query) {
        model.hideKeyboard();
        showLoader.set(true);
        showTabs.set(false);
        editText.set(query);
        // Saving to history is fire-and-forget: errors are turned into completion and the
        // subscription is not passed to addDisposable.
        searchRepository.saveSearchQuery(editText.get()).subscribeOn(AppSchedulers.io()).onErrorComplete().subscribe();
        cancelAutoSuggest();
        model.showResultsLayout();
        showResults.set(false);
        // Both lists go back to page 1 of 1 and are cleared before the request, so the previous
        // query's results are not mixed with the new ones.
        newsPage = 1;
        newsPageCount = 1;
        newsAdapter.clearResults();
        topicPage = 1;
        topicPageCount = 1;
        topicsAdapter.clearTopics();

        // One request returns the first news page and the topics together, which is why a failure
        // logs an error for both lists.
        addDisposable(searchRepository.searchTopicCards(query, sessionId, userSession.getTenant(), userSession.getRegion())
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadSchedulers.getMainThread())
                .subscribeWith(new ResultObserver<SearchRepository.SearchPage>() {
                    @Override
                    public void onNext(SearchRepository.SearchPage searchPage) {
                        applyResults(searchPage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error both adapters show their loading state, and the screen does not
                        // switch to the results view, because showResultsView runs only on
                        // completion.
                        newsAdapter.showLoading();
                        topicsAdapter.showLoading();
                        paginator.notifyDataSetChanged();
                        analytics.sendSearchError("Shorts API Failed", sessionId);
                        analytics.sendSearchError("Topics API Failed", sessionId);
                    }

                    @Override
                    public void onComplete() {
                        showResultsView();
                    }
                }));
    }

    void showSuggestionsList() {
        showRecentList.set(false);
        showSuggestions.set(true);
        adapter.notifyDataSetChanged();
        showTopicsList.set(true);
    }

    void hideSuggestions() {
        showRecentList.set(true);
        showSuggestions.set(false);
        showTopicsList.set(false);
    }

    /**
     * Logs missing news and missing topics separately, scrolls both lists to the top and resets
     * both page counters to 1 with the server's totals.
     */
    void applyResults(SearchRepository.SearchPage page) {
        if (Utilities.isNullOrEmpty(page.getItems())) {
            analytics.sendSearchError("No News Results", sessionId);
        }
        if (Utilities.isNullOrEmpty(page.getTopics())) {
            analytics.sendSearchError("No Topic Results", sessionId);
        }
        newsAdapter.addResults(page.getItems());
        topicsAdapter.addTopics(page.getTopics());
        newsLayoutManager.scrollToPosition(0);
        topicLayoutManager.scrollToPosition(0);
        newsPageCount = page.getTotalPages(); // totalShortsPageCount
        newsPage = 1;
        topicPageCount = page.getTopicPages(); // totalTopicsPageCount
        topicPage = 1;
        paginator.notifyDataSetChanged();
    }

    public void resetToHome() {
        model.showNewsTab(false);
        model.setEditUserSearchText("");
        showTabs.set(true);
        showRecentEmpty.set(true);
        showResults.set(false);
        showLoader.set(false);
        showTopicsHeader.set(true);
        showEditClear.set(true);
        showRecent.set(true);
        model.showSearch();
        model.resetHomeLayout();
        // Loading history also restarts the suggestion stream through observeAutoSuggest.
        loadRecentSearches();
        model.showRecentLayout();
        isSearching = false;
        loadingState.isLoading = false;
        hasLoadedMore = false;
    }

    void showResultsView() {
        model.hideKeyboard();
        showLoader.set(false);
        showHomeHints.set(true);
        showNoResults.set(true);
        showTabs.set(false);
        showRecentEmpty.set(false);
        showResults.set(false);
        model.setEditUserSearchFocusable(false);
        showEditClear.set(true);
    }

    void appendNewsPage(List<FeedItem> list, int pageNumber, int totalPageCount) {
        // A null list clears the news results and leaves the counters alone; an empty list updates
        // the counters, logs no results and adds nothing.
        if (list != null) {
            newsPageCount = totalPageCount;
            newsPage = pageNumber;
            if (Utilities.isNullOrEmpty(list)) {
                analytics.sendSearchError("No News Results", sessionId);
            }
            newsAdapter.addResults(list);
        } else {
            newsAdapter.clearResults();
        }
    }

    private static boolean isLongEnough(CharSequence s) throws Exception {
        // Example: "a" (length 1) is dropped and "ab" passes.
        return s.length() > 1;
    }

    private Observable<AutoSuggestResponse> fetchAutoSuggest(CharSequence s) throws Exception {
        return searchRepository.autoSuggest(s.toString());
    }

    void cancelPendingRequest() {
        if (suggestTask != null) {
            suggestTask.cancel(true);
        }
    }

    void onStop() {
    }

    TextView.OnEditorActionListener createEditorActionListener() {
        SearchPresenter presenter = this;
        return (v, actionId, event) -> presenter.onEditorAction(v, actionId, event);
    }

    void generateSessionId() {
        sessionId = Utilities.generateUuid();
    }

    public void onSearchClosed() {
        model.hideSearch();
    }

    ViewPager.OnPageChangeListener createPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position is compared with the enum ordinal, so the pager's page order must
                // match SearchTab's declaration order: position 0 is logged as "Shorts" and any
                // other position as "Topics".
                if (position == SearchTab.NEWS_VIEW_LIST.ordinal()) {
                    analytics.sendSearchTabClicked("Shorts", sessionId);
                } else {
                    analytics.sendSearchTabClicked("Topics", sessionId);
                }
                model.updateTabIndicators();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    public void showKeyboard() {
        model.showKeyboard();
    }

    /**
     * Pairs each pager tab with its list view id and title string; the listener above uses the
     * ordinal as the page position.
     */
    public enum SearchTab {
        NEWS_VIEW_LIST(R.id.rv_news_result, R.string.search_pager_title_news),
        TAG_VIEW(R.id.rv_tag_result, R.string.search_pager_title_tag);

        private int listId;
        private int titleRes;

        SearchTab(int listId, int titleRes) {
            this.listId = listId;
            this.titleRes = titleRes;
        }

        public int getListId() {
            return listId;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }
}
