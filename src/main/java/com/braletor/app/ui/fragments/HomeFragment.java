/*
 * Backs the home feed view. It loads live cards and trending topics into the FeedView, applies
 * language, district and preference changes, and turns vertical overscroll drags into
 * scroll-progress updates. Loads run on the io scheduler and deliver on the main thread. Each
 * subscription is kept through addDisposable, so refreshFeed and reloadFeedWithTopic can cancel it
 * with disposables.clear(). Overscroll handling needs initDragListeners before bindDragListeners;
 * after that, onDragFling and onSwipeState share canSwipe and pendingRefresh to decide which drag
 * updates reach the view. Selection, action, visibility and toggle events go out through four
 * listener interfaces set by the owner.
 */
package com.braletor.app.ui.fragments;

import androidx.databinding.ObservableBoolean;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import ads.FullPageAdsManager;
import ads.StackAdsManager;

import me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter;

import app.analytics.AnalyticsManager;

import ui.base.ActivityBoundViewModel;

import app.model2.CategorySelection;
import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;

import app.feed.FeedRepository;
import app.feed.FeedSyncManager;
import app.feed.GlobalDataRepository;
import app.feed.SearchRepository;
import app.feed.UserDataRepository;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollUpdateListener;
import me.everything.android.ui.overscroll.IOverScrollStateListener;
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;

import app.model.LiveCard;
import app.model.TrendingTopic;

import app.notification.AppPreferences;

import observers.ResultObserver;

import app.scheduler.MainThreadSchedulers;

import schedulers.AppSchedulers;

