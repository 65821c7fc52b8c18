/*
 * Maps LiveCard entities to rows of the LIVE_CARD table through greenDAO's AbstractDao, keyed by a
 * Long id. createTable builds the twelve-column table plus four indexes, and bindValues writes an
 * entity into statement parameters 1 to 12. The readEntity methods read the same twelve columns
 * back, starting at a cursor offset. The createTable column order, the Property ordinals, the bind
 * indexes and the cursor offsets all encode one layout and must change together, since inserting a
 * column in the middle shifts every later index.
 */
package com.braletor.app.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.model.DaoSession;
import app.model.LiveCard;

/**
 * DAO for table "LIVE_CARD".
 */
public class LiveCardDao extends AbstractDao<LiveCard, Long> {

    public static final String TABLENAME = "LIVE_CARD";

    /**
     * Properties of entity LiveCard. Ordinals are the column positions in createTable.
     */
    public static class Properties {
        /**
         * Ordinal 0 is read at cursor column offset + 0 and bound at parameter 1. Every property
         * below keeps that one-apart relation; for example, Rank is ordinal 11 and parameter 12.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CardId = new Property(1, String.class, "cardId", false, "CARD_ID");
        public final static Property Tenant = new Property(2, String.class, "tenant", false, "TENANT");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property DayImageUrl = new Property(5, String.class, "dayImageUrl", false, "DAY_IMAGE_URL");
        public final static Property NightImageUrl = new Property(6, String.class, "nightImageUrl", false, "NIGHT_IMAGE_URL");
        /**
         * The four image size fields are Integer and stored in INTEGER columns. They are bound
         * with bindLong, which widens the int, and read back with getInt.
         */
        public final static Property DayImageHeight = new Property(7, Integer.class, "dayImageHeight", false, "DAY_IMAGE_HEIGHT");
        public final static Property DayImageWidth = new Property(8, Integer.class, "dayImageWidth", false, "DAY_IMAGE_WIDTH");
        public final static Property NightImageHeight = new Property(9, Integer.class, "nightImageHeight", false, "NIGHT_IMAGE_HEIGHT");
        public final static Property NightImageWidth = new Property(10, Integer.class, "nightImageWidth", false, "NIGHT_IMAGE_WIDTH");
        /**
         * RANK is nullable and indexed, and a card with no rank is stored as NULL.
         */
        public final static Property Rank = new Property(11, Integer.class, "rank", false, "RANK");
    }

