/*
 * Holds one feed story as a mutable bean whose generically named fields also store the NEWS
 * table's columns. The constructor fills those fields, and a second set of accessors (getHashId,
 * getTenant, getCtaButtonLink and so on) reads and writes the same fields under column names. A
 * third set forwards to the second. Because of this aliasing, one setter can change what several
 * getters return: setTitle, setHashId and every title-based sort all act on one field. The static
 * helpers and nested comparators extract titles or order lists of articles by title, using either
 * a count map or an explicit title list, with the published time as a tiebreak. Fields outside the
 * constructor stay null until their setters run.
 */
package app.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.Utilities;

public class Article {

    /**
     * A shared instance with every field null. hasNoTitle returns true for it because
     * TextUtils.isEmpty treats a null title as empty.
     */
    public static final Article EMPTY = new Article();

    private Long id;
    /**
     * title holds the story's hash id, which getHashId and setHashId also read and write.
     * hasNoTitle, getTitles and both nested comparators therefore all key on the hash id.
     */
    private String title;
    /**
     * link holds the old hash id column (getOldHashId and setOldHashId).
     */
    private String link;
    /**
     * source holds the tenant column, and getLanguageCode also returns it.
     */
    private String source;
    private String author;
    /**
     * publishedAt is the created-at column. getCreatedAt reads it, getTimestamp falls back to it,
     * and CountComparator uses it as the tiebreak.
     */
    private Long publishedAt;
    private String summary;
    private String content;
    private String imageUrl;
    /**
     * tags holds the source url column, feedUrl the thumbnail image, guid the video length and
     * canonicalUrl the thumbnail link; each pair of getters returns the same string.
     */
    private String tags;
    private String thumbnail;
    private String feedUrl;
    private String guid;
    private String canonicalUrl;
    /**
     * section holds the raw url, which getPrefetchUrl also returns. kicker holds the gallery grid
     * image urls, which getSecondarySourcesRaw also returns.
     */
    private String section;
    private String kicker;

    /**
     * hidden, starred and sponsored are not constructor arguments and have no column-name
     * accessors, so an article built by the constructor has them null until their setters run.
     */
    private Boolean hidden;
    private Boolean starred;
    private Boolean sponsored;

    /**
     * Only setTimestamp writes this field. While it is null, getTimestamp returns publishedAt
     * instead.
     */
    private Long timestamp;
    /**
     * The constructor never sets subscription; it stays null until setSubscription runs.
     */
    private Subscription subscription;

    /**
     * description holds the shortened url, category the source name, language the video url and
     * featured the show-exact-image flag. count has no column-name accessor.
     */
    private String description;
    private String category;
    private String language;
    private Integer count;
    private Boolean featured;

    /**
     * region holds the background color, rank the like count, edition the native source url (also
     * returned by getNativeContent) and premium the show-video-as-image flag.
     */
    private String region;
    private Integer rank;
    private String edition;
    private Boolean premium;

    /**
     * headline holds the full gallery urls (also returned by getPrimarySourcesRaw), and
     * subheadline and byline hold the trending label and its link. dateline, credit and caption
     * hold the bottom headline, the bottom text and the bottom panel link, and photoCredit holds
     * the footer image background.
     */
    private String headline;
    private String subheadline;
    private String byline;
    private String dateline;
    private String credit;
    private String caption;
    private String photoCredit;

    /**
     * score holds the image height-to-width ratio, relevance and keywords hold the call-to-action
     * button text and link, slug the bottom font color, shortUrl the ads vendor tag and blocked
     * the darker-fonts flag.
     */
    private Double score;
    private String relevance;
    private String keywords;
    private String slug;
    private String shortUrl;
    private Boolean blocked;

    /**
     * lede and deck hold the bottom text color and bottom type, and standfirst through note hold
     * the footer columns. correction has no alias. update holds byline 2, while byline 1 is kept
     * in authorName, and pinned holds the show-sponsored call-to-action flag.
     */
    private String lede;
    private String deck;
    private String standfirst;
    private String excerpt;
    private String abstractText;
    private String teaser;
    private String lead;
    private String body;
    private String footer;
    private String note;
    private String correction;
    private String update;
    private Boolean pinned;

