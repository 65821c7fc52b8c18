/*
 * Brings an Android SQLite schema up to date by running one step per table in a fixed sequence,
 * each step creating its table and indexes only when absent and passing the table's column names
 * and types to the helper's addColumns. SchemaMigration.migrate builds a fresh step object per
 * table and calls its runMigration. That method always passes true, so every CREATE TABLE and
 * CREATE INDEX statement carries IF NOT EXISTS and leaves an existing object as it is. The step
 * classes hold no fields, so the only state they share is the database handle and the helper
 * passed down through each call.
 */
package app.db.migration;

import android.util.Pair;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each nested step class pairs three SQL concerns for one table: the full CREATE TABLE text, its
 * indexes, and a name and type list for the helper. To change a table, edit both createTable and
 * defineColumns. SQLite skips CREATE TABLE IF NOT EXISTS when the table already exists, so a
 * column added only to createTable appears in new databases but is never sent through the helper
 * for tables that already exist.
 */
public class SchemaMigration extends BaseMigration {
    /**
     * Runs all fifteen table steps one after another on the same handle. Nothing here catches
     * exceptions, so if one step's SQL throws, the remaining steps do not run and the caller sees
     * the exception. None of the CREATE statements declares a foreign key, so the order of the
     * steps does not follow from the schema itself.
     */
    public void migrate(Database db, DatabaseHelper helper) {
        // NEWS goes first. No later step reads from it or references it.
        new NewsTable().runMigration(db, helper);
        new ConfigurationTable().runMigration(db, helper);
        new NewsCategoryTable().runMigration(db, helper);
        new QuestionTable().runMigration(db, helper);
        new TossReceiveTable().runMigration(db, helper);
        new TossSeenTable().runMigration(db, helper);
        new FacebookLikeDataForSyncTable().runMigration(db, helper);
        new FacebookUserTable().runMigration(db, helper);
        new DeviceContactTable().runMigration(db, helper);
        new NotificationReceivedTable().runMigration(db, helper);
        new CustomCardTable().runMigration(db, helper);
        new NewsRecentSearchTable().runMigration(db, helper);
        new TrendingTopicTable().runMigration(db, helper);
        new FollowDataForSyncTable().runMigration(db, helper);
        // PendingCustomCardFetchTable is the last step, so if an earlier step throws, it never
        // runs.
        new PendingCustomCardFetchTable().runMigration(db, helper);
    }

    /**
     * Template for one table's migration. Subclasses provide the three SQL pieces, and
     * runMigration fixes the order in which they run.
     */
    private abstract static class TableStep {
        /**
         * Issues the table's CREATE INDEX statements. When ifNotExists is true, every statement
         * must be allowed to find its index already present.
         */
        protected abstract void createIndexes(Database db, boolean ifNotExists);
        /**
         * Issues exactly one CREATE TABLE statement. The ifNotExists flag decides whether the
         * statement tolerates a table that already exists.
         */
        protected abstract void createTable(Database db, boolean ifNotExists);
        /**
         * Builds one ColumnDefinition per column and passes the whole list to the helper in a
         * single addColumns call.
         */
        protected abstract void defineColumns(Database db, DatabaseHelper helper);

        // Creates the table if missing, hands its column list to the helper, then creates the indexes.
        public void runMigration(Database db, DatabaseHelper helper) {
            // Passing true makes the step repeatable. With false the statement is plain CREATE
            // TABLE, and SQLite rejects it with an error once the table exists.
            createTable(db, true);
            // This must come after createTable, so the table exists whichever path created it, and
            // before createIndexes.
            defineColumns(db, helper);
            // Indexes are created last. In SQLite, CREATE INDEX fails when it names a column the
            // table does not have, so any column an index refers to has to be handled by the
            // earlier steps first.
            createIndexes(db, true);
        }
    }

    /**
     * Holds four text columns keyed by CARD_ID. The table has no secondary indexes.
     */
    static class PendingCustomCardFetchTable extends TableStep {
        /**
         * Issues no statements, so runMigration's last step does nothing for this table. Lookups
         * by CARD_ID still use the index SQLite builds automatically for a non-INTEGER primary
         * key.
         */
        @Override
        protected void createIndexes(Database db, boolean ifNotExists) {

        }

        @Override
        protected void createTable(Database db, boolean ifNotExists) {
            // The trailing space matters because the name follows right after this text. For
            // example, true gives "CREATE TABLE IF NOT EXISTS 'PENDING_CUSTOM_CARD_FETCH' (" and
            // false gives "CREATE TABLE 'PENDING_CUSTOM_CARD_FETCH' (".
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // In SQLite a primary key that is not INTEGER PRIMARY KEY accepts NULL unless it is
            // declared NOT NULL. The NOT NULL on CARD_ID therefore keeps every row addressable by
            // its key.
            db.execSQL(
                    "CREATE TABLE " + constraint + "'PENDING_CUSTOM_CARD_FETCH' (" +
                            "'CARD_ID' TEXT PRIMARY KEY NOT NULL ," +
                            "'TENANT' TEXT," +
                            "'REGION' TEXT," +
                            "'NEWS_HASH_ID' TEXT);");

        }

        @Override
        protected void defineColumns(Database db, DatabaseHelper helper) {
            // These are name and type pairs in the same order as the CREATE statement. Only the
            // bare type goes here, without PRIMARY KEY or NOT NULL.
            List<Pair<String, String>> columns = Arrays.asList(
                    Pair.create("CARD_ID", "TEXT"),
                    Pair.create("TENANT", "TEXT"),
                    Pair.create("REGION", "TEXT"),
                    Pair.create("NEWS_HASH_ID", "TEXT")
            );
            // Each pair becomes a ColumnDefinition tagged with the table name, so the helper
            // receives the table, column and type together.
            List<DatabaseHelper.ColumnDefinition> columnDefinitions = new ArrayList<>();
            for(Pair<String, String> column: columns) {
                columnDefinitions.add(new DatabaseHelper.ColumnDefinition("PENDING_CUSTOM_CARD_FETCH", column.first, column.second));
            }
            // One call per table: the helper gets the complete list after the table is known to
            // exist.
            helper.addColumns(db, columnDefinitions);
        }
    }

    /**
     * Holds a text key, FOLLOW_ID, with two integer columns. There are no secondary indexes.
     */
    static class FollowDataForSyncTable extends TableStep {
        /**
         * An empty body, so this step creates no index. Queries on IS_SYNCED or IS_FOLLOW scan the
         * table.
         */
        @Override
        protected void createIndexes(Database db, boolean ifNotExists) {

        }

