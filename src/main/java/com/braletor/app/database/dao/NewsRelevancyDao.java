/*
 * Maps TagLink entities to rows of the NEWS_RELEVANCY table through greenDAO's AbstractDao, keyed
 * by a Long id. rank and tagId are primitives held in NOT NULL columns, and they are bound and
 * read without null checks. The DAO keeps the DaoSession it was built with and hands it to each
 * entity in attachEntity. Column order, Property ordinals and bind indexes must change together.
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
import app.model.TagLink;

/**
 * DAO for table "NEWS_RELEVANCY".
 */
public class NewsRelevancyDao extends AbstractDao<TagLink, Long> {

    public static final String TABLENAME = "NEWS_RELEVANCY";

    /**
     * Properties of entity TagLink. Ordinals are the column positions in createTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HashId = new Property(1, String.class, "hashId", false, "HASH_ID");
        /**
         * int.class and long.class mark primitive fields, matching the NOT NULL RANK and TAG_ID
         * columns.
         */
        public final static Property Rank = new Property(2, int.class, "rank", false, "RANK");
        public final static Property TagId = new Property(3, long.class, "tagId", false, "TAG_ID");
    }

    /**
     * The session passed to the constructor, kept so attachEntity can give it to entities.
     */
    private DaoSession daoSession;

    public NewsRelevancyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_RELEVANCY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HASH_ID\" TEXT NOT NULL ," + // 1: hashId
                "\"RANK\" INTEGER NOT NULL ," + // 2: rank
                "\"TAG_ID\" INTEGER NOT NULL );"); // 3: tagId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_RELEVANCY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TagLink entity) {
        // clearBindings sets every parameter to NULL, so a null id stays NULL and SQLite assigns a
        // new row id on insert; the other three parameters are always bound.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // hashId has no null check and its column is NOT NULL, so it must be set before the entity
        // is stored.
        stmt.bindString(2, entity.getHashId());
        stmt.bindLong(3, entity.getRank());
        stmt.bindLong(4, entity.getTagId());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TagLink entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getHashId());
        stmt.bindLong(3, entity.getRank());
        stmt.bindLong(4, entity.getTagId());
    }

    /**
     * Runs the base attach first, then gives the entity this DAO's session through
     * __setDaoSession.
     */
    @Override
    protected final void attachEntity(TagLink entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * id is the only column checked with isNull. rank and tagId are read as plain int and long,
     * relying on their NOT NULL columns.
     */
    @Override
    public TagLink readEntity(Cursor cursor, int offset) {
        TagLink entity = new TagLink( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // hashId
            cursor.getInt(offset + 2), // rank
            cursor.getLong(offset + 3) // tagId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TagLink entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHashId(cursor.getString(offset + 1));
        entity.setRank(cursor.getInt(offset + 2));
        entity.setTagId(cursor.getLong(offset + 3));
    }

    /**
     * Writes the row id assigned on insert back onto the entity so that later updates and deletes
     * find its row.
     */
    @Override
    protected final Long updateKeyAfterInsert(TagLink entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TagLink entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TagLink entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