    /**
     * alert holds the embedded video url, badge the trackers, live the show-exact-text flag,
     * ticker the webview link handler, marker the ad tags, flag the gif image url, ref the
     * question id and archived the image-for-representation flag.
     */
    private String alert;
    private String badge;
    private Boolean live;
    private String ticker;
    private String marker;
    private String flag;
    private String ref;
    private Boolean archived;

    /**
     * genre holds the relevancy tags, sticky the video-opinion flag and expired the
     * show-brand-name flag. deleted holds the sensitive-image flag, which getFlagged also returns.
     */
    private String genre;
    private Boolean sticky;
    private Boolean expired;
    private Boolean deleted;

    /**
     * Leaves every field null; EMPTY is built with it.
     */
    public Article() {
    }

    /**
     * The parameter order follows neither the field order nor the getter order: position sits
     * between author and publishedAt, and the slot named imageUrl comes after content. Most
     * neighbouring parameters are Strings or Booleans, so two values passed in the wrong order
     * compile silently and end up under the wrong column names.
     */
    public Article(Long id,
                   String title,
                   String link,
                   String source,
                   String author,
                   Integer position,
                   Long publishedAt,
                   String summary,
                   String content,
                   String imageUrl,
                   String thumbnail,
                   String description,
                   String category,
                   String tags,
                   String language,
                   Integer count,
                   Boolean featured,
                   String region,
                   Integer rank,
                   String edition,
                   Boolean premium,
                   String guid,
                   String feedUrl,
                   String canonicalUrl,
                   String section,
                   String kicker,
                   String headline,
                   String subheadline,
                   String byline,
                   String dateline,
                   String credit,
                   String caption,
                   String photoCredit,
                   Double score,
                   String relevance,
                   String keywords,
                   String slug,
                   String shortUrl,
                   Boolean blocked,
                   String lede,
                   String deck,
                   String standfirst,
                   String excerpt,
                   String abstractText,
                   String teaser,
                   String lead,
                   String body,
                   String footer,
                   String note,
                   String correction,
                   String update,
                   Boolean pinned,
                   String alert,
                   String badge,
                   Boolean live,
                   String ticker,
                   String marker,
                   String flag,
                   String ref,
                   Boolean archived,
                   String genre,
                   Boolean sticky,
                   Boolean expired,
                   Boolean deleted) {
        // Each argument is stored exactly as given, with no defaulting. Fields absent from the
        // list (authorName, timestamp, subscription, the joined read and like state, and the last
        // few counters) keep null.
        this.id = id;
        this.title = title;
        this.link = link;
        this.source = source;
        this.author = author;
        this.position = position;
        this.publishedAt = publishedAt;
        this.summary = summary;
        this.content = content;
        this.imageUrl = imageUrl;
        this.thumbnail = thumbnail;
        this.description = description;
        this.category = category;
        this.tags = tags;
        this.language = language;
        this.count = count;
        this.featured = featured;
        this.region = region;
        this.rank = rank;
        this.edition = edition;
        this.premium = premium;
        this.guid = guid;
        this.feedUrl = feedUrl;
        this.canonicalUrl = canonicalUrl;
        this.section = section;
        this.kicker = kicker;
        this.headline = headline;
        this.subheadline = subheadline;
        this.byline = byline;
        this.dateline = dateline;
        this.credit = credit;
        this.caption = caption;
        this.photoCredit = photoCredit;
        this.score = score;
        this.relevance = relevance;
        this.keywords = keywords;
        this.slug = slug;
        this.shortUrl = shortUrl;
        this.blocked = blocked;
        this.lede = lede;
        this.deck = deck;
        this.standfirst = standfirst;
        this.excerpt = excerpt;
        this.abstractText = abstractText;
        this.teaser = teaser;
        this.lead = lead;
        this.body = body;
        this.footer = footer;
        this.note = note;
        this.correction = correction;
        this.update = update;
        this.pinned = pinned;
        this.alert = alert;
        this.badge = badge;
        this.live = live;
        this.ticker = ticker;
        this.marker = marker;
        this.flag = flag;
        this.ref = ref;
        this.archived = archived;
        this.genre = genre;
        this.sticky = sticky;
        this.expired = expired;
        this.deleted = deleted;
    }