        @Override
        protected void createTable(Database db, boolean ifNotExists) {
            // Same prefix rule as the other steps: "IF NOT EXISTS " only when the flag is true.
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // FOLLOW_ID is TEXT PRIMARY KEY NOT NULL. A second insert with the same FOLLOW_ID
            // breaks the primary key and is rejected unless the insert names a conflict clause.
            db.execSQL(
                    "CREATE TABLE " + constraint + "'FOLLOW_DATA_FOR_SYNC' (" +
                            "'FOLLOW_ID' TEXT PRIMARY KEY NOT NULL ," +
                            "'IS_FOLLOW' INTEGER," +
                            "'IS_SYNCED' INTEGER);");

        }

        @Override
        protected void defineColumns(Database db, DatabaseHelper helper) {
            // The three pairs follow the table's column order, and the types match the CREATE
            // text.
            List<Pair<String, String>> columns = Arrays.asList(
                    Pair.create("FOLLOW_ID", "TEXT"),
                    Pair.create("IS_FOLLOW", "INTEGER"),
                    Pair.create("IS_SYNCED", "INTEGER")
            );
            // The list is built fresh on every run. Nothing is cached between migrations.
            List<DatabaseHelper.ColumnDefinition> columnDefinitions = new ArrayList<>();
            // Arrays.asList returns a fixed-size list. This loop only reads it, copying each pair
            // into the mutable list.
            for(Pair<String, String> column: columns) {
                columnDefinitions.add(new DatabaseHelper.ColumnDefinition("FOLLOW_DATA_FOR_SYNC", column.first, column.second));
            }
            // The database handle passes straight through. This method does not execute any SQL
            // itself.
            helper.addColumns(db, columnDefinitions);
        }
    }

    /**
     * Holds trending tags keyed by TAG, with tenant and region text columns.
     */
    static class TrendingTopicTable extends TableStep {
        /**
         * Creates one index on TAG, the primary key column.
         */
        @Override
        protected void createIndexes(Database db, boolean ifNotExists) {
            // The same flag and prefix pattern as createTable below, so runMigration's true
            // applies to the index as well.
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // Index names share one namespace across the whole database in SQLite. IF NOT EXISTS
            // matches on the name alone, so an existing index called IDX_TRENDING_TOPIC_TAG is
            // kept even if it covers different columns.
            db.execSQL("CREATE INDEX " + constraint + "IDX_TRENDING_TOPIC_TAG ON TRENDING_TOPIC (TAG);");

        }

        @Override
        protected void createTable(Database db, boolean ifNotExists) {
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // PRIORITY is INTEGER and the rest are TEXT. Only TAG carries a constraint.
            db.execSQL(
                    "CREATE TABLE " + constraint + "'TRENDING_TOPIC' (" +
                            "'TAG' TEXT PRIMARY KEY NOT NULL ," +
                            "'LABEL' TEXT," +
                            "'TYPE' TEXT," +
                            "'PRIORITY' INTEGER," +
                            "'TENANT' TEXT," +
                            "'REGION' TEXT);");

        }

        @Override
        protected void defineColumns(Database db, DatabaseHelper helper) {
            // Six pairs in the same order and with the same types as the CREATE statement.
            List<Pair<String, String>> columns = Arrays.asList(
                    Pair.create("TAG", "TEXT"),
                    Pair.create("LABEL", "TEXT"),
                    Pair.create("TYPE", "TEXT"),
                    Pair.create("PRIORITY", "INTEGER"),
                    Pair.create("TENANT", "TEXT"),
                    Pair.create("REGION", "TEXT")
            );
            // ColumnDefinition takes its arguments in the order table, column, type.
            List<DatabaseHelper.ColumnDefinition> columnDefinitions = new ArrayList<>();
            for(Pair<String, String> column: columns) {
                columnDefinitions.add(new DatabaseHelper.ColumnDefinition("TRENDING_TOPIC", column.first, column.second));
            }
            // This call runs before createIndexes, so the helper sees the table before the TAG
            // index is created.
            helper.addColumns(db, columnDefinitions);
        }
    }

    /**
     * Holds recent search strings keyed by the text itself, with a CREATED_AT integer.
     */
    static class NewsRecentSearchTable extends TableStep {
        /**
         * Creates one index on RECENT_SEARCH, the primary key column.
         */
        @Override
        protected void createIndexes(Database db, boolean ifNotExists) {
            // With true, the resulting statement reads "CREATE INDEX IF NOT EXISTS
            // IDX_NEWS_RECENT_SEARCH_RECENT_SEARCH ON NEWS_RECENT_SEARCH (RECENT_SEARCH);".
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            db.execSQL("CREATE INDEX " + constraint + "IDX_NEWS_RECENT_SEARCH_RECENT_SEARCH ON NEWS_RECENT_SEARCH (RECENT_SEARCH);");

        }

        @Override
        protected void createTable(Database db, boolean ifNotExists) {
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // Because RECENT_SEARCH is the primary key, the same search text cannot be stored
            // twice. Writing a repeat has to update or replace the existing row.
            db.execSQL(
                    "CREATE TABLE " + constraint + "'NEWS_RECENT_SEARCH' (" +
                            "'RECENT_SEARCH' TEXT PRIMARY KEY NOT NULL ," +
                            "'CREATED_AT' INTEGER);");

        }

        @Override
        protected void defineColumns(Database db, DatabaseHelper helper) {
            // Two pairs that match the CREATE statement one for one.
            List<Pair<String, String>> columns = Arrays.asList(
                    Pair.create("RECENT_SEARCH", "TEXT"),
                    Pair.create("CREATED_AT", "INTEGER")
            );
            // The target list starts empty. For this table it ends with two definitions.
            List<DatabaseHelper.ColumnDefinition> columnDefinitions = new ArrayList<>();
            for(Pair<String, String> column: columns) {
                columnDefinitions.add(new DatabaseHelper.ColumnDefinition("NEWS_RECENT_SEARCH", column.first, column.second));
            }
            // This is the only place this step passes column information to the helper.
            helper.addColumns(db, columnDefinitions);
        }
    }

    /**
     * Holds card content keyed by CARD_ID, with text, integer and link columns.
     */
    static class CustomCardTable extends TableStep {
        /**
         * Creates three single-column indexes, for TENANT, REGION and NEWS_HASH_ID.
         */
        @Override
        protected void createIndexes(Database db, boolean ifNotExists) {
            // The prefix is built once and reused by all three statements below.
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // The statements run in sequence without a transaction here. If one throws, the
            // indexes already created stay and the rest are not attempted.
            db.execSQL("CREATE INDEX " + constraint + "IDX_CUSTOM_CARD_TENANT ON CUSTOM_CARD (TENANT);");
            // This index covers REGION on its own, separate from the TENANT index above.
            db.execSQL("CREATE INDEX " + constraint + "IDX_CUSTOM_CARD_REGION ON CUSTOM_CARD (REGION);");
            // Indexes NEWS_HASH_ID. The CREATE statement declares no foreign key, so SQLite does
            // not check these values against any other table.
            db.execSQL("CREATE INDEX " + constraint + "IDX_CUSTOM_CARD_NEWS_HASH_ID ON CUSTOM_CARD (NEWS_HASH_ID);");

        }