import app.galvozo.FeedView;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.FeedPresenter;
import com.braletor.app.ui.activities.HomeActivity;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class HomeFragment extends ActivityBoundViewModel<FeedView>{

    /**
     * Only clearPending reads this, and scroll progress is reset to 0 only while it is true.
     */
    public final ObservableBoolean observable = new ObservableBoolean();
    /**
     * Holds the last value passed to setVisible; onResume replays it so that a listener attached
     * later still learns the current state.
     */
    boolean visible = true;
    /**
     * Set by onSwipeState when state 3 arrives with position 1, and required before state 0 with
     * position 3 can set canSwipe back to true.
     */
    boolean pendingRefresh = false;
    AnimatorSet animator;

    ItemSelectedListener itemSelectedListener;
    ActionListener actionListener;
    VisibilityListener visibilityListener;
    ToggleListener toggleListener;


    @Inject
    AnalyticsManager navigator;

    @Inject
    FullPageAdsManager refresher;

    @Inject
    StackAdsManager syncer;

    @Inject
    GlobalDataRepository feedLoader;

    @Inject
    UserDataRepository searchHistory;

    @Inject
    SearchRepository repository;

    @Inject
    AppPreferences settings;

    @Inject
    FeedRepository tracker;

    @Inject
    FeedSyncManager logger;

    public HomeFragment(FeedView model, Context context, Activity activity) {
        super(model, context, activity);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    private VerticalOverScrollBounceEffectDecorator swipeDetector;
    private IOverScrollUpdateListener dragListener;
    /**
     * Gate for onDragFling: set true on attach and by onSwipeState, and cleared by any drag update
     * that fails the velocity test.
     */
    boolean canSwipe;
    private IOverScrollStateListener stateListener;

    /**
     * Must run before bindDragListeners, which does nothing while swipeDetector is null. The
     * listeners are stored in fields so the same instances can be bound and later detached.
     */
    void initDragListeners() {
        swipeDetector = new VerticalOverScrollBounceEffectDecorator(new ScrollViewOverScrollDecorAdapter(model.getScrollView()), 3, 1, -5);
        dragListener = this::onDragFling;
        stateListener = this::onSwipeState;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Each attach re-enables swipe handling, whatever the last drag left in canSwipe.
        canSwipe = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        setVisible(visible);
    }

    /**
     * Stores the value and notifies the listener on every call, even when the value did not
     * change.
     */
    void setVisible(boolean visible) {
        this.visible = visible;
        if (visibilityListener != null)
            visibilityListener.onVisibilityChanged(visible);
    }

    private void dispatchItemSelected(CategorySelection selection){
        if(itemSelectedListener!=null)
            itemSelectedListener.onItemSelected(selection);
    }


    /**
     * Delivers the selection 200 ms later through a Handler on the calling thread's looper. It
     * returns true at once whether or not a listener is set; the listener is checked only at
     * delivery time.
     */
    public boolean postItemSelected(CategorySelection selection) {
        new Handler().postDelayed(() -> dispatchItemSelected(selection), 200);
        return true;
    }

    /**
     * Forwards the velocity only when it exceeds 150, swiping is armed and the tenant is ENGLISH;
     * every other update clears canSwipe. Example: 200 while armed sets scroll progress to 200,
     * but a following 120 disarms, so a later 300 is ignored until onSwipeState re-arms.
     */
    private void onDragFling(IOverScrollDecor event, int position, float velocity) {
        if (velocity > 0 && velocity > 150 && canSwipe && Language.ENGLISH == settings.getTenant())
            model.setScrollProgress(velocity);
        else if (velocity < 0)
            canSwipe = false;
        else
            canSwipe = false;
    }

    /**
     * State 3 records in pendingRefresh whether position was 1. A later state 0 re-enables swiping
     * only if position is 3 and that flag is set, and every other state changes nothing.
     */
    private void onSwipeState(IOverScrollDecor event, int position, int state) {
        switch (state) {
            case 3:
                if (position == 1)
                    pendingRefresh = true;
                else
                    pendingRefresh = false;
                break;
            case 0:
                if (position == 3 && pendingRefresh)
                    canSwipe = true;
                else
                    canSwipe = false;
                break;
        }
    }

    public void resetScroll() {
        model.onRefresh();
    }

    /**
     * Resets scroll progress to 0 only while observable is true; otherwise the view keeps its
     * progress.
     */
    public void clearPending() {
        if (observable.get())
            model.setScrollProgress(0);

    }

    /**
     * Fetches live cards for the language, dropping puzzle cards when puzzles are disabled and
     * quote cards when quotes are disabled; both settings are read once per emission. The emitted
     * list is filtered in place through its iterator before showCategories. Errors and completion
     * are ignored, so a failed load leaves the view as it was.
     */
    void loadFeedItems(Language language) {
        addDisposable(repository.fetchLiveCards(language)
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadSchedulers.getMainThread())
                .subscribeWith(new ResultObserver<List<LiveCard>>() {
                    @Override
                    public void onNext(List<LiveCard> value) {
                        boolean isPuzzleEnabled = settings.isPuzzleEnabled();
                        boolean isQuoteEnabled = settings.isQuoteEnabled();

                        Iterator<LiveCard> iterator = value.iterator();
                        while (iterator.hasNext()) {
                            LiveCard item = iterator.next();
                            if (item.getType().equals("puzzle") && !isPuzzleEnabled)
                                iterator.remove();
                            if (item.getType().equals("quote") && !isQuoteEnabled)
                                iterator.remove();
                        }
                        model.showCategories(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );
    }

    /**
     * Loads every section for the language and country and hands the list straight to
     * showArticles; as in loadFeedItems, errors are ignored.
     */
    void loadFeedForTopic(Language language, Country country) {
        addDisposable(repository.loadAllSections(language, country)
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadSchedulers.getMainThread())
                .subscribeWith(new ResultObserver<List<TrendingTopic>>() {
                    @Override
                    public void onNext(List<TrendingTopic> value) {
                        model.showArticles(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );
    }

    /**
     * Stores the autoplay preference value and reports the same value to analytics.
     */
    public void setPosition(int position) {
        settings.setAutoplayPreference(position);
        navigator.sendAutoplayPreferenceChanged(position);
    }

    /**
     * Switches the feed to a new language while keeping the stored region. Pending loads are
     * cancelled first so they cannot deliver into the view after the switch, and the activity must
     * be a HomeActivity or the cast throws.
     */
    public void refreshFeed(Language language) {
        disposables.clear();
        logger.flushPending().subscribe();
        HomeActivity act = (HomeActivity) activity;
        FeedPresenter feedPresenter = act.getViewModel2();
        FeedType feedType = feedPresenter.getCurrentSection().getFeed();
        // Read before setTenant below, so setLastActiveTag records the feed type under the
        // previous tenant, not the new language.
        Language tenant = settings.getTenant();
        Country region = settings.getRegion();
        String district = settings.getCurrentDistrict();

        settings.setLastActiveTag(feedType, tenant, region);
        // Both feed refreshes use the new language with the unchanged region. The ad managers are
        // told of the change only after the settings and the activity have been updated.
        feedLoader.refreshAllFeeds(language, region);
        tracker.touchSyncTime();
        feedLoader.refreshFeeds(language, region);
        feedPresenter.markFeedVisited();
        settings.setTenant(language);
        settings.setRegion(region);
        act.onSettingsChanged();
        searchHistory.registerLocation(district);
        refresher.onAdConfigChanged();
        syncer.onConfigChanged();
        feedPresenter.startFeed();
        model.showContent();
        model.hideProgress();
        navigator.sendLanguageChanged(language);
    }

    /**
     * Runs the same refresh sequence as refreshFeed but keeps the stored tenant and region. It
     * reloads the feed presenter instead of restarting it, and logs the district and sub-district.
     */
    public void reloadFeedWithTopic() {
        disposables.clear();
        logger.flushPending().subscribe();
        HomeActivity act = (HomeActivity) activity;
        FeedPresenter feedPresenter = act.getViewModel2();
        Language tenant = settings.getTenant();
        String district = settings.getCurrentDistrict();
        String subDistrict = settings.getCurrentSubDistrict();
        Country region = settings.getRegion();

        feedLoader.refreshAllFeeds(tenant, region);
        tracker.touchSyncTime();
        feedLoader.refreshFeeds(tenant, region);
        feedPresenter.markFeedVisited();
        act.onSettingsChanged();
        feedPresenter.reloadFeed();
        model.showContent();
        navigator.sendDistrictChanged(district, subDistrict);
    }

    public void dispatchAction() {
        if (actionListener != null)
            actionListener.onAction();
    }

    public void setItemSelectedListener(ItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public void setToggleListener(ToggleListener listener) {
        toggleListener = listener;
    }

    /**
     * Calls the listener without a null check, so setToggleListener must have been called before
     * any toggle method that reaches this.
     */
    public void invokeToggle() {
        toggleListener.onToggle();
    }

    /**
     * Flips night mode and logs the new state (on when it was off). It then refreshes the view
     * through showRetry and showContent, and always notifies the toggle listener.
     */
    public void toggleFeature() {
        boolean isPuzzleEnabled = settings.isNightMode();
        settings.setNightMode(!isPuzzleEnabled);
        if (!isPuzzleEnabled)
            navigator.sendNightModeOn();
        else
            navigator.sendNightModeOff();
        model.showRetry();
        model.showContent();
        invokeToggle();
    }

    /**
     * Flips the HD image preference and logs the new state; the toggle listener is notified only
     * when the preference goes from off to on.
     */
    public void toggleOption() {
        boolean isQuoteEnabled = settings.isPreferenceHdImage();
        settings.setPreferenceHdImage(!isQuoteEnabled);
        if (!isQuoteEnabled)
            navigator.sendHdImageOn();
        else
            navigator.sendHdImageOff();

        if (!isQuoteEnabled)
            invokeToggle();
    }

    /**
     * Flips the notification preference and logs the new state; no listener is notified.
     */
    public void toggleAutoPlay() {
        boolean isAutoPlayEnabled = settings.isPreferenceNotification();

        settings.setPreferenceNotification(!isAutoPlayEnabled);
        if (!isAutoPlayEnabled)
            navigator.sendNotificationsOn();
        else
            navigator.sendNotificationsOff();
    }

    public void onPageShown() {
        model.showError();
        navigator.sendSettingsClicked();
    }

    /**
     * Attaches the stored listeners; without initDragListeners first, swipeDetector is null and
     * nothing is bound.
     */
    void bindDragListeners() {
        if (swipeDetector != null) {
            swipeDetector.setOverScrollStateListener(stateListener);
            swipeDetector.setOverScrollUpdateListener(dragListener);
        }
    }

    /**
     * Detaches both listeners by setting them to null. The decorator stays in place, so
     * bindDragListeners can reattach them.
     */
    void clearDragListeners() {
        if (swipeDetector != null) {
            swipeDetector.setOverScrollStateListener(null);
            swipeDetector.setOverScrollUpdateListener(null);
        }
    }

    public interface ItemSelectedListener {
        void onItemSelected(CategorySelection viewModel);
    }

    public interface ActionListener {
        void onAction();
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public interface ToggleListener {
        void onToggle();
    }
}
