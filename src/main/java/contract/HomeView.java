package contract;

import android.graphics.Rect;

import app.cards.CardHolder;
import app.model.Article;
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

    void showOemPermissionPrompt(String oem);

    void showToast(String message, int duration);

    void showShortToast(String message);

    void setToastVisible(boolean isLoading);
}
