/*
 * Carries one stored row of display and ranking data for a feed item and provides two orderings
 * for sorting lists of them. The long constructor fills fields from columns, while a shorter one
 * builds an unsaved item from ranking inputs only. The column-named accessors at the end read and
 * write the same fields the plain getters expose, under other names, so a value set through one is
 * read back through the other. PriorityComparator ranks by order, then optionally by an
 * eligibility test over read, bookmark, sync and publish state, then by likeCount;
 * LikeCountComparator ranks by likeCount alone.
 */
package app.model;

import java.util.Comparator;

import app.util.Utilities;

public class Metadata {
    private Long id;
    private String title;
    private Integer rank;
    private String url;
    private Integer likeCount;
    private Integer viewCount;
    private Boolean bookmarked;
    private String source;
    private String imageUrl;
    private Boolean pinned;
    /**
     * read, lastViewedAt, syncedAt and publishedAt are set by neither constructor; they start null
     * and change only through their setters, which matters because isEligible reads read, syncedAt
     * and publishedAt.
     */
    private Boolean read;
    private Boolean cached;
    private Boolean dirty;
    private Long lastViewedAt;
    private Long syncedAt;
    private Long expiresAt;
    private Integer version;
    private Long timestamp;
    private Long createdAt;
    private Long publishedAt;
    private String etag;
    private String searchTerm;
    private String query;
    private String author;
    private String category;
    private String summary;
    private String content;
    private String description;
    private String link;
    private String thumbnail;
    private String subtitle;
    private String tag;
    private String region;
    private String badge;
    private String extra;
    private String cover;
    private String videoUrl;
    private String audioUrl;
    private Boolean sticky;
    private String topic;
    private String section;
    private String reason;
    private Integer order;
    private String keywords;
    private String label;
    private String sourceName;
    private String sourceIcon;
    private String headline;
    private String subheadline;
    private String caption;
    private String footnote;
    private String note;
    private Boolean hidden;
    private String excerpt;
    private String relatedId;

    public Metadata() {
    }

    /**
     * Fills every column field; read, lastViewedAt, syncedAt and publishedAt stay null here, so an
     * item built this way fails PriorityComparator's eligibility test until setRead(true) and
     * setPublishedAt are called on it.
     */
    public Metadata(Long id, String title, Integer rank, String url, Integer likeCount, Integer viewCount,
            Boolean bookmarked, String source, String imageUrl, Boolean pinned, String category, String summary, Long timestamp,
            String author, String content, String description, String link, String thumbnail, String subtitle, String tag,
            String region, String badge, String extra, String cover, String videoUrl, String audioUrl, Boolean sticky,
            String topic, String section, String reason, String keywords, String label, String sourceName,
            String sourceIcon, String headline, String subheadline, String caption, String footnote, String note,
            Boolean hidden, String excerpt, Boolean cached, String relatedId, String searchTerm, String query, Integer order,
            Long createdAt, Long expiresAt, Integer version, String etag, Boolean dirty) {
        this.id = id;
        this.title = title;
        this.rank = rank;
        this.url = url;
        this.likeCount = likeCount;
        this.viewCount = viewCount;
        this.bookmarked = bookmarked;
        this.source = source;
        this.imageUrl = imageUrl;
        this.pinned = pinned;
        this.category = category;
        this.summary = summary;
        this.timestamp = timestamp;
        this.author = author;
        this.content = content;
        this.description = description;
        this.link = link;
        this.thumbnail = thumbnail;
        this.subtitle = subtitle;
        this.tag = tag;
        this.region = region;
        this.badge = badge;
        this.extra = extra;
        this.cover = cover;
        this.videoUrl = videoUrl;
        this.audioUrl = audioUrl;
        this.sticky = sticky;
        this.topic = topic;
        this.section = section;
        this.reason = reason;
        this.keywords = keywords;
        this.label = label;
        this.sourceName = sourceName;
        this.sourceIcon = sourceIcon;
        this.headline = headline;
        this.subheadline = subheadline;
        this.caption = caption;
        this.footnote = footnote;
        this.note = note;
        this.hidden = hidden;
        this.excerpt = excerpt;
        this.cached = cached;
        this.relatedId = relatedId;
        this.searchTerm = searchTerm;
        this.query = query;
        this.order = order;
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
        this.version = version;
        this.etag = etag;
        this.dirty = dirty;
    }

