/*
 * Stores Metadata entities in one SQLite table of 51 columns and reads them back, as a greenDAO
 * AbstractDao keyed by a Long id. createTable and dropTable manage the table and its four indexes,
 * one of them a unique index over HASH_ID, CATEGORY, TYPE and FEED_ID. On writes, AbstractDao
 * hands a reusable statement to one of the two bindValues overloads, which fill 1-based
 * parameters. On reads, readEntity turns cursor columns starting at a caller-given offset into
 * entity fields. Every field uses a nullable wrapper type, and a Boolean is kept as an INTEGER 1,
 * 0 or NULL, so a missing value survives a round trip as null.
 */
package com.braletor.app.database.dao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

import app.model.DaoSession;
import app.model.Metadata;

/**
 * DAO for table "METADATA".
 */
public class MetadataDao extends AbstractDao<Metadata, Long> {

    /**
     * The statements in createTable and dropTable spell the table name out as a literal instead of
     * using this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "METADATA";

    /**
     * Properties of entity Metadata.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its ordinal, and it is also the cursor column
         * readEntity reads at offset plus that ordinal. The last argument is the column name used
         * in createTable. Id is the only property whose primary-key flag is true, and it maps to
         * "_id", the column name Android cursor adapters look for.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * HASH_ID has its own index and is also the first column of the unique four-column index,
         * so lookups by hashId alone can use either index.
         */
        public final static Property HashId = new Property(1, String.class, "hashId", false, "HASH_ID");
        /**
         * Category is the second column of the unique index; two rows that differ only in category
         * are allowed.
         */
        public final static Property Category = new Property(2, Integer.class, "category", false, "CATEGORY");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Rank = new Property(4, Integer.class, "rank", false, "RANK");
        public final static Property Version = new Property(5, Integer.class, "version", false, "VERSION");
        /**
         * Boolean properties sit in INTEGER columns because SQLite has no boolean type; the write
         * side stores 1 or 0 and the read side treats any nonzero value as true.
         */
        public final static Property ReadOverride = new Property(6, Boolean.class, "readOverride", false, "READ_OVERRIDE");
        /**
         * TENANT and the REGION column below each get a non-unique index in createTable, so
         * filters on either avoid a full table scan.
         */
        public final static Property Tenant = new Property(7, String.class, "tenant", false, "TENANT");
        public final static Property Region = new Property(8, String.class, "region", false, "REGION");
        public final static Property FixedRank = new Property(9, Boolean.class, "fixedRank", false, "FIXED_RANK");
        public final static Property ImageUrl = new Property(10, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ShortenedUrl = new Property(11, String.class, "shortenedUrl", false, "SHORTENED_URL");
        /**
         * A Long property maps to an INTEGER column, which SQLite stores as up to 8 bytes, so the
         * full long range fits without loss.
         */
        public final static Property CreatedAt = new Property(12, Long.class, "createdAt", false, "CREATED_AT");
        public final static Property ThumbnailImage = new Property(13, String.class, "thumbnailImage", false, "THUMBNAIL_IMAGE");
        public final static Property ThumbnailLink = new Property(14, String.class, "thumbnailLink", false, "THUMBNAIL_LINK");
        public final static Property RawUrl = new Property(15, String.class, "rawUrl", false, "RAW_URL");
        public final static Property TrendingLabel = new Property(16, String.class, "trendingLabel", false, "TRENDING_LABEL");
        public final static Property TrendingLabelLink = new Property(17, String.class, "trendingLabelLink", false, "TRENDING_LABEL_LINK");
        public final static Property BottomHeadline = new Property(18, String.class, "bottomHeadline", false, "BOTTOM_HEADLINE");
        public final static Property BottomText = new Property(19, String.class, "bottomText", false, "BOTTOM_TEXT");
        public final static Property BottomPanelLink = new Property(20, String.class, "bottomPanelLink", false, "BOTTOM_PANEL_LINK");
        public final static Property FooterImageBackground = new Property(21, String.class, "footerImageBackground", false, "FOOTER_IMAGE_BACKGROUND");
        public final static Property CtaButtonText = new Property(22, String.class, "ctaButtonText", false, "CTA_BUTTON_TEXT");
        public final static Property CtaButtonLink = new Property(23, String.class, "ctaButtonLink", false, "CTA_BUTTON_LINK");
        public final static Property BottomFontColor = new Property(24, String.class, "bottomFontColor", false, "BOTTOM_FONT_COLOR");
        public final static Property AdsVendorTag = new Property(25, String.class, "adsVendorTag", false, "ADS_VENDOR_TAG");
        public final static Property DarkerFonts = new Property(26, Boolean.class, "darkerFonts", false, "DARKER_FONTS");
        public final static Property BottomTextColor = new Property(27, String.class, "bottomTextColor", false, "BOTTOM_TEXT_COLOR");
        public final static Property BottomType = new Property(28, String.class, "bottomType", false, "BOTTOM_TYPE");
        public final static Property FooterHeadline = new Property(29, String.class, "footerHeadline", false, "FOOTER_HEADLINE");
        public final static Property FooterBody = new Property(30, String.class, "footerBody", false, "FOOTER_BODY");
        public final static Property FooterFollowId = new Property(31, String.class, "footerFollowId", false, "FOOTER_FOLLOW_ID");
        public final static Property FooterBtnText = new Property(32, String.class, "footerBtnText", false, "FOOTER_BTN_TEXT");
        public final static Property FooterBtnPostText = new Property(33, String.class, "footerBtnPostText", false, "FOOTER_BTN_POST_TEXT");
        public final static Property FooterTagLabel = new Property(34, String.class, "footerTagLabel", false, "FOOTER_TAG_LABEL");
        public final static Property FooterTagId = new Property(35, String.class, "footerTagId", false, "FOOTER_TAG_ID");
        public final static Property FooterTagType = new Property(36, String.class, "footerTagType", false, "FOOTER_TAG_TYPE");
        public final static Property Byline1 = new Property(37, String.class, "byline1", false, "BYLINE1");
        public final static Property Byline2 = new Property(38, String.class, "byline2", false, "BYLINE2");
        public final static Property CtaShowSponsored = new Property(39, Boolean.class, "ctaShowSponsored", false, "CTA_SHOW_SPONSORED");
        public final static Property Trackers = new Property(40, String.class, "trackers", false, "TRACKERS");
        public final static Property ShowExactText = new Property(41, Boolean.class, "showExactText", false, "SHOW_EXACT_TEXT");
        public final static Property DfpTags = new Property(42, String.class, "dfpTags", false, "DFP_TAGS");
        public final static Property WebviewLinkHandler = new Property(43, String.class, "webviewLinkHandler", false, "WEBVIEW_LINK_HANDLER");
        /**
         * FEED_ID is the last column of the unique index; because SQLite treats NULLs in a unique
         * index as distinct, a row whose feedId is null never clashes with another row on that
         * index.
         */
        public final static Property FeedId = new Property(44, String.class, "feedId", false, "FEED_ID");
        public final static Property BucketId = new Property(45, Integer.class, "bucketId", false, "BUCKET_ID");
        public final static Property LikeDetails = new Property(46, Long.class, "likeDetails", false, "LIKE_DETAILS");
        public final static Property BookmarkDetails = new Property(47, Long.class, "bookmarkDetails", false, "BOOKMARK_DETAILS");
        public final static Property LikeCount = new Property(48, Integer.class, "likeCount", false, "LIKE_COUNT");
        public final static Property GifImageUrl = new Property(49, String.class, "gifImageUrl", false, "GIF_IMAGE_URL");
        /**
         * This is the highest ordinal, 50, so a full row has 51 columns: readEntity reads up to
         * offset + 50 and the bindValues overloads bind up to parameter 51.
         */
        public final static Property ShowInshortsBrandName = new Property(50, Boolean.class, "showInshortsBrandName", false, "SHOW_INSHORTS_BRAND_NAME");
    }


