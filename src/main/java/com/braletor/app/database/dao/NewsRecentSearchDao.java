/*
 * Maps NewsRecentSearch entities to rows of the NEWS_RECENT_SEARCH table through greenDAO's
 * AbstractDao, keyed by a Long id. bindValues writes id, query and time into parameters 1 to 3,
 * and the readEntity methods read them back from the same column positions. createTable also adds
 * an index on TIME.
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
import app.model.NewsRecentSearch;

/**
 * DAO for table "NEWS_RECENT_SEARCH".
 */
public class NewsRecentSearchDao extends AbstractDao<NewsRecentSearch, Long> {

    public static final String TABLENAME = "NEWS_RECENT_SEARCH";

    /**
     * Properties of entity NewsRecentSearch. Ordinals are the column positions in createTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Java field query is stored in a column named TEXT, and SQL built from this Property
         * uses the column name. The column is NOT NULL and UNIQUE, so each query text has at most
         * one row, and a plain insert of a repeated text fails on the constraint.
         */
        public final static Property Query = new Property(1, String.class, "query", false, "TEXT");
        public final static Property Time = new Property(2, Long.class, "time", false, "TIME");
    }

    public NewsRecentSearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Applied to both the table and its index, so repeated calls with ifNotExists true do not
        // fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_RECENT_SEARCH\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TEXT\" TEXT NOT NULL UNIQUE ," + // 1: query
                "\"TIME\" INTEGER);"); // 2: time
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_NEWS_RECENT_SEARCH_TIME ON \"NEWS_RECENT_SEARCH\"" +
                " (\"TIME\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_RECENT_SEARCH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsRecentSearch entity) {
        // clearBindings sets all parameters to NULL, so a null id or time is stored as NULL; a
        // null id lets SQLite assign a new row id on insert.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check since the column is NOT NULL, so query must be set before the
        // entity is stored.
        stmt.bindString(2, entity.getQuery());

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsRecentSearch entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getQuery());

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is the first cursor column of this entity. id and time go through isNull so that NULL
     * becomes null, while the NOT NULL query column is read directly.
     */
    @Override
    public NewsRecentSearch readEntity(Cursor cursor, int offset) {
        NewsRecentSearch entity = new NewsRecentSearch( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // query
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewsRecentSearch entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuery(cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    /**
     * Copies the row id assigned on insert onto the entity so that later updates and deletes of it
     * find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(NewsRecentSearch entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewsRecentSearch entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewsRecentSearch entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