    /**
     * Hands getTitle, the hash id, to TextUtils.isEmpty, so both null and "" give true and EMPTY
     * counts as untitled. A null article throws NullPointerException.
     */
    public static boolean hasNoTitle(Article article) {
        return TextUtils.isEmpty(article.getTitle());
    }

    /**
     * Copies titles into a new ArrayList in list order, keeping duplicates and null titles. When
     * Utilities.isNullOrEmpty rejects the list, the result is an empty list rather than null, so
     * callers can iterate it directly. A null element throws when getTitle is called on it.
     */
    public static List<String> getTitles(List<Article> articles) {
        List<String> titles = new ArrayList<>();
        if (!Utilities.isNullOrEmpty(articles)) {
            for (Article article : articles) {
                titles.add(article.getTitle());
            }
        }
        return titles;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public void setFeedUrl(String feedUrl) {
        this.feedUrl = feedUrl;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCanonicalUrl() {
        return canonicalUrl;
    }

    public void setCanonicalUrl(String canonicalUrl) {
        this.canonicalUrl = canonicalUrl;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public void setPremium(Boolean premium) {
        this.premium = premium;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getKicker() {
        return kicker;
    }

    public void setKicker(String kicker) {
        this.kicker = kicker;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public Boolean getStarred() {
        return starred;
    }

    public void setStarred(Boolean starred) {
        this.starred = starred;
    }

    public Boolean getSponsored() {
        return sponsored;
    }

    public void setSponsored(Boolean sponsored) {
        this.sponsored = sponsored;
    }

    /**
     * Returns what Utilities.firstNonNull picks from timestamp and then publishedAt. Because
     * publishedAt is also the created-at column, setCreatedAt changes this result while timestamp
     * is unset.
     */
    public Long getTimestamp() {
        // Nothing in this version fills timestamp; the story's time is its createdAt (publishedAt).
        return Utilities.firstNonNull(timestamp, publishedAt);
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    /**
     * Declared after its accessors but filled by the constructor like the other column fields.
     * getVersion and setVersion treat it as the version column.
     */
    private Integer position;

    public Long getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(Long publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getLanguage() {
        return language;
    }

    public Integer getCount() {
        return count;
    }

    public Boolean getFeatured() {
        return featured;
    }

    public String getRegion() {
        return region;
    }

    public Integer getRank() {
        return rank;
    }

    public String getEdition() {
        return edition;
    }

    public Boolean getPremium() {
        return premium;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getSubheadline() {
        return subheadline;
    }

    public void setSubheadline(String subheadline) {
        this.subheadline = subheadline;
    }

    public String getByline() {
        return byline;
    }

    public void setByline(String byline) {
        this.byline = byline;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getPhotoCredit() {
        return photoCredit;
    }

    public void setPhotoCredit(String photoCredit) {
        this.photoCredit = photoCredit;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public String getRelevance() {
        return relevance;
    }

    public void setRelevance(String relevance) {
        this.relevance = relevance;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public Boolean getBlocked() {
        return blocked;
    }

    public void setBlocked(Boolean blocked) {
        this.blocked = blocked;
    }

    public String getLede() {
        return lede;
    }

    public void setLede(String lede) {
        this.lede = lede;
    }

    public String getDeck() {
        return deck;
    }

    public void setDeck(String deck) {
        this.deck = deck;
    }

    public String getStandfirst() {
        return standfirst;
    }

    public void setStandfirst(String standfirst) {
        this.standfirst = standfirst;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public String getAbstractText() {
        return abstractText;
    }

    public void setAbstractText(String abstractText) {
        this.abstractText = abstractText;
    }

    public String getTeaser() {
        return teaser;
    }

    public void setTeaser(String teaser) {
        this.teaser = teaser;
    }

    public String getLead() {
        return lead;
    }

    public void setLead(String lead) {
        this.lead = lead;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCorrection() {
        return correction;
    }

    public void setCorrection(String correction) {
        this.correction = correction;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public Boolean getLive() {
        return live;
    }

    public void setLive(Boolean live) {
        this.live = live;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public Boolean getArchived() {
        return archived;
    }

    public void setArchived(Boolean archived) {
        this.archived = archived;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public Boolean getSticky() {
        return sticky;
    }

    public void setSticky(Boolean sticky) {
        this.sticky = sticky;
    }

    public Boolean getExpired() {
        return expired;
    }

    public void setExpired(Boolean expired) {
        this.expired = expired;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Orders articles by a count looked up under each title (the hash id), highest count first,
     * with a title absent from the map counted as 0. Equal counts fall to the published time. The
     * map is stored by reference, so later changes to it affect the ordering.
     */
    public static class CountComparator implements Comparator<Article> {
        private Map<String, Long> counts;

        public CountComparator(Map<String, Long> counts) {
            this.counts = counts;
        }

        @Override
        public int compare(Article a, Article b) {
            // Example: with counts {h1: 5, h2: 2}, an article titled h1 sorts before one titled h2
            // because 5 > 2 returns -1. An article whose title is absent gets 0 and sorts after
            // both.
            long countA = Utilities.firstNonNull(counts.get(a.getTitle()), 0L);
            long countB = Utilities.firstNonNull(counts.get(b.getTitle()), 0L);
            // A null publishedAt counts as 0 in the tiebreak.
            long dateA = Utilities.firstNonNull(a.getPublishedAt(), 0L);
            long dateB = Utilities.firstNonNull(b.getPublishedAt(), 0L);

            if (countA != countB) {
                return countA > countB ? -1 : 1;
            }

            // The dates are passed as (dateB, dateA), so the tiebreak runs opposite to the order
            // Utilities.compareLongs gives for (dateA, dateB).
            return Utilities.compareLongs(dateB, dateA);
        }
    }

    /**
     * Orders articles by where their title stands in a given list of titles. Titles not in the
     * list take defaultIndex, so its value decides whether unlisted articles go before, among or
     * after the listed ones.
     */
    public static class ListOrderComparator implements Comparator<Article> {
        private final int defaultIndex;
        private Map<String, Integer> indexByTitle = new HashMap<>();

        public ListOrderComparator(List<String> order, int defaultIndex) {
            this.defaultIndex = defaultIndex;
            // A null or empty order leaves the map empty, so every article gets defaultIndex and
            // all indexes are equal.
            if (!Utilities.isNullOrEmpty(order)) {
                for (int index = 0; index < order.size(); index++) {
                    // A title listed twice keeps its last index because put overwrites. Example:
                    // order [h1, h2, h1] maps h1 to 2 and h2 to 1; with defaultIndex 3, an
                    // unlisted article gets 3 and sorts after both.
                    indexByTitle.put(order.get(index), index);
                }
            }
        }

        @Override
        public int compare(Article a, Article b) {
            int indexA = Utilities.firstNonNull(indexByTitle.get(a.getTitle()), defaultIndex);
            int indexB = Utilities.firstNonNull(indexByTitle.get(b.getTitle()), defaultIndex);
            return Utilities.compareInts(indexA, indexB);
        }
    }

    // Column accessors under the names of NewsDao.Properties; each reads or writes the field that the
    // constructor fills from that column.

    public String getHashId() {
        // Same field as getTitle, so writing either name changes the other and moves the article
        // in every title-keyed comparator.
        return title;
    }

    public void setHashId(String hashId) {
        this.title = hashId;
    }

    public String getOldHashId() {
        // Same field as getLink.
        return link;
    }

    public void setOldHashId(String oldHashId) {
        this.link = oldHashId;
    }

    public String getTenant() {
        // Same field as getSource.
        return source;
    }

    public void setTenant(String tenant) {
        this.source = tenant;
    }

    public Integer getVersion() {
        // Same field as getPosition.
        return position;
    }

    public void setVersion(Integer version) {
        this.position = version;
    }

    public Long getCreatedAt() {
        // Same field as getPublishedAt. It feeds getTimestamp's fallback and CountComparator's
        // tiebreak.
        return publishedAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.publishedAt = createdAt;
    }

    // AUTHOR_NAME has a field of its own: the constructor's slot for it, imageUrl, is the story's
    // image (getImageUrl); NewsDao moves each column to its field after the constructor. It is the
    // byline's first line (byline_1), as Metadata's footnote is, and model2.Article reads it so.
    private String authorName;

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getShortenedUrl() {
        // Same field as getDescription, so setDescription and setShortenedUrl overwrite each
        // other.
        return description;
    }

    public void setShortenedUrl(String shortenedUrl) {
        this.description = shortenedUrl;
    }

    public String getSourceName() {
        // Same field as getCategory.
        return category;
    }

    public void setSourceName(String sourceName) {
        this.category = sourceName;
    }

    public String getSourceUrl() {
        return tags;
    }

    public void setSourceUrl(String sourceUrl) {
        this.tags = sourceUrl;
    }

    public String getVideoUrl() {
        // Reads the language field, which holds the video url, and getVideoId forwards here. The
        // article's language code comes from getLanguageCode, which reads the tenant instead.
        return language;
    }

    public void setVideoUrl(String videoUrl) {
        this.language = videoUrl;
    }

    public Boolean getShowExactImage() {
        return featured;
    }

    public void setShowExactImage(Boolean showExactImage) {
        this.featured = showExactImage;
    }

    public String getBackgroundColor() {
        return region;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.region = backgroundColor;
    }

    public Integer getLikeCount() {
        return rank;
    }

    public void setLikeCount(Integer likeCount) {
        this.rank = likeCount;
    }

    public String getNativeSourceUrl() {
        return edition;
    }

    public void setNativeSourceUrl(String nativeSourceUrl) {
        this.edition = nativeSourceUrl;
    }

    public Boolean getShowVideoAsImage() {
        return premium;
    }

    public void setShowVideoAsImage(Boolean showVideoAsImage) {
        this.premium = showVideoAsImage;
    }

    public String getVideoLength() {
        return guid;
    }

    public void setVideoLength(String videoLength) {
        this.guid = videoLength;
    }

    public String getThumbnailImage() {
        return feedUrl;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.feedUrl = thumbnailImage;
    }

    public String getThumbnailLink() {
        return canonicalUrl;
    }

    public void setThumbnailLink(String thumbnailLink) {
        this.canonicalUrl = thumbnailLink;
    }

    public String getRawUrl() {
        return section;
    }

    public void setRawUrl(String rawUrl) {
        this.section = rawUrl;
    }

    public String getGalleryImageUrls() {
        // Same field as getKicker; getSecondarySourcesRaw forwards here.
        return kicker;
    }

    public void setGalleryImageUrls(String galleryImageUrls) {
        this.kicker = galleryImageUrls;
    }

    public String getFullGalleryUrls() {
        // Same field as getHeadline, and getPrimarySourcesRaw forwards here, so setHeadline also
        // replaces the full gallery urls.
        return headline;
    }

    public void setFullGalleryUrls(String fullGalleryUrls) {
        this.headline = fullGalleryUrls;
    }

    public String getTrendingLabel() {
        return subheadline;
    }

    public void setTrendingLabel(String trendingLabel) {
        this.subheadline = trendingLabel;
    }

    public String getTrendingLabelLink() {
        return byline;
    }

    public void setTrendingLabelLink(String trendingLabelLink) {
        this.byline = trendingLabelLink;
    }

    public String getBottomHeadline() {
        return dateline;
    }

    public void setBottomHeadline(String bottomHeadline) {
        this.dateline = bottomHeadline;
    }

    public String getBottomText() {
        return credit;
    }

    public void setBottomText(String bottomText) {
        this.credit = bottomText;
    }

    public String getBottomPanelLink() {
        return caption;
    }

    public void setBottomPanelLink(String bottomPanelLink) {
        this.caption = bottomPanelLink;
    }

    public String getFooterImageBackground() {
        return photoCredit;
    }

    public void setFooterImageBackground(String footerImageBackground) {
        this.photoCredit = footerImageBackground;
    }

    public Double getImageHwRatio() {
        // setScore and setImageHwRatio write the same boxed Double.
        return score;
    }

    public void setImageHwRatio(Double imageHwRatio) {
        this.score = imageHwRatio;
    }

    public String getCtaButtonText() {
        return relevance;
    }

    public void setCtaButtonText(String ctaButtonText) {
        this.relevance = ctaButtonText;
    }

    public String getCtaButtonLink() {
        return keywords;
    }

    public void setCtaButtonLink(String ctaButtonLink) {
        this.keywords = ctaButtonLink;
    }

    public String getBottomFontColor() {
        return slug;
    }

    public void setBottomFontColor(String bottomFontColor) {
        this.slug = bottomFontColor;
    }

    public String getAdsVendorTag() {
        return shortUrl;
    }

    public void setAdsVendorTag(String adsVendorTag) {
        this.shortUrl = adsVendorTag;
    }

    public Boolean getDarkerFonts() {
        // Same field as getBlocked.
        return blocked;
    }

    public void setDarkerFonts(Boolean darkerFonts) {
        this.blocked = darkerFonts;
    }

    public String getBottomTextColor() {
        return lede;
    }

    public void setBottomTextColor(String bottomTextColor) {
        this.lede = bottomTextColor;
    }

    public String getBottomType() {
        return deck;
    }

    public void setBottomType(String bottomType) {
        this.deck = bottomType;
    }

    public String getFooterHeadline() {
        return standfirst;
    }

    public void setFooterHeadline(String footerHeadline) {
        this.standfirst = footerHeadline;
    }

    public String getFooterBody() {
        return excerpt;
    }

    public void setFooterBody(String footerBody) {
        this.excerpt = footerBody;
    }

    public String getFooterFollowId() {
        return abstractText;
    }

    public void setFooterFollowId(String footerFollowId) {
        this.abstractText = footerFollowId;
    }

    public String getFooterBtnText() {
        return teaser;
    }

    public void setFooterBtnText(String footerBtnText) {
        this.teaser = footerBtnText;
    }

    public String getFooterBtnPostText() {
        return lead;
    }

    public void setFooterBtnPostText(String footerBtnPostText) {
        this.lead = footerBtnPostText;
    }

    public String getFooterTagLabel() {
        return body;
    }

    public void setFooterTagLabel(String footerTagLabel) {
        this.body = footerTagLabel;
    }

    public String getFooterTagId() {
        return footer;
    }

    public void setFooterTagId(String footerTagId) {
        this.footer = footerTagId;
    }

    public String getFooterTagType() {
        return note;
    }

    public void setFooterTagType(String footerTagType) {
        this.note = footerTagType;
    }

    /**
     * Reads authorName, the same field as getAuthorName, so setByline1 and setAuthorName overwrite
     * each other. The constructor does not fill it.
     */
    public String getByline1() {
        return authorName;
    }

    public void setByline1(String byline1) {
        this.authorName = byline1;
    }

    public String getByline2() {
        // The update field holds byline 2.
        return update;
    }

    public void setByline2(String byline2) {
        this.update = byline2;
    }

    public Boolean getCtaShowSponsored() {
        return pinned;
    }

    public void setCtaShowSponsored(Boolean ctaShowSponsored) {
        this.pinned = ctaShowSponsored;
    }

    public String getEmbeddedVideoUrl() {
        return alert;
    }

    public void setEmbeddedVideoUrl(String embeddedVideoUrl) {
        this.alert = embeddedVideoUrl;
    }

    public String getTrackers() {
        return badge;
    }

    public void setTrackers(String trackers) {
        this.badge = trackers;
    }

    public Boolean getShowExactText() {
        return live;
    }

    public void setShowExactText(Boolean showExactText) {
        this.live = showExactText;
    }

    public String getWebviewLinkHandler() {
        return ticker;
    }

    public void setWebviewLinkHandler(String webviewLinkHandler) {
        this.ticker = webviewLinkHandler;
    }

    public String getDfpTags() {
        return marker;
    }

    public void setDfpTags(String dfpTags) {
        this.marker = dfpTags;
    }

    public String getGifImageUrl() {
        return flag;
    }

    public void setGifImageUrl(String gifImageUrl) {
        this.flag = gifImageUrl;
    }

    public String getQuestionId() {
        // The question id is stored in ref, the same field as getRef.
        return ref;
    }

    public void setQuestionId(String questionId) {
        this.ref = questionId;
    }

    public Boolean getImageForRepresentation() {
        return archived;
    }

    public void setImageForRepresentation(Boolean imageForRepresentation) {
        this.archived = imageForRepresentation;
    }

    public String getRelevancyTags() {
        return genre;
    }

    public void setRelevancyTags(String relevancyTags) {
        this.genre = relevancyTags;
    }

    public Boolean getVideoOpinionEnabled() {
        return sticky;
    }

    public void setVideoOpinionEnabled(Boolean videoOpinionEnabled) {
        this.sticky = videoOpinionEnabled;
    }

    public Boolean getShowInshortsBrandName() {
        return expired;
    }

    public void setShowInshortsBrandName(Boolean showInshortsBrandName) {
        this.expired = showInshortsBrandName;
    }

    public Boolean getIsSensitiveImage() {
        // Returns the same Boolean as getDeleted, and getFlagged forwards here.
        return deleted;
    }

    public void setIsSensitiveImage(Boolean is_sensitive_image) {
        this.deleted = is_sensitive_image;
    }

    // State joined in from the read, bookmark, like and sync tables; not stored in NEWS.
    private Boolean hasDraft;
    /**
     * Like hasDraft, these three are never set by the constructor and stay null until their
     * setters run.
     */
    private Boolean bookmarked;
    private Boolean liked;
    private Long syncedAt;

    public Boolean getHasDraft() {
        return hasDraft;
    }

    public void setHasDraft(Boolean hasDraft) {
        this.hasDraft = hasDraft;
    }

    public Boolean getBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(Boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public Boolean getLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    public Long getSyncedAt() {
        return syncedAt;
    }

    public void setSyncedAt(Long syncedAt) {
        this.syncedAt = syncedAt;
    }

    // Names the feed, analytics and image-slider code use for stored columns.

    /** Full-size gallery image urls, joined with "||". */
    public String getPrimarySourcesRaw() {
        // Chains through getFullGalleryUrls to the headline field.
        return getFullGalleryUrls();
    }

    /** Gallery grid image urls, joined with "||". */
    public String getSecondarySourcesRaw() {
        // Chains through getGalleryImageUrls to the kicker field.
        return getGalleryImageUrls();
    }

    public String getNativeContent() {
        // Returns the edition field through getNativeSourceUrl.
        return getNativeSourceUrl();
    }

    /** The page fetched ahead of the full story once the card is selected: the server's raw_url. */
    public String getPrefetchUrl() {
        // Reads the section field through getRawUrl.
        return getRawUrl();
    }

    public String getVideoId() {
        // Returns the language field through getVideoUrl, which holds the video url and not a
        // language.
        return getVideoUrl();
    }

    public Boolean getFlagged() {
        // Returns the deleted field through getIsSensitiveImage.
        return getIsSensitiveImage();
    }

    public String getLanguageCode() {
        // Returns the source field through getTenant, not the language field.
        return getTenant();
    }

    /**
     * The constructor does not fill these two; only their setters write them.
     */
    private String countryCode;
    private Integer fbLikeCount;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFbLikeCount(Integer fbLikeCount) {
        this.fbLikeCount = fbLikeCount;
    }

    /**
     * The constructor does not fill commentCount; it stays null until setCommentCount runs.
     */
    private Integer commentCount;

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }
}
