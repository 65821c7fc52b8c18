/*
 * Upgrades the app's SQLite schema in one pass. It runs a fixed list of table steps and then drops
 * three tables that have no successor. Each step extends MigrationStep, whose migrate runs
 * createTable, copyData, replaceTable and createIndexes in that order. Ten of the steps build the
 * new layout under the shared scratch name TEMP_MIGRATE, copy old rows into it with renamed
 * columns, drop the old table and rename the scratch table into place. The other steps create new
 * tables outright, several of them filled from flag columns of the old NEWS table. Every non-empty
 * copyData catches its own exceptions, so a failed copy leaves the new table without those rows
 * instead of stopping the upgrade.
 */
package app.db.migration;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import app.db.AndroidSqlDatabase;
import app.db.SqlDatabase;
import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;
import app.util.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsDatabaseMigration extends BaseMigration {

  /**
   * Log tag used only by the like and bookmark copies, which log their failures instead of
   * swallowing them.
   */
  private static final String TAG = "V33";

  /**
   * Read only to build the MetadataMigration step; it decides whether my-feed rows are seeded as
   * well as top stories.
   */
  private final boolean includeMyFeed;

  public NewsDatabaseMigration(final boolean includeMyFeed) {
    this.includeMyFeed = includeMyFeed;
  }

  /**
   * Order matters here in two ways. Each TEMP_MIGRATE step must finish renaming its scratch table
   * before the next step creates one under the same name. Every step that reads old NEWS columns
   * must also run before NewsMigration replaces NEWS with a layout lacking those columns. The
   * three tables dropped at the end get no replacement, so their rows are discarded.
   */
  @Override
  public void migrateAll(final SqlDatabase db, DatabaseHelper helper) {
    // create custom card status table
    new CustomCardStatusMigration().migrate(db, helper);

    // recreate custom card table
    new CustomCardMigration().migrate(db, helper);

    // create and copy toss seen table
    new TossSeenMigration().migrate(db, helper);

    // create and copy toss receive table
    new TossReceivedMigration().migrate(db, helper);

    // create and copy follow sync table
    new FollowSyncMigration().migrate(db, helper);

    // create and copy trending topic table
    new TrendingTopicMigration().migrate(db, helper);

    // create and copy news recent search table
    new NewsRecentSearchMigration().migrate(db, helper);

    // create and copy notification received table
    new NotificationReceivedMigration().migrate(db, helper);

    // create and copy device contact table
    new DeviceContactMigration().migrate(db, helper);

    // create and copy facebook user table
    new FacebookUserMigration().migrate(db, helper);

    // create and copy configuration to key value table
    new ConfigurationMigration().migrate(db, helper);

    // create new news sync table
    // create and copy news tossed table
    // create and copy news liked and facebook like action for sync table
    // create and copy bookmark table
    new NewsSyncMigration().migrate(db, helper);
    // Tossed, liked and bookmark rows come from old NEWS flags (IS_TOSSED, IS_LIKED_BY_USER,
    // BOOKMARK) that the rebuilt NEWS table no longer has, so these steps cannot move below
    // NewsMigration.
    new NewsTossedMigration().migrate(db, helper);
    new NewsLikedMigration().migrate(db, helper);
    new BookmarkMigration().migrate(db, helper);

    // create and copy read table
    new ReadMigration().migrate(db, helper);

    // create new metadata table
    // fill new metadata table with top story and my feed news
    new MetadataMigration(includeMyFeed).migrate(db, helper);

    // create and copy news table
    new NewsMigration().migrate(db, helper);

    // drop news category table
    helper.dropTable(db, "NEWS_CATEGORY");

    // drop pending custom card fetch table
    helper.dropTable(db, "PENDING_CUSTOM_CARD_FETCH");

    // drop question table
    helper.dropTable(db, "QUESTION");
  }

  // migrate custom card status table
  static class CustomCardStatusMigration extends MigrationStep {

    /**
     * Created under its final name with IF NOT EXISTS, so an existing table and its rows are kept
     * and a rerun does not fail here.
     */
    @Override
    public void createTable(SqlDatabase db, DatabaseHelper helper) {
      // create custom card status table and its index
      db.execSQL("CREATE TABLE IF NOT EXISTS \"CUSTOM_CARD_STATUS\" (\"_id\" INTEGER PRIMARY KEY ,\"CARD_ID\" TEXT NOT NULL UNIQUE ,\"CACHED_FILE_NAME\" TEXT,\"DELETED\" INTEGER);");
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_CUSTOM_CARD_STATUS_CACHED_FILE_NAME ON CUSTOM_CARD_STATUS (\"CACHED_FILE_NAME\");");
    }

    @Override
    public void createIndexes(SqlDatabase db, DatabaseHelper helper) {
      // do nothing
    }

    /**
     * No scratch table is involved, so there is nothing to swap or copy.
     */
    @Override
    public void replaceTable(SqlDatabase db, DatabaseHelper helper) {

    }

    @Override
    public void copyData(SqlDatabase db, DatabaseHelper helper) {

    }
  }

  // migrate custom card table
  static class CustomCardMigration extends MigrationStep {

    /**
     * Unlike the status table, the old custom card table is dropped first and nothing is copied
     * back, so existing cards are discarded and the table starts empty under the new column set.
     */
    @Override
    public void createTable(SqlDatabase db, DatabaseHelper helper) {
      // drop and create new table custom card
      helper.dropTable(db, "CUSTOM_CARD");
      db.execSQL("CREATE TABLE IF NOT EXISTS \"CUSTOM_CARD\" (\"_id\" INTEGER PRIMARY KEY ,\"CARD_ID\" TEXT NOT NULL UNIQUE ,\"TENANT\" TEXT,\"REGION\" TEXT,\"VERSION\" INTEGER,\"FALLBACK_URL\" TEXT,\"EXPIRY_TIME\" INTEGER,\"CARD_TYPE\" TEXT,\"CARD_TITLE\" TEXT,\"CARD_TEXT\" TEXT,\"IMAGE_URL\" TEXT,\"CACHE\" INTEGER,\"TRACKERS\" TEXT,\"SHARE_EVENT_NAME\" TEXT,\"DYNAMIC_CLICK_HEIGHT\" TEXT,\"SHARE_IMAGE_URL\" TEXT,\"SHARE_TEXT\" TEXT);");
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_CUSTOM_CARD_TENANT ON CUSTOM_CARD (\"TENANT\");");
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_CUSTOM_CARD_REGION ON CUSTOM_CARD (\"REGION\");");
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_CUSTOM_CARD_EXPIRY_TIME ON CUSTOM_CARD (\"EXPIRY_TIME\");");
    }

    @Override
    public void createIndexes(SqlDatabase db, DatabaseHelper helper) {

    }

    @Override
    public void replaceTable(SqlDatabase db, DatabaseHelper helper) {

    }

    @Override
    public void copyData(SqlDatabase db, DatabaseHelper helper) {

    }
  }

  // migrate toss seen table
  static class TossSeenMigration extends MigrationStep {

    /**
     * Runs after replaceTable, so the indexes name the final table. The unique index is built only
     * once the copied rows are in place, so those rows must already be distinct on hash, contact
     * and contact type for it to be created.
     */
    @Override
    public void createIndexes(SqlDatabase db, DatabaseHelper helper) {
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_TOSS_SEEN_HASH_ID ON TOSS_SEEN (\"HASH_ID\");");
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_TOSS_SEEN_TIMESTAMP ON TOSS_SEEN (\"TIMESTAMP\");");
      db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS IDX_TOSS_SEEN_HASH_ID_CONTACT_CONTACT_TYPE ON TOSS_SEEN (\"HASH_ID\",\"CONTACT\",\"CONTACT_TYPE\");");
    }

    /**
     * Source and target share one name: the old TOSS_SEEN is dropped only after its rows were
     * copied into TEMP_MIGRATE, which then takes the name over.
     */
    @Override
    public void replaceTable(SqlDatabase db, DatabaseHelper helper) {
      helper.dropTable(db, "TOSS_SEEN");
      helper.renameTable(db, "TEMP_MIGRATE", "TOSS_SEEN");
    }

    @Override
    public void createTable(SqlDatabase db, DatabaseHelper helper) {
      // Plain CREATE TABLE without IF NOT EXISTS: SQLite rejects it if an earlier step left
      // TEMP_MIGRATE behind. That is why each step renames the scratch table away before the next
      // step begins.
      db.execSQL("CREATE TABLE \"TEMP_MIGRATE\" (\"_id\" INTEGER PRIMARY KEY ,\"HASH_ID\" TEXT,\"CONTACT\" TEXT,\"CONTACT_TYPE\" INTEGER,\"TIMESTAMP\" INTEGER);");
    }

    @Override
    public void copyData(SqlDatabase db, DatabaseHelper helper) {
      try {
        // READER_CONTACT becomes CONTACT. Passing NULL for the INTEGER PRIMARY KEY makes SQLite
        // assign fresh ids instead of keeping the old ones. If the old table or a column is
        // missing, the exception is swallowed and TOSS_SEEN ends up empty after the rename.
        db.execSQL("INSERT INTO \"TEMP_MIGRATE\"  (\"_id\", \"HASH_ID\", \"CONTACT\", \"CONTACT_TYPE\", \"TIMESTAMP\")  SELECT NULL, \"HASH_ID\", \"READER_CONTACT\", \"CONTACT_TYPE\", \"TIMESTAMP\"  FROM \"TOSS_SEEN\"");
      } catch (Exception ignored) {
      }
    }
  }

  // migrate toss receive table
  static class TossReceivedMigration extends MigrationStep {

    @Override
    public void createIndexes(SqlDatabase db, DatabaseHelper helper) {
      // Built on TOSS_RECEIVED, the renamed table, because replaceTable has already moved
      // TEMP_MIGRATE to that name.
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_TOSS_RECEIVED_HASH_ID ON TOSS_RECEIVED (\"HASH_ID\");");
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_TOSS_RECEIVED_TIMESTAMP ON TOSS_RECEIVED (\"TIMESTAMP\");");
      db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS IDX_TOSS_RECEIVED_HASH_ID_CONTACT_CONTACT_TYPE ON TOSS_RECEIVED (\"HASH_ID\",\"CONTACT\",\"CONTACT_TYPE\");");
    }

    @Override
    public void replaceTable(SqlDatabase db, DatabaseHelper helper) {
      // The old table is TOSS_RECEIVE and the new one TOSS_RECEIVED, so this step also renames the
      // table, not only its columns.
      helper.dropTable(db, "TOSS_RECEIVE");
      helper.renameTable(db, "TEMP_MIGRATE", "TOSS_RECEIVED");
    }

    @Override
    public void createTable(SqlDatabase db, DatabaseHelper helper) {
      db.execSQL("CREATE TABLE \"TEMP_MIGRATE\" (\"_id\" INTEGER PRIMARY KEY ,\"HASH_ID\" TEXT,\"CONTACT\" TEXT,\"CONTACT_TYPE\" INTEGER,\"TIMESTAMP\" INTEGER);");
    }

    @Override
    public void copyData(SqlDatabase db, DatabaseHelper helper) {
      try {
        // SENDER_CONTACT becomes CONTACT; the rest is copied as is, with new ids.
        db.execSQL("INSERT INTO \"TEMP_MIGRATE\"  (\"_id\", \"HASH_ID\", \"CONTACT\", \"CONTACT_TYPE\", \"TIMESTAMP\")  SELECT NULL, \"HASH_ID\", \"SENDER_CONTACT\", \"CONTACT_TYPE\", \"TIMESTAMP\"  FROM \"TOSS_RECEIVE\"");
      } catch (Exception ignored) {
      }
    }
  }

  // migrate follow sync table
  static class FollowSyncMigration extends MigrationStep {

    @Override
    public void createIndexes(SqlDatabase db, DatabaseHelper helper) {
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_FOLLOW_SYNC_FOLLOWED ON FOLLOW_SYNC (\"FOLLOWED\");");
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_FOLLOW_SYNC_SYNCED ON FOLLOW_SYNC (\"SYNCED\");");
    }

    @Override
    public void replaceTable(SqlDatabase db, DatabaseHelper helper) {
      // FOLLOW_DATA_FOR_SYNC is dropped and its rows live on under the new name FOLLOW_SYNC.
      helper.dropTable(db, "FOLLOW_DATA_FOR_SYNC");
      helper.renameTable(db, "TEMP_MIGRATE", "FOLLOW_SYNC");
    }

    @Override
    public void createTable(SqlDatabase db, DatabaseHelper helper) {
      db.execSQL("CREATE TABLE \"TEMP_MIGRATE\" (\"_id\" INTEGER PRIMARY KEY ,\"FOLLOW_ID\" TEXT NOT NULL UNIQUE ,\"FOLLOWED\" INTEGER,\"SYNCED\" INTEGER,\"TIME\" INTEGER);");
    }

    @Override
    public void copyData(SqlDatabase db, DatabaseHelper helper) {
      try {
        // IS_FOLLOW becomes FOLLOWED and IS_SYNCED becomes SYNCED. FOLLOW_ID is NOT NULL UNIQUE in
        // the new layout, so a null or repeated id makes SQLite reject the whole statement, and
        // the table is then renamed in empty.
        db.execSQL("INSERT INTO \"TEMP_MIGRATE\"  (\"_id\", \"FOLLOW_ID\", \"FOLLOWED\", \"SYNCED\", \"TIME\")  SELECT NULL, \"FOLLOW_ID\", \"IS_FOLLOW\", \"IS_SYNCED\", \"TIME\"  FROM \"FOLLOW_DATA_FOR_SYNC\"");
      } catch (Exception ignored) {
      }
    }
  }

  // migrate trending topic table
  static class TrendingTopicMigration extends MigrationStep {

    @Override
    public void createIndexes(SqlDatabase db, DatabaseHelper helper) {
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_TRENDING_TOPIC_PRIORITY ON TRENDING_TOPIC (\"PRIORITY\");");
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_TRENDING_TOPIC_TENANT ON TRENDING_TOPIC (\"TENANT\");");
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_TRENDING_TOPIC_REGION ON TRENDING_TOPIC (\"REGION\");");
    }

    @Override
    public void replaceTable(SqlDatabase db, DatabaseHelper helper) {
      // Same name before and after, so this step only moves the rows into the new layout, where
      // TAG is NOT NULL UNIQUE.
      helper.dropTable(db, "TRENDING_TOPIC");
      helper.renameTable(db, "TEMP_MIGRATE", "TRENDING_TOPIC");
    }

    @Override
    public void createTable(SqlDatabase db, DatabaseHelper helper) {
      db.execSQL("CREATE TABLE \"TEMP_MIGRATE\" (\"_id\" INTEGER PRIMARY KEY ,\"TAG\" TEXT NOT NULL UNIQUE ,\"LABEL\" TEXT,\"TYPE\" TEXT,\"PRIORITY\" INTEGER,\"TENANT\" TEXT,\"REGION\" TEXT);");
    }

    @Override
    public void copyData(SqlDatabase db, DatabaseHelper helper) {
      try {
        // Column names are unchanged; the copy only re-creates ids and applies the new
        // constraints.
        db.execSQL("INSERT INTO \"TEMP_MIGRATE\"  (\"_id\", \"TAG\", \"LABEL\", \"TYPE\", \"PRIORITY\", \"TENANT\", \"REGION\")  SELECT NULL, \"TAG\", \"LABEL\", \"TYPE\", \"PRIORITY\", \"TENANT\", \"REGION\"  FROM \"TRENDING_TOPIC\"");
      } catch (Exception ignored) {
      }
    }
  }

  // migrate news recent search table
  static class NewsRecentSearchMigration extends MigrationStep {

    @Override
    public void replaceTable(SqlDatabase db, DatabaseHelper helper) {
      // Drops the old search table only after copyData has read it, then renames the scratch copy
      // into place.
      helper.dropTable(db, "NEWS_RECENT_SEARCH");
      helper.renameTable(db, "TEMP_MIGRATE", "NEWS_RECENT_SEARCH");
    }

    @Override
    public void createIndexes(SqlDatabase db, DatabaseHelper helper) {
      // Created after the rename so the index is attached to NEWS_RECENT_SEARCH, not to the
      // scratch name.
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_NEWS_RECENT_SEARCH_TIME ON NEWS_RECENT_SEARCH (\"TIME\");");
    }

    @Override
    public void createTable(SqlDatabase db, DatabaseHelper helper) {
      db.execSQL("CREATE TABLE \"TEMP_MIGRATE\" (\"_id\" INTEGER PRIMARY KEY ,\"TEXT\" TEXT NOT NULL UNIQUE ,\"TIME\" INTEGER);");
    }

    @Override
    public void copyData(SqlDatabase db, DatabaseHelper helper) {
      try {
        // RECENT_SEARCH becomes TEXT and CREATED_AT becomes TIME. TEXT is UNIQUE, so a repeated
        // search text is skipped and the other rows are still copied.
        db.execSQL("INSERT OR IGNORE INTO \"TEMP_MIGRATE\"  (\"_id\", \"TEXT\", \"TIME\")  SELECT NULL, \"RECENT_SEARCH\", \"CREATED_AT\"  FROM \"NEWS_RECENT_SEARCH\"");
      } catch (Exception ignored) {
      }
    }
  }

  // migrate notification received table
  static class NotificationReceivedMigration extends MigrationStep {

    @Override
    public void createIndexes(SqlDatabase db, DatabaseHelper helper) {
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_NOTIFICATION_RECEIVED_TIME ON NOTIFICATION_RECEIVED (\"TIME\");");
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_NOTIFICATION_RECEIVED_ACKNOWLEDGED ON NOTIFICATION_RECEIVED (\"ACKNOWLEDGED\");");
    }

    @Override
    public void replaceTable(SqlDatabase db, DatabaseHelper helper) {
      helper.dropTable(db, "NOTIFICATION_RECEIVED");
      helper.renameTable(db, "TEMP_MIGRATE", "NOTIFICATION_RECEIVED");
    }

    @Override
    public void createTable(SqlDatabase db, DatabaseHelper helper) {
      // PUSH_ID is the unique key here and NOTIFICATION_ID is a separate, non-unique column; see
      // the mapping in copyData.
      db.execSQL("CREATE TABLE \"TEMP_MIGRATE\" (\"_id\" INTEGER PRIMARY KEY ,\"PUSH_ID\" TEXT NOT NULL UNIQUE ,\"TIME\" INTEGER,\"ACKNOWLEDGED\" INTEGER,\"NOTIFICATION_TAG\" TEXT,\"NOTIFICATION_ID\" TEXT,\"VISIBLE\" INTEGER,\"SHOWN_COUNT\" INTEGER);");
    }

    @Override
    public void copyData(SqlDatabase db, DatabaseHelper helper) {
      try {
        // The old NOTIFICATION_ID fills PUSH_ID and the old UI_NOTIFICATION_ID fills
        // NOTIFICATION_ID. NOTIFICATION_TAG has no source and starts NULL. NOTIFICATION_TIME,
        // IS_ACKNOWLEDGED, IS_NOTIFICATION_VISIBLE and NUM_OF_NOTIFICATION_SHOWN become TIME,
        // ACKNOWLEDGED, VISIBLE and SHOWN_COUNT.
        db.execSQL("INSERT INTO \"TEMP_MIGRATE\"  (\"_id\", \"PUSH_ID\", \"TIME\", \"ACKNOWLEDGED\", \"NOTIFICATION_TAG\", \"NOTIFICATION_ID\", \"VISIBLE\", \"SHOWN_COUNT\")  SELECT NULL, \"NOTIFICATION_ID\", \"NOTIFICATION_TIME\", \"IS_ACKNOWLEDGED\", NULL, \"UI_NOTIFICATION_ID\", \"IS_NOTIFICATION_VISIBLE\", \"NUM_OF_NOTIFICATION_SHOWN\"  FROM \"NOTIFICATION_RECEIVED\"");
      } catch (Exception ignored) {
      }
    }
  }

  // migrate device contact table
  static class DeviceContactMigration extends MigrationStep {

    @Override
    public void createIndexes(SqlDatabase db, DatabaseHelper helper) {
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_DEVICE_CONTACT_MODIFIED ON DEVICE_CONTACT (\"MODIFIED\");");
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_DEVICE_CONTACT_DELETED ON DEVICE_CONTACT (\"DELETED\");");
    }

    @Override
    public void replaceTable(SqlDatabase db, DatabaseHelper helper) {
      // Same table name before and after. The rebuild exists to give NUMBER a NOT NULL UNIQUE
      // constraint and new ids.
      helper.dropTable(db, "DEVICE_CONTACT");
      helper.renameTable(db, "TEMP_MIGRATE", "DEVICE_CONTACT");
    }

    @Override
    public void createTable(SqlDatabase db, DatabaseHelper helper) {
      db.execSQL("CREATE TABLE \"TEMP_MIGRATE\" (\"_id\" INTEGER PRIMARY KEY ,\"NUMBER\" TEXT NOT NULL UNIQUE ,\"NAME\" TEXT,\"MODIFIED\" INTEGER,\"DELETED\" INTEGER);");
    }

    @Override
    public void copyData(SqlDatabase db, DatabaseHelper helper) {
      try {
        // Columns map one to one. A null or repeated NUMBER rejects the whole insert, and the
        // exception is swallowed.
        db.execSQL("INSERT INTO \"TEMP_MIGRATE\"  (\"_id\", \"NUMBER\", \"NAME\", \"MODIFIED\", \"DELETED\")  SELECT NULL, \"NUMBER\", \"NAME\", \"MODIFIED\", \"DELETED\"  FROM \"DEVICE_CONTACT\"");
      } catch (Exception ignored) {
      }
    }
  }

  // migrate facebook user table
  static class FacebookUserMigration extends MigrationStep {

    @Override
    public void createIndexes(SqlDatabase db, DatabaseHelper helper) {
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_FACEBOOK_USER_MODIFIED ON FACEBOOK_USER (\"MODIFIED\");");
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_FACEBOOK_USER_DELETED ON FACEBOOK_USER (\"DELETED\");");
    }

    @Override
    public void replaceTable(SqlDatabase db, DatabaseHelper helper) {
      // Same-name rebuild: old rows are copied into TEMP_MIGRATE before this drop, so they survive
      // under FACEBOOK_USER.
      helper.dropTable(db, "FACEBOOK_USER");
      helper.renameTable(db, "TEMP_MIGRATE", "FACEBOOK_USER");
    }

    @Override
    public void createTable(SqlDatabase db, DatabaseHelper helper) {
      db.execSQL("CREATE TABLE \"TEMP_MIGRATE\" (\"_id\" INTEGER PRIMARY KEY ,\"USER_ID\" TEXT NOT NULL UNIQUE ,\"USER_NAME\" TEXT,\"PIC_URL\" TEXT,\"PHONE_NUMBER\" TEXT,\"MODIFIED\" INTEGER,\"DELETED\" INTEGER);");
    }

    @Override
    public void copyData(SqlDatabase db, DatabaseHelper helper) {
      try {
        // Straight column copy with fresh ids; USER_ID must be non-null and distinct for the
        // insert to succeed.
        db.execSQL("INSERT INTO \"TEMP_MIGRATE\"  (\"_id\", \"USER_ID\", \"USER_NAME\", \"PIC_URL\", \"PHONE_NUMBER\", \"MODIFIED\", \"DELETED\")  SELECT NULL, \"USER_ID\", \"USER_NAME\", \"PIC_URL\", \"PHONE_NUMBER\", \"MODIFIED\", \"DELETED\"  FROM \"FACEBOOK_USER\"");
      } catch (Exception ignored) {
      }
    }
  }

  // migrate configuration to key value table
  static class ConfigurationMigration extends MigrationStep {

    @Override
    public void replaceTable(SqlDatabase db, DatabaseHelper helper) {
      // The data changes table name here: CONFIGURATION is dropped and its rows live on as
      // KEY_VALUE.
      helper.dropTable(db, "CONFIGURATION");
      helper.renameTable(db, "TEMP_MIGRATE", "KEY_VALUE");
    }

    @Override
    public void createIndexes(SqlDatabase db, DatabaseHelper helper) {
      // no index required
    }

    @Override
    public void createTable(SqlDatabase db, DatabaseHelper helper) {
      db.execSQL("CREATE TABLE \"TEMP_MIGRATE\" (\"_id\" INTEGER PRIMARY KEY ,\"KEY\" TEXT NOT NULL UNIQUE ,\"VALUE\" TEXT,\"TIME\" INTEGER);");
    }

    @Override
    public void copyData(SqlDatabase db, DatabaseHelper helper) {
      try {
        // UPDATED_AT becomes TIME; KEY and VALUE keep their names.
        db.execSQL("INSERT INTO \"TEMP_MIGRATE\"  (\"_id\", \"KEY\", \"VALUE\", \"TIME\")  SELECT NULL, \"KEY\", \"VALUE\", \"UPDATED_AT\"  FROM \"CONFIGURATION\"");
      } catch (Exception ignored) {
      }
    }
  }

  // create news sync table
  static class NewsSyncMigration extends MigrationStep {

    @Override
    public void createIndexes(SqlDatabase db, DatabaseHelper helper) {
      // do nothing
    }

    @Override
    public void createTable(SqlDatabase db, DatabaseHelper helper) {
      // Brand-new table with no source data, so it starts empty. Plain CREATE TABLE assumes
      // NEWS_SYNC does not exist yet.
      db.execSQL("CREATE TABLE \"NEWS_SYNC\" (\"_id\" INTEGER PRIMARY KEY ,\"HASH_ID\" TEXT NOT NULL UNIQUE ,\"TIME\" INTEGER);");
    }

    @Override
    public void replaceTable(SqlDatabase db, DatabaseHelper helper) {
      // do nothing
    }

    @Override
    public void copyData(SqlDatabase db, DatabaseHelper helper) {
      // do nothing
    }
  }

  // create and migrate news tossed table
  static class NewsTossedMigration extends MigrationStep {

    @Override
    public void createTable(SqlDatabase db, DatabaseHelper helper) {
      // The time index is created here, not in createIndexes, because no rename follows; the table
      // already has its final name.
      db.execSQL("CREATE TABLE \"NEWS_TOSSED\" (\"_id\" INTEGER PRIMARY KEY ,\"HASH_ID\" TEXT NOT NULL UNIQUE ,\"SEEN_COUNT\" INTEGER,\"TIME\" INTEGER);");
      db.execSQL("CREATE INDEX IDX_NEWS_TOSSED_TIME ON NEWS_TOSSED (\"TIME\");");
    }

    @Override
    public void copyData(SqlDatabase db, DatabaseHelper helper) {
      try {
        // Bypasses the SqlDatabase wrapper to use cursors and insert. If db is not an
        // AndroidSqlDatabase, the ClassCastException is caught and nothing is copied.
        SQLiteDatabase database = ((AndroidSqlDatabase) db).getSQLiteDatabase();
        // Read once, so every migrated row gets the same TIME instead of its original toss time,
        // which the old NEWS columns read here do not provide.
        long currentTime = System.currentTimeMillis();
        // Any IS_TOSSED value of 1 or more counts as tossed; TOSS_READ_COUNT carries over as
        // SEEN_COUNT.
        Cursor cursor = database.rawQuery("SELECT \"HASH_ID\", \"TOSS_READ_COUNT\" FROM \"NEWS\" WHERE \"IS_TOSSED\" >= 1", null);
        if (cursor != null) {
          try {
            while (cursor.moveToNext()) {
              String hashId = cursor.getString(cursor.getColumnIndex("HASH_ID"));
              int seenCount = cursor.getInt(cursor.getColumnIndex("TOSS_READ_COUNT"));
              // Rows with a null or empty hash are skipped because HASH_ID is NOT NULL in the new
              // table.
              if (!TextUtils.isEmpty(hashId)) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("HASH_ID", hashId);
                contentValues.put("SEEN_COUNT", seenCount);
                contentValues.put("TIME", currentTime);
                // SQLiteDatabase.insert returns -1 on a constraint conflict instead of throwing,
                // so a repeated hash is dropped and the loop goes on with the next row.
                database.insert("NEWS_TOSSED", null, contentValues);
              }
            }
          } finally {
            cursor.close();
          }
        }
      } catch (Exception ignored) {
      }
    }

    @Override
    public void createIndexes(SqlDatabase db, DatabaseHelper helper) {
      // do nothing
    }

    @Override
    public void replaceTable(SqlDatabase db, DatabaseHelper helper) {
      // do nothing
    }
  }

  // create and migrate news like and facebook like action for sync table
  static class NewsLikedMigration extends MigrationStep {

    @Override
    public void createTable(SqlDatabase db, DatabaseHelper helper) {
      // One row per story: HASH_ID is unique, so the old like flag and any pending sync action
      // must be merged into a single state before inserting.
      db.execSQL("CREATE TABLE \"NEWS_LIKED\" (\"_id\" INTEGER PRIMARY KEY ,\"HASH_ID\" TEXT NOT NULL UNIQUE ,\"LIKED\" INTEGER,\"LIKE_ID\" TEXT,\"TIME\" INTEGER,\"SYNCED\" INTEGER);");
      db.execSQL("CREATE INDEX IDX_NEWS_LIKED_LIKED ON NEWS_LIKED (\"LIKED\");");
      db.execSQL("CREATE INDEX IDX_NEWS_LIKED_TIME ON NEWS_LIKED (\"TIME\");");
      db.execSQL("CREATE INDEX IDX_NEWS_LIKED_SYNCED ON NEWS_LIKED (\"SYNCED\");");
    }

    @Override
    public void copyData(SqlDatabase db, DatabaseHelper helper) {
      try {
        SQLiteDatabase database = ((AndroidSqlDatabase) db).getSQLiteDatabase();
        long currentTime = System.currentTimeMillis();
        // Keyed by hash so a later source can replace an earlier state. A story found in both
        // queries ends up with one entry.
        Map<String, LikeState> likeStateMap = new HashMap<>();
        // First source: stories marked liked in the old NEWS table, along with the like id stored
        // on them.
        Cursor cursor = database.rawQuery("SELECT \"HASH_ID\", \"FACEBOOK_LIKE_INSTANCE_ID\" FROM \"NEWS\" WHERE \"IS_LIKED_BY_USER\" >= 1", null);
        if (cursor != null) {
          try {
            while (cursor.moveToNext()) {
              String hashId = cursor.getString(cursor.getColumnIndex("HASH_ID"));
              String likeId = cursor.getString(cursor.getColumnIndex("FACEBOOK_LIKE_INSTANCE_ID"));
              // A liked story without a like id is left out of this pass entirely, so it gets no
              // row unless the sync table names it.
              if (!TextUtils.isEmpty(hashId) && !TextUtils.isEmpty(likeId)) {
                // Likes already recorded on the story are taken as synced, so SYNCED is set to
                // true.
                likeStateMap.put(hashId, new LikeState(true, likeId, true));
              }
            }
          } finally {
            cursor.close();
          }
        }
        // pending like actions override the liked state taken from the news table
        cursor = database.rawQuery("SELECT \"NEWS_HASH_ID\", \"FACEBOOK_LIKE_OBJECT_ID\", \"IS_ACTION_TO_LIKE\" FROM \"FACEBOOK_LIKE_DATA_FOR_SYNC\"", null);
        if (cursor != null) {
          try {
            while (cursor.moveToNext()) {
              String hashId = cursor.getString(cursor.getColumnIndex("NEWS_HASH_ID"));
              // Any IS_ACTION_TO_LIKE above 0 means a like; 0 means an unlike action.
              boolean liked = cursor.getInt(cursor.getColumnIndex("IS_ACTION_TO_LIKE")) > 0;
              String likeId = cursor.getString(cursor.getColumnIndex("FACEBOOK_LIKE_OBJECT_ID"));
              if (!TextUtils.isEmpty(hashId)) {
                // Pending actions overwrite the first pass and are marked unsynced. For example,
                // hash h1 liked in NEWS with id L1 gives (true, L1, true). A sync row for h1 with
                // IS_ACTION_TO_LIKE 0 and object id L2 replaces it with (false, L2, false), so h1
                // is stored with LIKED 0 and SYNCED 0. If the sync table lists a hash twice, the
                // row read last wins.
                likeStateMap.put(hashId, new LikeState(liked, likeId, false));
              }
            }
          } finally {
            cursor.close();
          }
        }
        // HashMap iteration order is unspecified, so the new ids carry no meaning about like
        // order.
        for (Map.Entry<String, LikeState> entry : likeStateMap.entrySet()) {
          String hashId = entry.getKey();
          LikeState likeState = entry.getValue();
          boolean liked = likeState.liked;
          String likeId = likeState.likeId;
          boolean synced = likeState.synced;
          if (!TextUtils.isEmpty(hashId)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("HASH_ID", hashId);
            // Booleans are stored as 1 or 0. Every row shares the single timestamp taken above.
            contentValues.put("LIKED", liked ? 1L : 0L);
            contentValues.put("LIKE_ID", likeId);
            contentValues.put("TIME", currentTime);
            contentValues.put("SYNCED", synced ? 1L : 0L);
            database.insert("NEWS_LIKED", null, contentValues);
          }
        }
      } catch (Exception e) {
        // Both queries and the inserts share this one try, so a failure in the first query also
        // skips the sync-table pass; the error is logged and the table keeps whatever was already
        // inserted.
        Logger.logErrorWithThrowable(TAG, "exception in migration", e);
      }
    }

    @Override
    public void createIndexes(SqlDatabase db, DatabaseHelper helper) {
      // do nothing
    }

    @Override
    public void replaceTable(SqlDatabase db, DatabaseHelper helper) {
      // Dropped only after copyData has merged its pending actions. NEWS is left alone because
      // NewsMigration rebuilds it later.
      helper.dropTable(db, "FACEBOOK_LIKE_DATA_FOR_SYNC");
    }

    /**
     * Merged like state for one story: whether it is liked, the like id to store, and whether the
     * state is already synced.
     */
    static class LikeState {
      boolean liked;
      String likeId;
      boolean synced;

      public LikeState(boolean liked, String likeId, boolean synced) {
        this.liked = liked;
        this.likeId = likeId;
        this.synced = synced;
      }
    }
  }

  // create and migrate news bookmark table
  static class BookmarkMigration extends MigrationStep {

    @Override
    public void createTable(SqlDatabase db, DatabaseHelper helper) {
      // Like the other new per-story tables, HASH_ID is unique and the indexes are created
      // together with the table.
      db.execSQL("CREATE TABLE \"BOOKMARK\" (\"_id\" INTEGER PRIMARY KEY ,\"HASH_ID\" TEXT NOT NULL UNIQUE ,\"BOOKMARKED\" INTEGER,\"TIME\" INTEGER,\"SYNCED\" INTEGER);");
      db.execSQL("CREATE INDEX IDX_BOOKMARK_BOOKMARKED ON BOOKMARK (\"BOOKMARKED\");");
      db.execSQL("CREATE INDEX IDX_BOOKMARK_TIME ON BOOKMARK (\"TIME\");");
      db.execSQL("CREATE INDEX IDX_BOOKMARK_SYNCED ON BOOKMARK (\"SYNCED\");");
    }

    @Override
    public void copyData(SqlDatabase db, DatabaseHelper helper) {
      try {
        SQLiteDatabase database = ((AndroidSqlDatabase) db).getSQLiteDatabase();
        long currentTime = System.currentTimeMillis();
        // Any BOOKMARK value of 1 or more counts as bookmarked.
        Cursor cursor = database.rawQuery("SELECT \"HASH_ID\" FROM \"NEWS\" WHERE \"BOOKMARK\" >= 1", null);
        if (cursor != null) {
          try {
            while (cursor.moveToNext()) {
              String hashId = cursor.getString(cursor.getColumnIndex("HASH_ID"));
              if (!TextUtils.isEmpty(hashId)) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("HASH_ID", hashId);
                // Every migrated bookmark is stored as bookmarked and unsynced, stamped with the
                // shared migration time.
                contentValues.put("BOOKMARKED", 1L);
                contentValues.put("TIME", currentTime);
                contentValues.put("SYNCED", 0L);
                database.insert("BOOKMARK", null, contentValues);
              }
            }
          } finally {
            cursor.close();
          }
        }
      } catch (Exception e) {
        Logger.logErrorWithThrowable(TAG, "exception in migration", e);
      }
    }

    @Override
    public void createIndexes(SqlDatabase db, DatabaseHelper helper) {
      // do nothing
    }

    @Override
    public void replaceTable(SqlDatabase db, DatabaseHelper helper) {
      // do nothing
    }
  }

  // create and migrate news read table
  static class ReadMigration extends MigrationStep {

    @Override
    public void createTable(SqlDatabase db, DatabaseHelper helper) {
      // HASH_ID alone is not unique; the unique index on HASH_ID plus TYPE allows one read row per
      // story for each type.
      db.execSQL("CREATE TABLE \"READ\" (\"_id\" INTEGER PRIMARY KEY ,\"HASH_ID\" TEXT NOT NULL ,\"TYPE\" TEXT,\"SESSION_ID\" INTEGER,\"SYNCED\" INTEGER);");
      db.execSQL("CREATE INDEX IDX_READ_SESSION_ID ON READ (\"SESSION_ID\");");
      db.execSQL("CREATE INDEX IDX_READ_SYNCED ON READ (\"SYNCED\");");
      db.execSQL("CREATE UNIQUE INDEX IDX_READ_HASH_ID_TYPE ON READ (\"HASH_ID\",\"TYPE\");");
    }

    @Override
    public void copyData(SqlDatabase db, DatabaseHelper helper) {
      try {
        SQLiteDatabase database = ((AndroidSqlDatabase) db).getSQLiteDatabase();
        Cursor cursor = database.rawQuery("SELECT \"HASH_ID\" FROM \"NEWS\" WHERE \"READ\" >= 1", null);
        if (cursor != null) {
          try {
            while (cursor.moveToNext()) {
              String hashId = cursor.getString(cursor.getColumnIndex("HASH_ID"));
              if (!TextUtils.isEmpty(hashId)) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("HASH_ID", hashId);
                // Old reads are filed under type "NEWS" with session 0 and marked unsynced. No
                // TIME column exists, so no timestamp is needed.
                contentValues.put("TYPE", "NEWS");
                contentValues.put("SESSION_ID", 0L);
                contentValues.put("SYNCED", 0L);
                database.insert("READ", null, contentValues);
              }
            }
          } finally {
            cursor.close();
          }
        }
      } catch (Exception ignored) {
      }
    }

    @Override
    public void createIndexes(SqlDatabase db, DatabaseHelper helper) {

    }

    @Override
    public void replaceTable(SqlDatabase db, DatabaseHelper helper) {

    }
  }

  // migrate metadata table
  static class MetadataMigration extends MigrationStep {
    /**
     * Copied from the enclosing migration; when false, only top-story rows are seeded.
     */
    private final boolean includeMyFeed;

    MetadataMigration(boolean includeMyFeed) {
      this.includeMyFeed = includeMyFeed;
    }

    /**
     * Seeds up to 100 of the newest stories with SCORE of 800 or more for one language and
     * country. Each story is inserted twice under the same rank, once for ALL_NEWS and once for
     * TOP_STORIES.
     */
    private void insertTopStories(SQLiteDatabase db, Language language, Country country) {
      // The locale filter comes wrapped in parentheses. Without them its ORs would bind outside
      // the SCORE test and match low-score stories with a null region.
      String selectNews = "SELECT \"HASH_ID\" FROM \"NEWS\" WHERE \"SCORE\" >= 800 AND " + buildLocaleFilter(language, country);
      // Newest first, so rank 1 is the most recent matching story.
      Cursor cursor = db.rawQuery(selectNews + " ORDER BY \"CREATED_AT\" DESC LIMIT 100 ", null);
      if (cursor != null) {
        // Rank restarts at 0 for each call, so every language and country pair gets its own
        // 1-based ranking.
        int rank = 0;
        try {
          while (cursor.moveToNext()) {
            String hashId = cursor.getString(cursor.getColumnIndex("HASH_ID"));
            ContentValues contentValues = new ContentValues();
            contentValues.put("HASH_ID", hashId);
            contentValues.put("CATEGORY", FeedType.ALL_NEWS.getPosition());
            contentValues.put("TYPE", "NEWS");
            // Pre-increment makes the first row rank 1. With three matching stories, ranks run 1,
            // 2, 3 and six rows are written in total.
            contentValues.put("RANK", ++rank);
            contentValues.put("VERSION", 0);
            contentValues.put("READ_OVERRIDE", 0L);
            contentValues.put("TENANT", language.getCode());
            contentValues.put("REGION", country.getCode());
            db.insert("METADATA", null, contentValues);
            // Reuses the same values with only CATEGORY changed. The unique index on hash,
            // category and type accepts the second row because the category differs.
            contentValues.put("CATEGORY", FeedType.TOP_STORIES.getPosition());
            db.insert("METADATA", null, contentValues);
          }
        } finally {
          cursor.close();
        }
      }
    }

    /**
     * Same pattern as insertTopStories, but it selects stories flagged MY_FEED and writes them
     * once, under the MY_FEED category only.
     */
    private void insertMyFeed(SQLiteDatabase db, Language language, Country country) {
      String selectNews = "SELECT \"HASH_ID\" FROM \"NEWS\" WHERE \"MY_FEED\" >= 1 AND " + buildLocaleFilter(language, country);
      Cursor cursor = db.rawQuery(selectNews + " ORDER BY \"CREATED_AT\" DESC LIMIT 100 ", null);
      if (cursor != null) {
        int rank = 0;
        try {
          while (cursor.moveToNext()) {
            String hashId = cursor.getString(cursor.getColumnIndex("HASH_ID"));
            ContentValues contentValues = new ContentValues();
            contentValues.put("HASH_ID", hashId);
            contentValues.put("CATEGORY", FeedType.MY_FEED.getPosition());
            contentValues.put("TYPE", "NEWS");
            contentValues.put("RANK", ++rank);
            contentValues.put("VERSION", 0);
            contentValues.put("READ_OVERRIDE", 0L);
            contentValues.put("TENANT", language.getCode());
            contentValues.put("REGION", country.getCode());
            db.insert("METADATA", null, contentValues);
          }
        } finally {
          cursor.close();
        }
      }
    }

    // news without region or tenant counts as India or English respectively
    private static String buildLocaleFilter(Language language, Country country) {
      // For English and India it yields ( "REGION" IS NULL OR "REGION" = '<India code>' ) AND (
      // "TENANT" IS NULL OR "TENANT" = '<English code>' ). For Hindi and India, the tenant part
      // becomes only "TENANT" = '<Hindi code>', so untagged stories go to English alone. The enum
      // codes are spliced straight into the SQL text.
      StringBuilder filter = new StringBuilder(" ( ");
      if (Country.INDIA == country) {
        filter.append("\"REGION\" IS NULL OR \"REGION\" = '");
        filter.append(country.getCode());
        filter.append("'");
      } else {
        filter.append("\"REGION\" = '");
        filter.append(country.getCode());
        filter.append("'");
      }
      filter.append(" ) AND ( ");
      if (Language.ENGLISH == language) {
        filter.append("\"TENANT\" IS NULL OR \"TENANT\" = '");
        filter.append(language.getCode());
        filter.append("'");
      } else {
        filter.append("\"TENANT\" = '");
        filter.append(language.getCode());
        filter.append("'");
      }
      return filter.append(" ) ").toString();
    }

    @Override
    public void createTable(SqlDatabase db, DatabaseHelper helper) {
      // HASH_ID is nullable here and there is no foreign key to NEWS; rows point at stories only
      // by hash.
      db.execSQL("CREATE TABLE \"METADATA\" (\"_id\" INTEGER PRIMARY KEY ,\"HASH_ID\" TEXT,\"CATEGORY\" INTEGER,\"TYPE\" TEXT,\"RANK\" INTEGER,\"VERSION\" INTEGER,\"READ_OVERRIDE\" INTEGER,\"TENANT\" TEXT,\"REGION\" TEXT);");

      db.execSQL("CREATE INDEX IDX_METADATA_HASH_ID ON METADATA (\"HASH_ID\");");

      db.execSQL("CREATE INDEX IDX_METADATA_TENANT ON METADATA (\"TENANT\");");

      db.execSQL("CREATE INDEX IDX_METADATA_REGION ON METADATA (\"REGION\");");

      // One row per hash for each category and type. SQLiteDatabase.insert reports a clash by
      // returning -1, so a second insert for the same key is dropped without stopping the loop.
      db.execSQL("CREATE UNIQUE INDEX IDX_METADATA_HASH_ID_CATEGORY_TYPE ON METADATA (\"HASH_ID\",\"CATEGORY\",\"TYPE\");");
    }

    @Override
    public void createIndexes(SqlDatabase db, DatabaseHelper helper) {
      // do nothing
    }

    @Override
    public void replaceTable(SqlDatabase db, DatabaseHelper helper) {
      // do nothing
    }

    @Override
    public void copyData(SqlDatabase db, DatabaseHelper helper) {
      try {
        SQLiteDatabase database = ((AndroidSqlDatabase) db).getSQLiteDatabase();
        // Top stories are seeded for two locales, English and Hindi, both for India.
        insertTopStories(database, Language.ENGLISH, Country.INDIA);
        insertTopStories(database, Language.HINDI, Country.INDIA);
        // My feed is seeded only for English and India. Since all three calls share one try, a
        // failure in either earlier call also skips this one.
        if (includeMyFeed) {
          insertMyFeed(database, Language.ENGLISH, Country.INDIA);
        }
      } catch (Exception ignored) {
      }
    }
  }

  // migrate news table
  static class NewsMigration extends MigrationStep {

    /**
     * Run after the rename so the indexes land on the rebuilt NEWS. IF NOT EXISTS lets them
     * coexist with same-named indexes if any survive.
     */
    @Override
    public void createIndexes(SqlDatabase db, DatabaseHelper helper) {
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_NEWS_OLD_HASH_ID ON NEWS (\"OLD_HASH_ID\");");
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_NEWS_TENANT ON NEWS (\"TENANT\");");
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_NEWS_REGION ON NEWS (\"REGION\");");
      db.execSQL("CREATE INDEX IF NOT EXISTS IDX_NEWS_CREATED_AT ON NEWS (\"CREATED_AT\");");
    }

    @Override
    public void replaceTable(SqlDatabase db, DatabaseHelper helper) {
      // By this point every step that reads old NEWS flag columns has already run, so dropping
      // NEWS loses only the columns the projection in copyData leaves out.
      helper.dropTable(db, "NEWS");
      helper.renameTable(db, "TEMP_MIGRATE", "NEWS");
    }

    @Override
    public void createTable(SqlDatabase db, DatabaseHelper helper) {
      // VERSION is part of the new layout but has no source in the projection, so migrated rows
      // have it NULL.
      db.execSQL("CREATE TABLE \"TEMP_MIGRATE\" (\"_id\" INTEGER PRIMARY KEY ,\"HASH_ID\" TEXT NOT NULL UNIQUE ,\"OLD_HASH_ID\" TEXT,\"TENANT\" TEXT,\"REGION\" TEXT,\"VERSION\" INTEGER,\"CREATED_AT\" INTEGER,\"TITLE\" TEXT,\"CONTENT\" TEXT,\"AUTHOR_NAME\" TEXT,\"IMAGE_URL\" TEXT,\"SHORTENED_URL\" TEXT,\"SOURCE_NAME\" TEXT,\"SOURCE_URL\" TEXT,\"VIDEO_URL\" TEXT,\"SCORE\" INTEGER,\"SHOW_EXACT_IMAGE\" INTEGER,\"BACKGROUND_COLOR\" TEXT,\"LIKE_COUNT\" INTEGER,\"NATIVE_SOURCE_URL\" TEXT,\"SHOW_VIDEO_AS_IMAGE\" INTEGER,\"VIDEO_LENGTH\" TEXT,\"THUMBNAIL_IMAGE\" TEXT,\"THUMBNAIL_LINK\" TEXT,\"RAW_URL\" TEXT,\"GALLERY_IMAGE_URLS\" TEXT,\"FULL_GALLERY_URLS\" TEXT,\"TRENDING_LABEL\" TEXT,\"TRENDING_LABEL_LINK\" TEXT,\"BOTTOM_HEADLINE\" TEXT,\"BOTTOM_TEXT\" TEXT,\"BOTTOM_PANEL_LINK\" TEXT,\"FOOTER_IMAGE_BACKGROUND\" TEXT,\"IMAGE_HW_RATIO\" REAL,\"CTA_BUTTON_TEXT\" TEXT,\"CTA_BUTTON_LINK\" TEXT,\"BOTTOM_FONT_COLOR\" TEXT,\"ADS_VENDOR_TAG\" TEXT,\"DARKER_FONTS\" INTEGER,\"BOTTOM_TEXT_COLOR\" TEXT,\"BOTTOM_TYPE\" TEXT,\"FOOTER_HEADLINE\" TEXT,\"FOOTER_BODY\" TEXT,\"FOOTER_FOLLOW_ID\" TEXT,\"FOOTER_BTN_TEXT\" TEXT,\"FOOTER_BTN_POST_TEXT\" TEXT,\"FOOTER_TAG_LABEL\" TEXT,\"FOOTER_TAG_ID\" TEXT,\"FOOTER_TAG_TYPE\" TEXT,\"BYLINE1\" TEXT,\"BYLINE2\" TEXT,\"CTA_SHOW_SPONSORED\" INTEGER,\"EMBEDDED_VIDEO_URL\" TEXT,\"TRACKERS\" TEXT);");
    }

    @Override
    public void copyData(SqlDatabase db, DatabaseHelper helper) {
      // new column name paired with the old column (or value) it is filled from
      List<Pair<String, String>> projection = Arrays.asList(
          Pair.create("\"_id\"", "NULL"),
          Pair.create("\"HASH_ID\"", "\"HASH_ID\""),
          Pair.create("\"OLD_HASH_ID\"", "\"OLD_HASH_ID\""),
          Pair.create("\"TENANT\"", "\"TENANT\""),
          Pair.create("\"REGION\"", "\"REGION\""),
          Pair.create("\"CREATED_AT\"", "\"CREATED_AT\""),
          Pair.create("\"TITLE\"", "\"TITLE\""),
          Pair.create("\"CONTENT\"", "\"CONTENT\""),
          Pair.create("\"AUTHOR_NAME\"", "\"AUTHOR_NAME\""),
          Pair.create("\"IMAGE_URL\"", "\"IMAGE_URL\""),
          Pair.create("\"SHORTENED_URL\"", "\"SHORTENED_URL\""),
          Pair.create("\"SOURCE_NAME\"", "\"SOURCE_NAME\""),
          Pair.create("\"SOURCE_URL\"", "\"SOURCE_URL\""),
          Pair.create("\"VIDEO_URL\"", "\"VIDEO_URL\""),
          Pair.create("\"SCORE\"", "\"SCORE\""),
          Pair.create("\"SHOW_EXACT_IMAGE\"", "\"SHOW_EXACT_IMAGE\""),
          Pair.create("\"BACKGROUND_COLOR\"", "\"BACKGROUND_COLOR\""),
          Pair.create("\"LIKE_COUNT\"", "\"NUMBER_OF_LIKES\""),
          Pair.create("\"NATIVE_SOURCE_URL\"", "\"NATIVE_LINK\""),
          Pair.create("\"SHOW_VIDEO_AS_IMAGE\"", "\"SHOW_VIDEO_AS_IMAGE\""),
          Pair.create("\"VIDEO_LENGTH\"", "\"VIDEO_LENGTH\""),
          Pair.create("\"THUMBNAIL_IMAGE\"", "\"THUMBNAIL_IMAGE\""),
          Pair.create("\"THUMBNAIL_LINK\"", "\"THUMBNAIL_LINK\""),
          Pair.create("\"RAW_URL\"", "\"RAW_URL\""),
          Pair.create("\"GALLERY_IMAGE_URLS\"", "\"GALLERY_IMAGE_URLS\""),
          Pair.create("\"FULL_GALLERY_URLS\"", "\"FULL_GALLERY_URLS\""),
          Pair.create("\"TRENDING_LABEL\"", "\"TRENDING_LABEL\""),
          Pair.create("\"TRENDING_LABEL_LINK\"", "\"TRENDING_LABEL_LINK\""),
          Pair.create("\"BOTTOM_HEADLINE\"", "\"BOTTOM_HEADLINE\""),
          Pair.create("\"BOTTOM_TEXT\"", "\"BOTTOM_TEXT\""),
          Pair.create("\"BOTTOM_PANEL_LINK\"", "\"BOTTOM_PANEL_LINK\""),
          Pair.create("\"FOOTER_IMAGE_BACKGROUND\"", "\"FOOTER_IMAGE_BACKGROUND\""),
          Pair.create("\"IMAGE_HW_RATIO\"", "\"IMAGE_HW_RATIO\""),
          Pair.create("\"CTA_BUTTON_TEXT\"", "\"CTA_BUTTON_TEXT\""),
          Pair.create("\"CTA_BUTTON_LINK\"", "\"CTA_BUTTON_LINK\""),
          Pair.create("\"BOTTOM_FONT_COLOR\"", "\"BOTTOM_FONT_COLOR\""),
          Pair.create("\"ADS_VENDOR_TAG\"", "\"ADS_VENDOR_TAG\""),
          Pair.create("\"DARKER_FONTS\"", "\"DARKER_FONTS\""),
          Pair.create("\"BOTTOM_TEXT_COLOR\"", "\"BOTTOM_TEXT_COLOR\""),
          Pair.create("\"BOTTOM_TYPE\"", "\"BOTTOM_TYPE\""),
          Pair.create("\"FOOTER_HEADLINE\"", "\"FOOTER_HEADLINE\""),
          Pair.create("\"FOOTER_BODY\"", "\"FOOTER_BODY\""),
          Pair.create("\"FOOTER_FOLLOW_ID\"", "\"FOOTER_FOLLOW_ID\""),
          Pair.create("\"FOOTER_BTN_TEXT\"", "\"FOOTER_BTN_TEXT\""),
          Pair.create("\"FOOTER_BTN_POST_TEXT\"", "\"FOOTER_BTN_POST_TEXT\""),
          Pair.create("\"FOOTER_TAG_LABEL\"", "\"FOOTER_TAG_LABEL\""),
          Pair.create("\"FOOTER_TAG_ID\"", "\"FOOTER_TAG_ID\""),
          Pair.create("\"FOOTER_TAG_TYPE\"", "\"FOOTER_TAG_TYPE\""),
          Pair.create("\"BYLINE1\"", "\"BYLINE1\""),
          Pair.create("\"BYLINE2\"", "\"BYLINE2\""),
          Pair.create("\"CTA_SHOW_SPONSORED\"", "\"CTA_SHOW_SPONSORED\""),
          Pair.create("\"EMBEDDED_VIDEO_URL\"", "\"EMBEDDED_VIDEO_URL\""),
          Pair.create("\"TRACKERS\"", "\"TRACKERS\""));
      // The two builders produce matching comma-separated lists, so the i-th target column lines
      // up with the i-th source expression.
      StringBuilder columns = new StringBuilder(" (");
      StringBuilder values = new StringBuilder(" ");
      // Separators go before every entry except the first. After two pairs, columns holds ( "_id",
      // "HASH_ID" and values holds NULL, "HASH_ID".
      for (int i = 0; i < projection.size(); i++) {
        if (i > 0) {
          columns.append(", ");
          values.append(", ");
        }
        Pair<String, String> column = projection.get(i);
        columns.append(column.first);
        values.append(column.second);
      }
      columns.append(") ");
      values.append(" ");

      try {
        // Yields INSERT INTO "TEMP_MIGRATE" ("_id", ...) SELECT NULL, ... FROM "NEWS".
        // NUMBER_OF_LIKES fills LIKE_COUNT and NATIVE_LINK fills NATIVE_SOURCE_URL. Being one
        // statement, it copies either every row or none, and a failure is swallowed.
        db.execSQL("INSERT INTO \"TEMP_MIGRATE\" " + columns.toString() + " SELECT " + values.toString()
            + " FROM \"NEWS\"");
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * One table's migration. Subclasses fill in the four phases, and migrate fixes their order:
   * copyData can rely on the new table existing, and replaceTable runs only after the copy has
   * read the old table.
   */
  abstract static class MigrationStep {

    /**
     * migrate old table to new table
     *
     * @param db     database instance
     * @param helper the database helper
     */
    public void migrate(SqlDatabase db, DatabaseHelper helper) {
      // create new table
      createTable(db, helper);
      // insert data to new table
      copyData(db, helper);
      // drop old table and rename new table
      replaceTable(db, helper);
      // create indexes on the new table
      createIndexes(db, helper);
    }

    /**
     * Runs the step on a greenDAO database, seen as a SqlDatabase.
     */
    public void migrate(org.greenrobot.greendao.database.Database db, DatabaseHelper helper) {
      // Adapts a greenDAO database through BaseMigration.asSqlDatabase and then runs the same four
      // phases.
      migrate(BaseMigration.asSqlDatabase(db), helper);
    }

    /**
     * Must create the target table, under TEMP_MIGRATE for steps whose replaceTable renames it
     * into place.
     */
    public abstract void createTable(SqlDatabase db, DatabaseHelper helper);

    /**
     * Fills the new table from old data. The implementations here catch their own exceptions, so
     * migrate continues to replaceTable even after a failed copy.
     */
    public abstract void copyData(SqlDatabase db, DatabaseHelper helper);

    /**
     * Drops the old table and moves the new one into place; steps that create a table under its
     * final name leave it empty.
     */
    public abstract void replaceTable(SqlDatabase db, DatabaseHelper helper);

    /**
     * Runs last, after any rename, so index statements must name the final table.
     */
    public abstract void createIndexes(SqlDatabase db, DatabaseHelper helper);
  }
}
