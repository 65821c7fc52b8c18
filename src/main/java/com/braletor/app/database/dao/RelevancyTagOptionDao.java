/*
 * Maps RelevancyTagOption entities to rows of the RELEVANCY_TAG_OPTION table for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, the bindValues pair writes an entity's
 * fields into statement slots 1 to 6, and the readEntity pair reads the same six columns back from
 * a cursor offset. The slot order, the column order in createTable and the ordinals in Properties
 * all follow id, type, message, label, disabled, tagId, so they must change together. The stored
 * DaoSession is given to each entity the base class attaches, and findByTagId builds one shared
 * tag query that each thread then uses through its own copy.
 */
package com.braletor.app.database.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

import app.model.DaoSession;
import app.model.RelevancyTagOption;

/**
 * DAO for table "RELEVANCY_TAG_OPTION".
 */
public class RelevancyTagOptionDao extends AbstractDao<RelevancyTagOption, Long> {

    /**
     * Kept so attachEntity can set each attached entity's owner; the constructor also passes it to
     * the base class.
     */
    private DaoSession session;
    public static final String TABLENAME = "RELEVANCY_TAG_OPTION";

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public RelevancyTagOptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
     * against an existing schema does nothing instead of failing. _id is INTEGER PRIMARY KEY, so
     * SQLite assigns it from the rowid when the slot is left NULL on insert.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RELEVANCY_TAG_OPTION\" (\"_id\" INTEGER PRIMARY KEY ," +
                "\"TYPE\" TEXT," +
                "\"MESSAGE\" TEXT," +
                "\"LABEL\" TEXT," +
                "\"DISABLED\" INTEGER," +
                "\"TAG_ID\" INTEGER NOT NULL );");
    }

    /**
     * With ifExists true, dropping a table that is not there is a no-op instead of an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + ((ifExists) ? "IF EXISTS " : "") + "\"RELEVANCY_TAG_OPTION\"";
        db.execSQL(sql);
    }

    /**
     * Runs the base attach first, then sets the session as owner so the entity can reach its DAO
     * session.
     */
    @Override
    protected final void attachEntity(RelevancyTagOption entity) {
        super.attachEntity(entity);
        entity.setOwner(session);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RelevancyTagOption entity) {
        // Clearing first means every slot skipped below for a null field is written as SQL NULL,
        // not a value left from the previous entity bound to this reused statement.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL so the database picks the key; updateKeyAfterInsert then
        // copies it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }

        // The LABEL column takes the entity's getValue result; readEntity writes it back through
        // setValue.
        String label = entity.getValue();
        if (label != null) {
            stmt.bindString(4, label);
        }

        Boolean disabled = entity.getDisabled();
        if (disabled != null) {
            // Stored as 1 for true and 0 for false; readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(5, disabled ? 1L : 0L);
        }
        // tagId comes from a primitive and TAG_ID is NOT NULL, so it is bound with no null check.
        stmt.bindLong(6, entity.getTagId());
    }

    /**
     * Same slot-for-slot binding as the SQLiteStatement overload, through greenDAO's Database
     * wrapper; both must change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RelevancyTagOption entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }

        String label = entity.getValue();
        if (label != null) {
            stmt.bindString(4, label);
        }

        Boolean disabled = entity.getDisabled();
        if (disabled != null) {
            stmt.bindLong(5, disabled ? 1L : 0L);
        }
        stmt.bindLong(6, entity.getTagId());
    }

    @Override
    public Long getKey(RelevancyTagOption entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether an id is set; an entity whose id is null has no key yet.
     */
    @Override
    public boolean hasKey(RelevancyTagOption entity) {
        return entity.getId() != null;
    }

    /**
     * offset is where this entity's columns start in the cursor row, so id is at offset + 0 and
     * tagId at offset + 5. A NULL in DISABLED stays null rather than false, while TAG_ID is read
     * with no isNull check because the column is NOT NULL.
     */
    @Override
    public RelevancyTagOption readEntity(Cursor cursor, int offset) {
        RelevancyTagOption entity = new RelevancyTagOption( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // message
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // label
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // disabled
                cursor.getLong(offset + 5) // tagId
        );
        return entity;
    }

    /**
     * Fills an existing instance from the same columns, in the same order, as the
     * constructor-based overload.
     */
    @Override
    public void readEntity(Cursor cursor, RelevancyTagOption entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDisabled(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setTagId(cursor.getLong(offset + 5));
    }

    /**
     * Copies the row id SQLite assigned into the entity, so an entity inserted with a null id ends
     * up holding its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(RelevancyTagOption entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Returns the options stored for the given tag id; the query is built once and reused.
     */
    public List<RelevancyTagOption> findByTagId(long tagId) {
        // The lock guards only the one-time build, so two threads calling at once cannot both
        // build the query and overwrite tagIdQuery.
        synchronized (this) {
            if (tagIdQuery == null) {
                QueryBuilder<RelevancyTagOption> queryBuilder = queryBuilder();
                // eq(null) only creates parameter 0 of the built query; the real tag id is set on
                // each call below.
                queryBuilder.where(Properties.TagId.eq(null));
                tagIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own copy, so setting the parameter here
        // does not disturb another thread running the same query. For tagId 42 the result holds
        // every row whose TAG_ID is 42, or is empty if none match.
        Query<RelevancyTagOption> query = tagIdQuery.forCurrentThread();
        query.setParameter(0, tagId);
        return query.list();
    }

    /**
     * Null until the first findByTagId call, then reused for the life of this DAO.
     */
    private Query<RelevancyTagOption> tagIdQuery;

    /**
     * Properties of entity RelevancyTagOption.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column position that readEntity adds to the offset; Id is flagged as
         * the primary key and maps to _id.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Type = new Property(1, String.class, "type", false, "TYPE");
        public static final Property Message = new Property(2, String.class, "message", false, "MESSAGE");
        public static final Property Label = new Property(3, String.class, "label", false, "LABEL");
        public static final Property Disabled = new Property(4, Boolean.class, "disabled", false, "DISABLED");
        public static final Property TagId = new Property(5, long.class, "tagId", false, "TAG_ID");
    }

}
