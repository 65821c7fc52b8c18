/*
 * Maps Draft objects to the READ table with greenDAO. createTable and dropTable manage the schema
 * and its three indexes, the bindValues pair writes an entity into an insert or update statement,
 * and the readEntity pair reads one back from a cursor row. The Properties ordinals, the bind
 * indices (ordinal plus one) and the cursor offsets all follow the column positions in
 * createTable, so a column change must touch every one of them.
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
import app.model.Draft;

/**
 * DAO for table "READ".
 */
public class ReadDao extends AbstractDao<Draft, Long> {

    public static final String TABLENAME = "READ";

    /**
     * Properties of entity Draft. Ordinals are the column positions in createTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HashId = new Property(1, String.class, "hashId", false, "HASH_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property SessionId = new Property(3, Long.class, "sessionId", false, "SESSION_ID");
        /**
         * Synced is a nullable Boolean stored as INTEGER 1 or 0.
         */
        public final static Property Synced = new Property(4, Boolean.class, "synced", false, "SYNCED");
        public final static Property SyncTime = new Property(5, Long.class, "syncTime", false, "SYNC_TIME");
        public final static Property FeedTime = new Property(6, Long.class, "feedTime", false, "FEED_TIME");
    }

    public ReadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // HASH_ID is NOT NULL but not unique on its own; uniqueness comes from the composite index
        // on HASH_ID and TYPE below. _id aliases SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"READ\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HASH_ID\" TEXT NOT NULL ," + // 1: hashId
                "\"TYPE\" TEXT," + // 2: type
                "\"SESSION_ID\" INTEGER," + // 3: sessionId
                "\"SYNCED\" INTEGER," + // 4: synced
                "\"SYNC_TIME\" INTEGER," + // 5: syncTime
                "\"FEED_TIME\" INTEGER);"); // 6: feedTime
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_READ_SESSION_ID ON \"READ\"" +
                " (\"SESSION_ID\");");
        // The SESSION_ID and SYNCED indexes are plain, so duplicates are allowed in both.
        db.execSQL("CREATE INDEX " + constraint + "IDX_READ_SYNCED ON \"READ\"" +
                " (\"SYNCED\");");
        // Unique on the pair, so a hash id can appear once per type. For example, (h, a) and (h,
        // b) both fit, but a second (h, a) is rejected. SQLite treats NULLs as distinct in unique
        // indexes, so rows with the same hash id and a NULL TYPE do not collide.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_READ_HASH_ID_TYPE ON \"READ\"" +
                " (\"HASH_ID\",\"TYPE\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the three indexes along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Draft entity) {
        // Bindings are cleared because statements are reused; nullable fields left unbound then go
        // in as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // hashId must be non-null: the column is NOT NULL, and bindString throws on null.
        stmt.bindString(2, entity.getHashId());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(4, sessionId);
        }

        Boolean synced = entity.getSynced();
        if (synced != null) {
            // true binds 1 and false binds 0; null leaves SYNCED NULL.
            stmt.bindLong(5, synced ? 1L : 0L);
        }

        Long syncTime = entity.getSyncTime();
        if (syncTime != null) {
            stmt.bindLong(6, syncTime);
        }

        Long feedTime = entity.getFeedTime();
        if (feedTime != null) {
            stmt.bindLong(7, feedTime);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Draft entity) {
        // Binds the same values as the SQLiteStatement overload, through greenDAO's Database
        // abstraction; both must use the same indices.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getHashId());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        Long sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindLong(4, sessionId);
        }

        Boolean synced = entity.getSynced();
        if (synced != null) {
            stmt.bindLong(5, synced ? 1L : 0L);
        }

        Long syncTime = entity.getSyncTime();
        if (syncTime != null) {
            stmt.bindLong(6, syncTime);
        }

        Long feedTime = entity.getFeedTime();
        if (feedTime != null) {
            stmt.bindLong(7, feedTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset locates _id within a possibly wider cursor row; a NULL value gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Draft readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first, so NULL becomes a null field rather
        // than a default number. HASH_ID is read without a check because it is NOT NULL.
        Draft entity = new Draft( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // hashId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // sessionId
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // synced
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // syncTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // feedTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Draft entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHashId(cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSessionId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        // Any non-zero SYNCED value reads as true and 0 as false, matching the 1/0 written by
        // bindValues.
        entity.setSynced(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setSyncTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setFeedTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(Draft entity, long rowId) {
        // The new rowid becomes the entity's id, because _id is an alias for SQLite's rowid.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Draft entity) {
        // Returns null for a null entity instead of failing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Draft entity) {
        // The entity must be non-null here; a null id means it has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that entities can have fields set after creation, which setting the id
        // after insert and the filling readEntity both depend on.
        return true;
    }
}
