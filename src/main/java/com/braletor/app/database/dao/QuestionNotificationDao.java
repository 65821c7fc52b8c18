/*
 * Maps Favorite entities to the QUESTION_NOTIFICATION table through greenDAO's AbstractDao, keyed
 * by a Long row id, storing a unique question id and an optional time. createTable and dropTable
 * manage the table and its TIME index. The bindValues overloads write an entity into a reused
 * statement, and readKey and readEntity rebuild it from a cursor row, all in the column order id,
 * questionId, time.
 */
package com.braletor.app.database.dao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.model.DaoSession;
import app.model.Favorite;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "QUESTION_NOTIFICATION".
*/
public class QuestionNotificationDao extends AbstractDao<Favorite, Long> {

    public static final String TABLENAME = "QUESTION_NOTIFICATION";

    /**
     * Properties of entity Favorite, mapping each field to its column.
    */
    public static class Properties {
        /**
         * Ordinals are the cursor offsets used by readEntity; bind indexes are one higher, so Time
         * at 2 binds at 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QuestionId = new Property(1, String.class, "questionId", false, "QUESTION_ID");
        public final static Property Time = new Property(2, Long.class, "time", false, "TIME");
    }


    public QuestionNotificationDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix covers the table and its index alike, so repeating with true changes nothing
        // and repeating with false fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_NOTIFICATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUESTION_ID\" TEXT NOT NULL UNIQUE ," + // 1: questionId
                "\"TIME\" INTEGER);"); // 2: time
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_QUESTION_NOTIFICATION_TIME" +
                " ON \"QUESTION_NOTIFICATION\"" +
                " (\"TIME\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_NOTIFICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Favorite entity) {
        // Clearing stops the previous entity's values from surviving on the reused statement. Null
        // fields then stay unbound and are stored as NULL, and a null id lets SQLite assign one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a check to match the NOT NULL UNIQUE column. A null question id makes
        // bindString throw, and a duplicate violates the UNIQUE constraint.
        stmt.bindString(2, entity.getQuestionId());
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Favorite entity) {
        // Uses the same indexes and order as the SQLiteStatement overload; change both together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getQuestionId());
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Favorite readEntity(Cursor cursor, int offset) {
        // questionId is read without isNull since its column cannot hold NULL. With offset 2, id,
        // questionId and time come from columns 2, 3 and 4.
        Favorite entity = new Favorite(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // questionId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Favorite entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestionId(cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }
    
    @Override
    protected final Long updateKeyAfterInsert(Favorite entity, long rowId) {
        // SQLite's row id equals the INTEGER PRIMARY KEY, so the new key is stored on the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Favorite entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Favorite entity) {
        // entity must not be null here, whereas getKey tolerates null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
