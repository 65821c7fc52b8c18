package contract;

import feed.FeedItem;

/**
 * The search result screen as SearchResultPresenter drives it: the card pager, the outer
 * results/full-story pager, the toolbar ("chrome") and the messages at the bottom.
 */
public interface SearchResultContract extends FeedContract {

    int currentPosition();

    FeedItem currentItem();

    void setCurrentPage(int position, boolean animate);

    void goToFirstPage();

    void loadMoreIfNeeded();

    void setupAdapters();

    void onBackPressed();

    boolean isContentPage();

    boolean isFullStoryPage();

    boolean isFullStoryShown();

    boolean switchToContentPage();

    void toggleChrome(Boolean isVisible);

    void showChrome(boolean manual);

    void hideChrome();

    void showSnackbar(String message, int delay);

    void showToast(String message);

    void finishScreen();

    void setArticle(String selectedTopicType, String topicName, String topicId);

    void applyStatusBar(boolean visible);

    void showStoryTitle(String title);

    void showStory(String storyTitle, String newsId, int pageId);
}
