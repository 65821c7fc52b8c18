/*
 * greenDAO mapping between Bookmark entities and the BOOKMARK table, keyed by a Long row id.
 * Column positions 0–4 (id, hashId, bookmarked, time, synced) are shared by the CREATE statement,
 * the Properties ordinals, the 1-based bind indices and the cursor offsets, so changing one means
 * changing all four. Null fields are skipped when binding, so they are stored as SQL NULL and read
 * back as null. Booleans are stored as INTEGER 1 or 0.
 */
package com.braletor.app.database.dao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

import app.model.Bookmark;
import app.model.DaoSession;

public class BookmarkDao extends AbstractDao<Bookmark, Long> {

    public static final String TABLENAME = "BOOKMARK";

    public BookmarkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same flag guards the table and its three indexes, so calling this with true on an
        // existing schema changes nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid. The UNIQUE HASH_ID column makes a plain
        // insert of a second row with an existing hashId fail with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOKMARK\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HASH_ID\" TEXT NOT NULL UNIQUE ," + // 1: hashId
                "\"BOOKMARKED\" INTEGER," + // 2: bookmarked
                "\"TIME\" INTEGER," + // 3: time
                "\"SYNCED\" INTEGER);"); // 4: synced
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOKMARK_BOOKMARKED ON \"BOOKMARK\"" +
                " (\"BOOKMARKED\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOKMARK_TIME ON \"BOOKMARK\"" +
                " (\"TIME\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOKMARK_SYNCED ON \"BOOKMARK\"" +
                " (\"SYNCED\");");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOKMARK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Bookmark entity) {
        // Clearing first keeps a value left from the previous entity out of any column skipped
        // below because it is null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // hashId is bound without a null check, and Android's bindString throws
        // IllegalArgumentException on null, so every entity must carry a hashId.
        stmt.bindString(2, entity.getHashId());

        Boolean bookmarked = entity.getBookmarked();
        if (bookmarked != null) {
            stmt.bindLong(3, bookmarked ? 1 : 0);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(4, time);
        }

        Boolean synced = entity.getSynced();
        if (synced != null) {
            stmt.bindLong(5, synced ? 1 : 0);
        }
    }

    /**
     * Mirrors the SQLiteStatement version for greenDAO's Database wrapper; both versions must bind
     * the same indices.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Bookmark entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getHashId());

        Boolean bookmarked = entity.getBookmarked();
        if (bookmarked != null) {
            stmt.bindLong(3, bookmarked ? 1L : 0L);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(4, time);
        }

        Boolean synced = entity.getSynced();
        if (synced != null) {
            stmt.bindLong(5, synced ? 1L : 0L);
        }
    }

    @Override
    public Long getKey(Bookmark entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Bookmark entity) {
        // Unlike getKey, this dereferences entity, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Bookmark readEntity(Cursor cursor, int offset) {
        Bookmark entity = new Bookmark( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // hashId
                cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // bookmarked
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // time
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // synced
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Bookmark entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHashId(cursor.getString(offset + 1));
        entity.setBookmarked(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSynced(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Bookmark entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name; each ordinal equals that column's cursor offset.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property HashId = new Property(1, String.class, "hashId", false, "HASH_ID");
        public static final Property Bookmarked = new Property(2, Boolean.class, "bookmarked", false, "BOOKMARKED");
        public static final Property Time = new Property(3, Long.class, "time", false, "TIME");
        public static final Property Synced = new Property(4, Boolean.class, "synced", false, "SYNCED");
    }
}
