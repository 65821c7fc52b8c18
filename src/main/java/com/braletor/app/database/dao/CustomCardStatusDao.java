/*
 * Maps CustomCardStatus objects to the CUSTOM_CARD_STATUS table for greenDAO, one row per card id
 * holding a cached file name, a deleted flag and a cached version. createTable and dropTable
 * manage the schema, and bindValues writes an entity's five fields into a statement.
 * updateKeyAfterInsert stores the new row id, and readEntity and readKey read rows back. A field's
 * Property ordinal is its column position, its cursor index relative to offset, and its bind index
 * minus one, so all three must change together.
 */
package com.braletor.app.database.dao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.model.CustomCardStatus;
import app.model.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "CUSTOM_CARD_STATUS".
*/
public class CustomCardStatusDao extends AbstractDao<CustomCardStatus, Long> {

    public static final String TABLENAME = "CUSTOM_CARD_STATUS";

    /**
     * Properties of entity CustomCardStatus.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * CARD_ID is NOT NULL and UNIQUE, so each card id has at most one status row; this schema
         * declares no foreign key linking it to CUSTOM_CARD.
         */
        public final static Property CardId = new Property(1, String.class, "cardId", false, "CARD_ID");
        public final static Property CachedFileName = new Property(2, String.class, "cachedFileName", false, "CACHED_FILE_NAME");
        /**
         * deleted is a Boolean kept as INTEGER 1, 0 or NULL.
         */
        public final static Property Deleted = new Property(3, Boolean.class, "deleted", false, "DELETED");
        public final static Property CachedVersion = new Property(4, Integer.class, "cachedVersion", false, "CACHED_VERSION");
    }


    public CustomCardStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS applies to both the table and the CACHED_FILE_NAME index, so a repeated
        // call with ifNotExists true succeeds without changing anything.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_CARD_STATUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CARD_ID\" TEXT NOT NULL UNIQUE ," + // 1: cardId
                "\"CACHED_FILE_NAME\" TEXT," + // 2: cachedFileName
                "\"DELETED\" INTEGER," + // 3: deleted
                "\"CACHED_VERSION\" INTEGER);"); // 4: cachedVersion
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CUSTOM_CARD_STATUS_CACHED_FILE_NAME ON \"CUSTOM_CARD_STATUS\"" +
                " (\"CACHED_FILE_NAME\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_CARD_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomCardStatus entity) {
        // Bindings are cleared so a null field is written as NULL rather than keeping a value
        // bound for an earlier entity; bind index is ordinal plus one, so cachedVersion (4) goes
        // to parameter 5.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // cardId is bound unconditionally and must be non-null; a second insert with an existing
        // cardId fails on the UNIQUE constraint.
        stmt.bindString(2, entity.getCardId());
 
        String cachedFileName = entity.getCachedFileName();
        if (cachedFileName != null) {
            stmt.bindString(3, cachedFileName);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(4, deleted ? 1L: 0L);
        }
 
        Integer cachedVersion = entity.getCachedVersion();
        if (cachedVersion != null) {
            stmt.bindLong(5, cachedVersion.intValue());
        }
    }

    /**
     * Same binding for Android's SQLiteStatement; both overloads have to stay matched column by
     * column.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomCardStatus entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getCardId());
 
        String cachedFileName = entity.getCachedFileName();
        if (cachedFileName != null) {
            stmt.bindString(3, cachedFileName);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(4, deleted ? 1L: 0L);
        }
 
        Integer cachedVersion = entity.getCachedVersion();
        if (cachedVersion != null) {
            stmt.bindLong(5, cachedVersion);
        }
    }

    /**
     * Copies the row id SQLite chose on insert onto the entity, so it has a key from then on and
     * hasKey reports true.
     */
    @Override
    protected final Long updateKeyAfterInsert(CustomCardStatus entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CustomCardStatus entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomCardStatus entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * offset is the cursor index of _id. isNull is checked before each nullable primitive read so
     * NULL comes back as null, and deleted is true for any non-zero value.
     */
    @Override
    public CustomCardStatus readEntity(Cursor cursor, int offset) {
        CustomCardStatus entity = new CustomCardStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // cardId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cachedFileName
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // deleted
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // cachedVersion
        );
        return entity;
    }

    /**
     * Overwrites every field of the given entity from the row at the same offsets, resetting to
     * null any field whose column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, CustomCardStatus entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardId(cursor.getString(offset + 1));
        entity.setCachedFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeleted(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCachedVersion(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }
    
    /**
     * Returns the primary key at offset, or null when _id is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
}
