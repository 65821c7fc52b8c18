/*
 * Feed kinds, each with a display label and a fixed position from 1 to 8.
 * CategorySelection.getFeedName returns the label.
 */
package app.model2;

public enum FeedType {
    ALL_NEWS("All News", 1),
    TOP_STORIES("Top Stories", 2),
    BOOKMARKS("Bookmarks", 3),
    TRENDING("Trending", 4),
    UNREAD("Unread", 5),
    MY_FEED("My Feed", 6),
    TOSS("Toss", 7),
    MY_LIKES("My Likes", 8);

    private final String label;
    private final int position;

    FeedType(String label, int position) {
        this.label = label;
        this.position = position;
    }

    public String getLabel() {
        return this.label;
    }

    public int getPosition() {
        return this.position;
    }
}
