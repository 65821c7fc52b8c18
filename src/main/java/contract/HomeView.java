package contract;

import android.graphics.Rect;
import android.view.View;

import app.cards.CardHolder;
import app.model.Article;
import app.model2.FeedType;
import app.model2.GalvozoType;
import app.model2.LinkTarget;
import feed.FeedItem;

/**
 * The home screen (HomeActivity) as its FeedPresenter and page callbacks drive it: the card
 * pager, the toolbar and new-feed banner, the three home pages (navigation, content, full story),
 * coach marks, prompts and toasts.
 */
public interface HomeView extends FeedContract {

    FeedItem getCurrentFeedItem();

    void onPageSettled(CardHolder page);

    void onCurrentItemChanged(FeedItem currentFeedItem);

    void refreshFeedItem(int position);

    void invalidateFeed();

    void refreshFeed();

    void loadMore();

    void retryLoad();

    void reloadCategories();

    void showCategory(String hint);

    void setCategoryTitle(String label);

    void showToolbar(boolean force);

    void hideToolbar();

    void toggleToolbar(Boolean show);

    boolean isBarShown();

    void updateToolbarState();

    void disableToolbarTouch();

    void onRefreshButtonClicked();

    boolean showNewFeedBanner();

    boolean hideNewFeedBanner();

    void dismissNewFeedBanner();

    void updatePagingEnabled();

    boolean handleBack();

    void openNavigation();

    /**
     * An intent reached the home screen (launch, notification, widget or link): the cards show.
     */
    void onIntentReceived();

    /**
     * My Feed finished loading after its load event.
     */
    void onFeedLoaded();

    boolean isFullStoryShown();

    boolean isCurrentNews();

    void openFullStory(Article article);

    void pauseFullStory();

    void scrollFullStoryToTop();

    void openLink(LinkTarget linkTarget);

    void onFeedEvent(GalvozoType galvozoType);

    void showOptions();

    void showQuickArticle(Rect initialRect);

    void showRelevancyGalvozo(Rect initialRect);

    void suppressTouches();

    void allowTouches();

    void requestNotificationPermission();

    /**
     * The notification permission was granted.
     */
    void onPermissionGranted();

    void showOemPermissionPrompt(String oem);

    void showToast(String message, int duration);

    void showShortToast(String message);

    void setToastVisible(boolean isLoading);

    /*
     * The calls FeedPresenter makes, under its names, on the members above.
     */

    default void updateControls() {
        updateToolbarState();
    }

    default void notifyItemsChanged() {
        invalidateFeed();
    }

    default void setCurrentItem(FeedItem item) {
        onCurrentItemChanged(item);
    }

    default void scrollTo(int position, boolean smoothScroll) {
        scrollToPosition(position, smoothScroll);
    }

    default void resetScroll() {
        scrollToPosition(0, false);
    }

    default void showBubble(String message) {
        showShortToast(message);
    }

    default void hideBubble() {
        setToastVisible(false);
    }

    default void showNewStoriesButton() {
        showNewFeedBanner();
    }

    default void hideNewStoriesButton() {
        hideNewFeedBanner();
    }

    default boolean isFeedShown() {
        return isCurrentNews();
    }

    default boolean isDetailShown() {
        return isFullStoryShown();
    }

    default CardHolder getCurrentViewHolder() {
        return getCurrentItem();
    }

    default CardHolder findViewHolder(int position) {
        return getItem(position);
    }

    default FeedItem getVisibleItem() {
        return getCurrentFeedItem();
    }

    default void onFeedPaused() {
        pauseItem();
    }

    default void onFeedResumed() {
        resumeItem();
    }

    default void onDetailPaused() {
        pauseFullStory();
    }

    default void refreshVisibleItems() {
        refreshFeedItem(getCurrentPosition());
    }

    /**
     * Interaction is the paging between the home pages, which follows the onboarding state; the
     * cards themselves, onboarding cards too, stay touchable.
     */
    default void setInteractionEnabled(boolean enabled) {
        updatePagingEnabled();
    }

    default void setTitle(String title) {
        setCategoryTitle(title);
    }

    /**
     * Paging to the other home pages is allowed only once onboarding is complete.
     */
    default void onOnboardingCompleted() {
        updatePagingEnabled();
    }

    /*
     * The calls the page selector makes.
     */

    default void setHeaderVisible(boolean visible) {
        if (visible) {
            showToolbar(false);
        } else {
            hideToolbar();
        }
    }

    default void showGalvozo(GalvozoType galvozoType) {
        onFeedEvent(galvozoType);
    }

    default void onItemSelected(FeedItem item) {
        onCurrentItemChanged(item);
    }

    default void showManufacturerPrompt(String manufacturer) {
        showOemPermissionPrompt(manufacturer);
    }

    /**
     * Touches stay off between hideOverlays and showOverlays, while an overlay is put up.
     */
    default void hideOverlays() {
        suppressTouches();
    }

    default void showOverlays() {
        allowTouches();
    }

    /**
     * The feed's data was cleared: the pager lets its pages go.
     */
    default void clearFeed() {
        invalidateFeed();
    }

    /**
     * The feed loads again from the start, as FeedPresenter.reloadFeed does.
     */
    void reloadFeed();

    /**
     * Takes down the card hint left over the cards.
     */
    void dismissHints();

    void showFullStoryGalvozo();

    /**
     * The full-page prompt that the swipe milestones bring up over the feed: the system's
     * notification permission request.
     */
    default void showFullPageAd() {
        requestNotificationPermission();
    }

    /*
     * The calls the event handler makes.
     */

    default void notifyDataChanged() {
        invalidateFeed();
    }

    default int getCurrentIndex() {
        return getCurrentPosition();
    }

    default void setCurrentItem(int position, boolean smoothScroll) {
        scrollToPosition(position, smoothScroll);
    }

    void scrollToTop();

    default void refreshPages() {
        invalidateFeed();
    }

    default void reloadItem(int position) {
        refreshFeedItem(position);
    }

    /**
     * Binds the card at the current position again.
     */
    default void refreshItem(FeedItem item) {
        refreshFeedItem(getCurrentPosition());
    }

    /**
     * The navigation page marks the selected section when its categories load again.
     */
    default void selectSection(FeedType section) {
        reloadCategories();
    }

    void onDetailResumed();

    /**
     * Shows every coach mark (galvozo) again, as after an upgrade from an old version.
     */
    void resetTutorials();

    /**
     * Whether the read-more (full story) coach mark is on screen.
     */
    boolean isReadMoreGalvozoVisible();

    /**
     * The card hint is the quick-article coach mark, pointed at the given view of the card.
     */
    default void showCardHint(View anchor) {
        Rect initialRect = new Rect();
        anchor.getGlobalVisibleRect(initialRect);
        showQuickArticle(initialRect);
    }
}
