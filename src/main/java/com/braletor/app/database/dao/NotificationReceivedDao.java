/*
 * Maps ReadRecord entities to the NOTIFICATION_RECEIVED table through greenDAO's AbstractDao,
 * keyed by a Long row id. createTable builds the table with indexes on TIME and ACKNOWLEDGED. The
 * two bindValues overloads copy an entity's eight fields into a reused statement, and readKey and
 * the readEntity pair read them back from a cursor row. Every method relies on the same column
 * order, from id at 0 to shownCount at 7, and the two Boolean fields travel as INTEGER 1 or 0.
 */
package com.braletor.app.database.dao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.model.DaoSession;
import app.model.ReadRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "NOTIFICATION_RECEIVED".
*/
public class NotificationReceivedDao extends AbstractDao<ReadRecord, Long> {

    public static final String TABLENAME = "NOTIFICATION_RECEIVED";

    /**
     * Properties of entity ReadRecord, mapping each field to its column.
    */
    public static class Properties {
        /**
         * Ordinals double as cursor offsets in readEntity and, plus one, as bind indexes:
         * Acknowledged at 3 binds at index 4, and ShownCount at 7 binds at index 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PushId = new Property(1, String.class, "pushId", false, "PUSH_ID");
        public final static Property Time = new Property(2, Long.class, "time", false, "TIME");
        /**
         * A Boolean property stored in an INTEGER column; the binders and readers do the 1/0
         * conversion.
         */
        public final static Property Acknowledged = new Property(3, Boolean.class, "acknowledged", false, "ACKNOWLEDGED");
        public final static Property NotificationTag = new Property(4, String.class, "notificationTag", false, "NOTIFICATION_TAG");
        public final static Property NotificationId = new Property(5, String.class, "notificationId", false, "NOTIFICATION_ID");
        public final static Property Visible = new Property(6, Boolean.class, "visible", false, "VISIBLE");
        public final static Property ShownCount = new Property(7, Integer.class, "shownCount", false, "SHOWN_COUNT");
    }


    public NotificationReceivedDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only PUSH_ID is NOT NULL, and it is also UNIQUE, so a second row with the same push id
        // violates the constraint; every later column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_RECEIVED\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PUSH_ID\" TEXT NOT NULL UNIQUE ," + // 1: pushId
                "\"TIME\" INTEGER," + // 2: time
                "\"ACKNOWLEDGED\" INTEGER," + // 3: acknowledged
                "\"NOTIFICATION_TAG\" TEXT," + // 4: notificationTag
                "\"NOTIFICATION_ID\" TEXT," + // 5: notificationId
                "\"VISIBLE\" INTEGER," + // 6: visible
                "\"SHOWN_COUNT\" INTEGER);"); // 7: shownCount
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_NOTIFICATION_RECEIVED_TIME" +
                " ON \"NOTIFICATION_RECEIVED\"" +
                " (\"TIME\");");
        // The shared prefix also guards both indexes, so a repeated call with ifNotExists true
        // changes nothing.
        db.execSQL("CREATE INDEX " + constraint + "IDX_NOTIFICATION_RECEIVED_ACKNOWLEDGED" +
                " ON \"NOTIFICATION_RECEIVED\"" +
                " (\"ACKNOWLEDGED\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops its two indexes.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_RECEIVED\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadRecord entity) {
        // Clearing is needed because the statement is reused. Without it, a null field would keep
        // the previous entity's value; with it, the field is left unbound and stored as NULL, and
        // a null id lets SQLite assign one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // No null check, matching the NOT NULL column; a null push id makes bindString throw.
        stmt.bindString(2, entity.getPushId());
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
 
        Boolean acknowledged = entity.getAcknowledged();
        if (acknowledged != null) {
            // true is stored as 1 and false as 0. A null Boolean skips the bind and becomes NULL,
            // a third state that the readers keep.
            stmt.bindLong(4, acknowledged ? 1L: 0L);
        }
 
        String notificationTag = entity.getNotificationTag();
        if (notificationTag != null) {
            stmt.bindString(5, notificationTag);
        }
 
        String notificationId = entity.getNotificationId();
        if (notificationId != null) {
            stmt.bindString(6, notificationId);
        }
 
        Boolean visible = entity.getVisible();
        if (visible != null) {
            stmt.bindLong(7, visible ? 1L: 0L);
        }
 
        Integer shownCount = entity.getShownCount();
        if (shownCount != null) {
            // The Integer widens to long for bindLong, but reading uses getInt, so values stay
            // within int range.
            stmt.bindLong(8, shownCount);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadRecord entity) {
        // Mirrors the SQLiteStatement overload index for index; a column change must be made in
        // both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getPushId());
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
 
        Boolean acknowledged = entity.getAcknowledged();
        if (acknowledged != null) {
            stmt.bindLong(4, acknowledged ? 1L: 0L);
        }
 
        String notificationTag = entity.getNotificationTag();
        if (notificationTag != null) {
            stmt.bindString(5, notificationTag);
        }
 
        String notificationId = entity.getNotificationId();
        if (notificationId != null) {
            stmt.bindString(6, notificationId);
        }
 
        Boolean visible = entity.getVisible();
        if (visible != null) {
            stmt.bindLong(7, visible ? 1L: 0L);
        }
 
        Integer shownCount = entity.getShownCount();
        if (shownCount != null) {
            stmt.bindLong(8, shownCount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor row, so with offset 0 the
        // id is column 0 and shownCount is column 7.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ReadRecord readEntity(Cursor cursor, int offset) {
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and NULL gives
        // null. pushId is read without a null test because its column is NOT NULL.
        ReadRecord entity = new ReadRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // pushId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // acknowledged
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // notificationTag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // notificationId
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // visible
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // shownCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadRecord entity, int offset) {
        // Fills an existing instance from the row in the same order as the constructor call above,
        // overwriting every field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPushId(cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAcknowledged(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setNotificationTag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNotificationId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVisible(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setShownCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
    }
    
    @Override
    protected final Long updateKeyAfterInsert(ReadRecord entity, long rowId) {
        // The SQLite row id is the INTEGER PRIMARY KEY value, so writing it back gives a newly
        // inserted entity its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ReadRecord entity) {
        // Null-safe: returns null for a null entity or for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadRecord entity) {
        // No null guard here, so entity must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
