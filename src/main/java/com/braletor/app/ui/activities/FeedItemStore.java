package com.braletor.app.ui.activities;

import java.util.ArrayList;
import java.util.List;

import ads.FullPageAdsManager;
import ads.StackAdsManager;
import app.model2.Article;
import app.model.CustomCard;
import app.model2.FeedType;
import app.model2.Language;
import app.notification.AppPreferences;
import com.braletor.app.network.models.news.NewsTemp;
import events.CustomCardEvent;
import events.NewsCardEvent;
import feed.AdItem;
import feed.CustomItem;
import feed.FeedItem;
import feed.LoadMoreItem;
import feed.NewsItem;
import feed.NewsLoadItem;
import feed.OnboardingItem;
import feed.OnboardingLoadItem;
import feed.TrendingLoadingItem;

/**
 * The items FeedPresenter shows: the loaded page of the current section followed by its footer,
 * a load-more item for paged sections or the notice item of Trending. Positions are the pager's.
 */
class FeedItemStore {

    private final AppPreferences prefs;
    private final FullPageAdsManager fullPageAds;
    private final StackAdsManager stackAds;
    private final List<FeedItem> items = new ArrayList<>();
    /** The item opened from outside the feed; it stays first until a loaded page replaces the list. */
    private FeedItem opened;

    FeedItemStore(AppPreferences prefs, FullPageAdsManager fullPageAds, StackAdsManager stackAds) {
        this.prefs = prefs;
        this.fullPageAds = fullPageAds;
        this.stackAds = stackAds;
    }

    List<FeedItem> getItems() {
        return items;
    }

    FeedItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * True when no news, custom or ad item is held; a footer alone counts as empty.
     */
    boolean isEmpty() {
        for (FeedItem item : items) {
            if (isContent(item)) {
                return false;
            }
        }
        return true;
    }

    void clear() {
        items.clear();
        opened = null;
    }

    /**
     * Only the footer of the section, after the opened item if any: the list shows its loading state.
     */
    void showLoading(FeedType section) {
        items.clear();
        if (opened != null) {
            items.add(opened);
        }
        items.add(createFooter(section));
    }

    /**
     * Replaces the page, keeping the opened item first once, and puts the section's footer after it.
     */
    void setItems(List<FeedItem> newItems, FeedType section) {
        items.clear();
        if (prefs.hasMajorVersionUpdate()) {
            // The config names a newer major version than this one: the update card leads.
            items.add(new FeedItem(FeedItem.ItemType.FORCE_UPDATE));
        }
        items.addAll(newItems);
        if (opened != null) {
            add(opened);
        }
        opened = null;
        ensureFooter(section);
    }

    /**
     * Keeps the items already held and adds the new ones that are not, before the footer.
     */
    void mergeItems(List<FeedItem> newItems, FeedType section) {
        for (FeedItem item : newItems) {
            if (indexOfSame(item) < 0) {
                items.add(footerIndex(), item);
            }
        }
        ensureFooter(section);
    }

    void appendItems(List<FeedItem> newItems, FeedType section) {
        items.addAll(footerIndex(), newItems);
        ensureFooter(section);
    }

    void addItems(List<FeedItem> newItems) {
        items.addAll(footerIndex(), newItems);
    }

    /**
     * An item opened from outside the feed (a notification or the widget) goes first; an equal
     * item already held is moved rather than shown twice.
     */
    void add(FeedItem item) {
        int index = indexOfSame(item);
        if (index >= 0) {
            items.remove(index);
        }
        items.add(0, item);
        opened = item;
    }

    /**
     * The onboarding cards of a user who is not onboarded, in the order of the steps that have
     * cards: the intro, the language card and, where the navigation page names a district (a
     * language other than English, or the mini variant), the district card; then the loader of
     * the chosen language's feed, which stands as the footer the loaded news goes before.
     */
    void showOnboarding() {
        clear();
        items.add(new OnboardingItem(OnboardingItem.OnboardingStep.LESS_IS_MORE));
        items.add(new OnboardingItem(OnboardingItem.OnboardingStep.LANGUAGE));
        if (Language.ENGLISH != prefs.getLanguage() || "mini".equalsIgnoreCase(prefs.getAppVariant())) {
            items.add(new OnboardingItem(OnboardingItem.OnboardingStep.SELECT_DISTRICT));
        }
        items.add(new OnboardingLoadItem());
    }

