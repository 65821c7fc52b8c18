/*
 * Maps CustomCard objects to rows of the CUSTOM_CARD table for greenDAO's AbstractDao, keyed by a
 * Long row id. The static createTable and dropTable methods build and remove the schema.
 * bindValues copies an entity's fields into statement parameters for writes, and
 * updateKeyAfterInsert puts the new row id back on the entity. The readEntity and readKey methods
 * rebuild objects and keys from a Cursor. Every method depends on one shared column order: a
 * field's Property ordinal is its position in CREATE TABLE, its cursor index relative to offset,
 * and its bind index minus one, so adding or moving a column means changing all of them together.
 */
package com.braletor.app.database.dao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.model.CustomCard;
import app.model.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "CUSTOM_CARD".
*/
public class CustomCardDao extends AbstractDao<CustomCard, Long> {

    /**
     * Table name as used by greenDAO; the SQL strings below spell "CUSTOM_CARD" out literally
     * rather than reading this constant, so a rename has to touch both.
     */
    public static final String TABLENAME = "CUSTOM_CARD";

    /**
     * Properties of entity CustomCard.
    */
    public static class Properties {
        /**
         * The first argument of each Property is its ordinal, which must equal the column's place
         * in createTable and its cursor position in readEntity; Id is the only property marked as
         * primary key, mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * cardId is the one field besides id whose column is NOT NULL, and it is also UNIQUE, so a
         * given card id can occupy at most one row.
         */
        public final static Property CardId = new Property(1, String.class, "cardId", false, "CARD_ID");
        public final static Property Tenant = new Property(2, String.class, "tenant", false, "TENANT");
        public final static Property Region = new Property(3, String.class, "region", false, "REGION");
        public final static Property Version = new Property(4, Integer.class, "version", false, "VERSION");
        public final static Property FallbackUrl = new Property(5, String.class, "fallbackUrl", false, "FALLBACK_URL");
        /**
         * expiryTime is a Long kept in an INTEGER column that createTable indexes, so queries
         * filtering or ordering on it can use IDX_CUSTOM_CARD_EXPIRY_TIME.
         */
        public final static Property ExpiryTime = new Property(6, Long.class, "expiryTime", false, "EXPIRY_TIME");
        public final static Property CardType = new Property(7, String.class, "cardType", false, "CARD_TYPE");
        public final static Property CardTitle = new Property(8, String.class, "cardTitle", false, "CARD_TITLE");
        public final static Property CardText = new Property(9, String.class, "cardText", false, "CARD_TEXT");
        public final static Property ImageUrl = new Property(10, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * Boolean fields such as cache live in INTEGER columns holding 1, 0 or NULL, so a Boolean
         * can round-trip true, false and unset.
         */
        public final static Property Cache = new Property(11, Boolean.class, "cache", false, "CACHE");
        public final static Property Trackers = new Property(12, String.class, "trackers", false, "TRACKERS");
        public final static Property ShareEventName = new Property(13, String.class, "shareEventName", false, "SHARE_EVENT_NAME");
        public final static Property DynamicClickHeight = new Property(14, String.class, "dynamicClickHeight", false, "DYNAMIC_CLICK_HEIGHT");
        public final static Property ShareImageUrl = new Property(15, String.class, "shareImageUrl", false, "SHARE_IMAGE_URL");
        public final static Property ShareText = new Property(16, String.class, "shareText", false, "SHARE_TEXT");
        public final static Property Campaign = new Property(17, String.class, "campaign", false, "CAMPAIGN");
        public final static Property WebviewLinkHandler = new Property(18, String.class, "webviewLinkHandler", false, "WEBVIEW_LINK_HANDLER");
        public final static Property WebviewConsumeTouches = new Property(19, Boolean.class, "webviewConsumeTouches", false, "WEBVIEW_CONSUME_TOUCHES");
        public final static Property WebviewConsumeVerticalTouches = new Property(20, Boolean.class, "webviewConsumeVerticalTouches", false, "WEBVIEW_CONSUME_VERTICAL_TOUCHES");
        public final static Property WebviewConsumeHorizontalTouches = new Property(21, Boolean.class, "webviewConsumeHorizontalTouches", false, "WEBVIEW_CONSUME_HORIZONTAL_TOUCHES");
        public final static Property GifImageUrl = new Property(22, String.class, "gifImageUrl", false, "GIF_IMAGE_URL");
    }