    public LiveCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and on all four CREATE INDEX statements, so with
        // ifNotExists true the whole method can run again on an existing database without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_CARD\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CARD_ID\" TEXT NOT NULL ," + // 1: cardId
                "\"TENANT\" TEXT," + // 2: tenant
                "\"TYPE\" TEXT," + // 3: type
                "\"NAME\" TEXT," + // 4: name
                "\"DAY_IMAGE_URL\" TEXT," + // 5: dayImageUrl
                "\"NIGHT_IMAGE_URL\" TEXT," + // 6: nightImageUrl
                "\"DAY_IMAGE_HEIGHT\" INTEGER," + // 7: dayImageHeight
                "\"DAY_IMAGE_WIDTH\" INTEGER," + // 8: dayImageWidth
                "\"NIGHT_IMAGE_HEIGHT\" INTEGER," + // 9: nightImageHeight
                "\"NIGHT_IMAGE_WIDTH\" INTEGER," + // 10: nightImageWidth
                "\"RANK\" INTEGER);"); // 11: rank
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_LIVE_CARD_TENANT ON \"LIVE_CARD\"" +
                " (\"TENANT\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_LIVE_CARD_TYPE ON \"LIVE_CARD\"" +
                " (\"TYPE\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_LIVE_CARD_RANK ON \"LIVE_CARD\"" +
                " (\"RANK\");");
        // The index is unique over the pair, so one CARD_ID may appear once per tenant. TENANT may
        // be NULL, and SQLite treats NULLs as distinct in a unique index, so two rows with CARD_ID
        // "a" and a NULL tenant are both accepted.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LIVE_CARD_CARD_ID_TENANT ON \"LIVE_CARD\"" +
                " (\"CARD_ID\",\"TENANT\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes the four indexes created with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_CARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveCard entity) {
        // clearBindings sets all twelve parameters to NULL first, so every null field skipped
        // below is stored as NULL rather than as a value left from an earlier bind.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, which lets SQLite assign a new row id for the INTEGER
        // PRIMARY KEY on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check because CARD_ID is NOT NULL, so cardId must be set before the
        // entity is stored.
        stmt.bindString(2, entity.getCardId());

        String tenant = entity.getTenant();
        if (tenant != null) {
            stmt.bindString(3, tenant);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String dayImageUrl = entity.getDayImageUrl();
        if (dayImageUrl != null) {
            stmt.bindString(6, dayImageUrl);
        }

        String nightImageUrl = entity.getNightImageUrl();
        if (nightImageUrl != null) {
            stmt.bindString(7, nightImageUrl);
        }

        Integer dayImageHeight = entity.getDayImageHeight();
        if (dayImageHeight != null) {
            stmt.bindLong(8, dayImageHeight);
        }

        Integer dayImageWidth = entity.getDayImageWidth();
        if (dayImageWidth != null) {
            stmt.bindLong(9, dayImageWidth);
        }

        Integer nightImageHeight = entity.getNightImageHeight();
        if (nightImageHeight != null) {
            stmt.bindLong(10, nightImageHeight);
        }

        Integer nightImageWidth = entity.getNightImageWidth();
        if (nightImageWidth != null) {
            stmt.bindLong(11, nightImageWidth);
        }

        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(12, rank);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload above parameter for parameter, but against greenDAO's
     * DatabaseStatement type; a change to one must be made to the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveCard entity) {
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

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String dayImageUrl = entity.getDayImageUrl();
        if (dayImageUrl != null) {
            stmt.bindString(6, dayImageUrl);
        }

        String nightImageUrl = entity.getNightImageUrl();
        if (nightImageUrl != null) {
            stmt.bindString(7, nightImageUrl);
        }

        Integer dayImageHeight = entity.getDayImageHeight();
        if (dayImageHeight != null) {
            stmt.bindLong(8, dayImageHeight);
        }

        Integer dayImageWidth = entity.getDayImageWidth();
        if (dayImageWidth != null) {
            stmt.bindLong(9, dayImageWidth);
        }

        Integer nightImageHeight = entity.getNightImageHeight();
        if (nightImageHeight != null) {
            stmt.bindLong(10, nightImageHeight);
        }

        Integer nightImageWidth = entity.getNightImageWidth();
        if (nightImageWidth != null) {
            stmt.bindLong(11, nightImageWidth);
        }

        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(12, rank);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Every column except CARD_ID is checked with isNull before it is read, so a NULL column
     * becomes a null field. For example, a row with NULL NIGHT_IMAGE_WIDTH yields a null
     * nightImageWidth, not a number.
     */
    @Override
    public LiveCard readEntity(Cursor cursor, int offset) {
        LiveCard entity = new LiveCard( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // cardId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tenant
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dayImageUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nightImageUrl
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // dayImageHeight
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // dayImageWidth
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // nightImageHeight
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // nightImageWidth
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // rank
        );
        return entity;
    }

    /**
     * Overwrites all twelve fields of an existing entity from the row at offset, using the same
     * column mapping as the constructor path above.
     */
    @Override
    public void readEntity(Cursor cursor, LiveCard entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardId(cursor.getString(offset + 1));
        entity.setTenant(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDayImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNightImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDayImageHeight(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDayImageWidth(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setNightImageHeight(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setNightImageWidth(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setRank(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
    }

    /**
     * Writes the row id SQLite assigned on insert back onto the entity, so later updates and
     * deletes of that object address the same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(LiveCard entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LiveCard entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity carries an id, whether set by the caller or written back after an
     * insert.
     */
    @Override
    public boolean hasKey(LiveCard entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