        @Override
        protected void createTable(Database db, boolean ifNotExists) {
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // Fifteen columns. Only CARD_ID has constraints, and the rest accept NULL.
            db.execSQL(
                    "CREATE TABLE " + constraint + "'CUSTOM_CARD' (" +
                            "'CARD_ID' TEXT PRIMARY KEY NOT NULL ," +
                            "'CARD_TYPE' TEXT," +
                            "'CARD_TITLE' TEXT," +
                            "'CARD_TEXT' TEXT," +
                            "'POSITION' INTEGER," +
                            "'PRIORITY' INTEGER," +
                            "'IMAGE_URL' TEXT," +
                            "'FALLBACK_URL' TEXT," +
                            "'EXPIRY_TIME' INTEGER," +
                            "'IS_SEEN_BY_USER' INTEGER," +
                            "'IS_ACK_SENT' INTEGER," +
                            "'APP_SESSION_ID' TEXT," +
                            "'TENANT' TEXT," +
                            "'REGION' TEXT," +
                            "'NEWS_HASH_ID' TEXT);");

        }

        @Override
        protected void defineColumns(Database db, DatabaseHelper helper) {
            // Fifteen pairs in CREATE order, from CARD_ID to NEWS_HASH_ID. The types match the
            // CREATE text.
            List<Pair<String, String>> columns = Arrays.asList(
                    Pair.create("CARD_ID", "TEXT"),
                    Pair.create("CARD_TYPE", "TEXT"),
                    Pair.create("CARD_TITLE", "TEXT"),
                    Pair.create("CARD_TEXT", "TEXT"),
                    Pair.create("POSITION", "INTEGER"),
                    Pair.create("PRIORITY", "INTEGER"),
                    Pair.create("IMAGE_URL", "TEXT"),
                    Pair.create("FALLBACK_URL", "TEXT"),
                    Pair.create("EXPIRY_TIME", "INTEGER"),
                    Pair.create("IS_SEEN_BY_USER", "INTEGER"),
                    Pair.create("IS_ACK_SENT", "INTEGER"),
                    Pair.create("APP_SESSION_ID", "TEXT"),
                    Pair.create("TENANT", "TEXT"),
                    Pair.create("REGION", "TEXT"),
                    Pair.create("NEWS_HASH_ID", "TEXT")
            );
            // This list grows to fifteen definitions, one per pair.
            List<DatabaseHelper.ColumnDefinition> columnDefinitions = new ArrayList<>();
            for(Pair<String, String> column: columns) {
                // Every definition carries the literal table name "CUSTOM_CARD". A typo here would
                // point the helper at another table name.
                columnDefinitions.add(new DatabaseHelper.ColumnDefinition("CUSTOM_CARD", column.first, column.second));
            }
            // This is called before the three indexes above are created.
            helper.addColumns(db, columnDefinitions);
        }
    }

    /**
     * Holds one row per NOTIFICATION_ID, with timing, count and integer columns.
     */
    static class NotificationReceivedTable extends TableStep {
        /**
         * No secondary indexes. Lookups by NOTIFICATION_ID use the primary key's automatic index.
         */
        @Override
        protected void createIndexes(Database db, boolean ifNotExists) {

        }

        @Override
        protected void createTable(Database db, boolean ifNotExists) {
            // With true, the statement below becomes "CREATE TABLE IF NOT EXISTS
            // 'NOTIFICATION_RECEIVED' (...)".
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // NOTIFICATION_ID is the text primary key. UI_NOTIFICATION_ID is a separate text
            // column with no constraint, so duplicate values are allowed there.
            db.execSQL(
                    "CREATE TABLE " + constraint + "'NOTIFICATION_RECEIVED' (" +
                            "'NOTIFICATION_ID' TEXT PRIMARY KEY NOT NULL ," +
                            "'NOTIFICATION_TIME' INTEGER," +
                            "'IS_ACKNOWLEDGED' INTEGER," +
                            "'UI_NOTIFICATION_ID' TEXT," +
                            "'IS_NOTIFICATION_VISIBLE' INTEGER," +
                            "'NUM_OF_NOTIFICATION_SHOWN' INTEGER);");

        }

        @Override
        protected void defineColumns(Database db, DatabaseHelper helper) {
            // Six pairs. NUM_OF_NOTIFICATION_SHOWN is INTEGER, matching the CREATE statement.
            List<Pair<String, String>> columns = Arrays.asList(
                    Pair.create("NOTIFICATION_ID", "TEXT"),
                    Pair.create("NOTIFICATION_TIME", "INTEGER"),
                    Pair.create("IS_ACKNOWLEDGED", "INTEGER"),
                    Pair.create("UI_NOTIFICATION_ID", "TEXT"),
                    Pair.create("IS_NOTIFICATION_VISIBLE", "INTEGER"),
                    Pair.create("NUM_OF_NOTIFICATION_SHOWN", "INTEGER")
            );
            // The definitions are built in list order, so the helper sees the columns in CREATE
            // order.
            List<DatabaseHelper.ColumnDefinition> columnDefinitions = new ArrayList<>();
            for(Pair<String, String> column: columns) {
                columnDefinitions.add(new DatabaseHelper.ColumnDefinition("NOTIFICATION_RECEIVED", column.first, column.second));
            }
            // The step finishes with this call, and the empty createIndexes follows it.
            helper.addColumns(db, columnDefinitions);
        }
    }

    /**
     * Holds contacts keyed by NUMBER, with NAME and two integer columns.
     */
    static class DeviceContactTable extends TableStep {
        /**
         * Creates one index on NUMBER, the primary key column.
         */
        @Override
        protected void createIndexes(Database db, boolean ifNotExists) {
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // The table name in ON DEVICE_CONTACT is unquoted, while createTable quotes it. SQLite
            // resolves both to the same table.
            db.execSQL("CREATE INDEX " + constraint + "IDX_DEVICE_CONTACT_NUMBER ON DEVICE_CONTACT (NUMBER);");

        }

        @Override
        protected void createTable(Database db, boolean ifNotExists) {
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // NUMBER is stored as TEXT, so values are compared as strings, not as numbers.
            db.execSQL(
                    "CREATE TABLE " + constraint + "'DEVICE_CONTACT' (" +
                            "'NUMBER' TEXT PRIMARY KEY NOT NULL ," +
                            "'NAME' TEXT," +
                            "'MODIFIED' INTEGER," +
                            "'DELETED' INTEGER);");

        }

        @Override
        protected void defineColumns(Database db, DatabaseHelper helper) {
            // Four pairs that match the CREATE statement.
            List<Pair<String, String>> columns = Arrays.asList(
                    Pair.create("NUMBER", "TEXT"),
                    Pair.create("NAME", "TEXT"),
                    Pair.create("MODIFIED", "INTEGER"),
                    Pair.create("DELETED", "INTEGER")
            );
            // Starts empty and ends with four definitions.
            List<DatabaseHelper.ColumnDefinition> columnDefinitions = new ArrayList<>();
            for(Pair<String, String> column: columns) {
                columnDefinitions.add(new DatabaseHelper.ColumnDefinition("DEVICE_CONTACT", column.first, column.second));
            }
            // This is called between table creation and index creation.
            helper.addColumns(db, columnDefinitions);
        }
    }

