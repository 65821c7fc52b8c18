/*
 * Maps Article objects to rows of the SQLite table NEWS through greenDAO: static methods create or
 * drop the table, both bindValues methods copy an entity's 64 fields into statement parameters,
 * and readKey and the readEntity methods rebuild a key or an Article from a cursor row. Property
 * ordinal n, the n-th column of the CREATE TABLE statement, parameter n + 1 and cursor index
 * offset + n all name one column, so any column change must be made in all of these places
 * together. After an insert, updateKeyAfterInsert stores the new row id as the entity's id. Null
 * fields become SQL NULL and Booleans INTEGER 1 or 0.
 */
package com.braletor.app.database.dao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

import app.model.Article;
import app.model.DaoSession;

/**
 * DAO for table "NEWS".
*/
public class NewsDao extends AbstractDao<Article, Long> {

    /**
     * The same name also appears as the quoted literal "NEWS" inside the SQL of createTable and
     * dropTable and in the IDX_NEWS_ index names, so renaming the table means editing those
     * strings as well as this constant.
     */
    public static final String TABLENAME = "NEWS";

    /**
     * Properties of entity Article.<br/>
     * Can be used for QueryBuilder and for referencing column names.*/
    public static class Properties {
        /**
         * Each Property is built from ordinal, Java type, field name, primary-key flag and column
         * name. Id is the only one flagged as primary key, and its column is _id rather than ID.
         * The ordinal is the cursor position relative to offset and one less than the bind
         * parameter, so Id is read at offset + 0 and bound at parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * HASH_ID is the one column besides _id that carries constraints: the DDL declares it NOT
         * NULL UNIQUE, which is why both bindValues methods bind it without a null check and both
         * readers fetch it without isNull.
         */
        public final static Property HashId = new Property(1, String.class, "hashId", false, "HASH_ID");
        /**
         * OldHashId, Tenant, Region, CreatedAt and QuestionId are the five properties whose
         * columns get a secondary index in createTable, so equality or range conditions on them in
         * a QueryBuilder can use that index.
         */
        public final static Property OldHashId = new Property(2, String.class, "oldHashId", false, "OLD_HASH_ID");
        public final static Property Tenant = new Property(3, String.class, "tenant", false, "TENANT");
        public final static Property Region = new Property(4, String.class, "region", false, "REGION");
        /**
         * Integer properties such as Version are bound as long via intValue() and read back with
         * getInt, so a value written through this DAO always stays within int range.
         */
        public final static Property Version = new Property(5, Integer.class, "version", false, "VERSION");
        /**
         * CreatedAt is a Long, bound with bindLong and read with getLong, so it keeps the full
         * 64-bit range in both directions.
         */
        public final static Property CreatedAt = new Property(6, Long.class, "createdAt", false, "CREATED_AT");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
        public final static Property AuthorName = new Property(9, String.class, "authorName", false, "AUTHOR_NAME");
        public final static Property ImageUrl = new Property(10, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ShortenedUrl = new Property(11, String.class, "shortenedUrl", false, "SHORTENED_URL");
        public final static Property SourceName = new Property(12, String.class, "sourceName", false, "SOURCE_NAME");
        public final static Property SourceUrl = new Property(13, String.class, "sourceUrl", false, "SOURCE_URL");
        public final static Property VideoUrl = new Property(14, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property Score = new Property(15, Integer.class, "score", false, "SCORE");
        /**
         * Boolean properties sit in INTEGER columns. The readers call getShort and compare with
         * zero, so any nonzero stored number, for example 2 written by other SQL, comes back as
         * true.
         */
        public final static Property ShowExactImage = new Property(16, Boolean.class, "showExactImage", false, "SHOW_EXACT_IMAGE");
        public final static Property BackgroundColor = new Property(17, String.class, "backgroundColor", false, "BACKGROUND_COLOR");
        public final static Property LikeCount = new Property(18, Integer.class, "likeCount", false, "LIKE_COUNT");
        public final static Property NativeSourceUrl = new Property(19, String.class, "nativeSourceUrl", false, "NATIVE_SOURCE_URL");
        public final static Property ShowVideoAsImage = new Property(20, Boolean.class, "showVideoAsImage", false, "SHOW_VIDEO_AS_IMAGE");
        public final static Property VideoLength = new Property(21, String.class, "videoLength", false, "VIDEO_LENGTH");
        public final static Property ThumbnailImage = new Property(22, String.class, "thumbnailImage", false, "THUMBNAIL_IMAGE");
        public final static Property ThumbnailLink = new Property(23, String.class, "thumbnailLink", false, "THUMBNAIL_LINK");
        public final static Property RawUrl = new Property(24, String.class, "rawUrl", false, "RAW_URL");
        public final static Property GalleryImageUrls = new Property(25, String.class, "galleryImageUrls", false, "GALLERY_IMAGE_URLS");
        public final static Property FullGalleryUrls = new Property(26, String.class, "fullGalleryUrls", false, "FULL_GALLERY_URLS");
        public final static Property TrendingLabel = new Property(27, String.class, "trendingLabel", false, "TRENDING_LABEL");
        public final static Property TrendingLabelLink = new Property(28, String.class, "trendingLabelLink", false, "TRENDING_LABEL_LINK");
        public final static Property BottomHeadline = new Property(29, String.class, "bottomHeadline", false, "BOTTOM_HEADLINE");
        public final static Property BottomText = new Property(30, String.class, "bottomText", false, "BOTTOM_TEXT");
        public final static Property BottomPanelLink = new Property(31, String.class, "bottomPanelLink", false, "BOTTOM_PANEL_LINK");
        public final static Property FooterImageBackground = new Property(32, String.class, "footerImageBackground", false, "FOOTER_IMAGE_BACKGROUND");
        /**
         * The only Double property; its column is REAL, bound with bindDouble and read with
         * getDouble.
         */
        public final static Property ImageHwRatio = new Property(33, Double.class, "imageHwRatio", false, "IMAGE_HW_RATIO");
        public final static Property CtaButtonText = new Property(34, String.class, "ctaButtonText", false, "CTA_BUTTON_TEXT");
        public final static Property CtaButtonLink = new Property(35, String.class, "ctaButtonLink", false, "CTA_BUTTON_LINK");
        public final static Property BottomFontColor = new Property(36, String.class, "bottomFontColor", false, "BOTTOM_FONT_COLOR");
        public final static Property AdsVendorTag = new Property(37, String.class, "adsVendorTag", false, "ADS_VENDOR_TAG");
        public final static Property DarkerFonts = new Property(38, Boolean.class, "darkerFonts", false, "DARKER_FONTS");
        public final static Property BottomTextColor = new Property(39, String.class, "bottomTextColor", false, "BOTTOM_TEXT_COLOR");
        public final static Property BottomType = new Property(40, String.class, "bottomType", false, "BOTTOM_TYPE");
        public final static Property FooterHeadline = new Property(41, String.class, "footerHeadline", false, "FOOTER_HEADLINE");
        public final static Property FooterBody = new Property(42, String.class, "footerBody", false, "FOOTER_BODY");
        public final static Property FooterFollowId = new Property(43, String.class, "footerFollowId", false, "FOOTER_FOLLOW_ID");
        public final static Property FooterBtnText = new Property(44, String.class, "footerBtnText", false, "FOOTER_BTN_TEXT");
        public final static Property FooterBtnPostText = new Property(45, String.class, "footerBtnPostText", false, "FOOTER_BTN_POST_TEXT");
        public final static Property FooterTagLabel = new Property(46, String.class, "footerTagLabel", false, "FOOTER_TAG_LABEL");
        public final static Property FooterTagId = new Property(47, String.class, "footerTagId", false, "FOOTER_TAG_ID");
        public final static Property FooterTagType = new Property(48, String.class, "footerTagType", false, "FOOTER_TAG_TYPE");
        public final static Property Byline1 = new Property(49, String.class, "byline1", false, "BYLINE1");
        public final static Property Byline2 = new Property(50, String.class, "byline2", false, "BYLINE2");
        public final static Property CtaShowSponsored = new Property(51, Boolean.class, "ctaShowSponsored", false, "CTA_SHOW_SPONSORED");
        public final static Property EmbeddedVideoUrl = new Property(52, String.class, "embeddedVideoUrl", false, "EMBEDDED_VIDEO_URL");
        public final static Property Trackers = new Property(53, String.class, "trackers", false, "TRACKERS");
        public final static Property ShowExactText = new Property(54, Boolean.class, "showExactText", false, "SHOW_EXACT_TEXT");
        public final static Property WebviewLinkHandler = new Property(55, String.class, "webviewLinkHandler", false, "WEBVIEW_LINK_HANDLER");
        public final static Property DfpTags = new Property(56, String.class, "dfpTags", false, "DFP_TAGS");
        public final static Property GifImageUrl = new Property(57, String.class, "gifImageUrl", false, "GIF_IMAGE_URL");
        public final static Property QuestionId = new Property(58, String.class, "questionId", false, "QUESTION_ID");
        public final static Property ImageForRepresentation = new Property(59, Boolean.class, "imageForRepresentation", false, "IMAGE_FOR_REPRESENTATION");
        public final static Property RelevancyTags = new Property(60, String.class, "relevancyTags", false, "RELEVANCY_TAGS");
        public final static Property VideoOpinionEnabled = new Property(61, Boolean.class, "videoOpinionEnabled", false, "VIDEO_OPINION_ENABLED");
        public final static Property ShowInshortsBrandName = new Property(62, Boolean.class, "showInshortsBrandName", false, "SHOW_INSHORTS_BRAND_NAME");
        /**
         * Ordinal 63 is the last, so a row spans cursor indices offset through offset + 63; a new
         * property would take ordinal 64 and needs a matching column, bind and read added
         * everywhere.
         */
        public final static Property Is_sensitive_image = new Property(63, Boolean.class, "is_sensitive_image", false, "IS_SENSITIVE_IMAGE");
    };


    /**
     * Passes the table configuration and the owning session to AbstractDao. The class declares no
     * instance fields, so any caching or statement reuse belongs to the base class.
     */
    public NewsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into the table statement and every index statement. With
        // ifNotExists true, a repeated call leaves an existing schema alone. With false, a second
        // call fails as soon as the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals. _id is INTEGER PRIMARY KEY, which in
        // SQLite makes it an alias of the row id, so inserting with no id lets SQLite pick one. A
        // second row with an existing HASH_ID fails the UNIQUE constraint unless the insert
        // resolves conflicts by replacing. SQLite backs UNIQUE with an automatic index, so HASH_ID
        // needs no explicit index below. Every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HASH_ID\" TEXT NOT NULL UNIQUE ," + // 1: hashId
                "\"OLD_HASH_ID\" TEXT," + // 2: oldHashId
                "\"TENANT\" TEXT," + // 3: tenant
                "\"REGION\" TEXT," + // 4: region
                "\"VERSION\" INTEGER," + // 5: version
                "\"CREATED_AT\" INTEGER," + // 6: createdAt
                "\"TITLE\" TEXT," + // 7: title
                "\"CONTENT\" TEXT," + // 8: content
                "\"AUTHOR_NAME\" TEXT," + // 9: authorName
                "\"IMAGE_URL\" TEXT," + // 10: imageUrl
                "\"SHORTENED_URL\" TEXT," + // 11: shortenedUrl
                "\"SOURCE_NAME\" TEXT," + // 12: sourceName
                "\"SOURCE_URL\" TEXT," + // 13: sourceUrl
                "\"VIDEO_URL\" TEXT," + // 14: videoUrl
                "\"SCORE\" INTEGER," + // 15: score
                "\"SHOW_EXACT_IMAGE\" INTEGER," + // 16: showExactImage
                "\"BACKGROUND_COLOR\" TEXT," + // 17: backgroundColor
                "\"LIKE_COUNT\" INTEGER," + // 18: likeCount
                "\"NATIVE_SOURCE_URL\" TEXT," + // 19: nativeSourceUrl
                "\"SHOW_VIDEO_AS_IMAGE\" INTEGER," + // 20: showVideoAsImage
                "\"VIDEO_LENGTH\" TEXT," + // 21: videoLength
                "\"THUMBNAIL_IMAGE\" TEXT," + // 22: thumbnailImage
                "\"THUMBNAIL_LINK\" TEXT," + // 23: thumbnailLink
                "\"RAW_URL\" TEXT," + // 24: rawUrl
                "\"GALLERY_IMAGE_URLS\" TEXT," + // 25: galleryImageUrls
                "\"FULL_GALLERY_URLS\" TEXT," + // 26: fullGalleryUrls
                "\"TRENDING_LABEL\" TEXT," + // 27: trendingLabel
                "\"TRENDING_LABEL_LINK\" TEXT," + // 28: trendingLabelLink
                "\"BOTTOM_HEADLINE\" TEXT," + // 29: bottomHeadline
                "\"BOTTOM_TEXT\" TEXT," + // 30: bottomText
                "\"BOTTOM_PANEL_LINK\" TEXT," + // 31: bottomPanelLink
                "\"FOOTER_IMAGE_BACKGROUND\" TEXT," + // 32: footerImageBackground
                "\"IMAGE_HW_RATIO\" REAL," + // 33: imageHwRatio
                "\"CTA_BUTTON_TEXT\" TEXT," + // 34: ctaButtonText
                "\"CTA_BUTTON_LINK\" TEXT," + // 35: ctaButtonLink
                "\"BOTTOM_FONT_COLOR\" TEXT," + // 36: bottomFontColor
                "\"ADS_VENDOR_TAG\" TEXT," + // 37: adsVendorTag
                "\"DARKER_FONTS\" INTEGER," + // 38: darkerFonts
                "\"BOTTOM_TEXT_COLOR\" TEXT," + // 39: bottomTextColor
                "\"BOTTOM_TYPE\" TEXT," + // 40: bottomType
                "\"FOOTER_HEADLINE\" TEXT," + // 41: footerHeadline
                "\"FOOTER_BODY\" TEXT," + // 42: footerBody
                "\"FOOTER_FOLLOW_ID\" TEXT," + // 43: footerFollowId
                "\"FOOTER_BTN_TEXT\" TEXT," + // 44: footerBtnText
                "\"FOOTER_BTN_POST_TEXT\" TEXT," + // 45: footerBtnPostText
                "\"FOOTER_TAG_LABEL\" TEXT," + // 46: footerTagLabel
                "\"FOOTER_TAG_ID\" TEXT," + // 47: footerTagId
                "\"FOOTER_TAG_TYPE\" TEXT," + // 48: footerTagType
                "\"BYLINE1\" TEXT," + // 49: byline1
                "\"BYLINE2\" TEXT," + // 50: byline2
                "\"CTA_SHOW_SPONSORED\" INTEGER," + // 51: ctaShowSponsored
                "\"EMBEDDED_VIDEO_URL\" TEXT," + // 52: embeddedVideoUrl
                "\"TRACKERS\" TEXT," + // 53: trackers
                "\"SHOW_EXACT_TEXT\" INTEGER," + // 54: showExactText
                "\"WEBVIEW_LINK_HANDLER\" TEXT," + // 55: webviewLinkHandler
                "\"DFP_TAGS\" TEXT," + // 56: dfpTags
                "\"GIF_IMAGE_URL\" TEXT," + // 57: gifImageUrl
                "\"QUESTION_ID\" TEXT," + // 58: questionId
                "\"IMAGE_FOR_REPRESENTATION\" INTEGER," + // 59: imageForRepresentation
                "\"RELEVANCY_TAGS\" TEXT," + // 60: relevancyTags
                "\"VIDEO_OPINION_ENABLED\" INTEGER," + // 61: videoOpinionEnabled
                "\"SHOW_INSHORTS_BRAND_NAME\" INTEGER," + // 62: showInshortsBrandName
                "\"IS_SENSITIVE_IMAGE\" INTEGER);"); // 63: is_sensitive_image
        // Each index is its own statement and runs only after the table statement succeeded, since
        // an index cannot be created on a table that does not exist yet.
        db.execSQL("CREATE INDEX " + constraint + "IDX_NEWS_OLD_HASH_ID ON \"NEWS\"" +
                " (\"OLD_HASH_ID\");");
        // Only five of the 64 columns are indexed; a query that filters on any other column, such
        // as TITLE, has to scan the whole table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_NEWS_TENANT ON \"NEWS\"" +
                " (\"TENANT\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_NEWS_REGION ON \"NEWS\"" +
                " (\"REGION\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_NEWS_CREATED_AT ON \"NEWS\"" +
                " (\"CREATED_AT\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_NEWS_QUESTION_ID ON \"NEWS\"" +
                " (\"QUESTION_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping a table also removes its indexes, so no DROP INDEX statements are
        // needed. With ifExists false, dropping a table that is not there fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Article entity) {
        // The statement object can be reused for many entities, and null fields below are skipped
        // rather than bound. Example: if the previous entity had a videoUrl and this one has none,
        // parameter 15 would otherwise still hold the old URL instead of NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so after clearBindings it is NULL and SQLite
        // assigns the next row id to _id; a non-null id is written as that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // hashId is bound with no null check. On Android, SQLiteStatement.bindString rejects null
        // with IllegalArgumentException, so every Article must carry a hash before it is saved,
        // matching the NOT NULL column.
        stmt.bindString(2, entity.getHashId());
 
