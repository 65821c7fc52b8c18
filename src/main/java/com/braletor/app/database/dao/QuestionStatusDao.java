/*
 * Maps QuestionStatus objects to the QUESTION_STATUS table with greenDAO. The file follows the
 * same pattern as the other DAOs here: schema methods, two statement binders, two cursor readers,
 * and the key hooks greenDAO calls around inserts. The column order in createTable fixes the
 * Properties ordinals, the bind indices (ordinal plus one) and the cursor offsets.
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
import app.model.QuestionStatus;

/**
 * DAO for table "QUESTION_STATUS".
 */
public class QuestionStatusDao extends AbstractDao<QuestionStatus, Long> {

    public static final String TABLENAME = "QUESTION_STATUS";

    /**
     * Properties of entity QuestionStatus. Ordinals are the column positions in createTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QuestionId = new Property(1, String.class, "questionId", false, "QUESTION_ID");
        public final static Property Choice = new Property(2, String.class, "choice", false, "CHOICE");
        public final static Property Session = new Property(3, Integer.class, "session", false, "SESSION");
    }

    public QuestionStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, this fails on a database that already has the table; the index
        // statement gets the same prefix.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // QUESTION_ID is NOT NULL UNIQUE, so each question id has at most one row, and another
        // plain insert for it violates the constraint. _id aliases SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_STATUS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUESTION_ID\" TEXT NOT NULL UNIQUE ," + // 1: questionId
                "\"CHOICE\" TEXT," + // 2: choice
                "\"SESSION\" INTEGER);"); // 3: session
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_QUESTION_STATUS_SESSION ON \"QUESTION_STATUS\"" +
                " (\"SESSION\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The SESSION index goes with the table when it is dropped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionStatus entity) {
        // Clearing first makes any unbound nullable column go in as NULL rather than keep the last
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // There is no null check here: a null questionId makes bindString throw, which matches the
        // NOT NULL column.
        stmt.bindString(2, entity.getQuestionId());

        String choice = entity.getChoice();
        if (choice != null) {
            stmt.bindString(3, choice);
        }

        Integer session = entity.getSession();
        if (session != null) {
            stmt.bindLong(4, session);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionStatus entity) {
        // This mirrors the SQLiteStatement overload for greenDAO's Database wrapper; keep both in
        // step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getQuestionId());

        String choice = entity.getChoice();
        if (choice != null) {
            stmt.bindString(3, choice);
        }

        Integer session = entity.getSession();
        if (session != null) {
            stmt.bindLong(4, session);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the given offset, giving null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QuestionStatus readEntity(Cursor cursor, int offset) {
        // CHOICE and SESSION may be NULL and come back as null fields. QUESTION_ID is read
        // directly because the schema forbids NULL there.
        QuestionStatus entity = new QuestionStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // questionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // choice
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // session
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QuestionStatus entity, int offset) {
        // Uses the same column mapping as the constructing readEntity, but writes into an existing
        // instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestionId(cursor.getString(offset + 1));
        entity.setChoice(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSession(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(QuestionStatus entity, long rowId) {
        // Stores the rowid SQLite assigned, which is the _id because that column is INTEGER
        // PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QuestionStatus entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuestionStatus entity) {
        // Throws on a null entity, unlike getKey. A null id marks an entity that has not been
        // inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
