/*
 * Prepares the schema for feed-scoped data. migrate adds two time columns to READ and seeds them.
 * It then clears CATEGORY 6 rows from METADATA and widens that table's unique key to include a new
 * FEED_ID column. Next it creates the FEED_ID table with its indexes. Finally it rebuilds
 * TRENDING_TOPIC through a nested migration step, which stages rows in TEMP_MIGRATE, copies the
 * old rows into it and swaps it in under the old name.
 */
package app.db.migration;

import app.db.migration.DatabaseHelper.ColumnDefinition;
import org.greenrobot.greendao.database.Database;
import app.db.SqlDatabase;

public class FeedIdMigration extends BaseMigration {

    private void createFeedIdIndexes(Database db, DatabaseHelper helper) {
        // The unique index on the FEED_ID, TENANT and REGION triple lets one feed id appear under
        // several tenant and region combinations, but only once for each combination.
        String create = "CREATE TABLE \"FEED_ID\" "
                + "(\"_id\" INTEGER PRIMARY KEY "
                + ",\"FEED_ID\" TEXT NOT NULL "
                + ",\"TENANT\" TEXT"
                + ",\"REGION\" TEXT"
                + ");";
        db.execSQL(create);

        String feedIdIndex = "CREATE INDEX IDX_FEED_ID_FEED_ID ON \"FEED_ID\" (\"FEED_ID\");";
        db.execSQL(feedIdIndex);
        String tenantIndex = "CREATE INDEX IDX_FEED_ID_TENANT ON \"FEED_ID\" (\"TENANT\");";
        db.execSQL(tenantIndex);
        String regionIndex = "CREATE INDEX IDX_FEED_ID_REGION ON \"FEED_ID\" (\"REGION\");";
        db.execSQL(regionIndex);

        String feedTenantRegionIndex = "CREATE UNIQUE INDEX IDX_FEED_ID_FEED_ID_TENANT_REGION ON "
                + "\"FEED_ID\" (\"FEED_ID\",\"TENANT\",\"REGION\");";
        db.execSQL(feedTenantRegionIndex);
    }

    private void createMetadataTable(Database db, DatabaseHelper helper) {
        // Rows with CATEGORY 6 are deleted before the new columns and the new unique index are
        // added, so those rows never take part in the index.
        deleteMetadataCategory6(db, helper);

        ColumnDefinition feedId = new ColumnDefinition("METADATA", "FEED_ID", "TEXT");
        helper.addColumn(db, feedId);
        ColumnDefinition bucketId = new ColumnDefinition("METADATA", "BUCKET_ID", "INTEGER");
        helper.addColumn(db, bucketId);

        // The old unique index on three columns is dropped before the four-column one is created.
        // If it were kept, it would still reject rows that differ only in FEED_ID.
        helper.dropIndex(db, "IDX_METADATA_HASH_ID_CATEGORY_TYPE");

        String index =
                "CREATE UNIQUE INDEX IDX_METADATA_HASH_ID_CATEGORY_TYPE_FEED_ID ON \"METADATA\" "
                        + "(\"HASH_ID\",\"CATEGORY\",\"TYPE\",\"FEED_ID\");";
        db.execSQL(index);
    }

    private void updateReadTable(Database db, DatabaseHelper helper) {
        ColumnDefinition syncTime = new ColumnDefinition("READ", "SYNC_TIME", "INTEGER");
        helper.addColumn(db, syncTime);
        ColumnDefinition feedTime = new ColumnDefinition("READ", "FEED_TIME", "INTEGER");
        helper.addColumn(db, feedTime);

        // Only rows already marked SYNCED = 1 get SYNC_TIME 0. Other rows keep the value the new
        // column received from addColumn.
        String syncedTrueColumn = "UPDATE READ SET \"SYNC_TIME\" = 0 WHERE \"SYNCED\" = 1";
        db.execSQL(syncedTrueColumn);
        // There is no WHERE clause, so every READ row gets FEED_TIME 0 whatever its SYNCED state.
        String feedTimeZero = "UPDATE READ SET \"FEED_TIME\" = 0";
        db.execSQL(feedTimeZero);
    }

    public void migrate(Database db, DatabaseHelper helper) {
        // Within METADATA the order matters: FEED_ID is added before it is indexed. The READ,
        // FEED_ID and TRENDING_TOPIC steps do not read each other's tables.
        updateReadTable(db, helper);
        createMetadataTable(db, helper);
        createFeedIdIndexes(db, helper);
        // migrate is inherited from MigrationStep. This class supplies only the create, copy, swap
        // and index parts.
        new TrendingTopicTableRebuild().migrate(db, helper);
    }

