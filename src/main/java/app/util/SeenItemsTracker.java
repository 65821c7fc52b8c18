/*
 * Watches the feed position and publishes a SeenItemEvent for each image URL that enters a window
 * of nearby items. A subclass supplies items through getItem. trackPosition recomputes the window
 * only after a large enough move and gathers URLs per item via collectTrackingIds. It then drops
 * remembered URLs that left the window and emits events for those not yet remembered. Dependencies
 * are filled in by the application component during construction, or set through
 * SeenTrackerInjector.
 */
package app.util;

import android.text.TextUtils;

import com.braletor.app.application.InShortsApp;

import app.feed.PollRepository;
import feed.FeedItem;
import feed.NewsItem;
import feed.CustomItem;
import app.model2.Article;
import app.model.CustomCard;
import app.model.Subscription;
import app.notification.AppPreferences;
import app.notification.EventSubject;
import ads.model.AdItem;
import ads.model.CustomFormatAd;
import ads.model.NativeAdItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;

public abstract class SeenItemsTracker {
    
    @Inject
    PollRepository dataSource;
    @Inject
    AppPreferences preferences;
    /**
     * Position of the last recompute; -1 means none yet, so the next trackPosition recomputes
     * regardless of distance.
     */
    private int currentPosition = -1;
    @Inject
    EventSubject eventBus;
    /**
     * URLs in the current window that have already been published, kept in publish order.
     */
    private LinkedHashSet<String> seenIds = new LinkedHashSet<>();
    
    public SeenItemsTracker() {
        InShortsApp.getInstance().getAppComponent().inject(this);
    }
    
    /**
     * A negative position, or a null item from getItem, yields an empty list; an exception partway
     * through returns the URLs gathered so far.
     */
    private ArrayList<String> collectTrackingIds(int position, boolean isHdImage) {
        ArrayList<String> ids = new ArrayList<>();
        try {
            FeedItem item = position >= 0 ? getItem(position) : null;
            if (item == null) {
                return ids;
            }
            if (FeedItem.ItemType.NEWS == item.getType()) {
                NewsItem newsItem = (NewsItem) item;
                Article article = newsItem.getNewsData();
                // Sized the same way ImageUrlUtils.resolveImageUrl sizes images, so the published
                // URL matches the one later requested for display.
                String imageUrl = ImageUrlUtils.resizeToScreenWidthWithSize(article.getImageUrl(), isHdImage);
                ids.add(imageUrl);
                String locale = ImageUrlUtils.resizeToScreenWidth(article.getLocale(), isHdImage);
                if (!TextUtils.isEmpty(locale)) {
                    ids.add(locale);
                }
                // The source's subscription thumbnail is added only when getCachedPoll returns a
                // subscription for the source hash id.
                String hashId = article.source.getHashId();
                if (!TextUtils.isEmpty(hashId)) {
                    Subscription subscription = dataSource.getCachedPoll(hashId);
                    if (subscription != null) {
                        String subscriptionThumbnail = ImageUrlUtils.resizeToScreenWidthWithSize(
                            subscription.getThumbnailUrl(), isHdImage);
                        if (!TextUtils.isEmpty(subscriptionThumbnail)) {
                            ids.add(subscriptionThumbnail);
                        }
                    }
                }
            }
            else if (FeedItem.ItemType.AD == item.getType()) {
                AdItem adItem = ((feed.AdItem) item).getAd();
                if (adItem instanceof NativeAdItem) {
                    ((NativeAdItem) adItem).getNativeAd();
                }
                else if (adItem instanceof CustomFormatAd) {
                    CustomFormatAd customFormat = (CustomFormatAd) adItem;
                    String formatId = customFormat.getCustomFormatId();
                    // Only two custom format ids contribute a URL, one its still image and the
                    // other its GIF; other formats add nothing.
                    if ("10135696".equals(formatId)) {
                        String imageUrl = customFormat.getImage();
                        if (!TextUtils.isEmpty(imageUrl)) {
                            ids.add(imageUrl);
                        }
                    }
                    else if ("11758771".equals(formatId)) {
                        String gifUrl = customFormat.getGifImage();
                        if (!TextUtils.isEmpty(gifUrl)) {
                            ids.add(gifUrl);
                        }
                    }
                }
            }
            else if (FeedItem.ItemType.CUSTOM == item.getType()) {
                CustomCard customCard = ((CustomItem) item).getCustom();
                if (customCard == null) {
                    return ids;
                }
                // Image cards contribute their deeplink and, when present, their thumbnail; other
                // custom cards add nothing.
                if (customCard.isImageCard()) {
                    String deeplink = customCard.getDeeplink();
                    String thumbnail = customCard.getThumbnail();
                    ids.add(deeplink);
                    if (!TextUtils.isEmpty(thumbnail)) {
                        ids.add(thumbnail);
                    }
                }
            }
        }
        catch (Exception e) {
            return ids;
        }
        return ids;
    }
    
    public void trackPosition(int position) {
        // Any exception is swallowed, which can leave currentPosition advanced and seenIds partly
        // updated.
        try {
            int previousPosition = currentPosition;
            // Only recompute once the position has moved by at least three items
            if (previousPosition < 0 || (Math.abs(position - previousPosition) >= 3)) {
                currentPosition = position;
                boolean isHdImage = preferences.isPreferenceHdImage();
                Set<String> currentVisibleIds = new LinkedHashSet<>();
                // Collect items two to four positions ahead of and behind the current one
                int offset = 2;
                for (int i = 0; i < 3; i++) {
                    currentVisibleIds.addAll(collectTrackingIds(position + offset, isHdImage));
                    currentVisibleIds.addAll(collectTrackingIds(position - offset, isHdImage));
                    offset++;
                }
                // Pruning first means a URL that left the window and later comes back is published
                // again.
                Iterator<String> iterator = seenIds.iterator();
                while (iterator.hasNext()) {
                    String seenId = iterator.next();
                    if (!currentVisibleIds.contains(seenId)) {
                        iterator.remove();
                    }
                }
                // The set merges URLs from all items, so a URL shared by several items in the
                // window is published once.
                for (String id : currentVisibleIds) {
                    if (!seenIds.contains(id)) {
                        seenIds.add(id);
                        publishItemSeen(id);
                    }
                }
            }
        }
        catch (Exception e) {
        }
    }
    
    private void publishItemSeen(String itemId) {
        eventBus.emit(new SeenItemEvent(itemId));
    }
    
    protected abstract FeedItem getItem(int position);
    
    /**
     * seenIds is kept, so URLs still in the window at the next recompute are not published again.
     */
    public void resetPosition() {
        currentPosition = -1;
    }
    
    /**
     * Payload sent on eventBus; itemId holds one URL from collectTrackingIds.
     */
    public static class SeenItemEvent {
        public String itemId;
        
        public SeenItemEvent(String itemId) {
            this.itemId = itemId;
        }
    }

    /**
     * Resets only the position, exactly like resetPosition.
     */
    public void reset() {
        resetPosition();
    }
}