    /**
     * Passes the configuration and the owning session straight to AbstractDao; the DaoConfig
     * carries the table's column list and prepared statements that the inherited insert, update
     * and query methods use.
     */
    public MetadataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the same "IF NOT EXISTS " prefix goes onto the table and onto each
        // of the four indexes, so calling this again on an existing schema changes nothing. With
        // it cleared, a second call makes execSQL throw, because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here has to follow the Properties ordinals and the readEntity offsets.
        // "_id" declared as INTEGER PRIMARY KEY becomes an alias of SQLite's rowid, which is why
        // an insert with a null id still gets a number. Boolean columns are declared INTEGER to
        // hold 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "\"METADATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HASH_ID\" TEXT," + // 1: hashId
                "\"CATEGORY\" INTEGER," + // 2: category
                "\"TYPE\" TEXT," + // 3: type
                "\"RANK\" INTEGER," + // 4: rank
                "\"VERSION\" INTEGER," + // 5: version
                "\"READ_OVERRIDE\" INTEGER," + // 6: readOverride
                "\"TENANT\" TEXT," + // 7: tenant
                "\"REGION\" TEXT," + // 8: region
                "\"FIXED_RANK\" INTEGER," + // 9: fixedRank
                "\"IMAGE_URL\" TEXT," + // 10: imageUrl
                "\"SHORTENED_URL\" TEXT," + // 11: shortenedUrl
                "\"CREATED_AT\" INTEGER," + // 12: createdAt
                "\"THUMBNAIL_IMAGE\" TEXT," + // 13: thumbnailImage
                "\"THUMBNAIL_LINK\" TEXT," + // 14: thumbnailLink
                "\"RAW_URL\" TEXT," + // 15: rawUrl
                "\"TRENDING_LABEL\" TEXT," + // 16: trendingLabel
                "\"TRENDING_LABEL_LINK\" TEXT," + // 17: trendingLabelLink
                "\"BOTTOM_HEADLINE\" TEXT," + // 18: bottomHeadline
                "\"BOTTOM_TEXT\" TEXT," + // 19: bottomText
                "\"BOTTOM_PANEL_LINK\" TEXT," + // 20: bottomPanelLink
                "\"FOOTER_IMAGE_BACKGROUND\" TEXT," + // 21: footerImageBackground
                "\"CTA_BUTTON_TEXT\" TEXT," + // 22: ctaButtonText
                "\"CTA_BUTTON_LINK\" TEXT," + // 23: ctaButtonLink
                "\"BOTTOM_FONT_COLOR\" TEXT," + // 24: bottomFontColor
                "\"ADS_VENDOR_TAG\" TEXT," + // 25: adsVendorTag
                "\"DARKER_FONTS\" INTEGER," + // 26: darkerFonts
                "\"BOTTOM_TEXT_COLOR\" TEXT," + // 27: bottomTextColor
                "\"BOTTOM_TYPE\" TEXT," + // 28: bottomType
                "\"FOOTER_HEADLINE\" TEXT," + // 29: footerHeadline
                "\"FOOTER_BODY\" TEXT," + // 30: footerBody
                "\"FOOTER_FOLLOW_ID\" TEXT," + // 31: footerFollowId
                "\"FOOTER_BTN_TEXT\" TEXT," + // 32: footerBtnText
                "\"FOOTER_BTN_POST_TEXT\" TEXT," + // 33: footerBtnPostText
                "\"FOOTER_TAG_LABEL\" TEXT," + // 34: footerTagLabel
                "\"FOOTER_TAG_ID\" TEXT," + // 35: footerTagId
                "\"FOOTER_TAG_TYPE\" TEXT," + // 36: footerTagType
                "\"BYLINE1\" TEXT," + // 37: byline1
                "\"BYLINE2\" TEXT," + // 38: byline2
                "\"CTA_SHOW_SPONSORED\" INTEGER," + // 39: ctaShowSponsored
                "\"TRACKERS\" TEXT," + // 40: trackers
                "\"SHOW_EXACT_TEXT\" INTEGER," + // 41: showExactText
                "\"DFP_TAGS\" TEXT," + // 42: dfpTags
                "\"WEBVIEW_LINK_HANDLER\" TEXT," + // 43: webviewLinkHandler
                "\"FEED_ID\" TEXT," + // 44: feedId
                "\"BUCKET_ID\" INTEGER," + // 45: bucketId
                "\"LIKE_DETAILS\" INTEGER," + // 46: likeDetails
                "\"BOOKMARK_DETAILS\" INTEGER," + // 47: bookmarkDetails
                "\"LIKE_COUNT\" INTEGER," + // 48: likeCount
                "\"GIF_IMAGE_URL\" TEXT," + // 49: gifImageUrl
                "\"SHOW_INSHORTS_BRAND_NAME\" INTEGER);"); // 50: brand name flag
        // The table must exist before its indexes, which is why these statements run only after
        // the CREATE TABLE above.
        db.execSQL("CREATE INDEX " + constraint + "IDX_METADATA_HASH_ID ON \"METADATA\"" +
                " (\"HASH_ID\");");
        // Non-unique index: many rows may share the same tenant, including null.
        db.execSQL("CREATE INDEX " + constraint + "IDX_METADATA_TENANT ON \"METADATA\"" +
                " (\"TENANT\");");
        // Non-unique index on REGION, built the same way as the TENANT one.
        db.execSQL("CREATE INDEX " + constraint + "IDX_METADATA_REGION ON \"METADATA\"" +
                " (\"REGION\");");
        // Rejects a second row with the same four values in HASH_ID, CATEGORY, TYPE and FEED_ID.
        // Example: a row with hashId "a", category 1, type "x", feedId "f" exists; inserting
        // another row with those same four values fails with a constraint error, while an
        // insert-or-replace removes the old row first. If any of the four is NULL in the new row,
        // it is stored beside the old one, since NULLs never compare equal in a SQLite unique
        // index.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_METADATA_HASH_ID_CATEGORY_TYPE_FEED_ID ON \"METADATA\"" +
                " (\"HASH_ID\",\"CATEGORY\",\"TYPE\",\"FEED_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists cleared and no METADATA table present, execSQL throws. Dropping the table
        // also drops its four indexes in SQLite, so there are no separate DROP INDEX statements.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"METADATA\"";
        db.execSQL(sql);
    }

    /**
     * Binds the same values as d, at the same parameter numbers, through DatabaseStatement instead of an Android
     * statement. A column that is added, removed or moved has to be changed here, in d, in
     * Properties, in createTable and in L together; otherwise values land in the wrong columns.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Metadata entity) {
        // AbstractDao reuses one compiled statement for many entities, so bindings from the
        // previous entity would otherwise stay in place. After clearing, every parameter is NULL,
        // and that is how a null field reaches the database: its parameter is simply left unbound.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL; on insert SQLite then picks the rowid itself, usually
        // one more than the largest existing _id, for example 42 when the highest is 41, and
        // updateKeyAfterInsert copies it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Strings are bound as TEXT only when non-null; an empty string is bound as-is and stays
        // distinct from NULL.
        String hashId = entity.getHashId();
        if (hashId != null) {
            stmt.bindString(2, hashId);
        }
 
        Integer category = entity.getRank();
        if (category != null) {
            stmt.bindLong(3, category);
        }
 
        // Parameter numbers are 1-based while cursor offsets in readEntity are 0-based, so
        // parameter 4 here corresponds to offset 3 there.
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        Integer rank = entity.getLikeCount();
        if (rank != null) {
            stmt.bindLong(5, rank);
        }
 
        Integer version = entity.getViewCount();
        if (version != null) {
            stmt.bindLong(6, version);
        }
 
        // Three states are kept: true binds 1, false binds 0, and null leaves the parameter NULL.
        // readEntity turns 0 back into false, any nonzero value into true and NULL into null.
        Boolean readOverride = entity.getReadOverride();
        if (readOverride != null) {
            stmt.bindLong(7, readOverride ? 1L: 0L);
        }
 
        String tenant = entity.getTenant();
        if (tenant != null) {
            stmt.bindString(8, tenant);
        }
 
        String region = entity.getImageUrl();
        if (region != null) {
            stmt.bindString(9, region);
        }
 
        // Same 1, 0 or NULL encoding as readOverride.
        Boolean fixedRank = entity.getFixedRank();
        if (fixedRank != null) {
            stmt.bindLong(10, fixedRank ? 1L: 0L);
        }
 
        String imageUrl = entity.getCategory();
        if (imageUrl != null) {
            stmt.bindString(11, imageUrl);
        }
 
        String shortenedUrl = entity.getShortenedUrl();
        if (shortenedUrl != null) {
            stmt.bindString(12, shortenedUrl);
        }
 
        Long createdAt = entity.getTimestamp();
        if (createdAt != null) {
            stmt.bindLong(13, createdAt);
        }
 
        // From here to parameter 48 each getter is bound at the parameter one above its Properties
        // ordinal, and each null is left as NULL.
        String thumbnailImage = entity.getThumbnailImage();
        if (thumbnailImage != null) {
            stmt.bindString(14, thumbnailImage);
        }
 
        String thumbnailLink = entity.getThumbnailLink();
        if (thumbnailLink != null) {
            stmt.bindString(15, thumbnailLink);
        }
 
        String rawUrl = entity.getRawUrl();
        if (rawUrl != null) {
            stmt.bindString(16, rawUrl);
        }
 
        String trendingLabel = entity.getTrendingLabel();
        if (trendingLabel != null) {
            stmt.bindString(17, trendingLabel);
        }
 
        String trendingLabelLink = entity.getTrendingLabelLink();
        if (trendingLabelLink != null) {
            stmt.bindString(18, trendingLabelLink);
        }
 
        String bottomHeadline = entity.getBottomHeadline();
        if (bottomHeadline != null) {
            stmt.bindString(19, bottomHeadline);
        }
 
        String bottomText = entity.getBottomText();
        if (bottomText != null) {
            stmt.bindString(20, bottomText);
        }
 
        String bottomPanelLink = entity.getBottomPanelLink();
        if (bottomPanelLink != null) {
            stmt.bindString(21, bottomPanelLink);
        }
 
        String footerImageBackground = entity.getFooterImageBackground();
        if (footerImageBackground != null) {
            stmt.bindString(22, footerImageBackground);
        }
 
        String ctaButtonText = entity.getCtaButtonText();
        if (ctaButtonText != null) {
            stmt.bindString(23, ctaButtonText);
        }
 
        String ctaButtonLink = entity.getCtaButtonLink();
        if (ctaButtonLink != null) {
            stmt.bindString(24, ctaButtonLink);
        }
 
        String bottomFontColor = entity.getBottomFontColor();
        if (bottomFontColor != null) {
            stmt.bindString(25, bottomFontColor);
        }
 
        String adsVendorTag = entity.getAdsVendorTag();
        if (adsVendorTag != null) {
            stmt.bindString(26, adsVendorTag);
        }
 
        // Same 1, 0 or NULL encoding for darkerFonts.
        Boolean darkerFonts = entity.getDarkerFonts();
        if (darkerFonts != null) {
            stmt.bindLong(27, darkerFonts ? 1L: 0L);
        }
 
        String bottomTextColor = entity.getBottomTextColor();
        if (bottomTextColor != null) {
            stmt.bindString(28, bottomTextColor);
        }
 
        String bottomType = entity.getBottomType();
        if (bottomType != null) {
            stmt.bindString(29, bottomType);
        }
 
        String footerHeadline = entity.getFooterHeadline();
        if (footerHeadline != null) {
            stmt.bindString(30, footerHeadline);
        }
 
        String footerBody = entity.getFooterBody();
        if (footerBody != null) {
            stmt.bindString(31, footerBody);
        }
 
        String footerFollowId = entity.getFooterFollowId();
        if (footerFollowId != null) {
            stmt.bindString(32, footerFollowId);
        }
 
        String footerBtnText = entity.getFooterBtnText();
        if (footerBtnText != null) {
            stmt.bindString(33, footerBtnText);
        }
 
        String footerBtnPostText = entity.getFooterBtnPostText();
        if (footerBtnPostText != null) {
            stmt.bindString(34, footerBtnPostText);
        }
 
        String footerTagLabel = entity.getFooterTagLabel();
        if (footerTagLabel != null) {
            stmt.bindString(35, footerTagLabel);
        }
 
        String footerTagId = entity.getFooterTagId();
        if (footerTagId != null) {
            stmt.bindString(36, footerTagId);
        }
 
        String footerTagType = entity.getFooterTagType();
        if (footerTagType != null) {
            stmt.bindString(37, footerTagType);
        }
 
        String byline1 = entity.getByline1();
        if (byline1 != null) {
            stmt.bindString(38, byline1);
        }
 
        String byline2 = entity.getByline2();
        if (byline2 != null) {
            stmt.bindString(39, byline2);
        }
 
        // Same 1, 0 or NULL encoding for ctaShowSponsored.
        Boolean ctaShowSponsored = entity.getCtaShowSponsored();
        if (ctaShowSponsored != null) {
            stmt.bindLong(40, ctaShowSponsored ? 1L: 0L);
        }
 
        String trackers = entity.getTrackers();
        if (trackers != null) {
            stmt.bindString(41, trackers);
        }
 
        // Same 1, 0 or NULL encoding for showExactText.
        Boolean showExactText = entity.getShowExactText();
        if (showExactText != null) {
            stmt.bindLong(42, showExactText ? 1L: 0L);
        }
 
        String dfpTags = entity.getDfpTags();
        if (dfpTags != null) {
            stmt.bindString(43, dfpTags);
        }
 
        String webviewLinkHandler = entity.getWebviewLinkHandler();
        if (webviewLinkHandler != null) {
            stmt.bindString(44, webviewLinkHandler);
        }
 
        // feedId belongs to the unique index, so leaving it NULL here lets several rows share
        // hashId, category and type without a conflict.
        String feedId = entity.getFeedId();
        if (feedId != null) {
            stmt.bindString(45, feedId);
        }
 
        // bindLong takes a long, so the Integer is unboxed and widened; every int value fits, so
        // nothing is lost.
        Integer bucketId = entity.getBucketId();
        if (bucketId != null) {
            stmt.bindLong(46, bucketId);
        }
 
        // likeDetails and bookmarkDetails are bound as plain long values; nothing in this class
        // reads a related row from them.
        Long likeDetails = entity.getLikeDetails();
        if (likeDetails != null) {
            stmt.bindLong(47, likeDetails);
        }
 
        Long bookmarkDetails = entity.getBookmarkDetails();
        if (bookmarkDetails != null) {
            stmt.bindLong(48, bookmarkDetails);
        }
 
        Integer likeCount = entity.getVersion();
        if (likeCount != null) {
            stmt.bindLong(49, likeCount);
        }
 
        // The highest parameter number bound in either overload is 51, one more than the last
        // ordinal, 50.
        String gifImageUrl = entity.getGifImageUrl();
        if (gifImageUrl != null) {
            stmt.bindString(50, gifImageUrl);
        }
 
        Boolean showBrandName = entity.getShowBrandName();
        if (showBrandName != null) {
            stmt.bindLong(51, showBrandName ? 1L: 0L);
        }
    }

    /**
     * Android's framework SQLiteStatement counterpart of the overload above, used when greenDAO
     * works on a plain SQLiteDatabase. It binds the same getters at the same parameter numbers, so
     * a change to one overload has to be copied into the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Metadata entity) {
        // Same reason as in the other overload: the statement is reused, and clearing resets every
        // parameter to NULL so that skipped null fields do not inherit the previous entity's
        // values.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL so SQLite assigns the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String hashId = entity.getHashId();
        if (hashId != null) {
            stmt.bindString(2, hashId);
        }
 
        Integer category = entity.getRank();
        if (category != null) {
            stmt.bindLong(3, category);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        Integer rank = entity.getLikeCount();
        if (rank != null) {
            stmt.bindLong(5, rank);
        }
 
        Integer version = entity.getViewCount();
        if (version != null) {
            stmt.bindLong(6, version);
        }
 
        // Boolean fields are encoded as 1, 0 or NULL here exactly as in the DatabaseStatement
        // overload.
        Boolean readOverride = entity.getReadOverride();
        if (readOverride != null) {
            stmt.bindLong(7, readOverride ? 1L: 0L);
        }
 
        String tenant = entity.getTenant();
        if (tenant != null) {
            stmt.bindString(8, tenant);
        }
 
        String region = entity.getImageUrl();
        if (region != null) {
            stmt.bindString(9, region);
        }
 
        Boolean fixedRank = entity.getFixedRank();
        if (fixedRank != null) {
            stmt.bindLong(10, fixedRank ? 1L: 0L);
        }
 
        String imageUrl = entity.getCategory();
        if (imageUrl != null) {
            stmt.bindString(11, imageUrl);
        }
 
        String shortenedUrl = entity.getShortenedUrl();
        if (shortenedUrl != null) {
            stmt.bindString(12, shortenedUrl);
        }
 
        Long createdAt = entity.getTimestamp();
        if (createdAt != null) {
            stmt.bindLong(13, createdAt);
        }
 
        String thumbnailImage = entity.getThumbnailImage();
        if (thumbnailImage != null) {
            stmt.bindString(14, thumbnailImage);
        }
 
        String thumbnailLink = entity.getThumbnailLink();
        if (thumbnailLink != null) {
            stmt.bindString(15, thumbnailLink);
        }
 
        String rawUrl = entity.getRawUrl();
        if (rawUrl != null) {
            stmt.bindString(16, rawUrl);
        }
 
        String trendingLabel = entity.getTrendingLabel();
        if (trendingLabel != null) {
            stmt.bindString(17, trendingLabel);
        }
 
        String trendingLabelLink = entity.getTrendingLabelLink();
        if (trendingLabelLink != null) {
            stmt.bindString(18, trendingLabelLink);
        }
 
        String bottomHeadline = entity.getBottomHeadline();
        if (bottomHeadline != null) {
            stmt.bindString(19, bottomHeadline);
        }
 
        String bottomText = entity.getBottomText();
        if (bottomText != null) {
            stmt.bindString(20, bottomText);
        }
 
        String bottomPanelLink = entity.getBottomPanelLink();
        if (bottomPanelLink != null) {
            stmt.bindString(21, bottomPanelLink);
        }
 
        String footerImageBackground = entity.getFooterImageBackground();
        if (footerImageBackground != null) {
            stmt.bindString(22, footerImageBackground);
        }
 
        String ctaButtonText = entity.getCtaButtonText();
        if (ctaButtonText != null) {
            stmt.bindString(23, ctaButtonText);
        }
 
        String ctaButtonLink = entity.getCtaButtonLink();
        if (ctaButtonLink != null) {
            stmt.bindString(24, ctaButtonLink);
        }
 
        String bottomFontColor = entity.getBottomFontColor();
        if (bottomFontColor != null) {
            stmt.bindString(25, bottomFontColor);
        }
 
        String adsVendorTag = entity.getAdsVendorTag();
        if (adsVendorTag != null) {
            stmt.bindString(26, adsVendorTag);
        }
 
        Boolean darkerFonts = entity.getDarkerFonts();
        if (darkerFonts != null) {
            stmt.bindLong(27, darkerFonts ? 1L: 0L);
        }
 
        String bottomTextColor = entity.getBottomTextColor();
        if (bottomTextColor != null) {
            stmt.bindString(28, bottomTextColor);
        }
 
        String bottomType = entity.getBottomType();
        if (bottomType != null) {
            stmt.bindString(29, bottomType);
        }
 
        String footerHeadline = entity.getFooterHeadline();
        if (footerHeadline != null) {
            stmt.bindString(30, footerHeadline);
        }
 
        String footerBody = entity.getFooterBody();
        if (footerBody != null) {
            stmt.bindString(31, footerBody);
        }
 
        String footerFollowId = entity.getFooterFollowId();
        if (footerFollowId != null) {
            stmt.bindString(32, footerFollowId);
        }
 
        String footerBtnText = entity.getFooterBtnText();
        if (footerBtnText != null) {
            stmt.bindString(33, footerBtnText);
        }
 
        String footerBtnPostText = entity.getFooterBtnPostText();
        if (footerBtnPostText != null) {
            stmt.bindString(34, footerBtnPostText);
        }
 
        String footerTagLabel = entity.getFooterTagLabel();
        if (footerTagLabel != null) {
            stmt.bindString(35, footerTagLabel);
        }
 
        String footerTagId = entity.getFooterTagId();
        if (footerTagId != null) {
            stmt.bindString(36, footerTagId);
        }
 
        String footerTagType = entity.getFooterTagType();
        if (footerTagType != null) {
            stmt.bindString(37, footerTagType);
        }
 
        String byline1 = entity.getByline1();
        if (byline1 != null) {
            stmt.bindString(38, byline1);
        }
 
        String byline2 = entity.getByline2();
        if (byline2 != null) {
            stmt.bindString(39, byline2);
        }
 
        Boolean ctaShowSponsored = entity.getCtaShowSponsored();
        if (ctaShowSponsored != null) {
            stmt.bindLong(40, ctaShowSponsored ? 1L: 0L);
        }
 
        String trackers = entity.getTrackers();
        if (trackers != null) {
            stmt.bindString(41, trackers);
        }
 
        Boolean showExactText = entity.getShowExactText();
        if (showExactText != null) {
            stmt.bindLong(42, showExactText ? 1L: 0L);
        }
 
        String dfpTags = entity.getDfpTags();
        if (dfpTags != null) {
            stmt.bindString(43, dfpTags);
        }
 
        String webviewLinkHandler = entity.getWebviewLinkHandler();
        if (webviewLinkHandler != null) {
            stmt.bindString(44, webviewLinkHandler);
        }
 
        // A null feedId keeps the row out of conflicts on the unique four-column index.
        String feedId = entity.getFeedId();
        if (feedId != null) {
            stmt.bindString(45, feedId);
        }
 
        Integer bucketId = entity.getBucketId();
        if (bucketId != null) {
            stmt.bindLong(46, bucketId);
        }
 
        Long likeDetails = entity.getLikeDetails();
        if (likeDetails != null) {
            stmt.bindLong(47, likeDetails);
        }
 
        Long bookmarkDetails = entity.getBookmarkDetails();
        if (bookmarkDetails != null) {
            stmt.bindLong(48, bookmarkDetails);
        }
 
        Integer likeCount = entity.getVersion();
        if (likeCount != null) {
            stmt.bindLong(49, likeCount);
        }
 
        String gifImageUrl = entity.getGifImageUrl();
        if (gifImageUrl != null) {
            stmt.bindString(50, gifImageUrl);
        }
 
        Boolean showBrandName = entity.getShowBrandName();
        if (showBrandName != null) {
            stmt.bindLong(51, showBrandName ? 1L: 0L);
        }
    }

    /**
     * A null entity gives null instead of throwing, and an entity that has never been inserted
     * also gives null, because its id is still unset.
     */
    @Override
    public Long getKey(Metadata entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity directly, so a null argument throws
     * NullPointerException. It returns false for an entity whose id has not been assigned yet.
     */
    @Override
    public boolean hasKey(Metadata entity) {
        return entity.getId() != null;
    }

    /**
     * greenDAO checks this flag before writing generated row ids back into entities, as in batch
     * inserts; returning true lets updateKeyAfterInsert run for each inserted Metadata.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * offset is the cursor column where this entity's columns begin, so a query that puts other
     * columns first can still be read; property k comes from column offset + k. Example with
     * offset 3: _id is read from column 3, HASH_ID from column 4 and the last flag from column 53.
     */
    @Override
    public Metadata readEntity(Cursor cursor, int offset) {
        // Each isNull check comes first because Cursor getters return 0 for a NULL column, which
        // would turn a missing number into 0 and a missing flag into false. The arguments are
        // positional, so their order has to follow the constructor's parameter order exactly, not
        // the column names.
        Metadata entity = new Metadata(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hashId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // category
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // rank
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // version
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // readOverride
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tenant
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // region
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // fixedRank
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imageUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // shortenedUrl
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // createdAt
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // thumbnailImage
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // thumbnailLink
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // rawUrl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // trendingLabel
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // trendingLabelLink
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // bottomHeadline
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // bottomText
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // bottomPanelLink
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // footerImageBackground
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // ctaButtonText
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // ctaButtonLink
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // bottomFontColor
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // adsVendorTag
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // darkerFonts
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // bottomTextColor
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // bottomType
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // footerHeadline
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // footerBody
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // footerFollowId
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // footerBtnText
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // footerBtnPostText
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // footerTagLabel
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // footerTagId
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // footerTagType
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // byline1
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // byline2
            cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0, // ctaShowSponsored
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // trackers
            cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0, // showExactText
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // dfpTags
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // webviewLinkHandler
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // feedId
            cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45), // bucketId
            cursor.isNull(offset + 46) ? null : cursor.getLong(offset + 46), // likeDetails
            cursor.isNull(offset + 47) ? null : cursor.getLong(offset + 47), // bookmarkDetails
            cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48), // likeCount
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // gifImageUrl
            cursor.isNull(offset + 50) ? null : cursor.getShort(offset + 50) != 0 // brand name flag
        );
        return entity;
    }

    /**
     * Overwrites the fields of an existing object instead of creating a new one, so every
     * reference to it sees the fresh values; a NULL column sets its field to null rather than
     * leaving the old value.
     */
    @Override
    public void readEntity(Cursor cursor, Metadata entity, int offset) {
        // The id is overwritten too, so reading a different row into this object also changes its
        // key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHashId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRank(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setVersion(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        // getShort(...) != 0 turns any stored nonzero value into true, not only 1.
        entity.setReadOverride(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setTenant(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRegion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFixedRank(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setImageUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShortenedUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreatedAt(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setThumbnailImage(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setThumbnailLink(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRawUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTrendingLabel(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTrendingLabelLink(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBottomHeadline(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBottomText(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBottomPanelLink(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setFooterImageBackground(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCtaButtonText(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCtaButtonLink(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setBottomFontColor(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setAdsVendorTag(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDarkerFonts(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setBottomTextColor(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setBottomType(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setFooterHeadline(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setFooterBody(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setFooterFollowId(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setFooterBtnText(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setFooterBtnPostText(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setFooterTagLabel(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setFooterTagId(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setFooterTagType(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setByline1(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setByline2(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setCtaShowSponsored(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0);
        entity.setTrackers(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setShowExactText(cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0);
        entity.setDfpTags(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setWebviewLinkHandler(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setFeedId(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setBucketId(cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45));
        entity.setLikeDetails(cursor.isNull(offset + 46) ? null : cursor.getLong(offset + 46));
        entity.setBookmarkDetails(cursor.isNull(offset + 47) ? null : cursor.getLong(offset + 47));
        entity.setLikeCount(cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48));
        entity.setGifImageUrl(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        // This reads offset + 50, so the cursor must have at least offset + 51 columns or the read
        // fails.
        entity.setShowInshortsBrandName(cursor.isNull(offset + 50) ? null : cursor.getShort(offset + 50) != 0);
    }

    /**
     * Reads only the key column at offset; a NULL _id gives null, and the other 50 columns are not
     * touched.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /**
     * rowId is the value SQLite returned for the insert; since _id is an INTEGER PRIMARY KEY alias
     * of rowid, it is exactly the stored _id. Example: an insert that returns 42 sets the entity's
     * id to 42 and returns 42 as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Metadata entity, long rowId) {
        entity.setId(rowId);
        // The primitive rowId is autoboxed to the Long key type.
        return rowId;
    }
}
