package feed;

/**
 * Content that a feed page shows as a card: an article or a custom card. The adapter wraps each
 * in its FeedItem (NewsItem, CustomItem).
 */
public interface FeedContent {
}