        String oldHashId = entity.getOldHashId();
        if (oldHashId != null) {
            stmt.bindString(3, oldHashId);
        }
 
        String tenant = entity.getTenant();
        if (tenant != null) {
            stmt.bindString(4, tenant);
        }
 
        // Parameter 5 is the REGION column, but its value comes from getAuthor. readEntity(Cursor,
        // Article, int) writes the same column back with setAuthor, so that accessor pair is what
        // round-trips through REGION.
        String region = entity.getAuthor();
        if (region != null) {
            stmt.bindString(5, region);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            // The Integer is unboxed with intValue() and widened to long for bindLong, since the
            // statement has no separate int binding; a version of 3 is stored as INTEGER 3.
            stmt.bindLong(6, version.intValue());
        }
 
        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(7, createdAt);
        }
 
        // TITLE is filled from getSummary and read back through setSummary in the in-place reader,
        // so a query on Properties.Title matches the value getSummary returned when the row was
        // written.
        String title = entity.getSummary();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
 
        String authorName = entity.getAuthorName();
        if (authorName != null) {
            stmt.bindString(10, authorName);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(11, imageUrl);
        }
 
        String shortenedUrl = entity.getShortenedUrl();
        if (shortenedUrl != null) {
            stmt.bindString(12, shortenedUrl);
        }
 