    /**
     * Holds user rows keyed by USER_ID, with name, picture link, phone number and two integer
     * columns.
     */
    static class FacebookUserTable extends TableStep {
        /**
         * Creates one index on USER_ID, the primary key column.
         */
        @Override
        protected void createIndexes(Database db, boolean ifNotExists) {
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // IF NOT EXISTS comes from the shared prefix, so running the step a second time leaves
            // this index untouched.
            db.execSQL("CREATE INDEX " + constraint + "IDX_FACEBOOK_USER_USER_ID ON FACEBOOK_USER (USER_ID);");

        }

        @Override
        protected void createTable(Database db, boolean ifNotExists) {
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // PHONE_NUMBER has no UNIQUE constraint, so several users may share a value.
            db.execSQL(
                    "CREATE TABLE " + constraint + "'FACEBOOK_USER' (" +
                            "'USER_ID' TEXT PRIMARY KEY NOT NULL ," +
                            "'USER_NAME' TEXT," +
                            "'PIC_URL' TEXT," +
                            "'PHONE_NUMBER' TEXT," +
                            "'MODIFIED' INTEGER," +
                            "'DELETED' INTEGER);");

        }

        @Override
        protected void defineColumns(Database db, DatabaseHelper helper) {
            // Six pairs in CREATE order.
            List<Pair<String, String>> columns = Arrays.asList(
                    Pair.create("USER_ID", "TEXT"),
                    Pair.create("USER_NAME", "TEXT"),
                    Pair.create("PIC_URL", "TEXT"),
                    Pair.create("PHONE_NUMBER", "TEXT"),
                    Pair.create("MODIFIED", "INTEGER"),
                    Pair.create("DELETED", "INTEGER")
            );
            // The list is built the same way as in the other steps.
            List<DatabaseHelper.ColumnDefinition> columnDefinitions = new ArrayList<>();
            for(Pair<String, String> column: columns) {
                columnDefinitions.add(new DatabaseHelper.ColumnDefinition("FACEBOOK_USER", column.first, column.second));
            }
            // The helper receives all six definitions in one call.
            helper.addColumns(db, columnDefinitions);
        }
    }

    /**
     * Holds rows keyed by NEWS_HASH_ID, with object, profile, link and integer action columns.
     */
    static class FacebookLikeDataForSyncTable extends TableStep {
        /**
         * Creates two single-column indexes, for URL_FOR_ACTION and IS_ACTION_TO_LIKE.
         */
        @Override
        protected void createIndexes(Database db, boolean ifNotExists) {
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // This index name is the longest in the class. SQLite does not limit identifier length
            // in practice, so the name is accepted.
            db.execSQL("CREATE INDEX " + constraint + "IDX_FACEBOOK_LIKE_DATA_FOR_SYNC_URL_FOR_ACTION ON FACEBOOK_LIKE_DATA_FOR_SYNC (URL_FOR_ACTION);");
            // Created only after the URL_FOR_ACTION index. If that earlier statement throws, this
            // index is never attempted.
            db.execSQL("CREATE INDEX " + constraint + "IDX_FACEBOOK_LIKE_DATA_FOR_SYNC_IS_ACTION_TO_LIKE ON FACEBOOK_LIKE_DATA_FOR_SYNC (IS_ACTION_TO_LIKE);");

        }

        @Override
        protected void createTable(Database db, boolean ifNotExists) {
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // NEWS_HASH_ID is the primary key here, so this table holds at most one row per hash.
            db.execSQL(
                    "CREATE TABLE " + constraint + "'FACEBOOK_LIKE_DATA_FOR_SYNC' (" +
                            "'NEWS_HASH_ID' TEXT PRIMARY KEY NOT NULL ," +
                            "'FACEBOOK_LIKE_OBJECT_ID' TEXT," +
                            "'PROFILE_ID' TEXT," +
                            "'URL_FOR_ACTION' TEXT," +
                            "'IS_ACTION_TO_LIKE' INTEGER);");

        }

        @Override
        protected void defineColumns(Database db, DatabaseHelper helper) {
            // Five pairs. IS_ACTION_TO_LIKE is the only INTEGER column.
            List<Pair<String, String>> columns = Arrays.asList(
                    Pair.create("NEWS_HASH_ID", "TEXT"),
                    Pair.create("FACEBOOK_LIKE_OBJECT_ID", "TEXT"),
                    Pair.create("PROFILE_ID", "TEXT"),
                    Pair.create("URL_FOR_ACTION", "TEXT"),
                    Pair.create("IS_ACTION_TO_LIKE", "INTEGER")
            );
            // The definitions are tagged "FACEBOOK_LIKE_DATA_FOR_SYNC", the same quoted name used
            // in the CREATE statement.
            List<DatabaseHelper.ColumnDefinition> columnDefinitions = new ArrayList<>();
            for(Pair<String, String> column: columns) {
                columnDefinitions.add(new DatabaseHelper.ColumnDefinition("FACEBOOK_LIKE_DATA_FOR_SYNC", column.first, column.second));
            }
            // Called before the two indexes above are created.
            helper.addColumns(db, columnDefinitions);
        }
    }

    /**
     * Holds rows keyed by an autoincrement _id. A three-column unique index stops the same hash,
     * reader and contact type from being recorded twice.
     */
    static class TossSeenTable extends TableStep {
        /**
         * Creates two plain indexes and one unique index.
         */
        @Override
        protected void createIndexes(Database db, boolean ifNotExists) {
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // This is a standalone HASH_ID index. The unique index below also leads with HASH_ID.
            db.execSQL("CREATE INDEX " + constraint + "IDX_TOSS_SEEN_HASH_ID ON TOSS_SEEN (HASH_ID);");
            // Indexes TIMESTAMP for queries that filter or sort by it.
            db.execSQL("CREATE INDEX " + constraint + "IDX_TOSS_SEEN_TIMESTAMP ON TOSS_SEEN (TIMESTAMP);");
            // CREATE UNIQUE INDEX fails if the rows already stored have duplicates in (HASH_ID,
            // READER_CONTACT, CONTACT_TYPE). SQLite treats NULLs as distinct, so rows such as
            // ("h1", NULL, 1) and ("h1", NULL, 1) do not conflict. Once the index exists,
            // inserting ("h1", "r1", 1) twice is rejected on the second insert.
            db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TOSS_SEEN_HASH_ID_READER_CONTACT_CONTACT_TYPE ON TOSS_SEEN (HASH_ID,READER_CONTACT,CONTACT_TYPE);");

        }

