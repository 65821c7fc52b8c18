/*
 * Maps TrendingTopic entities to the TRENDING_TOPIC table for greenDAO's AbstractDao. createTable
 * builds the table and four indexes, the bindValues pair writes ten fields into statement slots 1
 * to 10, and the readEntity pair reads the same ten columns back from a cursor offset. Schema
 * column order, slot numbers and Properties ordinals all run id, tag, label, type, source,
 * priority, tenant, region, imageUrl, nightImageUrl and must stay aligned. Besides the key, tag is
 * the only field treated as required: it is bound and read without a null check, matching its NOT
 * NULL column.
 */
package com.braletor.app.database.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;

import app.model.DaoSession;
import app.model.TrendingTopic;

/**
 * DAO for table "TRENDING_TOPIC".
 */
public class TrendingTopicDao extends AbstractDao<TrendingTopic, Long> {

    public static final String TABLENAME = "TRENDING_TOPIC";

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public TrendingTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the prefix turns the table and each index into IF NOT EXISTS
     * statements, so the whole method can run again on an existing schema.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TAG is the only NOT NULL column besides the key; every other column may be absent.
        db.execSQL("CREATE TABLE " + constraint + "\"TRENDING_TOPIC\" (\"_id\" INTEGER PRIMARY KEY ," +
                "\"TAG\" TEXT NOT NULL ," +
                "\"LABEL\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"SOURCE\" TEXT," +
                "\"PRIORITY\" INTEGER," +
                "\"TENANT\" TEXT," +
                "\"REGION\" TEXT," +
                "\"IMAGE_URL\" TEXT," +
                "\"NIGHT_IMAGE_URL\" TEXT);");
        // Separate single-column indexes on priority, tenant and region, each getting the same
        // optional IF NOT EXISTS prefix as the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TRENDING_TOPIC_PRIORITY ON \"TRENDING_TOPIC\"" + " (\"PRIORITY\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TRENDING_TOPIC_TENANT ON \"TRENDING_TOPIC\"" + " (\"TENANT\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TRENDING_TOPIC_REGION ON \"TRENDING_TOPIC\"" + " (\"REGION\");");
        // Unique over tag, tenant and region together: the same tag may appear once per tenant and
        // region pair, and inserting a second row with all three equal fails. SQLite treats NULLs
        // as distinct in a unique index, so rows with a null tenant or region never collide with
        // each other here.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TRENDING_TOPIC_TAG_TENANT_REGION ON \"TRENDING_TOPIC\"" + " (\"TAG\",\"TENANT\",\"REGION\");");
    }

    /**
     * With ifExists true, dropping a missing table is a no-op instead of an error; the indexes go
     * with the table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + ((ifExists) ? "IF EXISTS " : "") + "\"TRENDING_TOPIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TrendingTopic entity) {
        // clearBindings resets every slot, so a field skipped below because it is null is written
        // as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // tag is bound with no null check because its column is NOT NULL.
        stmt.bindString(2, entity.getTag());

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(3, label);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(5, source);
        }

        Integer priority = entity.getPriority();
        if (priority != null) {
            // The Integer priority is widened to long for binding; readEntity reads it back with
            // getInt.
            stmt.bindLong(6, priority);
        }

        String tenant = entity.getTenant();
        if (tenant != null) {
            stmt.bindString(7, tenant);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(8, region);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(9, imageUrl);
        }

        String nightImageUrl = entity.getNightImageUrl();
        if (nightImageUrl != null) {
            stmt.bindString(10, nightImageUrl);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload slot for slot through the Database wrapper; both must
     * change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TrendingTopic entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getTag());

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(3, label);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(5, source);
        }

        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(6, priority);
        }

        String tenant = entity.getTenant();
        if (tenant != null) {
            stmt.bindString(7, tenant);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(8, region);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(9, imageUrl);
        }

        String nightImageUrl = entity.getNightImageUrl();
        if (nightImageUrl != null) {
            stmt.bindString(10, nightImageUrl);
        }
    }

    /**
     * Returns null both for a null entity and for one not yet given an id.
     */
    @Override
    public Long getKey(TrendingTopic entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrendingTopic entity) {
        return entity.getId() != null;
    }

    @Override
    public TrendingTopic readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first, so a NULL priority becomes null
        // instead of the number getInt would return. tag at offset + 1 is read directly. With
        // offset 0 the columns come from positions 0 to 9; a larger offset skips columns that
        // precede this table's in the row.
        TrendingTopic entity = new TrendingTopic( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // tag
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // label
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // source
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // priority
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tenant
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // region
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imageUrl
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // nightImageUrl
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance, using the same offsets and null handling as
     * the constructor-based overload.
     */
    @Override
    public void readEntity(Cursor cursor, TrendingTopic entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTag(cursor.getString(offset + 1));
        entity.setLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSource(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPriority(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTenant(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRegion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImageUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNightImageUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /**
     * Stores the rowid SQLite assigned as the entity's id; because _id is INTEGER PRIMARY KEY, the
     * rowid and the key are the same value.
     */
    @Override
    protected final Long updateKeyAfterInsert(TrendingTopic entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Reads only the key column at the given offset, returning null if it holds NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Properties of entity TrendingTopic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal matches the binding slot minus one and the readEntity offset, for example
         * Priority ordinal 5 is slot 6 and offset + 5.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Tag = new Property(1, String.class, "tag", false, "TAG");
        public static final Property Label = new Property(2, String.class, "label", false, "LABEL");
        public static final Property Type = new Property(3, String.class, "type", false, "TYPE");
        public static final Property Source = new Property(4, String.class, "source", false, "SOURCE");
        public static final Property Priority = new Property(5, Integer.class, "priority", false, "PRIORITY");
        public static final Property Tenant = new Property(6, String.class, "tenant", false, "TENANT");
        public static final Property Region = new Property(7, String.class, "region", false, "REGION");
        public static final Property ImageUrl = new Property(8, String.class, "imageUrl", false, "IMAGE_URL");
        public static final Property NightImageUrl = new Property(9, String.class, "nightImageUrl", false, "NIGHT_IMAGE_URL");
    }

}
