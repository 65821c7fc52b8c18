/*
 * Twenty-one DAOs make up the schema, and each appears in three lists that must match:
 * createAllTables, dropAllTables and the constructor's registrations. A SchemaManager is built on
 * an open database, registers every DAO's config, and then opens DaoSessions that share those
 * configs. OpenHelper opens the database and creates the tables on first use; upgrades are left to
 * its subclasses.
 */
package schema;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.braletor.app.database.dao.BookmarkDao;
import com.braletor.app.database.dao.CustomCardDao;
import com.braletor.app.database.dao.CustomCardStatusDao;
import com.braletor.app.database.dao.FeedIdDao;
import com.braletor.app.database.dao.KeyValueDao;
import com.braletor.app.database.dao.LiveCardDao;
import com.braletor.app.database.dao.MetadataDao;
import com.braletor.app.database.dao.NewsDao;
import com.braletor.app.database.dao.NewsLikedDao;
import com.braletor.app.database.dao.NewsRecentSearchDao;
import com.braletor.app.database.dao.NewsRelevancyDao;
import com.braletor.app.database.dao.NewsSyncDao;
import com.braletor.app.database.dao.NotificationReceivedDao;
import com.braletor.app.database.dao.QuestionDao;
import com.braletor.app.database.dao.QuestionNotificationDao;
import com.braletor.app.database.dao.QuestionResultDao;
import com.braletor.app.database.dao.QuestionStatusDao;
import com.braletor.app.database.dao.ReadDao;
import com.braletor.app.database.dao.RelevancyTagDao;
import com.braletor.app.database.dao.RelevancyTagOptionDao;
import com.braletor.app.database.dao.TrendingTopicDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import app.model.DaoSession;

/**
 * The schema of the app database (greenDAO's master): creates and drops every table, and opens
 * DaoSessions on a database. SCHEMA_VERSION is the version DatabaseHelper upgrades to.
 */
public class SchemaManager extends AbstractDaoMaster {

    /**
     * Passed both to the master and to OpenHelper; a database stored with a lower version goes
     * through the helper's upgrade path when opened.
     */
    public static final int SCHEMA_VERSION = 53;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists set, each table is created only if missing, so the call can run on a
        // database that already has some of them; with it cleared, an existing table makes the
        // create fail.
        NewsDao.createTable(db, ifNotExists);
        KeyValueDao.createTable(db, ifNotExists);
        NotificationReceivedDao.createTable(db, ifNotExists);
        CustomCardDao.createTable(db, ifNotExists);
        CustomCardStatusDao.createTable(db, ifNotExists);
        NewsRecentSearchDao.createTable(db, ifNotExists);
        TrendingTopicDao.createTable(db, ifNotExists);
        MetadataDao.createTable(db, ifNotExists);
        ReadDao.createTable(db, ifNotExists);
        BookmarkDao.createTable(db, ifNotExists);
        NewsLikedDao.createTable(db, ifNotExists);
        NewsSyncDao.createTable(db, ifNotExists);
        FeedIdDao.createTable(db, ifNotExists);
        QuestionDao.createTable(db, ifNotExists);
        QuestionStatusDao.createTable(db, ifNotExists);
        QuestionResultDao.createTable(db, ifNotExists);
        LiveCardDao.createTable(db, ifNotExists);
        QuestionNotificationDao.createTable(db, ifNotExists);
        RelevancyTagDao.createTable(db, ifNotExists);
        RelevancyTagOptionDao.createTable(db, ifNotExists);
        NewsRelevancyDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists set, a missing table is skipped instead of failing the drop.
        NewsDao.dropTable(db, ifExists);
        KeyValueDao.dropTable(db, ifExists);
        NotificationReceivedDao.dropTable(db, ifExists);
        CustomCardDao.dropTable(db, ifExists);
        CustomCardStatusDao.dropTable(db, ifExists);
        NewsRecentSearchDao.dropTable(db, ifExists);
        TrendingTopicDao.dropTable(db, ifExists);
        MetadataDao.dropTable(db, ifExists);
        ReadDao.dropTable(db, ifExists);
        BookmarkDao.dropTable(db, ifExists);
        NewsLikedDao.dropTable(db, ifExists);
        NewsSyncDao.dropTable(db, ifExists);
        FeedIdDao.dropTable(db, ifExists);
        QuestionDao.dropTable(db, ifExists);
        QuestionStatusDao.dropTable(db, ifExists);
        QuestionResultDao.dropTable(db, ifExists);
        LiveCardDao.dropTable(db, ifExists);
        QuestionNotificationDao.dropTable(db, ifExists);
        RelevancyTagDao.dropTable(db, ifExists);
        RelevancyTagOptionDao.dropTable(db, ifExists);
        NewsRelevancyDao.dropTable(db, ifExists);
    }

    public SchemaManager(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface, which the other
        // constructor takes.
        this(new StandardDatabase(db));
    }

    public SchemaManager(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds the DAO's config to daoConfigMap, which every session receives; a
        // DAO left out here has no config in any session.
        registerDaoClass(NewsDao.class);
        registerDaoClass(KeyValueDao.class);
        registerDaoClass(NotificationReceivedDao.class);
        registerDaoClass(CustomCardDao.class);
        registerDaoClass(CustomCardStatusDao.class);
        registerDaoClass(NewsRecentSearchDao.class);
        registerDaoClass(TrendingTopicDao.class);
        registerDaoClass(MetadataDao.class);
        registerDaoClass(ReadDao.class);
        registerDaoClass(BookmarkDao.class);
        registerDaoClass(NewsLikedDao.class);
        registerDaoClass(NewsSyncDao.class);
        registerDaoClass(FeedIdDao.class);
        registerDaoClass(QuestionDao.class);
        registerDaoClass(QuestionStatusDao.class);
        registerDaoClass(QuestionResultDao.class);
        registerDaoClass(LiveCardDao.class);
        registerDaoClass(QuestionNotificationDao.class);
        registerDaoClass(RelevancyTagDao.class);
        registerDaoClass(RelevancyTagOptionDao.class);
        registerDaoClass(NewsRelevancyDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The Session identity scope caches loaded entities per session, so loading the same key
        // twice in one session gives back the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example None to turn the entity cache
        // off.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the database; creates every table on first use. Upgrades are left to subclasses.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only on a database that has no tables yet, so the plain create without
            // IF NOT EXISTS is used.
            createAllTables(db, false);
        }
    }
}