        @Override
        protected void createTable(Database db, boolean ifNotExists) {
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // _id is INTEGER PRIMARY KEY AUTOINCREMENT, which makes it the rowid. Values come from
            // sqlite_sequence, and ids of deleted rows are not reused.
            db.execSQL(
                    "CREATE TABLE " + constraint + "'TOSS_SEEN' (" +
                            "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "'HASH_ID' TEXT," +
                            "'READER_CONTACT' TEXT," +
                            "'CONTACT_TYPE' INTEGER," +
                            "'TIMESTAMP' INTEGER);");

        }

        @Override
        protected void defineColumns(Database db, DatabaseHelper helper) {
            // _id is listed only as "INTEGER". PRIMARY KEY AUTOINCREMENT appears only in the
            // CREATE statement.
            List<Pair<String, String>> columns = Arrays.asList(
                    Pair.create("_id", "INTEGER"),
                    Pair.create("HASH_ID", "TEXT"),
                    Pair.create("READER_CONTACT", "TEXT"),
                    Pair.create("CONTACT_TYPE", "INTEGER"),
                    Pair.create("TIMESTAMP", "INTEGER")
            );
            // Five definitions, _id included.
            List<DatabaseHelper.ColumnDefinition> columnDefinitions = new ArrayList<>();
            for(Pair<String, String> column: columns) {
                columnDefinitions.add(new DatabaseHelper.ColumnDefinition("TOSS_SEEN", column.first, column.second));
            }
            // Called before the unique index is created, which must happen after the table and its
            // columns are in place.
            helper.addColumns(db, columnDefinitions);
        }
    }

    /**
     * Mirrors TossSeenTable, except that SENDER_CONTACT takes the place of READER_CONTACT. The
     * unique triple is keyed on the sender.
     */
    static class TossReceiveTable extends TableStep {
        /**
         * Creates a TIMESTAMP index and one unique index. Unlike TossSeenTable, there is no
         * standalone HASH_ID index.
         */
        @Override
        protected void createIndexes(Database db, boolean ifNotExists) {
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // Indexes TIMESTAMP for queries that filter or sort by it.
            db.execSQL("CREATE INDEX " + constraint + "IDX_TOSS_RECEIVE_TIMESTAMP ON TOSS_RECEIVE (TIMESTAMP);");
            // Requires existing rows to be unique on (HASH_ID, SENDER_CONTACT, CONTACT_TYPE), or
            // the statement fails. Rows with a NULL in any of the three columns never conflict
            // with one another.
            db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TOSS_RECEIVE_HASH_ID_SENDER_CONTACT_CONTACT_TYPE ON TOSS_RECEIVE (HASH_ID,SENDER_CONTACT,CONTACT_TYPE);");

        }

        @Override
        protected void createTable(Database db, boolean ifNotExists) {
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // The same shape as TOSS_SEEN. _id becomes the rowid and is assigned through
            // sqlite_sequence.
            db.execSQL(
                    "CREATE TABLE " + constraint + "'TOSS_RECEIVE' (" +
                            "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "'HASH_ID' TEXT," +
                            "'SENDER_CONTACT' TEXT," +
                            "'CONTACT_TYPE' INTEGER," +
                            "'TIMESTAMP' INTEGER);");

        }

        @Override
        protected void defineColumns(Database db, DatabaseHelper helper) {
            // Five pairs. SENDER_CONTACT is TEXT and CONTACT_TYPE is INTEGER.
            List<Pair<String, String>> columns = Arrays.asList(
                    Pair.create("_id", "INTEGER"),
                    Pair.create("HASH_ID", "TEXT"),
                    Pair.create("SENDER_CONTACT", "TEXT"),
                    Pair.create("CONTACT_TYPE", "INTEGER"),
                    Pair.create("TIMESTAMP", "INTEGER")
            );
            // Built the same way as in the other steps.
            List<DatabaseHelper.ColumnDefinition> columnDefinitions = new ArrayList<>();
            for(Pair<String, String> column: columns) {
                columnDefinitions.add(new DatabaseHelper.ColumnDefinition("TOSS_RECEIVE", column.first, column.second));
            }
            // Runs before the unique index is created in createIndexes.
            helper.addColumns(db, columnDefinitions);
        }
    }

    /**
     * Holds questions with a UNIQUE QUESTION_ID and no declared primary key, so rows are addressed
     * by SQLite's implicit rowid.
     */
    static class QuestionTable extends TableStep {
        /**
         * Creates five single-column indexes: QUESTION_ID, TENANT, DATES, SEEN and REGION.
         */
        @Override
        protected void createIndexes(Database db, boolean ifNotExists) {
            // One prefix is shared by all five statements.
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // A plain index on QUESTION_ID. The column's UNIQUE constraint already gives SQLite an
            // automatic index as well.
            db.execSQL("CREATE INDEX " + constraint + "IDX_QUESTION_QUESTION_ID ON QUESTION (QUESTION_ID);");
            db.execSQL("CREATE INDEX " + constraint + "IDX_QUESTION_TENANT ON QUESTION (TENANT);");
            // DATES is TEXT, so this index orders its values as strings.
            db.execSQL("CREATE INDEX " + constraint + "IDX_QUESTION_DATES ON QUESTION (DATES);");
            // SEEN is INTEGER, so this index orders its values as numbers.
            db.execSQL("CREATE INDEX " + constraint + "IDX_QUESTION_SEEN ON QUESTION (SEEN);");
            // The last index. If any earlier statement throws, this one is not attempted.
            db.execSQL("CREATE INDEX " + constraint + "IDX_QUESTION_REGION ON QUESTION (REGION);");

        }

        @Override
        protected void createTable(Database db, boolean ifNotExists) {
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // QUESTION_ID is UNIQUE but not NOT NULL, so SQLite lets any number of rows have a
            // NULL QUESTION_ID. Only non-NULL values must be distinct.
            db.execSQL(
                    "CREATE TABLE " + constraint + "'QUESTION' (" +
                            "'QUESTION_ID' TEXT UNIQUE ," +
                            "'TENANT' TEXT," +
                            "'DATES' TEXT," +
                            "'TEXT' TEXT," +
                            "'TITLE' TEXT," +
                            "'OPTIONS' TEXT," +
                            "'IMAGE' TEXT," +
                            "'CREATED_AT' INTEGER," +
                            "'SEEN' INTEGER," +
                            "'ANSWER' INTEGER," +
                            "'ANSWER_TIME' INTEGER," +
                            "'ANSWER_SENT' INTEGER," +
                            "'REGION' TEXT);");

        }

