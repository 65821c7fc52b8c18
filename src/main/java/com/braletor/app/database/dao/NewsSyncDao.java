/*
 * Maps ReadHistory entities to rows of the NEWS_SYNC table through greenDAO's AbstractDao, keyed
 * by a Long row id. createTable and dropTable manage the table and its TIME index. The bindValues
 * overloads copy an entity into a reused statement, and readKey and readEntity rebuild it from a
 * cursor row. All of them share one column order: id, hashId, time. A column change must therefore
 * touch the Properties ordinals, the CREATE statement, both binders and both readers.
 */
package com.braletor.app.database.dao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.model.DaoSession;
import app.model.ReadHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "NEWS_SYNC".
*/
public class NewsSyncDao extends AbstractDao<ReadHistory, Long> {

    public static final String TABLENAME = "NEWS_SYNC";

    /**
     * Properties of entity ReadHistory, mapping each field to its column.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It is the cursor offset used by readEntity,
         * and the bind index is one higher, so Time at ordinal 2 binds at index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HashId = new Property(1, String.class, "hashId", false, "HASH_ID");
        public final static Property Time = new Property(2, Long.class, "time", false, "TIME");
    }


    public NewsSyncDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix guards both the table and its index, so a repeated call with true changes
        // nothing, while with false a second call fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_SYNC\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HASH_ID\" TEXT NOT NULL UNIQUE ," + // 1: hashId
                "\"TIME\" INTEGER);"); // 2: time
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_NEWS_SYNC_TIME" +
                " ON \"NEWS_SYNC\"" +
                " (\"TIME\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_SYNC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadHistory entity) {
        // Statements are reused between entities, so earlier values are cleared first. A null
        // field then stays unbound and is stored as NULL, and a null id lets SQLite assign the row
        // id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check, in line with the NOT NULL column: a null hash id makes
        // bindString throw, and a repeated one violates the UNIQUE constraint.
        stmt.bindString(2, entity.getHashId());
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadHistory entity) {
        // Uses the same indexes and order as the SQLiteStatement overload; the two must change
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getHashId());
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so with offset 3 the id is read
        // from column 3 and hashId from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ReadHistory readEntity(Cursor cursor, int offset) {
        ReadHistory entity = new ReadHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // hashId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHashId(cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }
    
    @Override
    protected final Long updateKeyAfterInsert(ReadHistory entity, long rowId) {
        // The row id SQLite returns is the INTEGER PRIMARY KEY value, so writing it back gives a
        // newly inserted entity its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ReadHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadHistory entity) {
        // Unlike getKey this has no null guard, so entity must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
