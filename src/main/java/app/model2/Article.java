/*
 * Wraps an app.model.Article as a FeedContent item, copying its values into fields that the
 * getters only read back. The one-argument constructor, and the two-argument one when metadata is
 * null, copy straight across through copyFrom. Otherwise values are merged from a Metadata object.
 * Some fields are resolved one at a time, preferring the metadata value. Two groups of fields are
 * taken as a block from either metadata or article, depending on a gating check. fromModels builds
 * feed items from a list, and parseKeywords turns comma-separated text into a set.
 */
package app.model2;

import android.text.TextUtils;

import app.model.Metadata;
import app.util.NewsUtils;
import app.util.StringUtils;
import app.util.Utilities;
import feed.FeedContent;
import feed.FeedItem;
import feed.NewsItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class Article implements FeedContent {
    private String author;
    private String authorId;
    private String authorName;
    private LinkTarget badge;
    private Boolean bookmarked;
    private String commentCount;
    private String description;
    private String editor;
    private String hashId;
    private Boolean hidden;
    private String imageUrl;
    private String language;
    private String[] languages;
    private String likeCount;
    private Boolean liked;
    private String locale;
    private String mediaType;
    private String photoUrl;
    private Boolean premium;
    /**
     * Set on every construction path, either here or inside copyFrom, so it always points at the
     * article the values came from.
     */
    public app.model.Article source;
    /**
     * The metadata this was built with; null when built without.
     */
    public Metadata metadata;
    private String pubDate;
    private String region;
    private String score;
    private String sectionTitle;
    private String shareCount;
    private String shareUrl;
    private Boolean sponsored;
    private String slug;
    private String sourceName;
    private String summary;
    private String tag;
    private String tagline;
    private String thumbnail;
    private String title;
    private Long timestamp;
    private String url;
    private String videoUrl;
    private Boolean visible;
    private String viewCount;
    /**
     * Null rather than an empty set when parseKeywords finds nothing to keep.
     */
    private Set<String> keywords;

    /**
     * Plain copy with no merging; metadata stays null.
     */
    public Article(app.model.Article other) {
        copyFrom(other);
    }

    public Boolean isVisible() {
        return this.visible;
    }

    public String getTitle() {
        return this.title;
    }

    public Boolean getPremium() {
        return this.premium;
    }

    public String getViewCount() {
        return this.viewCount;
    }

    public String getCommentCount() {
        return this.commentCount;
    }

    public String getSectionTitle() {
        return this.sectionTitle;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getDescription() {
        return this.description;
    }

    public LinkTarget getBadge() {
        return this.badge;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public String getPubDate() {
        return this.pubDate;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public String getAuthorName() {
        return this.authorName;
    }

    public String getTagline() {
        return this.tagline;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public String getRegion() {
        return this.region;
    }

    public Boolean getLiked() {
        return this.liked;
    }

    public Boolean getBookmarked() {
        return this.bookmarked;
    }

    /**
     * May be null: parseKeywords returns null instead of an empty set for empty or blank keyword
     * text.
     */
    public Set<String> getKeywords() {
        return this.keywords;
    }

    public String getPhotoUrl() {
        return this.photoUrl;
    }

    public String getShareCount() {
        return this.shareCount;
    }

    public String getMediaType() {
        return this.mediaType;
    }

    public String getTag() {
        return this.tag;
    }

    public String getSlug() {
        return this.slug;
    }

    public String getHashId() {
        return this.hashId;
    }

    public String getEditor() {
        return this.editor;
    }

    public String getLocale() {
        return this.locale;
    }

    public String getAuthorId() {
        return this.authorId;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * Null relevancy tags are replaced by an empty string before the split, and TextUtils.split
     * returns an empty array for that, so this is an empty array rather than null in that case.
     */
    public String[] getLanguages() {
        return this.languages;
    }

    // Values present in the metadata take precedence over those of the article.
    public Article(app.model.Article article, Metadata metadata) {
        // With no metadata this behaves exactly like the one-argument constructor; source is set
        // inside copyFrom.
        if (metadata == null) {
            copyFrom(article);
            return;
        }
        this.source = article;
        this.metadata = metadata;
        // In this path authorId is built from the titles, while title itself is always the
        // article's summary and never taken from metadata.
        this.authorId = StringUtils.firstNonEmpty(metadata.getTitle(), article.getTitle());
        this.title = article.getSummary();
        this.timestamp = Utilities.firstNonNull(metadata.getTimestamp(), article.getTimestamp());
        // These three fields move together: either all come from metadata or all come from the
        // article. A metadata object that fails the NewsUtils.bothNotEmpty check on description
        // and author therefore never mixes its content with the article's thumbnail values.
        if (NewsUtils.bothNotEmpty(metadata.getDescription(), metadata.getAuthor())) {
            this.imageUrl = metadata.getDescription();
            this.viewCount = metadata.getAuthor();
            this.commentCount = metadata.getContent();
        } else {
            this.imageUrl = article.getImageUrl();
            this.viewCount = article.getThumbnailImage();
            this.commentCount = article.getThumbnailLink();
        }
        // Each firstNonEmpty line resolves its own field, so metadata can override some of these
        // while others keep the article's value.
        this.summary = StringUtils.firstNonEmpty(metadata.getLink(), article.getSummary());
        this.description = StringUtils.firstNonEmpty(metadata.getThumbnail(), article.getDescription());
        this.url = StringUtils.firstNonEmpty(metadata.getAudioUrl(), article.getAdsVendorTag());
        // A non-empty metadata section switches this whole block of twenty fields to metadata,
        // including any that metadata leaves null or empty. With an empty section every one of
        // them comes from the article.
        if (!TextUtils.isEmpty(metadata.getSection())) {
            this.thumbnail = metadata.getSection();
            this.pubDate = metadata.getSubtitle();
            this.author = metadata.getTag();
            this.language = metadata.getRegion();
            this.tag = metadata.getBadge();
            this.region = metadata.getExtra();
            this.sourceName = metadata.getCover();
            this.shareUrl = metadata.getVideoUrl();
            this.url = metadata.getAudioUrl();
            this.bookmarked = metadata.isSticky();
            this.videoUrl = metadata.getTopic();
            this.mediaType = metadata.getReason();
            this.photoUrl = metadata.getKeywords();
            this.likeCount = metadata.getLabel();
            this.shareCount = metadata.getSourceName();
            this.score = metadata.getSourceIcon();
            this.hashId = metadata.getHeadline();
            this.slug = metadata.getSubheadline();
            this.editor = metadata.getCaption();
            this.liked = metadata.isHidden();
        } else {
            this.thumbnail = article.getThumbnail();
            this.pubDate = article.getBottomHeadline();
            this.author = article.getAuthor();
            this.language = article.getLanguage();
            this.tag = article.getFooterImageBackground();
            this.region = article.getRegion();
            this.sourceName = article.getSourceName();
            this.shareUrl = article.getBottomFontColor();
            this.url = StringUtils.firstNonEmpty(metadata.getAudioUrl(), article.getAdsVendorTag());
            this.bookmarked = article.getBookmarked();
            this.videoUrl = article.getVideoUrl();
            this.mediaType = article.getFooterHeadline();
            this.photoUrl = article.getFooterBody();
            // Objects.toString with a null default keeps a missing count as null instead of the
            // text "null".
            this.likeCount = Objects.toString(article.getLikeCount(), null);
            this.shareCount = article.getFooterBtnText();
            this.score = Objects.toString(article.getScore(), null);
            this.hashId = article.getHashId();
            this.slug = article.getSlug();
            this.editor = article.getFooterTagType();
            this.liked = article.getLiked();
        }
        // These fields are resolved one by one again, independent of which branch was taken above.
        this.authorName = StringUtils.firstNonEmpty(metadata.getFootnote(), article.getAuthorName());
        this.tagline = StringUtils.firstNonEmpty(metadata.getNote(), article.getByline2());
        this.sectionTitle = StringUtils.firstNonEmpty(metadata.getExcerpt(), article.getTrackers());
        // Utilities.firstNonNull picks the metadata flag when it is set, otherwise the article's
        // flag.
        this.premium = Utilities.firstNonNull(metadata.isCached(), article.getShowExactText());
        // Keyword text is chosen first, preferring metadata's related id, and only then parsed. A
        // non-empty metadata value therefore replaces the article's tags entirely rather than
        // adding to them.
        this.keywords = parseKeywords(StringUtils.firstNonEmpty(metadata.getRelatedId(), article.getDfpTags()));
        this.badge = LinkTarget.fromValue(StringUtils.firstNonEmpty(metadata.getSearchTerm(), article.getBadge()));
        this.locale = StringUtils.firstNonEmpty(metadata.getGifImageUrl(), article.getGifImageUrl());
        // Languages ignore metadata and come only from the article's comma-separated relevancy
        // tags.
        this.languages = TextUtils.split(Utilities.firstNonNull(article.getRelevancyTags(), ""), ",");
        // Shared default for the three Boolean flags below, used when the sources leave them null.
        Boolean fallback = Boolean.FALSE;
        this.hidden = Utilities.firstNonNull(article.getImageForRepresentation(), fallback);
        // Sponsored checks metadata first, then the article, then falls back to FALSE; hidden and
        // visible come only from the article.
        this.sponsored = Utilities.firstNonNull(metadata.isDirty(), Utilities.firstNonNull(article.getVideoOpinionEnabled(), fallback));
        this.visible = Utilities.firstNonNull(article.getShowInshortsBrandName(), fallback);
    }

    /**
     * Straight copy used by the one-argument constructor and by the null-metadata path of the
     * merging one. Its mapping matches the article-side choices of the merging constructor, so
     * both paths give the same values when no metadata applies.
     */
    private void copyFrom(app.model.Article article) {
        this.source = article;
        this.authorId = article.getTitle();
        this.title = article.getSummary();
        this.timestamp = article.getTimestamp();
        this.viewCount = article.getThumbnailImage();
        this.commentCount = article.getThumbnailLink();
        this.imageUrl = article.getImageUrl();
        this.summary = article.getSummary();
        this.description = article.getDescription();
        this.pubDate = article.getBottomHeadline();
        this.author = article.getAuthor();
        this.language = article.getLanguage();
        this.tag = article.getFooterImageBackground();
        this.region = article.getRegion();
        this.sourceName = article.getSourceName();
        this.shareUrl = article.getBottomFontColor();
        this.url = article.getAdsVendorTag();
        this.bookmarked = article.getBookmarked();
        this.videoUrl = article.getVideoUrl();
        this.thumbnail = article.getThumbnail();
        this.mediaType = article.getFooterHeadline();
        this.photoUrl = article.getFooterBody();
        // Counts are stored as strings; a null count stays null.
        this.likeCount = Objects.toString(article.getLikeCount(), null);
        this.shareCount = article.getFooterBtnText();
        this.score = Objects.toString(article.getScore(), null);
        this.hashId = article.getHashId();
        this.slug = article.getSlug();
        this.editor = article.getFooterTagType();
        this.liked = article.getLiked();
        this.authorName = article.getAuthorName();
        this.tagline = article.getByline2();
        this.sectionTitle = article.getTrackers();
        this.premium = article.getShowExactText();
        this.keywords = parseKeywords(article.getDfpTags());
        this.badge = LinkTarget.fromValue(article.getBadge());
        this.locale = article.getGifImageUrl();
        // Same empty-array rule as in the merging constructor: null tags become an empty string,
        // which TextUtils.split turns into an empty array.
        this.languages = TextUtils.split(Utilities.firstNonNull(article.getRelevancyTags(), ""), ",");
        Boolean fallback = Boolean.FALSE;
        this.hidden = Utilities.firstNonNull(article.getImageForRepresentation(), fallback);
        this.sponsored = Utilities.firstNonNull(article.getVideoOpinionEnabled(), fallback);
        this.visible = Utilities.firstNonNull(article.getShowInshortsBrandName(), fallback);
    }

    /**
     * Each article goes through the one-argument constructor, so no metadata is merged, and is
     * wrapped in a NewsItem. When Utilities.isNullOrEmpty reports the list as null or empty, the
     * result is an empty list rather than null.
     */
    public static List<FeedItem> fromModels(List<app.model.Article> list) {
        ArrayList arrayList = new ArrayList();
        if (!Utilities.isNullOrEmpty(list)) {
            for (app.model.Article article : list) {
                arrayList.add(new NewsItem(new Article(article)));
            }
        }
        return arrayList;
    }

    /**
     * Splits on commas and keeps what StringUtils.nonEmptyList keeps. The HashSet then drops
     * duplicates, so "a,a,b" gives {a, b}. Returns null when the text is empty or nothing
     * survives. String.split also drops trailing empty pieces, so "a,b," splits to [a, b].
     */
    private static Set<String> parseKeywords(String value) {
        List nonEmptyList;
        if (!TextUtils.isEmpty(value) && !Utilities.isNullOrEmpty(nonEmptyList = StringUtils.nonEmptyList(value.split(",")))) {
            return new HashSet(nonEmptyList);
        }
        return null;
    }
}