        @Override
        protected void defineColumns(Database db, DatabaseHelper helper) {
            // Thirteen pairs in CREATE order. The column named TEXT is passed with the type
            // "TEXT".
            List<Pair<String, String>> columns = Arrays.asList(
                    Pair.create("QUESTION_ID", "TEXT"),
                    Pair.create("TENANT", "TEXT"),
                    Pair.create("DATES", "TEXT"),
                    Pair.create("TEXT", "TEXT"),
                    Pair.create("TITLE", "TEXT"),
                    Pair.create("OPTIONS", "TEXT"),
                    Pair.create("IMAGE", "TEXT"),
                    Pair.create("CREATED_AT", "INTEGER"),
                    Pair.create("SEEN", "INTEGER"),
                    Pair.create("ANSWER", "INTEGER"),
                    Pair.create("ANSWER_TIME", "INTEGER"),
                    Pair.create("ANSWER_SENT", "INTEGER"),
                    Pair.create("REGION", "TEXT")
            );
            // Each definition gets the table name "QUESTION".
            List<DatabaseHelper.ColumnDefinition> columnDefinitions = new ArrayList<>();
            for(Pair<String, String> column: columns) {
                columnDefinitions.add(new DatabaseHelper.ColumnDefinition("QUESTION", column.first, column.second));
            }
            // Called before the five indexes are created.
            helper.addColumns(db, columnDefinitions);
        }
    }

    /**
     * Holds links between news hashes and categories, keyed by an autoincrement _id. A unique
     * index allows each hash and category pair only once.
     */
    static class NewsCategoryTable extends TableStep {
        /**
         * Creates four plain indexes and one unique composite index.
         */
        @Override
        protected void createIndexes(Database db, boolean ifNotExists) {
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // A standalone HASH_ID index. HASH_ID is also the leading column of the composite
            // index at the end.
            db.execSQL("CREATE INDEX " + constraint + "IDX_NEWS_CATEGORY_HASH_ID ON NEWS_CATEGORY (HASH_ID);");
            // Indexes TIMESTAMP, one of the two time-named integer columns. UPDATED_AT has no
            // index.
            db.execSQL("CREATE INDEX " + constraint + "IDX_NEWS_CATEGORY_TIMESTAMP ON NEWS_CATEGORY (TIMESTAMP);");
            // The TENANT and REGION indexes here match the pattern used for CUSTOM_CARD and
            // QUESTION.
            db.execSQL("CREATE INDEX " + constraint + "IDX_NEWS_CATEGORY_TENANT ON NEWS_CATEGORY (TENANT);");
            // The last of the four plain indexes.
            db.execSQL("CREATE INDEX " + constraint + "IDX_NEWS_CATEGORY_REGION ON NEWS_CATEGORY (REGION);");
            // Fails if the table already holds two rows with the same (HASH_ID, CATEGORY), for
            // example ("h1", "sports") twice. Pairs that contain a NULL never collide.
            db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_NEWS_CATEGORY_HASH_ID_CATEGORY ON NEWS_CATEGORY (HASH_ID,CATEGORY);");

        }

        @Override
        protected void createTable(Database db, boolean ifNotExists) {
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // _id is the rowid alias, allocated through AUTOINCREMENT. READ and TEMP_READ are
            // separate integer columns.
            db.execSQL(
                    "CREATE TABLE " + constraint + "'NEWS_CATEGORY' (" +
                            "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," +
                            "'HASH_ID' TEXT," +
                            "'CATEGORY' TEXT," +
                            "'READ' INTEGER," +
                            "'UPDATED_AT' INTEGER," +
                            "'TIMESTAMP' INTEGER," +
                            "'TEMP_READ' INTEGER," +
                            "'TENANT' TEXT," +
                            "'REGION' TEXT);");

        }

        @Override
        protected void defineColumns(Database db, DatabaseHelper helper) {
            // Nine pairs, with _id first, in CREATE order.
            List<Pair<String, String>> columns = Arrays.asList(
                    Pair.create("_id", "INTEGER"),
                    Pair.create("HASH_ID", "TEXT"),
                    Pair.create("CATEGORY", "TEXT"),
                    Pair.create("READ", "INTEGER"),
                    Pair.create("UPDATED_AT", "INTEGER"),
                    Pair.create("TIMESTAMP", "INTEGER"),
                    Pair.create("TEMP_READ", "INTEGER"),
                    Pair.create("TENANT", "TEXT"),
                    Pair.create("REGION", "TEXT")
            );
            // The list ends with nine definitions.
            List<DatabaseHelper.ColumnDefinition> columnDefinitions = new ArrayList<>();
            for(Pair<String, String> column: columns) {
                columnDefinitions.add(new DatabaseHelper.ColumnDefinition("NEWS_CATEGORY", column.first, column.second));
            }
            // The last action of defineColumns. The unique index is created only after it returns.
            helper.addColumns(db, columnDefinitions);
        }
    }

    /**
     * Holds key and value text pairs with two integer time columns. KEY is UNIQUE and there is no
     * declared primary key.
     */
    static class ConfigurationTable extends TableStep {
        /**
         * Creates one index on KEY.
         */
        @Override
        protected void createIndexes(Database db, boolean ifNotExists) {
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // KEY is UNIQUE, so SQLite already keeps an automatic index on it. This named index is
            // a second one over the same column.
            db.execSQL("CREATE INDEX " + constraint + "IDX_CONFIGURATION_KEY ON CONFIGURATION (KEY);");

        }

        @Override
        protected void createTable(Database db, boolean ifNotExists) {
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // A NULL KEY is allowed, and several rows may have one, because SQLite's UNIQUE treats
            // NULLs as distinct. Any non-NULL key can appear only once.
            db.execSQL(
                    "CREATE TABLE " + constraint + "'CONFIGURATION' (" +
                            "'KEY' TEXT UNIQUE ," +
                            "'VALUE' TEXT," +
                            "'CREATED_AT' INTEGER," +
                            "'UPDATED_AT' INTEGER);");

        }

        @Override
        protected void defineColumns(Database db, DatabaseHelper helper) {
            // Four pairs that match the CREATE statement.
            List<Pair<String, String>> columns = Arrays.asList(
                    Pair.create("KEY", "TEXT"),
                    Pair.create("VALUE", "TEXT"),
                    Pair.create("CREATED_AT", "INTEGER"),
                    Pair.create("UPDATED_AT", "INTEGER")
            );
            // Built the same way as in the other steps.
            List<DatabaseHelper.ColumnDefinition> columnDefinitions = new ArrayList<>();
            for(Pair<String, String> column: columns) {
                columnDefinitions.add(new DatabaseHelper.ColumnDefinition("CONFIGURATION", column.first, column.second));
            }
            // Called between createTable and createIndexes.
            helper.addColumns(db, columnDefinitions);
        }
    }

