/*
 * Pairs a news category with a feed type. When the category is missing, it is derived from the
 * feed on first request and cached.
 */
package app.model2;

import android.content.Context;

import app.util.Utilities;

public class CategorySelection {
    private NewsCategory category;
    private FeedType feed;

    public NewsCategory getCategory() {
        // Derived lazily. If fromFeed returns null, for a null feed or one such as TOSS or
        // MY_LIKES that no category uses, the lookup repeats on every call.
        if (this.category == null) {
            this.category = NewsCategory.fromFeed(this.feed);
        }
        return this.category;
    }

    public String getCategoryLabel(Context context, Language language) {
        NewsCategory category = getCategory();
        // An empty string when no category applies; otherwise the label resource is resolved
        // through Utilities.getTenantString for the given language.
        return category == null ? "" : Utilities.getTenantString(context, language, category.getLabelRes());
    }

    public String getFeedName() {
        FeedType feed = this.feed;
        return feed == null ? null : feed.getLabel();
    }

    public CategorySelection(NewsCategory newsCategory, FeedType feedType) {
        this.category = newsCategory;
        this.feed = feedType;
    }

    /**
     * Category is left null so getCategory derives it from the feed.
     */
    public static CategorySelection forFeed(FeedType feedType) {
        return new CategorySelection(null, feedType);
    }

    public FeedType getFeed() {
        return this.feed;
    }
}
