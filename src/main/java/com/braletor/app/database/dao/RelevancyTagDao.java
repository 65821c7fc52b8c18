/*
 * Maps RelevancyTag objects to the RELEVANCY_TAG table with greenDAO, and also hands each attached
 * entity the DaoSession this DAO was built with. createTable sets up the columns and a unique
 * index on TAG and TENANT, the bindValues pair fills insert and update statements, and the
 * readEntity pair builds or refills entities from cursor rows. The Properties ordinals, the bind
 * indices (ordinal plus one) and the cursor offsets all follow the createTable column order, so
 * they must change together.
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
import app.model.RelevancyTag;

/**
 * DAO for table "RELEVANCY_TAG".
 */
public class RelevancyTagDao extends AbstractDao<RelevancyTag, Long> {

    public static final String TABLENAME = "RELEVANCY_TAG";

    /**
     * Properties of entity RelevancyTag. Ordinals are the column positions in createTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Tag and Tenant are the two NOT NULL text columns besides the key, and together they form
         * the unique index.
         */
        public final static Property Tag = new Property(1, String.class, "tag", false, "TAG");
        public final static Property Label = new Property(2, String.class, "label", false, "LABEL");
        public final static Property Question = new Property(3, String.class, "question", false, "QUESTION");
        public final static Property Tenant = new Property(4, String.class, "tenant", false, "TENANT");
        public final static Property Relevancy = new Property(5, String.class, "relevancy", false, "RELEVANCY");
        public final static Property Version = new Property(6, Integer.class, "version", false, "VERSION");
        public final static Property SyncTime = new Property(7, Long.class, "syncTime", false, "SYNC_TIME");
        /**
         * UpdateRequired and SyncRequired are nullable Booleans stored as INTEGER 1 or 0.
         */
        public final static Property UpdateRequired = new Property(8, Boolean.class, "updateRequired", false, "UPDATE_REQUIRED");
        public final static Property SyncRequired = new Property(9, Boolean.class, "syncRequired", false, "SYNC_REQUIRED");
    }

    /**
     * This is the same session passed to the superclass; it is kept so attachEntity can give it to
     * each entity.
     */
    private DaoSession daoSession;

    public RelevancyTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // The field must be set here, before any entity is attached, or attachEntity would pass
        // null.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TAG and TENANT are NOT NULL, and the unique index after the table allows one row per
        // pair. For example, tag x may exist for tenants a and b, but a second (x, a) insert is
        // rejected. The other columns may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RELEVANCY_TAG\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TAG\" TEXT NOT NULL ," + // 1: tag
                "\"LABEL\" TEXT," + // 2: label
                "\"QUESTION\" TEXT," + // 3: question
                "\"TENANT\" TEXT NOT NULL ," + // 4: tenant
                "\"RELEVANCY\" TEXT," + // 5: relevancy
                "\"VERSION\" INTEGER," + // 6: version
                "\"SYNC_TIME\" INTEGER," + // 7: syncTime
                "\"UPDATE_REQUIRED\" INTEGER," + // 8: updateRequired
                "\"SYNC_REQUIRED\" INTEGER);"); // 9: syncRequired
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_RELEVANCY_TAG_TAG_TENANT ON \"RELEVANCY_TAG\"" +
                " (\"TAG\",\"TENANT\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the TAG/TENANT index along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RELEVANCY_TAG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RelevancyTag entity) {
        // Bindings are cleared first because statements are reused; null fields stay unbound and
        // go in as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // tag is bound here and tenant at index 5 without null checks; a null in either makes
        // bindString throw, matching their NOT NULL columns.
        stmt.bindString(2, entity.getTag());

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(3, label);
        }

        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(4, question);
        }
        stmt.bindString(5, entity.getTenant());

        String relevancy = entity.getRelevancy();
        if (relevancy != null) {
            stmt.bindString(6, relevancy);
        }

        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(7, version);
        }

        Long syncTime = entity.getSyncTime();
        if (syncTime != null) {
            stmt.bindLong(8, syncTime);
        }

        Boolean updateRequired = entity.getUpdateRequired();
        if (updateRequired != null) {
            // Booleans bind as 1 or 0, and null leaves the column NULL; SYNC_REQUIRED below works
            // the same way.
            stmt.bindLong(9, updateRequired ? 1L : 0L);
        }

        Boolean syncRequired = entity.getSyncRequired();
        if (syncRequired != null) {
            stmt.bindLong(10, syncRequired ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RelevancyTag entity) {
        // Mirrors the SQLiteStatement overload for greenDAO's Database type; both must bind the
        // same indices in the same way.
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

        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(4, question);
        }
        stmt.bindString(5, entity.getTenant());

        String relevancy = entity.getRelevancy();
        if (relevancy != null) {
            stmt.bindString(6, relevancy);
        }

        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(7, version);
        }

        Long syncTime = entity.getSyncTime();
        if (syncTime != null) {
            stmt.bindLong(8, syncTime);
        }

        Boolean updateRequired = entity.getUpdateRequired();
        if (updateRequired != null) {
            stmt.bindLong(9, updateRequired ? 1L : 0L);
        }

        Boolean syncRequired = entity.getSyncRequired();
        if (syncRequired != null) {
            stmt.bindLong(10, syncRequired ? 1L : 0L);
        }
    }

    @Override
    protected final void attachEntity(RelevancyTag entity) {
        // The superclass step runs first, then the entity is given this DAO's session. greenDAO
        // calls this when it attaches an entity, for example after loading one or setting its key
        // after insert.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset, which is the entity's first column within the cursor row; NULL
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RelevancyTag readEntity(Cursor cursor, int offset) {
        // Arguments are read by column offset, not in column order: the second constructor
        // argument comes from LABEL and the third from TAG. Keep this pairing when changing either
        // the constructor or the columns. TAG and TENANT are read without isNull checks because
        // they are NOT NULL.
        RelevancyTag entity = new RelevancyTag( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // label
            cursor.getString(offset + 1), // tag (the name)
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // question
            cursor.getString(offset + 4), // tenant
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // relevancy
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // version
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // syncTime
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // updateRequired
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // syncRequired
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RelevancyTag entity, int offset) {
        // Refills an existing instance with one setter per column, in schema order. Any non-zero
        // UPDATE_REQUIRED or SYNC_REQUIRED value reads as true.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTag(cursor.getString(offset + 1));
        entity.setLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQuestion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTenant(cursor.getString(offset + 4));
        entity.setRelevancy(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVersion(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSyncTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setUpdateRequired(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setSyncRequired(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(RelevancyTag entity, long rowId) {
        // The rowid from the insert becomes the _id, because an INTEGER PRIMARY KEY column aliases
        // rowid.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RelevancyTag entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RelevancyTag entity) {
        // Must be given a non-null entity; a null id marks an entity not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO the entity can be changed after creation, which setting its id after
        // insert and refilling it from a cursor both require.
        return true;
    }
}
