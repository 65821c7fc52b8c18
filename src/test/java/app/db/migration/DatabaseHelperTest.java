/*
 * Builds old-version databases by creating today's tables with SchemaManager, undoing the later
 * changes with raw SQL and setting SQLite's user version. Each file is then closed and reopened
 * through DatabaseHelper, so its upgrade path runs from that version. The assertions check
 * migrated values, new columns left null, and rows that existed before the upgrade.
 */
package app.db.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.db.DbManager;
import app.model.DaoSession;
import app.model.TrendingTopic;
import schema.SchemaManager;

/**
 * A version-50 database opened through DatabaseHelper is upgraded: unsynced YELLOW relevancy
 * resets to UNKNOWN, and TRENDING_TOPIC gains its SOURCE column with the old rows kept. A
 * version-48 database gains the share columns of CUSTOM_CARD and QUESTION, with the old rows kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHelperTest {

    @Test
    public void upgradesVersion50Database() {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("old.db"), null);
        // Creates the current schema, which the statements below pare back to the older layout.
        SchemaManager.createAllTables(new StandardDatabase(old), false);
        // TRENDING_TOPIC is rebuilt without its SOURCE column, so the upgrade has to add it while
        // keeping the cricket row.
        old.execSQL("DROP TABLE TRENDING_TOPIC");
        old.execSQL("CREATE TABLE TRENDING_TOPIC (_id INTEGER PRIMARY KEY, TAG TEXT NOT NULL, LABEL TEXT, TYPE TEXT,"
                + " PRIORITY INTEGER, TENANT TEXT, REGION TEXT, IMAGE_URL TEXT, NIGHT_IMAGE_URL TEXT)");
        old.execSQL("INSERT INTO TRENDING_TOPIC (TAG, TENANT) VALUES ('cricket', 'en')");
        // Row a has no SYNC_TIME, so it counts as unsynced and must reset to UNKNOWN. Row b has
        // SYNC_TIME 7 and must stay YELLOW.
        old.execSQL("INSERT INTO RELEVANCY_TAG (TAG, TENANT, RELEVANCY) VALUES ('a', 'en', 'YELLOW')");
        old.execSQL("INSERT INTO RELEVANCY_TAG (TAG, TENANT, RELEVANCY, SYNC_TIME) VALUES ('b', 'en', 'YELLOW', 7)");
        // Sets SQLite's user_version, which the open helper compares with its own version to
        // decide whether to upgrade.
        old.setVersion(50);
        // Closed so the helper opens the file afresh and runs the upgrade on it.
        old.close();

        DatabaseHelper helper = new DatabaseHelper(app, "old.db", null, null);
        // getWritableDb opens the file and triggers the upgrade from version 50.
        DaoSession session = new SchemaManager(helper.getWritableDb()).newSession();
        DbManager db = new DbManager(session);

        assertEquals("UNKNOWN", db.relevancyDb.getRelevancyTag("a", "en").getRelevancy());
        assertEquals("YELLOW", db.relevancyDb.getRelevancyTag("b", "en").getRelevancy());
        List<TrendingTopic> topics = session.getTrendingTopicDao().loadAll();
        assertEquals("cricket", topics.get(0).getTag());
        // The added column gets no value for rows that existed before, so the old row reads back
        // null.
        assertNull(topics.get(0).getSource());
    }

    @Test
    public void upgradesVersion48DatabaseWithShareColumns() {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("v48.db"), null);
        SchemaManager.createAllTables(new StandardDatabase(old), false);
        // Removes the share columns the version-48 CUSTOM_CARD lacks; QUESTION loses
        // SHARE_SHOW_TITLE below.
        for (String column : new String[]{"SHARE_EVENT_NAME", "SHARE_IMAGE_URL", "SHARE_TEXT"}) {
            old.execSQL("ALTER TABLE CUSTOM_CARD DROP COLUMN " + column);
        }
        old.execSQL("ALTER TABLE QUESTION DROP COLUMN SHARE_SHOW_TITLE");
        old.execSQL("INSERT INTO CUSTOM_CARD (CARD_ID, TENANT) VALUES ('card-1', 'en')");
        old.execSQL("INSERT INTO QUESTION (QUESTION_ID, QUESTION) VALUES ('poll-1', 'Car-free markets?')");
        old.setVersion(48);
        old.close();

        DaoSession session = new SchemaManager(new DatabaseHelper(app, "v48.db", null, null).getWritableDb()).newSession();

        assertEquals("card-1", session.getCustomCardDao().loadAll().get(0).getCardId());
        // The re-added share columns are null for the row that existed before the upgrade.
        assertNull(session.getCustomCardDao().loadAll().get(0).getShareText());
        assertEquals("poll-1", session.getQuestionDao().loadAll().get(0).getQuestionId());
        assertNull(session.getQuestionDao().loadAll().get(0).getShareShowTitle());
    }
}
