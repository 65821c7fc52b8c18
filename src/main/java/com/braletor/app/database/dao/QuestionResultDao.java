/*
 * Maps Badge objects to rows of the QUESTION_RESULT table through greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads copy an entity's fields into an insert
 * or update statement, and the readEntity pair builds or refills an entity from a cursor row. The
 * column order fixed in createTable is shared by the Properties ordinals, the 1-based bind indices
 * and the cursor offsets, so all four must change together. After an insert, the row id SQLite
 * assigned is written back through updateKeyAfterInsert.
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
import app.model.Badge;

/**
 * DAO for table "QUESTION_RESULT".
 */
public class QuestionResultDao extends AbstractDao<Badge, Long> {

    /**
     * createTable and dropTable write this name out literally rather than reading the constant, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "QUESTION_RESULT";

    /**
     * Properties of entity Badge. Ordinals are the column positions in createTable.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; ordinal 0 is the key column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QuestionId = new Property(1, String.class, "questionId", false, "QUESTION_ID");
        /**
         * The entity holds a nullable Boolean, but the column is an INTEGER holding 1 or 0 (see
         * bindValues).
         */
        public final static Property Stable = new Property(2, Boolean.class, "stable", false, "STABLE");
        public final static Property PercentYes = new Property(3, Integer.class, "percentYes", false, "PERCENT_YES");
        public final static Property PercentNo = new Property(4, Integer.class, "percentNo", false, "PERCENT_NO");
        public final static Property UpdateTime = new Property(5, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property CountYes = new Property(6, Integer.class, "countYes", false, "COUNT_YES");
        public final static Property CountNo = new Property(7, Integer.class, "countNo", false, "COUNT_NO");
    }

    public QuestionResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Both indexes reuse this prefix. With ifNotExists true, a repeated call does nothing;
        // with false, a second call fails on the existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted without an id gets
        // a new rowid. QUESTION_ID is NOT NULL UNIQUE, so a plain insert of a second row with the
        // same question id violates the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_RESULT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUESTION_ID\" TEXT NOT NULL UNIQUE ," + // 1: questionId
                "\"STABLE\" INTEGER," + // 2: stable
                "\"PERCENT_YES\" INTEGER," + // 3: percentYes
                "\"PERCENT_NO\" INTEGER," + // 4: percentNo
                "\"UPDATE_TIME\" INTEGER," + // 5: updateTime
                "\"COUNT_YES\" INTEGER," + // 6: countYes
                "\"COUNT_NO\" INTEGER);"); // 7: countNo
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_QUESTION_RESULT_STABLE ON \"QUESTION_RESULT\"" +
                " (\"STABLE\");");
        // Like the STABLE index above, this one gets the same IF NOT EXISTS prefix as the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_QUESTION_RESULT_UPDATE_TIME ON \"QUESTION_RESULT\"" +
                " (\"UPDATE_TIME\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's indexes together with it, so no DROP INDEX is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_RESULT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Badge entity) {
        // Statements are reused, so bindings are cleared first. A null field is then simply left
        // unbound and is written as SQL NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indices are the Property ordinal plus one. With no id, _id stays NULL and
            // SQLite assigns the rowid.
            stmt.bindLong(1, id);
        }
        // There is no null check because the column is NOT NULL; a null questionId makes
        // bindString throw before anything is written.
        stmt.bindString(2, entity.getQuestionId());

        Boolean stable = entity.getStable();
        if (stable != null) {
            // For example, true binds 1 and false binds 0; null binds nothing, so the column stays
            // NULL.
            stmt.bindLong(3, stable ? 1L : 0L);
        }

        Integer percentYes = entity.getPercentYes();
        if (percentYes != null) {
            stmt.bindLong(4, percentYes);
        }

        Integer percentNo = entity.getPercentNo();
        if (percentNo != null) {
            stmt.bindLong(5, percentNo);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(6, updateTime);
        }

        Integer countYes = entity.getCountYes();
        if (countYes != null) {
            stmt.bindLong(7, countYes);
        }

        Integer countNo = entity.getCountNo();
        if (countNo != null) {
            stmt.bindLong(8, countNo);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Badge entity) {
        // This overload binds the same values as the SQLiteStatement one, but through greenDAO's
        // database abstraction; the two must keep the same indices and null handling.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getQuestionId());

        Boolean stable = entity.getStable();
        if (stable != null) {
            stmt.bindLong(3, stable ? 1L : 0L);
        }

        Integer percentYes = entity.getPercentYes();
        if (percentYes != null) {
            stmt.bindLong(4, percentYes);
        }

        Integer percentNo = entity.getPercentNo();
        if (percentNo != null) {
            stmt.bindLong(5, percentNo);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(6, updateTime);
        }

        Integer countYes = entity.getCountYes();
        if (countYes != null) {
            stmt.bindLong(7, countYes);
        }

        Integer countNo = entity.getCountNo();
        if (countNo != null) {
            stmt.bindLong(8, countNo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor row, so the same
        // reader works when other columns come first. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Badge readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first, so NULL becomes a null field rather
        // than a default number. questionId is read without a check because its column is NOT
        // NULL.
        Badge entity = new Badge( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // questionId
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // stable
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // percentYes
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // percentNo
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // updateTime
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // countYes
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // countNo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Badge entity, int offset) {
        // This fills an existing instance with the same mapping as the constructing overload. Any
        // non-zero STABLE value reads back as true; for example, a stored 2 becomes true.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestionId(cursor.getString(offset + 1));
        entity.setStable(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setPercentYes(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPercentNo(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUpdateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCountYes(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCountNo(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(Badge entity, long rowId) {
        // rowId is what SQLite assigned on insert, and because _id aliases rowid it is the key.
        // Setting it ties the entity to its row for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Badge entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Badge entity) {
        // Unlike getKey, this dereferences the entity, so it must not be null. A null id means the
        // entity has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that these entities can have fields set after creation, which
        // updateKeyAfterInsert and the filling readEntity both do.
        return true;
    }
}