    private void deleteMetadataCategory6(Database db, DatabaseHelper helper) {
        String query = "DELETE FROM \"METADATA\" WHERE \"CATEGORY\" = 6";
        db.execSQL(query);
    }

    /**
     * copyData reads TRENDING_TOPIC and replaceTable drops it. The copy must therefore run before
     * the swap, or the old rows are lost.
     */
    static class TrendingTopicTableRebuild extends NewsDatabaseMigration.MigrationStep {

        @Override
        public void createIndexes(SqlDatabase db, DatabaseHelper helper) {
            // In SQLite, dropping TRENDING_TOPIC also drops its indexes, so they are recreated
            // here by name. IF NOT EXISTS keeps a repeat run from failing.
            db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_TRENDING_TOPIC_PRIORITY ON "
                    + "\"TRENDING_TOPIC\" (\"PRIORITY\");");
            db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_TRENDING_TOPIC_TENANT ON "
                    + "\"TRENDING_TOPIC\" (\"TENANT\");");
            db.execSQL("CREATE INDEX " + "IF NOT EXISTS " + "IDX_TRENDING_TOPIC_REGION ON "
                    + "\"TRENDING_TOPIC\" (\"REGION\");");
            // Building this unique index fails if the copied rows contain duplicate TAG, TENANT
            // and REGION triples.
            db.execSQL("CREATE UNIQUE INDEX " + "IF NOT EXISTS "
                    + "IDX_TRENDING_TOPIC_TAG_TENANT_REGION ON "
                    + "\"TRENDING_TOPIC\" (\"TAG\",\"TENANT\",\"REGION\");");
        }

        @Override
        public void replaceTable(SqlDatabase db, DatabaseHelper helper) {
            // The drop comes first because the rename needs the name TRENDING_TOPIC to be free.
            helper.dropTable(db, "TRENDING_TOPIC");
            helper.renameTable(db, "TEMP_MIGRATE", "TRENDING_TOPIC");
        }

        @Override
        public void createTable(SqlDatabase db, DatabaseHelper helper) {
            // TEMP_MIGRATE has the final TRENDING_TOPIC layout, including NIGHT_IMAGE_URL, and TAG
            // stays NOT NULL.
            String create = "CREATE TABLE "
                    + "" + "\"" + "TEMP_MIGRATE" + "\" "
                    + "(\"_id\" INTEGER PRIMARY KEY "
                    + ",\"TAG\" TEXT NOT NULL "
                    + ",\"LABEL\" TEXT"
                    + ",\"TYPE\" TEXT"
                    + ",\"PRIORITY\" INTEGER"
                    + ",\"TENANT\" TEXT"
                    + ",\"REGION\" TEXT"
                    + ",\"IMAGE_URL\" TEXT"
                    + ",\"NIGHT_IMAGE_URL\" TEXT"
                    + ");";
            db.execSQL(create);
        }

        @Override
        public void copyData(SqlDatabase db, DatabaseHelper helper) {
            // _id is inserted as NULL so SQLite assigns fresh rowids to the INTEGER PRIMARY KEY.
            // NIGHT_IMAGE_URL is NULL for every copied row. IMAGE_URL is read from the old table,
            // so that table must already have the column.
            String insert = "INSERT INTO \"TEMP_MIGRATE\" "
                    + " (\"_id\", \"TAG\", \"LABEL\", \"TYPE\", \"PRIORITY\", \"TENANT\", \"REGION\", "
                    + "\"IMAGE_URL\", \"NIGHT_IMAGE_URL\") "
                    + " SELECT NULL, \"TAG\", \"LABEL\", \"TYPE\", \"PRIORITY\", \"TENANT\", \"REGION\", "
                    + "\"IMAGE_URL\", NULL "
                    + " FROM \"TRENDING_TOPIC\"";
            // A failing INSERT undoes the whole statement, so TEMP_MIGRATE stays empty and the
            // swap leaves TRENDING_TOPIC with no rows. A NULL TAG in any source row is one case
            // that makes the INSERT fail.
            try {
                db.execSQL(insert);
            } catch (Exception e) {
                // If we can't copy the existing data, do nothing.
            }
        }
    }

}
