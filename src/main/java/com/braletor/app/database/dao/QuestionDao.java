/*
 * Maps Subscription entities to the QUESTION table through greenDAO's AbstractDao, keyed by a Long
 * row id. createTable builds the table with indexes on TIME and EXPIRY_TIME, and dropTable removes
 * it. The two bindValues overloads copy all thirteen fields into a reused statement, while readKey
 * and the readEntity pair read them back from a cursor row. These methods share one fixed column
 * order, from id at 0 to shareShowTitle at 12. Besides the key, questionId is the only field the
 * schema constrains: it must be present and unique.
 */
package com.braletor.app.database.dao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.model.DaoSession;
import app.model.Subscription;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "QUESTION".
*/
public class QuestionDao extends AbstractDao<Subscription, Long> {

    public static final String TABLENAME = "QUESTION";

    /**
     * Properties of entity Subscription, mapping each field to its column.
    */
    public static class Properties {
        /**
         * Each ordinal is both the cursor offset in readEntity and, plus one, the statement bind
         * index; ShareShowTitle at 12 binds at 13.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This is not the primary key, which is _id; QUESTION_ID is a separate text column kept
         * unique by the schema.
         */
        public final static Property QuestionId = new Property(1, String.class, "questionId", false, "QUESTION_ID");
        public final static Property Question = new Property(2, String.class, "question", false, "QUESTION");
        public final static Property Image = new Property(3, String.class, "image", false, "IMAGE");
        public final static Property TagYes = new Property(4, String.class, "tagYes", false, "TAG_YES");
        public final static Property LabelYes = new Property(5, String.class, "labelYes", false, "LABEL_YES");
        public final static Property TagNo = new Property(6, String.class, "tagNo", false, "TAG_NO");
        public final static Property LabelNo = new Property(7, String.class, "labelNo", false, "LABEL_NO");
        public final static Property Tenant = new Property(8, String.class, "tenant", false, "TENANT");
        public final static Property Header = new Property(9, String.class, "header", false, "HEADER");
        public final static Property Time = new Property(10, Long.class, "time", false, "TIME");
        public final static Property ExpiryTime = new Property(11, Long.class, "expiryTime", false, "EXPIRY_TIME");
        /**
         * A Boolean kept in an INTEGER column as 1 or 0, or NULL when unset.
         */
        public final static Property ShareShowTitle = new Property(12, Boolean.class, "shareShowTitle", false, "SHARE_SHOW_TITLE");
    }


    public QuestionDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and both indexes. With true a repeat call is a
        // no-op; with false it fails once the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUESTION_ID\" TEXT NOT NULL UNIQUE ," + // 1: questionId
                "\"QUESTION\" TEXT," + // 2: question
                "\"IMAGE\" TEXT," + // 3: image
                "\"TAG_YES\" TEXT," + // 4: tagYes
                "\"LABEL_YES\" TEXT," + // 5: labelYes
                "\"TAG_NO\" TEXT," + // 6: tagNo
                "\"LABEL_NO\" TEXT," + // 7: labelNo
                "\"TENANT\" TEXT," + // 8: tenant
                "\"HEADER\" TEXT," + // 9: header
                "\"TIME\" INTEGER," + // 10: time
                "\"EXPIRY_TIME\" INTEGER," + // 11: expiryTime
                "\"SHARE_SHOW_TITLE\" INTEGER);"); // 12: shareShowTitle
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_QUESTION_TIME" +
                " ON \"QUESTION\"" +
                " (\"TIME\");");
        // The second index, on EXPIRY_TIME, lets SQLite filter or sort by that column without
        // scanning the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_QUESTION_EXPIRY_TIME" +
                " ON \"QUESTION\"" +
                " (\"EXPIRY_TIME\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes both indexes along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Subscription entity) {
        // The statement is reused, so old bindings are cleared first. A null field then stays
        // unbound and is written as NULL, and a null id lets SQLite choose the row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound unconditionally to match the NOT NULL column. A null question id makes bindString
        // throw, and one already stored violates UNIQUE.
        stmt.bindString(2, entity.getQuestionId());
 
        // Each optional text column follows the same pattern: bind only when non-null, at the
        // property ordinal plus one.
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(3, question);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }
 
        String tagYes = entity.getTagYes();
        if (tagYes != null) {
            stmt.bindString(5, tagYes);
        }
 
        String labelYes = entity.getLabelYes();
        if (labelYes != null) {
            stmt.bindString(6, labelYes);
        }
 
        String tagNo = entity.getTagNo();
        if (tagNo != null) {
            stmt.bindString(7, tagNo);
        }
 
        String labelNo = entity.getLabelNo();
        if (labelNo != null) {
            stmt.bindString(8, labelNo);
        }
 
        String tenant = entity.getTenant();
        if (tenant != null) {
            stmt.bindString(9, tenant);
        }
 
        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(10, header);
        }
 
        // TIME and EXPIRY_TIME, the two indexed columns, are bound at indexes 11 and 12.
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(11, time);
        }
 
        Long expiryTime = entity.getExpiryTime();
        if (expiryTime != null) {
            stmt.bindLong(12, expiryTime);
        }
 
        Boolean shareShowTitle = entity.getShareShowTitle();
        if (shareShowTitle != null) {
            // true is written as 1 and false as 0. Null leaves index 13 unbound, so the column
            // reads back as null, not false.
            stmt.bindLong(13, shareShowTitle ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Subscription entity) {
        // Must stay in step with the SQLiteStatement overload; both bind the same thirteen indexes
        // in the same order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getQuestionId());
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(3, question);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }
 
        String tagYes = entity.getTagYes();
        if (tagYes != null) {
            stmt.bindString(5, tagYes);
        }
 
        String labelYes = entity.getLabelYes();
        if (labelYes != null) {
            stmt.bindString(6, labelYes);
        }
 
        String tagNo = entity.getTagNo();
        if (tagNo != null) {
            stmt.bindString(7, tagNo);
        }
 
        String labelNo = entity.getLabelNo();
        if (labelNo != null) {
            stmt.bindString(8, labelNo);
        }
 
        String tenant = entity.getTenant();
        if (tenant != null) {
            stmt.bindString(9, tenant);
        }
 
        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(10, header);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(11, time);
        }
 
        Long expiryTime = entity.getExpiryTime();
        if (expiryTime != null) {
            stmt.bindLong(12, expiryTime);
        }
 
        Boolean shareShowTitle = entity.getShareShowTitle();
        if (shareShowTitle != null) {
            stmt.bindLong(13, shareShowTitle ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns; offset is nonzero when those
        // columns follow others in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Subscription readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order 0 to 12. questionId skips the isNull test because
        // its column is NOT NULL.
        Subscription entity = new Subscription(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // questionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // question
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // image
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tagYes
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // labelYes
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tagNo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // labelNo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tenant
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // header
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // time
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // expiryTime
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0 // shareShowTitle
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Subscription entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor call
        // and replacing every field including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestionId(cursor.getString(offset + 1));
        entity.setQuestion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTagYes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLabelYes(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTagNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLabelNo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTenant(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHeader(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setExpiryTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and NULL gives
        // null.
        entity.setShareShowTitle(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
    }
    
    @Override
    protected final Long updateKeyAfterInsert(Subscription entity, long rowId) {
        // For an INTEGER PRIMARY KEY the SQLite row id equals _id, so the entity receives its key
        // right after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Subscription entity) {
        // Returns null for a null entity as well as for one never inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Subscription entity) {
        // No null guard, unlike getKey, so callers must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