    /**
     * The widest table in the class. It has no declared primary key and two UNIQUE text columns,
     * HASH_ID and OLD_HASH_ID.
     */
    static class NewsTable extends TableStep {
        /**
         * Creates six single-column indexes on NEWS.
         */
        @Override
        protected void createIndexes(Database db, boolean ifNotExists) {
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // This is the NEWS index on CATEGORY_NAMES. Its name is distinct from the
            // IDX_NEWS_CATEGORY_* indexes on the NEWS_CATEGORY table, which matters because index
            // names are database-wide.
            db.execSQL("CREATE INDEX " + constraint + "IDX_NEWS_CATEGORY_NAMES ON NEWS (CATEGORY_NAMES);");
            // Indexes CREATED_AT for queries that filter or sort by it.
            db.execSQL("CREATE INDEX " + constraint + "IDX_NEWS_CREATED_AT ON NEWS (CREATED_AT);");
            // HASH_ID is UNIQUE, so SQLite already keeps an automatic index for it. This is an
            // additional named one.
            db.execSQL("CREATE INDEX " + constraint + "IDX_NEWS_HASH_ID ON NEWS (HASH_ID);");
            // OLD_HASH_ID is also UNIQUE and gets a named index too.
            db.execSQL("CREATE INDEX " + constraint + "IDX_NEWS_OLD_HASH_ID ON NEWS (OLD_HASH_ID);");
            // Indexes TENANT on its own.
            db.execSQL("CREATE INDEX " + constraint + "IDX_NEWS_TENANT ON NEWS (TENANT);");
            // The last NEWS index. It runs only if the five statements before it succeed.
            db.execSQL("CREATE INDEX " + constraint + "IDX_NEWS_REGION ON NEWS (REGION);");

        }

        @Override
        protected void createTable(Database db, boolean ifNotExists) {
            // With true, the statement starts "CREATE TABLE IF NOT EXISTS 'NEWS' (". If the table
            // already exists, nothing in the column list below is applied to it.
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // There is no PRIMARY KEY, so rows get SQLite's implicit rowid. HASH_ID and
            // OLD_HASH_ID each reject a repeated non-NULL value but allow several NULLs.
            // IMPRESSIVE_SCORE, MY_FEED_SCORE and IMAGE_HW_RATIO are REAL, and the rest are TEXT
            // or INTEGER.
            db.execSQL(
                    "CREATE TABLE " + constraint + "'NEWS' (" +
                            "'AUTHOR_NAME' TEXT," +
                            "'BOOKMARK' INTEGER," +
                            "'CATEGORY_NAMES' TEXT," +
                            "'CONTENT' TEXT," +
                            "'CREATED_AT' INTEGER," +
                            "'DELETED' INTEGER," +
                            "'HASH_ID' TEXT UNIQUE ," +
                            "'IMAGE_URL' TEXT," +
                            "'IMPORTANT' INTEGER," +
                            "'READ' INTEGER," +
                            "'SCORE' INTEGER," +
                            "'SEEN' INTEGER," +
                            "'SHORTENED_URL' TEXT," +
                            "'SOURCE_NAME' TEXT," +
                            "'SOURCE_URL' TEXT," +
                            "'TITLE' TEXT," +
                            "'VIDEO_URL' TEXT," +
                            "'OLD_HASH_ID' TEXT UNIQUE ," +
                            "'MY_FEED' INTEGER," +
                            "'TENANT' TEXT," +
                            "'NOTIFICATION_SHOWN' INTEGER," +
                            "'IS_TOSS_RECEIVED' INTEGER," +
                            "'IS_TOSSED' INTEGER," +
                            "'TOSS_RECEIVED_COUNT' INTEGER," +
                            "'TOSS_READ_COUNT' INTEGER," +
                            "'SHOW_EXACT_IMAGE' INTEGER," +
                            "'BACKGROUND_COLOR' TEXT," +
                            "'CUSTOM_TEXT' TEXT," +
                            "'IMPRESSIVE_SCORE' REAL," +
                            "'ORDER_BUCKET' INTEGER," +
                            "'SPONSORED_BY' TEXT," +
                            "'MY_FEED_SCORE' REAL," +
                            "'MY_FEED_BUCKET' INTEGER," +
                            "'IS_LIKED_BY_USER' INTEGER," +
                            "'NUMBER_OF_LIKES' INTEGER," +
                            "'RECENT_LIKES_BY_USER_NAME_A' TEXT," +
                            "'RECENT_LIKES_BY_USER_NAME_B' TEXT," +
                            "'RECENT_LIKES_BY_USER_URL_A' TEXT," +
                            "'RECENT_LIKES_BY_USER_URL_B' TEXT," +
                            "'FACEBOOK_LIKE_INSTANCE_ID' TEXT," +
                            "'LAST_SYNCED_FACEBOOK_AT' INTEGER," +
                            "'LAST_SYNCED_TOSS_AT' INTEGER," +
                            "'NATIVE_LINK' TEXT," +
                            "'REGION' TEXT," +
                            "'SHOW_VIDEO_AS_IMAGE' INTEGER," +
                            "'VIDEO_LENGTH' TEXT," +
                            "'DONT_SHOW_TIME' INTEGER," +
                            "'THUMBNAIL_IMAGE' TEXT," +
                            "'THUMBNAIL_LINK' TEXT," +
                            "'RAW_URL' TEXT," +
                            "'GALLERY_IMAGE_URLS' TEXT," +
                            "'BOTTOM_HEADLINE' TEXT," +
                            "'BOTTOM_TEXT' TEXT," +
                            "'BOTTOM_PANEL_LINK' TEXT," +
                            "'FOOTER_IMAGE_BACKGROUND' TEXT," +
                            "'IMAGE_HW_RATIO' REAL," +
                            "'CTA_BUTTON_TEXT' TEXT," +
                            "'CTA_BUTTON_LINK' TEXT," +
                            "'BOTTOM_FONT_COLOR' TEXT," +
                            "'ADS_VENDOR_TAG' TEXT," +
                            "'DARKER_FONTS' INTEGER," +
                            "'BOTTOM_TEXT_COLOR' TEXT," +
                            "'TRENDING_LABEL' TEXT," +
                            "'BOTTOM_TYPE' TEXT," +
                            "'FOOTER_HEADLINE' TEXT," +
                            "'FOOTER_BODY' TEXT," +
                            "'FOOTER_FOLLOW_ID' TEXT," +
                            "'FOOTER_BTN_TEXT' TEXT," +
                            "'FOOTER_BTN_POST_TEXT' TEXT," +
                            "'FOOTER_TAG_LABEL' TEXT," +
                            "'FOOTER_TAG_ID' TEXT," +
                            "'IS_FOLLOWED' INTEGER," +
                            "'NEXT_CUSTOM_CARD_ID' TEXT," +
                            "'FULL_GALLERY_URLS' TEXT," +
                            "'FOOTER_TAG_TYPE' TEXT," +
                            "'TEXT_TRENDING_LABEL' TEXT," +
                            "'IS_TRENDING_FOR_OLD' INTEGER," +
                            "'FIXED_POSITION' INTEGER," +
                            "'POSITION_EXPIRE_TIME' INTEGER," +
                            "'POSITION_EXPIRE_ON_READ' INTEGER);");

        }

