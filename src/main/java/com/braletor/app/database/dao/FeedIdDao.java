/*
 * Maps FeedId objects to the FEED_ID table for greenDAO, each row pairing a required feed id
 * string with an optional tenant and region. createTable adds single-column indexes on all three
 * fields and a unique index on the three together. bindValues, updateKeyAfterInsert, readEntity
 * and readKey move values between entities and rows using one shared column order, in which a
 * field's bind index is its Property ordinal plus one.
 */
package com.braletor.app.database.dao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.model.DaoSession;
import app.model.FeedId;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "FEED_ID".
*/
public class FeedIdDao extends AbstractDao<FeedId, Long> {

    public static final String TABLENAME = "FEED_ID";

    /**
     * Properties of entity FeedId.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * feedId is NOT NULL but not unique on its own; the same feed id can appear with different
         * tenant and region pairs.
         */
        public final static Property FeedId = new Property(1, String.class, "feedId", false, "FEED_ID");
        public final static Property Tenant = new Property(2, String.class, "tenant", false, "TENANT");
        public final static Property Region = new Property(3, String.class, "region", false, "REGION");
    }


    public FeedIdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FEED_ID\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FEED_ID\" TEXT NOT NULL ," + // 1: feedId
                "\"TENANT\" TEXT," + // 2: tenant
                "\"REGION\" TEXT);"); // 3: region
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_FEED_ID_FEED_ID ON \"FEED_ID\"" +
                " (\"FEED_ID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_FEED_ID_TENANT ON \"FEED_ID\"" +
                " (\"TENANT\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_FEED_ID_REGION ON \"FEED_ID\"" +
                " (\"REGION\");");
        // This unique index rejects a second row with the same FEED_ID, TENANT and REGION. SQLite
        // treats NULLs as distinct in unique indexes, so two rows with equal feedId and a null
        // tenant or region do not conflict.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_FEED_ID_FEED_ID_TENANT_REGION ON \"FEED_ID\"" +
                " (\"FEED_ID\",\"TENANT\",\"REGION\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEED_ID\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FeedId entity) {
        // Clears earlier bindings so a null tenant or region is stored as NULL; bind indexes 1 to
        // 4 correspond to ordinals 0 to 3.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // feedId is bound with no null check and must be set, matching its NOT NULL column.
        stmt.bindString(2, entity.getFeedId());
 
        String tenant = entity.getTenant();
        if (tenant != null) {
            stmt.bindString(3, tenant);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(4, region);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; keep both in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FeedId entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getFeedId());
 
        String tenant = entity.getTenant();
        if (tenant != null) {
            stmt.bindString(3, tenant);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(4, region);
        }
    }

    /**
     * Sets the entity's id to the row id SQLite assigned on insert and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(FeedId entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FeedId entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity carries a row id; the argument is dereferenced, so it must be non-null.
     */
    @Override
    public boolean hasKey(FeedId entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Reads a FeedId from columns offset through offset + 3; the nullable columns are checked with
     * isNull so they map to null, while feedId is read directly.
     */
    @Override
    public FeedId readEntity(Cursor cursor, int offset) {
        FeedId entity = new FeedId( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // feedId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tenant
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // region
        );
        return entity;
    }

    /**
     * Overwrites all four fields of an existing FeedId from the same columns.
     */
    @Override
    public void readEntity(Cursor cursor, FeedId entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFeedId(cursor.getString(offset + 1));
        entity.setTenant(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRegion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }
    
    /**
     * Returns the _id value at offset, or null when it is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
}