    public String getSubheadline() {
        return subheadline;
    }

    public String getHeadline() {
        return headline;
    }

    public String getCaption() {
        return caption;
    }

    public String getEtag() {
        return etag;
    }

    /**
     * Builds an item with a null id and only the ranking inputs set, while every other field stays
     * null. order feeds the first key of PriorityComparator and likeCount its last, so both
     * comparators can sort such items directly.
     */
    public Metadata(String title, Integer rank, String url, Integer likeCount, Integer viewCount,
                    Boolean bookmarked, String source, String imageUrl, Boolean pinned, String query, Integer order) {
        id = null;
        this.title = title;
        this.rank = rank;
        this.url = url;
        this.likeCount = likeCount;
        this.viewCount = viewCount;
        this.bookmarked = bookmarked;
        this.source = source;
        this.imageUrl = imageUrl;
        this.pinned = pinned;
        this.query = query;
        this.order = order;
    }

    public String getTitle() {
        return title;
    }

    public Long getId() {
        return this.id;
    }

    public String getCategory() {
        return this.category;
    }

    public Integer getVersion() {
        return this.version;
    }

    public Long getCreatedAt() {
        return this.createdAt;
    }

    public Integer getLikeCount() {
        return this.likeCount;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * isRead and isBookmarked return a Boolean that may be null; unboxing it straight into a
     * boolean would throw, so isEligible passes each through firstNonNull with FALSE as the
     * fallback.
     */
    public Boolean isRead() {
        return this.read;
    }

    public Long getPublishedAt() {
        return publishedAt;
    }

    public Boolean isBookmarked() {
        return this.bookmarked;
    }

    public Long getLastViewedAt() {
        return this.lastViewedAt;
    }

    public Long getSyncedAt() {
        return this.syncedAt;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSummary() {
        return this.summary;
    }

    public Boolean isCached() {
        return this.cached;
    }

    public Boolean isDirty() {
        return this.dirty;
    }

    public String getSource() {
        return this.source;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getContent() {
        return this.content;
    }

    public String getExcerpt() {
        return this.excerpt;
    }

    public String getLink() {
        return this.link;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public String getAudioUrl() {
        return this.audioUrl;
    }

    public String getUrl() {
        return this.url;
    }

    public Long getExpiresAt() {
        return this.expiresAt;
    }

    public Integer getViewCount() {
        return this.viewCount;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public String getSearchTerm() {
        return this.searchTerm;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public Integer getRank() {
        return this.rank;
    }

    /**
     * order is the first key of PriorityComparator, so changing it can move an item past any
     * difference in eligibility or likeCount.
     */
    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getRegion() {
        return this.region;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTag() {
        return this.tag;
    }

    /**
     * The only way read gets a value; isEligible needs it TRUE.
     */
    public void setRead(Boolean read) {
        this.read = read;
    }

    public String getTopic() {
        return this.topic;
    }

    /**
     * An item whose publishedAt is null, or at or after windowEnd, never passes isEligible.
     */
    public void setPublishedAt(Long publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getSection() {
        return this.section;
    }

    public void setLastViewedAt(Long lastViewedAt) {
        this.lastViewedAt = lastViewedAt;
    }

    public Integer getOrder() {
        return this.order;
    }

    /**
     * Leaving syncedAt null passes the sync part of isEligible; a set value must lie strictly
     * between the window bounds.
     */
    public void setSyncedAt(Long syncedAt) {
        this.syncedAt = syncedAt;
    }

    public String getFootnote() {
        return this.footnote;
    }

    public String getNote() {
        return this.note;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public String getCover() {
        return this.cover;
    }

    public String getExtra() {
        return this.extra;
    }

    public Boolean isHidden() {
        return this.hidden;
    }

    public Boolean isSticky() {
        return this.sticky;
    }

    public String getRelatedId() {
        return this.relatedId;
    }

    public String getQuery() {
        return this.query;
    }

    public Boolean isPinned() {
        return this.pinned;
    }

    public String getKeywords() {
        return this.keywords;
    }

    public String getSourceIcon() {
        return this.sourceIcon;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public String getLabel() {
        return this.label;
    }

    public String getReason() {
        return this.reason;
    }

    public String getBadge() {
        return this.badge;
    }

    /**
     * Compares two items based on their priority.
     */
    public static class PriorityComparator implements Comparator<Metadata> {
        /**
         * These two values are used to determine whether the item is eligible or not.
         */
        private long windowStart, windowEnd;
        /**
         * Sorting mode; mode {@code 0} puts ineligible items before eligible ones of equal order.
         */
        private int sortMode;

        /**
         * windowStart and windowEnd are strict bounds for syncedAt, and windowEnd is also a strict
         * upper bound for publishedAt. If windowStart is not below windowEnd, only items with no
         * syncedAt can be eligible. Any sortMode other than 0 skips the eligibility test entirely.
         */
        public PriorityComparator(long windowStart, long windowEnd, int sortMode) {
            this.windowStart = windowStart;
            this.windowEnd = windowEnd;
            this.sortMode = sortMode;
        }

        // Eligible: read, not bookmarked, synced inside the window (or never) and published before its end.
        private boolean isEligible(Metadata item) {
            final Long syncedAt = item.getSyncedAt();
            final Long publishedAt = item.getPublishedAt();
            // Example with windowStart 100 and windowEnd 200: an item that is read, has bookmarked
            // null, syncedAt 150 and publishedAt 180 is eligible. A syncedAt of 100 or 200 fails
            // because both bounds are strict, a null syncedAt passes, and a null publishedAt
            // always fails; a null bookmarked or read counts as FALSE.
            return !Utilities.firstNonNull(item.isBookmarked(), Boolean.FALSE)
                    && Utilities.firstNonNull(item.isRead(), Boolean.FALSE)
                    && (syncedAt == null || (syncedAt > windowStart && syncedAt < windowEnd))
                    && publishedAt != null && publishedAt < windowEnd;
        }

        @Override
        public int compare(Metadata o1, Metadata o2) {
            // Null likeCount and order count as 0, so an item with no order ties with one whose
            // order is 0.
            final int likeCount1 = Utilities.firstNonNull(o1.getLikeCount(), 0);
            final int likeCount2 = Utilities.firstNonNull(o2.getLikeCount(), 0);
            final int order1 = Utilities.firstNonNull(o1.getOrder(), 0);
            final int order2 = Utilities.firstNonNull(o2.getOrder(), 0);

            // Eligibility is computed only when orders tie and sortMode is 0, so the test runs
            // only for pairs the first key cannot separate.
            if (order1 == order2) {
                if (sortMode == 0) {
                    final boolean eligible1 = isEligible(o1);
                    final boolean eligible2 = isEligible(o2);
                    if (eligible1 != eligible2) {
                        // Example: with equal orders, o1 eligible and o2 not returns 1, placing o1
                        // after o2, and the reverse returns -1; when both match, likeCount
                        // decides.
                        return !eligible1 ? -1 : 1;
                    }
                }
                // likeCount is compared first item to second, the same direction
                // LikeCountComparator uses.
                return Utilities.compareInts(likeCount1, likeCount2);
            }
            // The arguments are swapped here, so order sorts opposite to likeCount: with order1 3
            // and order2 5 this compares 5 with 3, as if the two items were given in reverse.
            return Utilities.compareInts(order2, order1);
        }
    }

    /**
     * Compares two items based on their {@code likeCount}.
     */
    public static class LikeCountComparator implements Comparator<Metadata> {
        @Override
        public int compare(Metadata o1, Metadata o2) {
            final int likeCount1 = Utilities.firstNonNull(o1.getLikeCount(), 0);
            final int likeCount2 = Utilities.firstNonNull(o2.getLikeCount(), 0);
            // Null counts become 0, so items without a likeCount sort together with those whose
            // count is 0; no further key breaks ties.
            return Utilities.compareInts(likeCount1, likeCount2);
        }
    }

    // Column accessors under the names of MetadataDao.Properties; each reads or writes the field that the
    // constructor fills from that column.

    public String getHashId() {
        // Reads title, the same value getTitle returns; setHashId below writes it.
        return title;
    }

    public void setHashId(String hashId) {
        this.title = hashId;
    }

    /**
     * Takes an Integer and stores it in rank, so getRank, not getCategory, returns it; category
     * itself is written by setImageUrl.
     */
    public void setCategory(Integer category) {
        this.rank = category;
    }

    public String getType() {
        return url;
    }

    public void setType(String type) {
        this.url = type;
    }

    /**
     * Stores into likeCount, which getLikeCount returns and both comparators sort by; getRank is
     * unaffected.
     */
    public void setRank(Integer rank) {
        this.likeCount = rank;
    }

    /**
     * Stores into viewCount, so the value comes back from getViewCount; getVersion reads version,
     * which setLikeCount writes.
     */
    public void setVersion(Integer version) {
        this.viewCount = version;
    }

    public Boolean getReadOverride() {
        return bookmarked;
    }

    /**
     * Writes bookmarked, so setReadOverride(true) makes isBookmarked true and, through isEligible,
     * makes the item ineligible in PriorityComparator.
     */
    public void setReadOverride(Boolean readOverride) {
        this.bookmarked = readOverride;
    }

    public String getTenant() {
        return source;
    }

    public void setTenant(String tenant) {
        this.source = tenant;
    }

    /**
     * Stores into imageUrl, read back by getImageUrl; region itself is written by
     * setBottomPanelLink.
     */
    public void setRegion(String region) {
        this.imageUrl = region;
    }

    public Boolean getFixedRank() {
        return pinned;
    }

    /**
     * Writes pinned, so isPinned returns the stored value.
     */
    public void setFixedRank(Boolean fixedRank) {
        this.pinned = fixedRank;
    }

    /**
     * Stores into category, which getCategory returns and getImageUrl does not.
     */
    public void setImageUrl(String imageUrl) {
        this.category = imageUrl;
    }

    public String getShortenedUrl() {
        return summary;
    }

    public void setShortenedUrl(String shortenedUrl) {
        this.summary = shortenedUrl;
    }

    /**
     * Stores into timestamp, read by getTimestamp; getCreatedAt reads createdAt, which
     * setLikeDetails writes.
     */
    public void setCreatedAt(Long createdAt) {
        this.timestamp = createdAt;
    }

    public String getThumbnailImage() {
        return author;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.author = thumbnailImage;
    }

    public String getThumbnailLink() {
        return content;
    }

    public void setThumbnailLink(String thumbnailLink) {
        this.content = thumbnailLink;
    }

    public String getRawUrl() {
        return description;
    }

    public void setRawUrl(String rawUrl) {
        this.description = rawUrl;
    }

    public String getTrendingLabel() {
        return link;
    }

    public void setTrendingLabel(String trendingLabel) {
        this.link = trendingLabel;
    }

    public String getTrendingLabelLink() {
        return thumbnail;
    }

    public void setTrendingLabelLink(String trendingLabelLink) {
        this.thumbnail = trendingLabelLink;
    }

    public String getBottomHeadline() {
        return subtitle;
    }

    public void setBottomHeadline(String bottomHeadline) {
        this.subtitle = bottomHeadline;
    }

    public String getBottomText() {
        return tag;
    }

    public void setBottomText(String bottomText) {
        this.tag = bottomText;
    }

    public String getBottomPanelLink() {
        return region;
    }

    public void setBottomPanelLink(String bottomPanelLink) {
        this.region = bottomPanelLink;
    }

    public String getFooterImageBackground() {
        return badge;
    }

    public void setFooterImageBackground(String footerImageBackground) {
        this.badge = footerImageBackground;
    }

    public String getCtaButtonText() {
        return extra;
    }

    public void setCtaButtonText(String ctaButtonText) {
        this.extra = ctaButtonText;
    }

    public String getCtaButtonLink() {
        return cover;
    }

    public void setCtaButtonLink(String ctaButtonLink) {
        this.cover = ctaButtonLink;
    }

    public String getBottomFontColor() {
        return videoUrl;
    }

    public void setBottomFontColor(String bottomFontColor) {
        this.videoUrl = bottomFontColor;
    }

    public String getAdsVendorTag() {
        return audioUrl;
    }

    public void setAdsVendorTag(String adsVendorTag) {
        this.audioUrl = adsVendorTag;
    }

    public Boolean getDarkerFonts() {
        return sticky;
    }

    /**
     * Writes sticky, so isSticky returns the stored value.
     */
    public void setDarkerFonts(Boolean darkerFonts) {
        this.sticky = darkerFonts;
    }

    public String getBottomTextColor() {
        return topic;
    }

    public void setBottomTextColor(String bottomTextColor) {
        this.topic = bottomTextColor;
    }

    public String getBottomType() {
        return section;
    }

    public void setBottomType(String bottomType) {
        this.section = bottomType;
    }

    public String getFooterHeadline() {
        return reason;
    }

    public void setFooterHeadline(String footerHeadline) {
        this.reason = footerHeadline;
    }

    public String getFooterBody() {
        return keywords;
    }

    public void setFooterBody(String footerBody) {
        this.keywords = footerBody;
    }

    public String getFooterFollowId() {
        return label;
    }

    public void setFooterFollowId(String footerFollowId) {
        this.label = footerFollowId;
    }

    public String getFooterBtnText() {
        return sourceName;
    }

    public void setFooterBtnText(String footerBtnText) {
        this.sourceName = footerBtnText;
    }

    public String getFooterBtnPostText() {
        return sourceIcon;
    }

    public void setFooterBtnPostText(String footerBtnPostText) {
        this.sourceIcon = footerBtnPostText;
    }

    public String getFooterTagLabel() {
        return headline;
    }

    public void setFooterTagLabel(String footerTagLabel) {
        this.headline = footerTagLabel;
    }

    public String getFooterTagId() {
        return subheadline;
    }

    public void setFooterTagId(String footerTagId) {
        this.subheadline = footerTagId;
    }

    public String getFooterTagType() {
        return caption;
    }

    public void setFooterTagType(String footerTagType) {
        this.caption = footerTagType;
    }

    public String getByline1() {
        return footnote;
    }

    public void setByline1(String byline1) {
        this.footnote = byline1;
    }

    public String getByline2() {
        return note;
    }

    public void setByline2(String byline2) {
        this.note = byline2;
    }

    /**
     * Reads hidden, the same value isHidden returns.
     */
    public Boolean getCtaShowSponsored() {
        return hidden;
    }

    public void setCtaShowSponsored(Boolean ctaShowSponsored) {
        this.hidden = ctaShowSponsored;
    }

    /**
     * Reads excerpt, the same value getExcerpt returns.
     */
    public String getTrackers() {
        return excerpt;
    }

    public void setTrackers(String trackers) {
        this.excerpt = trackers;
    }

    public Boolean getShowExactText() {
        return cached;
    }

    /**
     * Writes cached, so isCached reflects the stored value.
     */
    public void setShowExactText(Boolean showExactText) {
        this.cached = showExactText;
    }

    public String getDfpTags() {
        return relatedId;
    }

    public void setDfpTags(String dfpTags) {
        this.relatedId = dfpTags;
    }

    /**
     * Reads searchTerm, the same value getSearchTerm returns.
     */
    public String getWebviewLinkHandler() {
        return searchTerm;
    }

    public void setWebviewLinkHandler(String webviewLinkHandler) {
        this.searchTerm = webviewLinkHandler;
    }

    public String getFeedId() {
        return query;
    }

    /**
     * Writes query, the field the short constructor also fills, so getFeedId and getQuery always
     * agree.
     */
    public void setFeedId(String feedId) {
        this.query = feedId;
    }

    public Integer getBucketId() {
        return order;
    }

    /**
     * Writes order, the first key of PriorityComparator, just as setOrder does; getBucketId and
     * getOrder return the same value.
     */
    public void setBucketId(Integer bucketId) {
        this.order = bucketId;
    }

    /**
     * Reads createdAt, so it and getCreatedAt return the same value.
     */
    public Long getLikeDetails() {
        return createdAt;
    }

    public void setLikeDetails(Long likeDetails) {
        this.createdAt = likeDetails;
    }

    /**
     * Reads expiresAt, the same value getExpiresAt returns.
     */
    public Long getBookmarkDetails() {
        return expiresAt;
    }

    public void setBookmarkDetails(Long bookmarkDetails) {
        this.expiresAt = bookmarkDetails;
    }

    /**
     * Stores into version, read back by getVersion; likeCount and both comparators are unaffected,
     * since setRank is the setter that writes likeCount.
     */
    public void setLikeCount(Integer likeCount) {
        this.version = likeCount;
    }

    public String getGifImageUrl() {
        return etag;
    }

    public void setGifImageUrl(String gifImageUrl) {
        this.etag = gifImageUrl;
    }

    /**
     * This getter and the setter below share dirty, so isDirty returns whatever that setter
     * stored.
     */
    public Boolean getShowBrandName() {
        return dirty;
    }

    public void setShowInshortsBrandName(Boolean showInshortsBrandName) {
        this.dirty = showInshortsBrandName;
    }
}