    /**
     * Once the swipes reach the rate-us milestone, else the share-us one, that card goes after
     * the position, unless the user already rated or shared or the card is held. The page
     * selector moves the milestone on when the card is shown. Returns whether a card was added.
     */
    boolean addPromptCard(int position, int swipes) {
        FeedItem.ItemType type = !prefs.isRateUsCompleted() && swipes >= prefs.getNextRateUsCardMilestone()
                ? FeedItem.ItemType.RATE_US
                : !prefs.isShareUsCompleted() && swipes >= prefs.getNextShareUsCardMilestone()
                ? FeedItem.ItemType.SHARE_US : null;
        if (type == null || position + 1 > footerIndex()) {
            return false;
        }
        for (FeedItem item : items) {
            if (item.getType() == type) {
                return false;
            }
        }
        items.add(position + 1, new FeedItem(type));
        return true;
    }

    void removeOnboarding() {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getType() == FeedItem.ItemType.LOAD_ONBOARDING) {
                items.remove(i);
            }
        }
    }

    /**
     * The footer and notice go back to loading.
     */
    void clearStates() {
        for (FeedItem item : items) {
            if (item instanceof LoadMoreItem) {
                ((LoadMoreItem) item).setState(LoadMoreItem.LoadState.STATE_LOADING);
            } else if (item instanceof TrendingLoadingItem) {
                ((TrendingLoadingItem) item).setState(TrendingLoadingItem.LoadingState.STATE_LOADING);
            }
        }
    }

    /**
     * The onboarding loader, else the load-more item, takes the state. Returns the index of the
     * changed item, or -1 when there is none.
     */
    int setFooterState(LoadMoreItem.LoadState state) {
        int last = items.size() - 1;
        if (last >= 0 && items.get(last) instanceof OnboardingLoadItem) {
            ((OnboardingLoadItem) items.get(last)).setState(state);
            return last;
        }
        return setLoadMoreState(state);
    }

    int setLoadMoreState(LoadMoreItem.LoadState state) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) instanceof LoadMoreItem) {
                ((LoadMoreItem) items.get(i)).setState(state);
                return i;
            }
        }
        return -1;
    }

    int setNoticeState(TrendingLoadingItem.LoadingState state) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) instanceof TrendingLoadingItem) {
                ((TrendingLoadingItem) items.get(i)).setState(state);
                return i;
            }
        }
        return -1;
    }

    /**
     * The news item with this hash id, or with this title.
     */
    int indexOfNews(String hashId) {
        for (int i = 0; i < items.size(); i++) {
            FeedItem item = items.get(i);
            if (item instanceof NewsItem && (hashId.equals(((NewsItem) item).getNewsData().source.getHashId())
                    || hashId.equals(((NewsItem) item).getNewsData().getTitle()))) {
                return i;
            }
        }
        return -1;
    }

    int indexOfCustom(String cardId) {
        for (int i = 0; i < items.size(); i++) {
            FeedItem item = items.get(i);
            if (item instanceof CustomItem) {
                CustomCard card = ((CustomItem) item).getCustom();
                if (card != null && cardId.equals(card.getCardId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * The index of the ad item holding the same ad, searched from the given position outwards.
     */
    int indexOfAd(AdItem adItem, int position) {
        for (int offset = 0; offset < items.size(); offset++) {
            for (int i : new int[] {position - offset, position + offset}) {
                FeedItem item = getItem(i);
                if (item instanceof AdItem && ((AdItem) item).getAd() == adItem.getAd()) {
                    return i;
                }
            }
        }
        return -1;
    }

    void replaceAd(ads.model.AdItem newAd, ads.model.AdItem oldAd, int position) {
        FeedItem item = getItem(position);
        if (item instanceof AdItem && ((AdItem) item).getAd() == oldAd) {
            ((AdItem) item).setAd(newAd);
        }
    }

    /**
     * The article at the position, or else the nearest one on the way back to previousPosition.
     */
    Article findNewsAt(int position, int previousPosition) {
        int step = previousPosition < position ? -1 : 1;
        for (int i = position; getItem(i) != null; i += step) {
            FeedItem item = getItem(i);
            if (item instanceof NewsItem) {
                return ((NewsItem) item).getNewsData();
            }
            if (i == previousPosition) {
                break;
            }
        }
        return null;
    }

    /**
     * News items after the position, at most max.
     */
    int countRemaining(int position, int max) {
        int count = 0;
        for (int i = position + 1; i < items.size() && count < max; i++) {
            if (items.get(i) instanceof NewsItem) {
                count++;
            }
        }
        return count;
    }

    /**
     * News items after the position created at or after the given time, at most max.
     */
    int countAddedSince(int position, long since, int max) {
        int count = 0;
        for (int i = position + 1; i < items.size() && count < max; i++) {
            FeedItem item = items.get(i);
            if (item instanceof NewsItem) {
                Long createdAt = ((NewsItem) item).getNewsData().getTimestamp();
                if (createdAt != null && createdAt >= since) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * The first news item at or before the position, which going to the top scrolls past.
     */
    int getScrollTarget(int position) {
        for (int i = 0; i <= position && i < items.size(); i++) {
            if (items.get(i) instanceof NewsItem) {
                return i;
            }
        }
        return 0;
    }

    private static boolean isContent(FeedItem item) {
        return item instanceof NewsItem || item instanceof CustomItem || item instanceof AdItem;
    }

    private int indexOfSame(FeedItem item) {
        for (int i = 0; i < items.size(); i++) {
            if (FeedItem.isSameItem(items.get(i), item)) {
                return i;
            }
        }
        return -1;
    }

    private int footerIndex() {
        int last = items.size() - 1;
        if (last >= 0 && (items.get(last) instanceof LoadMoreItem || items.get(last) instanceof TrendingLoadingItem
                || items.get(last) instanceof OnboardingLoadItem
                || items.get(last).getType() == FeedItem.ItemType.BOOKMARKS_EMPTY)) {
            return last;
        }
        return items.size();
    }

    /**
     * Bookmarks with no story end in the empty-bookmarks card instead of the footer.
     */
    private void ensureFooter(FeedType section) {
        int footer = footerIndex();
        if (footer < items.size() && items.get(footer).getType() == FeedItem.ItemType.BOOKMARKS_EMPTY) {
            items.remove(footer);
        }
        if (footerIndex() == items.size()) {
            items.add(section == FeedType.BOOKMARKS && isEmpty() ? new FeedItem(FeedItem.ItemType.BOOKMARKS_EMPTY) : createFooter(section));
        }
    }

    private static FeedItem createFooter(FeedType section) {
        if (section == FeedType.TRENDING) {
            return new TrendingLoadingItem(TrendingLoadingItem.LoadingState.STATE_LOADING);
        }
        return new LoadMoreItem(LoadMoreItem.LoadState.STATE_LOADING, true);
    }

    int indexOfAd(AdItem adItem) {
        return indexOfAd(adItem, 0);
    }

    /**
     * The stored article of the first news item, or null.
     */
    app.model.Article getTopArticle() {
        for (FeedItem item : items) {
            if (item instanceof NewsItem) {
                return ((NewsItem) item).getNewsData().source;
            }
        }
        return null;
    }

    /**
     * Puts freshly fetched articles in place of the news items with the same hash id, keeping
     * the metadata each card was built with.
     */
    void setNewsItems(List<app.model.Article> articles) {
        for (app.model.Article article : articles) {
            int index = indexOfNews(article.getHashId());
            if (index >= 0) {
                items.set(index, new NewsItem(new Article(article, ((NewsItem) items.get(index)).getNewsData().metadata)));
            }
        }
    }

    /**
     * A custom card opened from outside the feed goes first, like add.
     */
    void addCustomCard(CustomCard card) {
        add(new CustomItem(card));
    }

    void removeCustomCard(String cardId) {
        int index = indexOfCustom(cardId);
        if (index >= 0) {
            items.remove(index);
        }
    }

    /**
     * The placeholder of a story that is still loading goes first.
     */
    void addNewsTemp(NewsTemp newsTemp) {
        add(new NewsLoadItem(newsTemp));
    }

    /**
     * Puts the event's card in place of the custom item with the same card id.
     */
    void updateCustomCard(CustomCardEvent event) {
        int index = indexOfCustom(event.getCardId());
        if (index >= 0) {
            items.set(index, new CustomItem(event.getCard()));
        }
    }

    /**
     * Puts the event's article in place of the news item with the same hash id, or else the same
     * title.
     */
    void updateNewsCard(NewsCardEvent event) {
        int index = event.getHashId() != null ? indexOfNews(event.getHashId()) : -1;
        if (index < 0 && event.getTitle() != null) {
            index = indexOfNews(event.getTitle());
        }
        if (index >= 0) {
            items.set(index, new NewsItem(new Article(event.getArticle(), ((NewsItem) items.get(index)).getNewsData().metadata)));
        }
    }

    /**
     * Puts the latest ads, sorted by position, in at their positions in place of the ads held. The
     * ad item at keepIndex, the one on screen, stays as it is and keeps its slot from a newer ad;
     * -1 keeps none. As in the feed adapter, an ad whose position lies past the items held waits
     * until enough content loads.
     */
    void setItems(List<ads.model.AdItem> ads, int keepIndex) {
        FeedItem kept = getItem(keepIndex) instanceof AdItem ? getItem(keepIndex) : null;
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) instanceof AdItem && items.get(i) != kept) {
                items.remove(i);
            }
        }
        for (ads.model.AdItem ad : ads) {
            if ((kept == null || ((AdItem) kept).getAd() != ad && ad.getPosition() != keepIndex)
                    && ad.getPosition() >= 0 && ad.getPosition() <= footerIndex()) {
                items.add(ad.getPosition(), new AdItem(ad));
            }
        }
    }
}
