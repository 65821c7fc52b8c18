/*
 * Maps NewsSource entities to rows of the NEWS_LIKED table through greenDAO's AbstractDao, keyed
 * by a Long id. bindValues writes an entity into parameters 1 to 6, and the readEntity methods
 * read the same six columns back from a cursor offset. The two Boolean fields are stored as
 * INTEGER 1 or 0, with NULL kept for an unset value. createTable also builds three single-column
 * indexes, and the column order, Property ordinals and bind indexes must change together.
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
import app.model.NewsSource;

/**
 * DAO for table "NEWS_LIKED".
 */
public class NewsLikedDao extends AbstractDao<NewsSource, Long> {

    public static final String TABLENAME = "NEWS_LIKED";

    /**
     * Properties of entity NewsSource. Ordinals are the column positions in createTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * HASH_ID is NOT NULL and UNIQUE, so each hashId has at most one row, and a plain insert
         * of a second entity with the same hashId fails on the constraint.
         */
        public final static Property HashId = new Property(1, String.class, "hashId", false, "HASH_ID");
        public final static Property Liked = new Property(2, Boolean.class, "liked", false, "LIKED");
        public final static Property LikeId = new Property(3, String.class, "likeId", false, "LIKE_ID");
        public final static Property Time = new Property(4, Long.class, "time", false, "TIME");
        public final static Property Synced = new Property(5, Boolean.class, "synced", false, "SYNCED");
    }

    public NewsLikedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is applied to the table and to all three indexes, so a repeated call with
        // ifNotExists true does not fail on an existing database.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_LIKED\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HASH_ID\" TEXT NOT NULL UNIQUE ," + // 1: hashId
                "\"LIKED\" INTEGER," + // 2: liked
                "\"LIKE_ID\" TEXT," + // 3: likeId
                "\"TIME\" INTEGER," + // 4: time
                "\"SYNCED\" INTEGER);"); // 5: synced
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_NEWS_LIKED_LIKED ON \"NEWS_LIKED\"" +
                " (\"LIKED\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_NEWS_LIKED_TIME ON \"NEWS_LIKED\"" +
                " (\"TIME\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_NEWS_LIKED_SYNCED ON \"NEWS_LIKED\"" +
                " (\"SYNCED\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_LIKED\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsSource entity) {
        // clearBindings sets all parameters to NULL, so each null field skipped below is stored as
        // NULL, not as a value from an earlier bind; a null id lets SQLite assign a new row id on
        // insert.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // No null check here: the column is NOT NULL, so hashId must be set before the entity is
        // stored.
        stmt.bindString(2, entity.getHashId());

        // Three states are kept: true binds 1, false binds 0, and null leaves the parameter NULL.
        Boolean liked = entity.getLiked();
        if (liked != null) {
            stmt.bindLong(3, liked ? 1L : 0L);
        }

        String likeId = entity.getLikeId();
        if (likeId != null) {
            stmt.bindString(4, likeId);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }

        Boolean synced = entity.getSynced();
        if (synced != null) {
            stmt.bindLong(6, synced ? 1L : 0L);
        }
    }

    /**
     * Must match the SQLiteStatement overload above, index for index.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsSource entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getHashId());

        Boolean liked = entity.getLiked();
        if (liked != null) {
            stmt.bindLong(3, liked ? 1L : 0L);
        }

        String likeId = entity.getLikeId();
        if (likeId != null) {
            stmt.bindString(4, likeId);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }

        Boolean synced = entity.getSynced();
        if (synced != null) {
            stmt.bindLong(6, synced ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewsSource readEntity(Cursor cursor, int offset) {
        // A Boolean column reads back as getShort(...) != 0, so any nonzero value is true. A
        // stored 1 gives true, 0 gives false, and NULL gives null through the isNull check.
        NewsSource entity = new NewsSource( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // hashId
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // liked
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // likeId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // time
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // synced
        );
        return entity;
    }

    /**
     * Refills an existing entity in place with the same column mapping and Boolean conversion as
     * the constructor path above.
     */
    @Override
    public void readEntity(Cursor cursor, NewsSource entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHashId(cursor.getString(offset + 1));
        entity.setLiked(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setLikeId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setSynced(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
    }

    /**
     * Stores the row id SQLite assigned on insert as the entity's id, so later updates and deletes
     * of that object find its row.
     */
    @Override
    protected final Long updateKeyAfterInsert(NewsSource entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewsSource entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewsSource entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
