/*
 * Pager adapter for a feed: it keeps a list of news, custom and ad items, maps bound holders back
 * to positions, and shows a trailing loading, info or done card. addItems drops items whose news
 * title or custom key was seen before. insertAds then strips every ad and places the current ads,
 * and the fallback ads from FullPageAdsManager, at their stored positions, and rebuildIndex maps
 * each title or key to its new index. Each insertAds call replaces the item list with a new one,
 * so any reference to the list stays valid only until the next add or ad change. The count is
 * always one more than the number of items, to leave room for the placeholder card.
 */
package app.feed.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ads.FullPageAdsManager;

import app.cards.AdCardPresenter;
import app.cards.CardHolder;
import app.cards.DfpGifAdCard;
import app.cards.DfpVideoCard;
import app.cards.GenericShareCard;
import app.cards.NewsCardPresenter;
import app.cards.VideoAdCard;
import app.cards.WebCardHolder;
import app.model.Article;
import app.model.CustomCard;
import app.util.Utilities;

import com.braletor.app.ui.activities.BaseFeedActivity;

import feed.AdItem;
import feed.CustomItem;
import feed.FeedContent;
import feed.FeedItem;
import feed.NewsItem;
import feed.SearchLoadingItem;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public class FeedAdapter extends CardPagerAdapter {

    /**
     * Feed order as shown, with ads among the news and custom items at their stored indices;
     * insertAds builds a new list and assigns it here.
     */
    private ArrayList<FeedItem> items;
    /**
     * Null until refreshAds or setAds assigns it; replaceAd returns early while it is null.
     */
    private List<ads.model.AdItem> ads;
    private List<ads.model.AdItem> pendingAds;
    /**
     * News title to index in items, rebuilt after every change of order; an absent title makes
     * newsIndexOf return -1.
     */
    private Map<String, Integer> newsIndex;
    private Map<String, Integer> customIndex;

    /**
     * Titles and keys accepted so far; nothing here removes entries, so a repeat in a later page
     * is skipped.
     */
    private HashSet<String> newsKeys;
    private HashSet<String> customKeys;

    /**
     * hasMore and finished choose the placeholder card past the last item; finished takes
     * precedence over hasMore.
     */
    private boolean hasMore = true;
    private boolean finished = false;

    /**
     * Supplies the regular ads, through refreshAds, and the fallback ads, which are read on each
     * insertAds pass.
     */
    private final FullPageAdsManager source;

    public FeedAdapter(final BaseFeedActivity context, final FullPageAdsManager source) {
        super(context);
        items = new ArrayList<>();
        newsIndex = new HashMap<>();
        customIndex = new HashMap<>();
        newsKeys = new HashSet<>();
        customKeys = new HashSet<>();
        pendingAds = new ArrayList<>();
        this.source = source;
    }

    /**
     * Set.add returns false for a key already present, so each news title and custom key enters
     * the list once, as a fresh NewsItem or CustomItem wrapping the same data; items of any other
     * type, such as ads, are dropped.
     */
    private static void addItemIfNew(final FeedItem item, final List<FeedItem> items, final Set<String> newsKeys, final Set<String> customKeys) {
        if (item instanceof NewsItem) {
            final app.model2.Article newsData = ((NewsItem) item).getNewsData();
            if (newsKeys.add(newsData.source.getTitle())) {
                items.add(new NewsItem(newsData));
            }
        }
        else if (item instanceof CustomItem) {
            final CustomCard customCard = ((CustomItem) item).getCustom();
            if (customKeys.add(customCard.getKey())) {
                items.add(new CustomItem(customCard));
            }
        }
    }

    /**
     * Rebuilds the list with ads in place. position and changed name an ad card on screen that
     * must stay where it is: if a list ad wants that slot, changed takes it and its ad replaces
     * that list entry; otherwise changed goes back at position if that index still fits.
     */
    private void insertAds(int position, final AdItem changed) {
        // Keeps only non-ad items first, so ads from earlier passes never pile up.
        final ArrayList<FeedItem> tmp = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            final FeedItem item = items.get(i);
            if (FeedItem.ItemType.AD != item.getType()) {
                tmp.add(item);
            }
        }
        // insert ads
        boolean item = false;
        // With no card to keep there is no slot to protect, and -1 matches no ad position.
        if (changed == null) {
            position = -1;
        }
        if (!Utilities.isNullOrEmpty(ads)) {
            for (int i = 0; i < ads.size(); i++) {
                final ads.model.AdItem ad = ads.get(i);
                int insertAt = ad.getPosition();
                // A negative position marks an ad that is not to be placed.
                if (insertAt >= 0) {
                    // A position past the current end can't be reached and is skipped, while a
                    // position equal to the size appends. Ads go in list order, each counting the
                    // ads already placed: with 5 items and positions 2 then 4, the ads end at
                    // indices 2 and 4; with 4 then 2, the first is pushed to 5.
                    if (insertAt > tmp.size()) {
                        continue;
                    }
                    if (insertAt == position && changed != null) {
                        // replace
                        tmp.add(position, changed);
                        ads.set(i, changed.getAd());
                        // The entry just swapped out of ads gets position -1.
                        ad.setPosition(-1);
                        item = true;
                    }
                    else {
                        tmp.add(insertAt, new AdItem(ad));
                    }
                }
            }
        }
        // The kept card wasn't claimed by any list ad, so it returns to its old index when that
        // index still lies within the list.
        if (!item) {
            if (position >= 0 && position <= tmp.size()) {
                tmp.add(position, changed);
            }
        }
        // Fallback ads fill only slots that hold no ad yet, checked against the list as built so
        // far.
        final List<ads.model.AdItem> fall = source.getFallbackAds();
        if (!Utilities.isNullOrEmpty(fall)) {
            for (int i = 0; i < fall.size(); i++) {
                final ads.model.AdItem ad = fall.get(i);
                int insertAt = ad.getPosition();
                if (insertAt >= 0) {
                    if (insertAt > tmp.size()) {
                        continue;
                    }
                    // skip slots already holding an ad
                    if (insertAt < tmp.size() && tmp.get(insertAt).getType() == FeedItem.ItemType.AD) {
                        continue;
                    }
                    if (insertAt == position && changed != null) {
                        // replace
                        tmp.add(position, changed);
                        pendingAds.set(i, changed.getAd());
                        ad.setPosition(-1);
                    }
                    else {
                        tmp.add(insertAt, new AdItem(ad));
                    }
                }
            }
        }
        // Swap in the new list, then re-index so lookups by title or key match the new order.
        items = tmp;
        rebuildIndex();
    }

    /**
     * Maps each news title and custom key to its index in items; ads aren't indexed and are found
     * by reference through indexOfAd or indexOfAdNear instead.
     */
    private void rebuildIndex() {
        newsIndex.clear();
        customIndex.clear();
        // Starts at -1 and is raised first in each pass, so the first item gets index 0.
        int idx = -1;
        for (final FeedItem item : items) {
            ++idx;
            final FeedItem.ItemType type = item.getType();
            if (type == FeedItem.ItemType.NEWS) {
                final NewsItem newsItem = (NewsItem) item;
                final app.model2.Article newsData = newsItem.getNewsData();
                final String key = newsData.source.getTitle();
                newsIndex.put(key, idx);
            }
            else if (type == FeedItem.ItemType.CUSTOM) {
                final CustomItem customItem = (CustomItem) item;
                final CustomCard card = customItem.getCustom();
                final String key = card.getKey();
                customIndex.put(key, idx);
            }
        }
    }

    /**
     * Appends unseen items, pulls the current ads from source, re-places all ads and tells the
     * pager to redraw; null or empty input returns before any of this, so nothing is refreshed.
     */
    public void addItems(final List<FeedItem> newItems) {
        if (Utilities.isNullOrEmpty(newItems)) {
            return;
        }
        for (final FeedItem item : newItems) {
            addItemIfNew(item, items, newsKeys, customKeys);
        }
        rebuildIndex();
        refreshAds();
        refresh();
        notifyChanged();
    }

    /**
     * Stores the ad list and re-places the ads. If the card at position is an ad, it is passed on
     * so that it keeps its slot; otherwise every ad goes to its stored position. Neither path
     * calls notifyChanged.
     */
    public void setAds(final List<ads.model.AdItem> a, final int position) {
        this.ads = a;
        // With two items or fewer nothing is placed; the next addItems replaces the stored list
        // with source.getAds() before placing.
        if (items.size() <= 2) {
            return;
        }
        final FeedItem feedItem;
        if (position >= 0 && position < items.size()) {
            feedItem = items.get(position);
        }
        else {
            feedItem = null;
        }
        // Only an ad card at position is held in place; any other card, or an out-of-range
        // position, leads to a plain re-placement.
        if (null != feedItem && feedItem.getType() == FeedItem.ItemType.AD) {
            final AdItem changed = ((AdItem) feedItem);
            insertAds(position, changed);
        }
        else {
            refresh();
        }
    }

    /**
     * Linear search by reference, not by equals; returns -1 when the card is not in the list.
     */
    public int indexOfAd(final AdItem ad) {
        for (int i = 0; i < items.size(); i++) {
            final FeedItem feedItem = items.get(i);
            if (feedItem.getType() == FeedItem.ItemType.AD) {
                if (feedItem == ad) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same search, limited to indices from position-10 up to but not including position+10,
     * clamped to the list. With 30 items and position 25 it checks 15 to 29; with position -1 it
     * checks 0 to 8; a position 10 or more past the end checks nothing and returns -1.
     */
    public int indexOfAdNear(final AdItem ad, int position) {
        int from = position - 10;
        if (from < 0) from = 0;
        int to = position + 10;
        if (to > items.size()) {
            to = items.size();
        }
        for (position = from; position < to; position++) {
            final FeedItem feedItem = items.get(position);
            if (feedItem.getType() == FeedItem.ItemType.AD) {
                if (feedItem == ad) {
                    return position;
                }
            }
        }
        return -1;
    }

    /**
     * Reads the index from the last rebuild; returns -1 for an unknown key.
     */
    public int customIndexOf(final String key) {
        final Integer index = customIndex.get(key);
        return null == index ? -1 : index;
    }

    /**
     * Same as customIndexOf, keyed by news title.
     */
    public int newsIndexOf(final String key) {
        final Integer index = newsIndex.get(key);
        return null == index ? -1 : index;

    }

    /**
     * Swaps oldItem for newItem in the ad list, matched by reference, and points the ad card at
     * position to newItem. A bad argument, a null list or no match returns with no change; if the
     * card at position isn't an ad, only the list changes. Nothing is redrawn here.
     */
    public void replaceAd(final ads.model.AdItem newItem, final ads.model.AdItem oldItem, int position) {
        if (newItem == null || oldItem == null || position < 0 || position >= items.size()) {
            return;
        }
        final List<ads.model.AdItem> ads = this.ads;
        if (null == ads) {
            return;
        }
        boolean replaced = false;
        final ListIterator<ads.model.AdItem> i = ads.listIterator();
        for (; i.hasNext(); ) {
            final ads.model.AdItem v = i.next();
            if (v == oldItem) {
                i.set(newItem);
                replaced = true;
                break;
            }
        }
        if (!replaced) {
            return;
        }
        final FeedItem feedItem = items.get(position);
        if (feedItem.getType() != FeedItem.ItemType.AD) {
            return;
        }
        final AdItem itemAd = ((AdItem) feedItem);
        itemAd.setAd(newItem);
    }

    /**
     * Copies like, liked, comment and bookmark state from fresh articles onto the news items with
     * the same title, changing them in place without notifying the pager.
     */
    public void refreshFromItems(final List<Article> from) {
        // For a repeated title, the later article wins.
        final Map<String, Article> map = new HashMap<>();
        for (final Article i : from) {
            map.put(i.getTitle(), i);
        }
        // No title in common with the feed means there is nothing to update.
        if (Collections.disjoint(newsKeys, map.keySet())) {
            return;
        }
        for (final FeedItem it : items) {
            if (!(it instanceof NewsItem)) {
                continue;
            }
            final app.model2.Article newsItem = ((NewsItem) it).getNewsData();

            final Article temporaryVariable = map.get(newsItem.source.getTitle());
            if (null == temporaryVariable) {
                continue;
            }
            newsItem.source.setLikeCount(temporaryVariable.getLikeCount());
            // A null liked or bookmarked flag counts as false, so it clears the old state.
            newsItem.source.setLiked(Utilities.firstNonNull(temporaryVariable.getLiked(), false));
            // A null comment count becomes -1 and is skipped, which keeps the old count.
            final int commentCount = Utilities.firstNonNull(temporaryVariable.getCommentCount(), -1);
            if (commentCount >= 0) {
                newsItem.source.setCommentCount(commentCount);
            }
            newsItem.source.setBookmarked(Utilities.firstNonNull(temporaryVariable.getBookmarked(), false));
        }
    }

    /**
     * Past the last item it returns a new placeholder: DONE once markFinished has run, else
     * LOADING while more may come, else INFO. getItemCount adds one slot for it, so with 12 items
     * position 12 is the placeholder; with no items, position 0 gives LOADING with the flag set to
     * true.
     */
    @Override
    public FeedItem getCardType(int position) {
        if (items != null && items.size() > position) {
            return items.get(position);
        }
        else {
            if (finished) {
                return new SearchLoadingItem(SearchLoadingItem.SearchState.DONE);
            }
            else if (hasMore) {
                return new SearchLoadingItem(SearchLoadingItem.SearchState.LOADING, position == 0);
            }
            else {
                return new SearchLoadingItem(SearchLoadingItem.SearchState.INFO);
            }
        }
    }

    /**
     * Finds a bound holder's current index: news and custom cards by title or key, ad cards by
     * reference near the ad's stored position. When nothing matches, or the holder is of another
     * kind, the superclass decides.
     */
    @Override
    protected int getCardPosition(final CardHolder holder) {
        int p = -1;

        if (holder instanceof NewsCardPresenter) {
            final NewsCardPresenter newsCard = (NewsCardPresenter) holder;
            p = newsIndexOf(newsCard.getViewModel().getCardItem().getArticle().source.getTitle());
        }
        else if (holder instanceof WebCardHolder) {
            final WebCardHolder webCard = (WebCardHolder) holder;
            p = customIndexOf(webCard.getViewModel().getContent().getKey());
        }
        else if (holder instanceof GenericShareCard) {
            final GenericShareCard shareCard = (GenericShareCard) holder;
            p = customIndexOf(shareCard.getViewModel().getShareModel().getKey());
        }
        else if (holder instanceof DfpVideoCard) {
            final DfpVideoCard videoCard = (DfpVideoCard) holder;
            final AdItem item = videoCard.getViewModel().getAdProvider();
            p = indexOfAdNear(item, item.getAd().getPosition());
        }
        else if (holder instanceof AdCardPresenter) {
            final AdCardPresenter adCard = (AdCardPresenter) holder;
            final AdItem feedAd = adCard.getViewModel().getFeedAd();
            p = indexOfAdNear(feedAd, feedAd.getAd().getPosition());
        }
        else if (holder instanceof DfpGifAdCard) {
            final DfpGifAdCard adCard = (DfpGifAdCard) holder;
            final AdItem feedAd = adCard.getViewModel().getCardSource();
            p = indexOfAdNear(feedAd, feedAd.getAd().getPosition());
        }
        else if (holder instanceof VideoAdCard) {
            final VideoAdCard adCard = (VideoAdCard) holder;
            final AdItem feedAd = adCard.getViewModel().getAdState();
            p = indexOfAdNear(feedAd, feedAd.getAd().getPosition());
        }
        if (p >= 0) {
            return p;
        }
        return super.getCardPosition(holder);
    }

    /**
     * Replaces the stored ads with the source's current list, dropping whatever setAds or
     * replaceAd put there.
     */
    private void refreshAds() {
        ads = source.getAds();
    }

    /**
     * Re-places all ads without holding any card in place.
     */
    private void refresh() {
        insertAds(-1, null);
    }

    /**
     * Returns the live list, not a copy; the next insertAds swaps in a new list, so a held
     * reference goes stale.
     */
    public ArrayList<FeedItem> getItems() {
        return items;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public void markFinished() {
        finished = true;
    }

    public void setHasMore(final boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    /**
     * Items plus one for the trailing placeholder, so the result is 1 when items is empty.
     */
    public int getItemCount() {
        int size = 1;
        if (items != null) {
            size += (items.size());
        }
        return size;
    }

    @Override
    protected LayoutInflater getLayoutInflater(final ViewGroup parent) {
        return LayoutInflater.from(parent.getContext());
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    /**
     * Binds the card at the position again, so it shows its item's current state.
     */
    public void refreshItemAt(int position) {
        // Does nothing when no holder is returned for the position.
        final CardHolder card = getCardAt(position);
        if (card != null) {
            card.bindData();
        }
    }
}