        String sourceName = entity.getSourceName();
        if (sourceName != null) {
            stmt.bindString(13, sourceName);
        }
 
        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(14, sourceUrl);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(15, videoUrl);
        }
 
        // SCORE takes getCount, which the in-place reader pairs with setCount when the row is
        // loaded again.
        Integer score = entity.getCount();
        if (score != null) {
            stmt.bindLong(16, score.intValue());
        }
 
        Boolean showExactImage = entity.getShowExactImage();
        if (showExactImage != null) {
            // true becomes 1L and false 0L, while null is skipped and stays NULL, so each Boolean
            // column keeps three distinct states that the readers restore.
            stmt.bindLong(17, showExactImage.booleanValue() ? 1L: 0L);
        }
 
        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(18, backgroundColor);
        }
 
        Integer likeCount = entity.getLikeCount();
        if (likeCount != null) {
            // likeCount follows the same Integer rule as version: intValue() widened to long, NULL
            // when absent.
            stmt.bindLong(19, likeCount.intValue());
        }
 
        String nativeSourceUrl = entity.getNativeSourceUrl();
        if (nativeSourceUrl != null) {
            stmt.bindString(20, nativeSourceUrl);
        }
 
        Boolean showVideoAsImage = entity.getShowVideoAsImage();
        if (showVideoAsImage != null) {
            stmt.bindLong(21, showVideoAsImage.booleanValue() ? 1L: 0L);
        }
 
        String videoLength = entity.getVideoLength();
        if (videoLength != null) {
            stmt.bindString(22, videoLength);
        }
 
        String thumbnailImage = entity.getThumbnailImage();
        if (thumbnailImage != null) {
            stmt.bindString(23, thumbnailImage);
        }
 
        String thumbnailLink = entity.getThumbnailLink();
        if (thumbnailLink != null) {
            stmt.bindString(24, thumbnailLink);
        }
 
        String rawUrl = entity.getRawUrl();
        if (rawUrl != null) {
            stmt.bindString(25, rawUrl);
        }
 
        String galleryImageUrls = entity.getGalleryImageUrls();
        if (galleryImageUrls != null) {
            stmt.bindString(26, galleryImageUrls);
        }
 
        String fullGalleryUrls = entity.getFullGalleryUrls();
        if (fullGalleryUrls != null) {
            stmt.bindString(27, fullGalleryUrls);
        }
 
        String trendingLabel = entity.getTrendingLabel();
        if (trendingLabel != null) {
            stmt.bindString(28, trendingLabel);
        }
 
        String trendingLabelLink = entity.getTrendingLabelLink();
        if (trendingLabelLink != null) {
            stmt.bindString(29, trendingLabelLink);
        }
 
        String bottomHeadline = entity.getBottomHeadline();
        if (bottomHeadline != null) {
            stmt.bindString(30, bottomHeadline);
        }
 
        String bottomText = entity.getBottomText();
        if (bottomText != null) {
            stmt.bindString(31, bottomText);
        }
 
        String bottomPanelLink = entity.getBottomPanelLink();
        if (bottomPanelLink != null) {
            stmt.bindString(32, bottomPanelLink);
        }
 
        String footerImageBackground = entity.getFooterImageBackground();
        if (footerImageBackground != null) {
            stmt.bindString(33, footerImageBackground);
        }
 
        Double imageHwRatio = entity.getImageHwRatio();
        if (imageHwRatio != null) {
            // bindDouble stores imageHwRatio as REAL; a ratio of 0.5625 is stored and read back as
            // the same double, with no conversion through text.
            stmt.bindDouble(34, imageHwRatio);
        }
 
        String ctaButtonText = entity.getCtaButtonText();
        if (ctaButtonText != null) {
            stmt.bindString(35, ctaButtonText);
        }
 
        String ctaButtonLink = entity.getCtaButtonLink();
        if (ctaButtonLink != null) {
            stmt.bindString(36, ctaButtonLink);
        }
 
        String bottomFontColor = entity.getBottomFontColor();
        if (bottomFontColor != null) {
            stmt.bindString(37, bottomFontColor);
        }
 
        String adsVendorTag = entity.getAdsVendorTag();
        if (adsVendorTag != null) {
            stmt.bindString(38, adsVendorTag);
        }
 
        Boolean darkerFonts = entity.getDarkerFonts();
        if (darkerFonts != null) {
            stmt.bindLong(39, darkerFonts.booleanValue() ? 1L: 0L);
        }
 
        String bottomTextColor = entity.getBottomTextColor();
        if (bottomTextColor != null) {
            stmt.bindString(40, bottomTextColor);
        }
 
        String bottomType = entity.getBottomType();
        if (bottomType != null) {
            stmt.bindString(41, bottomType);
        }
 
        String footerHeadline = entity.getFooterHeadline();
        if (footerHeadline != null) {
            stmt.bindString(42, footerHeadline);
        }
 
        String footerBody = entity.getFooterBody();
        if (footerBody != null) {
            stmt.bindString(43, footerBody);
        }
 
        String footerFollowId = entity.getFooterFollowId();
        if (footerFollowId != null) {
            stmt.bindString(44, footerFollowId);
        }
 
        String footerBtnText = entity.getFooterBtnText();
        if (footerBtnText != null) {
            stmt.bindString(45, footerBtnText);
        }
 
        String footerBtnPostText = entity.getFooterBtnPostText();
        if (footerBtnPostText != null) {
            stmt.bindString(46, footerBtnPostText);
        }
 
        String footerTagLabel = entity.getFooterTagLabel();
        if (footerTagLabel != null) {
            stmt.bindString(47, footerTagLabel);
        }
 
        String footerTagId = entity.getFooterTagId();
        if (footerTagId != null) {
            stmt.bindString(48, footerTagId);
        }
 
        String footerTagType = entity.getFooterTagType();
        if (footerTagType != null) {
            stmt.bindString(49, footerTagType);
        }
 
        String byline1 = entity.getByline1();
        if (byline1 != null) {
            stmt.bindString(50, byline1);
        }
 
        String byline2 = entity.getByline2();
        if (byline2 != null) {
            stmt.bindString(51, byline2);
        }
 
        Boolean ctaShowSponsored = entity.getCtaShowSponsored();
        if (ctaShowSponsored != null) {
            stmt.bindLong(52, ctaShowSponsored.booleanValue() ? 1L: 0L);
        }
 
        String embeddedVideoUrl = entity.getEmbeddedVideoUrl();
        if (embeddedVideoUrl != null) {
            stmt.bindString(53, embeddedVideoUrl);
        }
 
        String trackers = entity.getTrackers();
        if (trackers != null) {
            stmt.bindString(54, trackers);
        }
 
        Boolean showExactText = entity.getShowExactText();
        if (showExactText != null) {
            stmt.bindLong(55, showExactText.booleanValue() ? 1L: 0L);
        }
 
        String webviewLinkHandler = entity.getWebviewLinkHandler();
        if (webviewLinkHandler != null) {
            stmt.bindString(56, webviewLinkHandler);
        }
 
        String dfpTags = entity.getDfpTags();
        if (dfpTags != null) {
            stmt.bindString(57, dfpTags);
        }
 
        String gifImageUrl = entity.getGifImageUrl();
        if (gifImageUrl != null) {
            stmt.bindString(58, gifImageUrl);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            // questionId feeds the indexed QUESTION_ID column; a null here leaves the column NULL,
            // and such a row is never matched by an equality condition on Properties.QuestionId.
            stmt.bindString(59, questionId);
        }
 
        Boolean imageForRepresentation = entity.getImageForRepresentation();
        if (imageForRepresentation != null) {
            stmt.bindLong(60, imageForRepresentation.booleanValue() ? 1L: 0L);
        }
 
        String relevancyTags = entity.getRelevancyTags();
        if (relevancyTags != null) {
            stmt.bindString(61, relevancyTags);
        }
 
        Boolean videoOpinionEnabled = entity.getVideoOpinionEnabled();
        if (videoOpinionEnabled != null) {
            stmt.bindLong(62, videoOpinionEnabled.booleanValue() ? 1L: 0L);
        }
 
        Boolean showInshortsBrandName = entity.getShowInshortsBrandName();
        if (showInshortsBrandName != null) {
            stmt.bindLong(63, showInshortsBrandName.booleanValue() ? 1L: 0L);
        }
 
        Boolean is_sensitive_image = entity.getIsSensitiveImage();
        if (is_sensitive_image != null) {
            // Parameter 64 is the last and equals the number of columns; a new column would need
            // its bind at 65 here and in the DatabaseStatement version alike.
            stmt.bindLong(64, is_sensitive_image.booleanValue() ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Article entity) {
        // Binds the same values at the same indices as d, but through DatabaseStatement's methods instead of
        // SQLiteStatement. A column change must be made in both methods identically. This call
        // plays the role of clearBindings in d, so nulls skipped below do not inherit values bound
        // for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // As in the SQLiteStatement version, hashId is bound with no null check, so the NOT NULL
        // HASH_ID column relies on every saved Article already holding a hash.
        stmt.bindString(2, entity.getHashId());
 
        String oldHashId = entity.getOldHashId();
        if (oldHashId != null) {
            stmt.bindString(3, oldHashId);
        }
 
        String tenant = entity.getTenant();
        if (tenant != null) {
            stmt.bindString(4, tenant);
        }
 
        // REGION again receives getAuthor; both binding paths must keep using the same getter, or
        // rows written through one path would read back with different values in that field.
        String region = entity.getAuthor();
        if (region != null) {
            stmt.bindString(5, region);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(6, version.intValue());
        }
 
        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(7, createdAt);
        }
 
        // TITLE from getSummary here and SCORE from getCount further down, exactly as in the
        // SQLiteStatement version.
        String title = entity.getSummary();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
 
        String authorName = entity.getAuthorName();
        if (authorName != null) {
            stmt.bindString(10, authorName);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(11, imageUrl);
        }
 
        String shortenedUrl = entity.getShortenedUrl();
        if (shortenedUrl != null) {
            stmt.bindString(12, shortenedUrl);
        }
 
        String sourceName = entity.getSourceName();
        if (sourceName != null) {
            stmt.bindString(13, sourceName);
        }
 
        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(14, sourceUrl);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(15, videoUrl);
        }
 
        Integer score = entity.getCount();
        if (score != null) {
            stmt.bindLong(16, score.intValue());
        }
 
        Boolean showExactImage = entity.getShowExactImage();
        if (showExactImage != null) {
            stmt.bindLong(17, showExactImage.booleanValue() ? 1L: 0L);
        }
 
        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(18, backgroundColor);
        }
 
        Integer likeCount = entity.getLikeCount();
        if (likeCount != null) {
            stmt.bindLong(19, likeCount.intValue());
        }
 
        String nativeSourceUrl = entity.getNativeSourceUrl();
        if (nativeSourceUrl != null) {
            stmt.bindString(20, nativeSourceUrl);
        }
 
        Boolean showVideoAsImage = entity.getShowVideoAsImage();
        if (showVideoAsImage != null) {
            stmt.bindLong(21, showVideoAsImage.booleanValue() ? 1L: 0L);
        }
 
        String videoLength = entity.getVideoLength();
        if (videoLength != null) {
            stmt.bindString(22, videoLength);
        }
 
        String thumbnailImage = entity.getThumbnailImage();
        if (thumbnailImage != null) {
            stmt.bindString(23, thumbnailImage);
        }
 
        String thumbnailLink = entity.getThumbnailLink();
        if (thumbnailLink != null) {
            stmt.bindString(24, thumbnailLink);
        }
 
        String rawUrl = entity.getRawUrl();
        if (rawUrl != null) {
            stmt.bindString(25, rawUrl);
        }
 
        String galleryImageUrls = entity.getGalleryImageUrls();
        if (galleryImageUrls != null) {
            stmt.bindString(26, galleryImageUrls);
        }
 
        String fullGalleryUrls = entity.getFullGalleryUrls();
        if (fullGalleryUrls != null) {
            stmt.bindString(27, fullGalleryUrls);
        }
 
        String trendingLabel = entity.getTrendingLabel();
        if (trendingLabel != null) {
            stmt.bindString(28, trendingLabel);
        }
 
        String trendingLabelLink = entity.getTrendingLabelLink();
        if (trendingLabelLink != null) {
            stmt.bindString(29, trendingLabelLink);
        }
 
        String bottomHeadline = entity.getBottomHeadline();
        if (bottomHeadline != null) {
            stmt.bindString(30, bottomHeadline);
        }
 
        String bottomText = entity.getBottomText();
        if (bottomText != null) {
            stmt.bindString(31, bottomText);
        }
 
        String bottomPanelLink = entity.getBottomPanelLink();
        if (bottomPanelLink != null) {
            stmt.bindString(32, bottomPanelLink);
        }
 
        String footerImageBackground = entity.getFooterImageBackground();
        if (footerImageBackground != null) {
            stmt.bindString(33, footerImageBackground);
        }
 
        Double imageHwRatio = entity.getImageHwRatio();
        if (imageHwRatio != null) {
            // bindDouble on DatabaseStatement matches the REAL column at parameter 34, which is
            // Property ordinal 33.
            stmt.bindDouble(34, imageHwRatio);
        }
 
        String ctaButtonText = entity.getCtaButtonText();
        if (ctaButtonText != null) {
            stmt.bindString(35, ctaButtonText);
        }
 
        String ctaButtonLink = entity.getCtaButtonLink();
        if (ctaButtonLink != null) {
            stmt.bindString(36, ctaButtonLink);
        }
 
        String bottomFontColor = entity.getBottomFontColor();
        if (bottomFontColor != null) {
            stmt.bindString(37, bottomFontColor);
        }
 
        String adsVendorTag = entity.getAdsVendorTag();
        if (adsVendorTag != null) {
            stmt.bindString(38, adsVendorTag);
        }
 
        Boolean darkerFonts = entity.getDarkerFonts();
        if (darkerFonts != null) {
            stmt.bindLong(39, darkerFonts.booleanValue() ? 1L: 0L);
        }
 
        String bottomTextColor = entity.getBottomTextColor();
        if (bottomTextColor != null) {
            stmt.bindString(40, bottomTextColor);
        }
 
        String bottomType = entity.getBottomType();
        if (bottomType != null) {
            stmt.bindString(41, bottomType);
        }
 
        String footerHeadline = entity.getFooterHeadline();
        if (footerHeadline != null) {
            stmt.bindString(42, footerHeadline);
        }
 
        String footerBody = entity.getFooterBody();
        if (footerBody != null) {
            stmt.bindString(43, footerBody);
        }
 
        String footerFollowId = entity.getFooterFollowId();
        if (footerFollowId != null) {
            stmt.bindString(44, footerFollowId);
        }
 
        String footerBtnText = entity.getFooterBtnText();
        if (footerBtnText != null) {
            stmt.bindString(45, footerBtnText);
        }
 
        String footerBtnPostText = entity.getFooterBtnPostText();
        if (footerBtnPostText != null) {
            stmt.bindString(46, footerBtnPostText);
        }
 
        String footerTagLabel = entity.getFooterTagLabel();
        if (footerTagLabel != null) {
            stmt.bindString(47, footerTagLabel);
        }
 
        String footerTagId = entity.getFooterTagId();
        if (footerTagId != null) {
            stmt.bindString(48, footerTagId);
        }
 
        String footerTagType = entity.getFooterTagType();
        if (footerTagType != null) {
            stmt.bindString(49, footerTagType);
        }
 
        String byline1 = entity.getByline1();
        if (byline1 != null) {
            stmt.bindString(50, byline1);
        }
 
        String byline2 = entity.getByline2();
        if (byline2 != null) {
            stmt.bindString(51, byline2);
        }
 
        Boolean ctaShowSponsored = entity.getCtaShowSponsored();
        if (ctaShowSponsored != null) {
            stmt.bindLong(52, ctaShowSponsored.booleanValue() ? 1L: 0L);
        }
 
        String embeddedVideoUrl = entity.getEmbeddedVideoUrl();
        if (embeddedVideoUrl != null) {
            stmt.bindString(53, embeddedVideoUrl);
        }
 
        String trackers = entity.getTrackers();
        if (trackers != null) {
            stmt.bindString(54, trackers);
        }
 
        Boolean showExactText = entity.getShowExactText();
        if (showExactText != null) {
            stmt.bindLong(55, showExactText.booleanValue() ? 1L: 0L);
        }
 
        String webviewLinkHandler = entity.getWebviewLinkHandler();
        if (webviewLinkHandler != null) {
            stmt.bindString(56, webviewLinkHandler);
        }
 
        String dfpTags = entity.getDfpTags();
        if (dfpTags != null) {
            stmt.bindString(57, dfpTags);
        }
 
        String gifImageUrl = entity.getGifImageUrl();
        if (gifImageUrl != null) {
            stmt.bindString(58, gifImageUrl);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(59, questionId);
        }
 
        Boolean imageForRepresentation = entity.getImageForRepresentation();
        if (imageForRepresentation != null) {
            stmt.bindLong(60, imageForRepresentation.booleanValue() ? 1L: 0L);
        }
 
        String relevancyTags = entity.getRelevancyTags();
        if (relevancyTags != null) {
            stmt.bindString(61, relevancyTags);
        }
 
        Boolean videoOpinionEnabled = entity.getVideoOpinionEnabled();
        if (videoOpinionEnabled != null) {
            stmt.bindLong(62, videoOpinionEnabled.booleanValue() ? 1L: 0L);
        }
 
        Boolean showInshortsBrandName = entity.getShowInshortsBrandName();
        if (showInshortsBrandName != null) {
            stmt.bindLong(63, showInshortsBrandName.booleanValue() ? 1L: 0L);
        }
 
        Boolean is_sensitive_image = entity.getIsSensitiveImage();
        if (is_sensitive_image != null) {
            // Parameter 64 closes the list here too; comparing the last index in both methods is a
            // quick check that they are still in step.
            stmt.bindLong(64, is_sensitive_image.booleanValue() ? 1L: 0L);
        }
    }

    @Override
    public Long getKey(Article entity) {
        // getKey tolerates a null entity and returns null; otherwise it returns the id, which
        // stays null until it is set or assigned by updateKeyAfterInsert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Article entity) {
        // Unlike getKey, hasKey dereferences the entity directly, so a null argument throws
        // NullPointerException; for a non-null entity it is true exactly when an id is present.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares Article instances updatable to the greenDAO base class, which
        // consults this flag before writing a key back into a freshly inserted entity.
        return true;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column _id, Property ordinal 0, so it sits at exactly offset; the isNull
        // check turns a NULL there into a null key, kept apart from a real id of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Article readEntity(Cursor cursor, int offset) {
        // Builds a new Article from 64 consecutive cursor columns starting at offset, passing them
        // to the constructor in ordinal order. With offset 3, for example, TITLE (ordinal 7) comes
        // from cursor index 10. Every argument except hashId goes through isNull first, so SQL
        // NULL becomes a Java null rather than 0 or false.
        Article entity = new Article( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // hashId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // oldHashId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tenant
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // region
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // version
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createdAt
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // content
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // authorName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imageUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // shortenedUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sourceName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sourceUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // videoUrl
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // score
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // showExactImage
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // backgroundColor
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // likeCount
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // nativeSourceUrl
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // showVideoAsImage
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // videoLength
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // thumbnailImage
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // thumbnailLink
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // rawUrl
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // galleryImageUrls
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // fullGalleryUrls
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // trendingLabel
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // trendingLabelLink
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // bottomHeadline
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // bottomText
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // bottomPanelLink
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // footerImageBackground
            cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33), // imageHwRatio
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // ctaButtonText
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // ctaButtonLink
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // bottomFontColor
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // adsVendorTag
            cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0, // darkerFonts
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // bottomTextColor
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // bottomType
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // footerHeadline
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // footerBody
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // footerFollowId
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // footerBtnText
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // footerBtnPostText
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // footerTagLabel
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // footerTagId
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // footerTagType
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // byline1
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // byline2
            cursor.isNull(offset + 51) ? null : cursor.getShort(offset + 51) != 0, // ctaShowSponsored
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // embeddedVideoUrl
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // trackers
            cursor.isNull(offset + 54) ? null : cursor.getShort(offset + 54) != 0, // showExactText
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // webviewLinkHandler
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // dfpTags
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // gifImageUrl
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // questionId
            cursor.isNull(offset + 59) ? null : cursor.getShort(offset + 59) != 0, // imageForRepresentation
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // relevancyTags
            cursor.isNull(offset + 61) ? null : cursor.getShort(offset + 61) != 0, // videoOpinionEnabled
            cursor.isNull(offset + 62) ? null : cursor.getShort(offset + 62) != 0, // showInshortsBrandName
            cursor.isNull(offset + 63) ? null : cursor.getShort(offset + 63) != 0 // is_sensitive_image
        );
        // The constructor fills imageUrl from AUTHOR_NAME and thumbnail from IMAGE_URL; each column
        // goes to its own field, as readEntity(Cursor, Article, int) does.
        entity.setAuthorName(entity.getImageUrl());
        // Order matters: authorName is taken from getImageUrl before imageUrl itself is replaced
        // by getThumbnail. Swapping these two lines would put the thumbnail value into both
        // authorName and imageUrl.
        entity.setImageUrl(entity.getThumbnail());
        // None of the 64 properties is named thumbnail and neither binding method reads
        // getThumbnail, so the field is cleared and every entity returned here has thumbnail null.
        entity.setThumbnail(null);
        // Each call returns a fresh instance, unlike the overload below, which refills one the
        // caller passes in.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Article entity, int offset) {
        // Refills an existing Article in place, one setter per column in ordinal order, with the
        // same offset rule as the constructor path. AUTHOR_NAME and IMAGE_URL go straight to
        // setAuthorName and setImageUrl here, so no reordering step follows.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No isNull check, because HASH_ID is declared NOT NULL, so rows of this table hold a
        // value there.
        entity.setHashId(cursor.getString(offset + 1));
        entity.setOldHashId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTenant(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // REGION is written back with setAuthor, the counterpart of the getAuthor call that bound
        // it.
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVersion(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreatedAt(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        // TITLE goes to setSummary and, further down, SCORE to setCount, matching getSummary and
        // getCount in the binding methods; queries still name these columns through
        // Properties.Title and Properties.Score.
        entity.setSummary(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAuthorName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImageUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShortenedUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSourceName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSourceUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVideoUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCount(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        // A NULL flag is set as null, so refreshing an entity whose column is NULL clears any
        // value the field held before instead of keeping it.
        entity.setShowExactImage(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setBackgroundColor(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLikeCount(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setNativeSourceUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setShowVideoAsImage(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setVideoLength(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setThumbnailImage(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setThumbnailLink(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRawUrl(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setGalleryImageUrls(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setFullGalleryUrls(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTrendingLabel(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setTrendingLabelLink(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBottomHeadline(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setBottomText(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setBottomPanelLink(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setFooterImageBackground(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // REAL read back with getDouble into the only Double field, keeping the exact value
        // bindDouble stored.
        entity.setImageHwRatio(cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33));
        entity.setCtaButtonText(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setCtaButtonLink(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setBottomFontColor(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setAdsVendorTag(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setDarkerFonts(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0);
        entity.setBottomTextColor(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setBottomType(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setFooterHeadline(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setFooterBody(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setFooterFollowId(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setFooterBtnText(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setFooterBtnPostText(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setFooterTagLabel(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setFooterTagId(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setFooterTagType(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setByline1(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setByline2(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setCtaShowSponsored(cursor.isNull(offset + 51) ? null : cursor.getShort(offset + 51) != 0);
        entity.setEmbeddedVideoUrl(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setTrackers(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setShowExactText(cursor.isNull(offset + 54) ? null : cursor.getShort(offset + 54) != 0);
        entity.setWebviewLinkHandler(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setDfpTags(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setGifImageUrl(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setQuestionId(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setImageForRepresentation(cursor.isNull(offset + 59) ? null : cursor.getShort(offset + 59) != 0);
        entity.setRelevancyTags(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setVideoOpinionEnabled(cursor.isNull(offset + 61) ? null : cursor.getShort(offset + 61) != 0);
        entity.setShowInshortsBrandName(cursor.isNull(offset + 62) ? null : cursor.getShort(offset + 62) != 0);
        // The last setter reads ordinal 63. Fields of Article that have no column, such as
        // thumbnail, are not touched and keep whatever value they held before the refill.
        entity.setIsSensitiveImage(cursor.isNull(offset + 63) ? null : cursor.getShort(offset + 63) != 0);
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Article entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the row id and the id are the same number: an
        // Article inserted with a null id that SQLite numbered 42 afterwards returns 42 from
        // getId().
        entity.setId(rowId);
        // The same value is returned as the entity's new key; for an Article inserted with an
        // explicit id of 7, the row id is also 7, so the id is simply confirmed.
        return rowId;
    }
}
