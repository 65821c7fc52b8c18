/*
 * Base of every feed entry: it fixes an ItemType at construction, and each subclass picks its type
 * in its super call. The static isSameItem decides whether two entries stand for the same content,
 * first by type and then by a key chosen per type.
 */
package feed;

public class FeedItem {

    /**
     * Checks if 2 items are equal (they represent the same item)
     */
    public static boolean isSameItem(FeedItem item1, FeedItem item2){
        if(item1 == null || item2 == null)
            return false;

        if(item1.getType() != item2.getType()){
            return false;
        }

        switch (item1.getType()){
            case NEWS:
                // A NEWS type is assumed to be a NewsItem. Any null in the data or
                // summary chain throws NullPointerException.
                return ((NewsItem)item1).getNewsData()
                        .getSummary().equals(
                                ((NewsItem)item2).getNewsData()
                                        .getSummary());
            // Casts assume a CUSTOM entry is a CustomItem; a null card or card text throws
            // NullPointerException.
            case CUSTOM:
                return ((CustomItem)item1).getCustom()
                        .getCardText().equals(
                                ((CustomItem)item2).getCustom().getCardText());
            // Ads match only by reference identity, not by content.
            case AD:
                return ((AdItem)item1).getAd() == ((AdItem)item2).getAd();
        }

        // Every other type, such as LOAD_MORE or ONBOARDING, never counts as the same item, even
        // when both arguments are one object.
        return false;
    }

    private ItemType type;

    public FeedItem(ItemType type){
        this.type = type;
    }

    public ItemType getType() {
        return type;
    }

    public enum ItemType{
        NEWS,
        RATE_US,
        SHARE_US,
        LOAD_MORE,
        EMPTY,
        BOOKMARKS_EMPTY,
        DONE_BOOKMARK,
        TOSS_EMPTY,
        LIKED_EMPTY,
        ONBOARDING,
        DONE_TRENDING,
        DONE_UNREAD,
        LOADING_TRENDING,
        MY_FEED_DONE,
        FORCE_UPDATE,
        CUSTOM,
        SEARCH_LOADING,
        NEWS_LOAD,
        AD,
        LOAD_ONBOARDING,
        CUSTOM_CARD_LOAD
    }
}