        @Override
        protected void defineColumns(Database db, DatabaseHelper helper) {
            // The pairs follow the CREATE column order. For HASH_ID and OLD_HASH_ID, the type
            // string is "TEXT UNIQUE " with a trailing space, copied from the CREATE clause, and
            // the helper receives that text as it stands. Every other pair carries only a bare
            // type.
            List<Pair<String, String>> columns = Arrays.asList(
                    Pair.create("AUTHOR_NAME", "TEXT"),
                    Pair.create("BOOKMARK", "INTEGER"),
                    Pair.create("CATEGORY_NAMES", "TEXT"),
                    Pair.create("CONTENT", "TEXT"),
                    Pair.create("CREATED_AT", "INTEGER"),
                    Pair.create("DELETED", "INTEGER"),
                    Pair.create("HASH_ID", "TEXT UNIQUE "),
                    Pair.create("IMAGE_URL", "TEXT"),
                    Pair.create("IMPORTANT", "INTEGER"),
                    Pair.create("READ", "INTEGER"),
                    Pair.create("SCORE", "INTEGER"),
                    Pair.create("SEEN", "INTEGER"),
                    Pair.create("SHORTENED_URL", "TEXT"),
                    Pair.create("SOURCE_NAME", "TEXT"),
                    Pair.create("SOURCE_URL", "TEXT"),
                    Pair.create("TITLE", "TEXT"),
                    Pair.create("VIDEO_URL", "TEXT"),
                    Pair.create("OLD_HASH_ID", "TEXT UNIQUE "),
                    Pair.create("MY_FEED", "INTEGER"),
                    Pair.create("TENANT", "TEXT"),
                    Pair.create("NOTIFICATION_SHOWN", "INTEGER"),
                    Pair.create("IS_TOSS_RECEIVED", "INTEGER"),
                    Pair.create("IS_TOSSED", "INTEGER"),
                    Pair.create("TOSS_RECEIVED_COUNT", "INTEGER"),
                    Pair.create("TOSS_READ_COUNT", "INTEGER"),
                    Pair.create("SHOW_EXACT_IMAGE", "INTEGER"),
                    Pair.create("BACKGROUND_COLOR", "TEXT"),
                    Pair.create("CUSTOM_TEXT", "TEXT"),
                    Pair.create("IMPRESSIVE_SCORE", "REAL"),
                    Pair.create("ORDER_BUCKET", "INTEGER"),
                    Pair.create("SPONSORED_BY", "TEXT"),
                    Pair.create("MY_FEED_SCORE", "REAL"),
                    Pair.create("MY_FEED_BUCKET", "INTEGER"),
                    Pair.create("IS_LIKED_BY_USER", "INTEGER"),
                    Pair.create("NUMBER_OF_LIKES", "INTEGER"),
                    Pair.create("RECENT_LIKES_BY_USER_NAME_A", "TEXT"),
                    Pair.create("RECENT_LIKES_BY_USER_NAME_B", "TEXT"),
                    Pair.create("RECENT_LIKES_BY_USER_URL_A", "TEXT"),
                    Pair.create("RECENT_LIKES_BY_USER_URL_B", "TEXT"),
                    Pair.create("FACEBOOK_LIKE_INSTANCE_ID", "TEXT"),
                    Pair.create("LAST_SYNCED_FACEBOOK_AT", "INTEGER"),
                    Pair.create("LAST_SYNCED_TOSS_AT", "INTEGER"),
                    Pair.create("NATIVE_LINK", "TEXT"),
                    Pair.create("REGION", "TEXT"),
                    Pair.create("SHOW_VIDEO_AS_IMAGE", "INTEGER"),
                    Pair.create("VIDEO_LENGTH", "TEXT"),
                    Pair.create("DONT_SHOW_TIME", "INTEGER"),
                    Pair.create("THUMBNAIL_IMAGE", "TEXT"),
                    Pair.create("THUMBNAIL_LINK", "TEXT"),
                    Pair.create("RAW_URL", "TEXT"),
                    Pair.create("GALLERY_IMAGE_URLS", "TEXT"),
                    Pair.create("BOTTOM_HEADLINE", "TEXT"),
                    Pair.create("BOTTOM_TEXT", "TEXT"),
                    Pair.create("BOTTOM_PANEL_LINK", "TEXT"),
                    Pair.create("FOOTER_IMAGE_BACKGROUND", "TEXT"),
                    Pair.create("IMAGE_HW_RATIO", "REAL"),
                    Pair.create("CTA_BUTTON_TEXT", "TEXT"),
                    Pair.create("CTA_BUTTON_LINK", "TEXT"),
                    Pair.create("BOTTOM_FONT_COLOR", "TEXT"),
                    Pair.create("ADS_VENDOR_TAG", "TEXT"),
                    Pair.create("DARKER_FONTS", "INTEGER"),
                    Pair.create("BOTTOM_TEXT_COLOR", "TEXT"),
                    Pair.create("TRENDING_LABEL", "TEXT"),
                    Pair.create("BOTTOM_TYPE", "TEXT"),
                    Pair.create("FOOTER_HEADLINE", "TEXT"),
                    Pair.create("FOOTER_BODY", "TEXT"),
                    Pair.create("FOOTER_FOLLOW_ID", "TEXT"),
                    Pair.create("FOOTER_BTN_TEXT", "TEXT"),
                    Pair.create("FOOTER_BTN_POST_TEXT", "TEXT"),
                    Pair.create("FOOTER_TAG_LABEL", "TEXT"),
                    Pair.create("FOOTER_TAG_ID", "TEXT"),
                    Pair.create("IS_FOLLOWED", "INTEGER"),
                    Pair.create("NEXT_CUSTOM_CARD_ID", "TEXT"),
                    Pair.create("FULL_GALLERY_URLS", "TEXT"),
                    Pair.create("FOOTER_TAG_TYPE", "TEXT"),
                    Pair.create("TEXT_TRENDING_LABEL", "TEXT"),
                    Pair.create("IS_TRENDING_FOR_OLD", "INTEGER"),
                    Pair.create("FIXED_POSITION", "INTEGER"),
                    Pair.create("POSITION_EXPIRE_TIME", "INTEGER"),
                    Pair.create("POSITION_EXPIRE_ON_READ", "INTEGER")
            );
            // One definition is built per pair, all tagged "NEWS".
            List<DatabaseHelper.ColumnDefinition> columnDefinitions = new ArrayList<>();
            for(Pair<String, String> column: columns) {
                // column.second goes through unchanged, so the UNIQUE text for the two hash
                // columns reaches ColumnDefinition as part of the type.
                columnDefinitions.add(new DatabaseHelper.ColumnDefinition("NEWS", column.first, column.second));
            }
            // Called before the six NEWS indexes. Those include the indexes on HASH_ID and
            // OLD_HASH_ID, which need both columns to exist.
            helper.addColumns(db, columnDefinitions);
        }
    }
}