    /**
     * Takes the table configuration and owning session handed in by greenDAO and passes both to
     * AbstractDao; this class declares no instance fields of its own.
     */
    public CustomCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the same IF NOT EXISTS prefix goes on the table and on all three
        // indexes, so createTable can run against a database that already has them; with false, an
        // existing table or index makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an insert with no id
        // bound gets a row id chosen by SQLite. The trailing numbered comments are the Property
        // ordinals and must stay in step with this column order.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_CARD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CARD_ID\" TEXT NOT NULL UNIQUE ," + // 1: cardId
                "\"TENANT\" TEXT," + // 2: tenant
                "\"REGION\" TEXT," + // 3: region
                "\"VERSION\" INTEGER," + // 4: version
                "\"FALLBACK_URL\" TEXT," + // 5: fallbackUrl
                "\"EXPIRY_TIME\" INTEGER," + // 6: expiryTime
                "\"CARD_TYPE\" TEXT," + // 7: cardType
                "\"CARD_TITLE\" TEXT," + // 8: cardTitle
                "\"CARD_TEXT\" TEXT," + // 9: cardText
                "\"IMAGE_URL\" TEXT," + // 10: imageUrl
                "\"CACHE\" INTEGER," + // 11: cache
                "\"TRACKERS\" TEXT," + // 12: trackers
                "\"SHARE_EVENT_NAME\" TEXT," + // 13: shareEventName
                "\"DYNAMIC_CLICK_HEIGHT\" TEXT," + // 14: dynamicClickHeight
                "\"SHARE_IMAGE_URL\" TEXT," + // 15: shareImageUrl
                "\"SHARE_TEXT\" TEXT," + // 16: shareText
                "\"CAMPAIGN\" TEXT," + // 17: campaign
                "\"WEBVIEW_LINK_HANDLER\" TEXT," + // 18: webviewLinkHandler
                "\"WEBVIEW_CONSUME_TOUCHES\" INTEGER," + // 19: webviewConsumeTouches
                "\"WEBVIEW_CONSUME_VERTICAL_TOUCHES\" INTEGER," + // 20: webviewConsumeVerticalTouches
                "\"WEBVIEW_CONSUME_HORIZONTAL_TOUCHES\" INTEGER," + // 21: webviewConsumeHorizontalTouches
                "\"GIF_IMAGE_URL\" TEXT);"); // 22: gifImageUrl
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CUSTOM_CARD_TENANT ON \"CUSTOM_CARD\"" +
                " (\"TENANT\");");
        // Like tenant above, region and expiry time each get a single-column, non-unique index;
        // only CARD_ID carries a uniqueness rule, through its column constraint.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CUSTOM_CARD_REGION ON \"CUSTOM_CARD\"" +
                " (\"REGION\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CUSTOM_CARD_EXPIRY_TIME ON \"CUSTOM_CARD\"" +
                " (\"EXPIRY_TIME\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS makes dropping an absent table a no-op instead of an error; SQLite removes the
        // table's indexes together with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_CARD\"";
        db.execSQL(sql);
    }

    /**
     * Writes an entity into a prepared insert or update statement. SQL parameters are 1-based, so
     * each field binds at its Property ordinal plus one: id (0) goes to 1, cardTitle (8) to 9,
     * gifImageUrl (22) to 23.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomCard entity) {
        // The same statement is reused for many entities, so old bindings are cleared first; a
        // field skipped below for being null is then written as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so _id goes in as NULL and SQLite assigns a row
        // id, which updateKeyAfterInsert then stores on the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // cardId is bound with no null check, so callers must set it before writing; because the
        // column is UNIQUE, inserting a second card with the same cardId fails with a constraint
        // error.
        stmt.bindString(2, entity.getCardId());
 
        String tenant = entity.getTenant();
        if (tenant != null) {
            stmt.bindString(3, tenant);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(4, region);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            // version is widened from int to long for bindLong and comes back through getInt in
            // readEntity, so any Integer value survives the round trip.
            stmt.bindLong(5, version.intValue());
        }
 
        String fallbackUrl = entity.getFallbackUrl();
        if (fallbackUrl != null) {
            stmt.bindString(6, fallbackUrl);
        }
 
        Long expiryTime = entity.getExpiryTime();
        if (expiryTime != null) {
            stmt.bindLong(7, expiryTime);
        }
 
        String cardType = entity.getCardType();
        if (cardType != null) {
            stmt.bindString(8, cardType);
        }
 
        String cardTitle = entity.getCardTitle();
        if (cardTitle != null) {
            stmt.bindString(9, cardTitle);
        }
 
        String cardText = entity.getCardText();
        if (cardText != null) {
            stmt.bindString(10, cardText);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(11, imageUrl);
        }
 
        Boolean cache = entity.getCache();
        if (cache != null) {
            // Booleans are written as 1 for true and 0 for false; readEntity treats any non-zero
            // value as true.
            stmt.bindLong(12, cache ? 1L: 0L);
        }
 
        String trackers = entity.getTrackers();
        if (trackers != null) {
            stmt.bindString(13, trackers);
        }
 
        String shareEventName = entity.getShareEventName();
        if (shareEventName != null) {
            stmt.bindString(14, shareEventName);
        }
 
        String dynamicClickHeight = entity.getDynamicClickHeight();
        if (dynamicClickHeight != null) {
            stmt.bindString(15, dynamicClickHeight);
        }
 
        String shareImageUrl = entity.getShareImageUrl();
        if (shareImageUrl != null) {
            stmt.bindString(16, shareImageUrl);
        }
 
        String shareText = entity.getShareText();
        if (shareText != null) {
            stmt.bindString(17, shareText);
        }
 
        String campaign = entity.getCampaign();
        if (campaign != null) {
            stmt.bindString(18, campaign);
        }
 
        String webviewLinkHandler = entity.getWebviewLinkHandler();
        if (webviewLinkHandler != null) {
            stmt.bindString(19, webviewLinkHandler);
        }
 
        Boolean webviewConsumeTouches = entity.getWebviewConsumeTouches();
        if (webviewConsumeTouches != null) {
            stmt.bindLong(20, webviewConsumeTouches ? 1L: 0L);
        }
 
        Boolean webviewConsumeVerticalTouches = entity.getWebviewConsumeVerticalTouches();
        if (webviewConsumeVerticalTouches != null) {
            stmt.bindLong(21, webviewConsumeVerticalTouches ? 1L: 0L);
        }
 
        Boolean webviewConsumeHorizontalTouches = entity.getWebviewConsumeHorizontalTouches();
        if (webviewConsumeHorizontalTouches != null) {
            stmt.bindLong(22, webviewConsumeHorizontalTouches ? 1L: 0L);
        }
 
        String gifImageUrl = entity.getGifImageUrl();
        if (gifImageUrl != null) {
            stmt.bindString(23, gifImageUrl);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for Android's SQLiteStatement; any change to
     * a column's binding has to be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomCard entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getCardId());
 
        String tenant = entity.getTenant();
        if (tenant != null) {
            stmt.bindString(3, tenant);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(4, region);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            // Here the Integer is auto-unboxed into bindLong, which yields the same value as the
            // intValue() call in the other overload.
            stmt.bindLong(5, version);
        }
 
        String fallbackUrl = entity.getFallbackUrl();
        if (fallbackUrl != null) {
            stmt.bindString(6, fallbackUrl);
        }
 
        Long expiryTime = entity.getExpiryTime();
        if (expiryTime != null) {
            stmt.bindLong(7, expiryTime);
        }
 
        String cardType = entity.getCardType();
        if (cardType != null) {
            stmt.bindString(8, cardType);
        }
 
        String cardTitle = entity.getCardTitle();
        if (cardTitle != null) {
            stmt.bindString(9, cardTitle);
        }
 
        String cardText = entity.getCardText();
        if (cardText != null) {
            stmt.bindString(10, cardText);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(11, imageUrl);
        }
 
        Boolean cache = entity.getCache();
        if (cache != null) {
            stmt.bindLong(12, cache ? 1L: 0L);
        }
 
        String trackers = entity.getTrackers();
        if (trackers != null) {
            stmt.bindString(13, trackers);
        }
 
        String shareEventName = entity.getShareEventName();
        if (shareEventName != null) {
            stmt.bindString(14, shareEventName);
        }
 
        String dynamicClickHeight = entity.getDynamicClickHeight();
        if (dynamicClickHeight != null) {
            stmt.bindString(15, dynamicClickHeight);
        }
 
        String shareImageUrl = entity.getShareImageUrl();
        if (shareImageUrl != null) {
            stmt.bindString(16, shareImageUrl);
        }
 
        String shareText = entity.getShareText();
        if (shareText != null) {
            stmt.bindString(17, shareText);
        }
 
        String campaign = entity.getCampaign();
        if (campaign != null) {
            stmt.bindString(18, campaign);
        }
 
        String webviewLinkHandler = entity.getWebviewLinkHandler();
        if (webviewLinkHandler != null) {
            stmt.bindString(19, webviewLinkHandler);
        }
 
        Boolean webviewConsumeTouches = entity.getWebviewConsumeTouches();
        if (webviewConsumeTouches != null) {
            stmt.bindLong(20, webviewConsumeTouches ? 1L: 0L);
        }
 
        Boolean webviewConsumeVerticalTouches = entity.getWebviewConsumeVerticalTouches();
        if (webviewConsumeVerticalTouches != null) {
            stmt.bindLong(21, webviewConsumeVerticalTouches ? 1L: 0L);
        }
 
        Boolean webviewConsumeHorizontalTouches = entity.getWebviewConsumeHorizontalTouches();
        if (webviewConsumeHorizontalTouches != null) {
            stmt.bindLong(22, webviewConsumeHorizontalTouches ? 1L: 0L);
        }
 
        String gifImageUrl = entity.getGifImageUrl();
        if (gifImageUrl != null) {
            stmt.bindString(23, gifImageUrl);
        }
    }

    /**
     * Receives the row id SQLite assigned to a fresh insert and writes it into the entity, so
     * later updates or deletes of the same object address that row; if SQLite returns 42, the
     * entity's id becomes 42 and 42 is returned as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(CustomCard entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one not yet inserted, so a null result alone
     * does not tell those two cases apart.
     */
    @Override
    public Long getKey(CustomCard entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity carries a row id, either after updateKeyAfterInsert or when it was read
     * from the table; unlike getKey, it dereferences the argument directly, so it needs a non-null
     * entity.
     */
    @Override
    public boolean hasKey(CustomCard entity) {
        return entity.getId() != null;
    }

    /**
     * Marks CustomCard as changeable through setters, which is what updateKeyAfterInsert and the
     * three-argument readEntity depend on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new CustomCard from the cursor's current row. offset is the cursor index of the _id
     * column, and field n is read at offset + n, so the same code works when the card's columns
     * start later in a wider result; with offset 5, campaign (ordinal 17) is read from column 22.
     */
    @Override
    public CustomCard readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull before its getter, because getLong, getInt
        // and getShort return primitives and cannot yield null; cardId skips the check since its
        // column is NOT NULL. Boolean columns use getShort != 0, so 1 reads as true and 0 as
        // false.
        CustomCard entity = new CustomCard( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // cardId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tenant
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // region
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // version
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fallbackUrl
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // expiryTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cardType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cardTitle
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cardText
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imageUrl
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // cache
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // trackers
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // shareEventName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // dynamicClickHeight
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // shareImageUrl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // shareText
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // campaign
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // webviewLinkHandler
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // webviewConsumeTouches
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // webviewConsumeVerticalTouches
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // webviewConsumeHorizontalTouches
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // gifImageUrl
        );
        return entity;
    }

    /**
     * Refills an existing CustomCard from the row using the same offsets as the constructor form;
     * every field is overwritten, and a field whose column is NULL is set back to null.
     */
    @Override
    public void readEntity(Cursor cursor, CustomCard entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardId(cursor.getString(offset + 1));
        entity.setTenant(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRegion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVersion(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setFallbackUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExpiryTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCardType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCardTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCardText(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImageUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCache(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setTrackers(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setShareEventName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDynamicClickHeight(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setShareImageUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setShareText(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCampaign(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWebviewLinkHandler(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWebviewConsumeTouches(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setWebviewConsumeVerticalTouches(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setWebviewConsumeHorizontalTouches(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setGifImageUrl(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
    }
    
    /**
     * Reads only the primary key, found at offset itself, without building an entity; a NULL _id
     * gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
}
