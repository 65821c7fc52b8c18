/*
 * Extends the schema for questions and live cards. migrate first gives NEWS an indexed QUESTION_ID
 * column and indexes NEWS_SYNC by TIME. It then creates five tables, each followed by its indexes:
 * QUESTION, QUESTION_STATUS, QUESTION_RESULT, LIVE_CARD and QUESTION_NOTIFICATION. Every step
 * issues raw SQL through execSQL, except the NEWS column, which goes through the helper. The
 * CREATE statements have no IF NOT EXISTS, so none of these tables or indexes may exist yet.
 */
package app.db.migration;

import app.db.migration.DatabaseHelper.ColumnDefinition;
import org.greenrobot.greendao.database.Database;

public class CreateCardAndQuestionTables extends BaseMigration {

    private void createLiveCardTables(Database db, DatabaseHelper helper) {
        String liveCardTable = "CREATE TABLE \"LIVE_CARD\" "
                + "(\"_id\" INTEGER PRIMARY KEY "
                + ",\"CARD_ID\" TEXT NOT NULL "
                + ",\"TENANT\" TEXT"
                + ",\"TYPE\" TEXT"
                + ",\"NAME\" TEXT"
                + ",\"DAY_IMAGE_URL\" TEXT"
                + ",\"NIGHT_IMAGE_URL\" TEXT"
                + ",\"DAY_IMAGE_HEIGHT\" INTEGER"
                + ",\"DAY_IMAGE_WIDTH\" INTEGER"
                + ",\"NIGHT_IMAGE_HEIGHT\" INTEGER"
                + ",\"NIGHT_IMAGE_WIDTH\" INTEGER"
                + ",\"RANK\" INTEGER"
                + ");";
        // The table is created before its indexes because CREATE INDEX fails on a table that does
        // not exist.
        db.execSQL(liveCardTable);

        String tenantIndex = "CREATE INDEX IDX_LIVE_CARD_TENANT ON \"LIVE_CARD\" (\"TENANT\");";
        db.execSQL(tenantIndex);
        String typeIndex = "CREATE INDEX IDX_LIVE_CARD_TYPE ON \"LIVE_CARD\" (\"TYPE\");";
        db.execSQL(typeIndex);
        String rankIndex = "CREATE INDEX IDX_LIVE_CARD_RANK ON \"LIVE_CARD\" (\"RANK\");";
        db.execSQL(rankIndex);
        // The unique pair allows each CARD_ID once per tenant. Inserting CARD_ID "a" for tenant
        // "x" twice fails, while "a" for tenant "x" and "a" for tenant "y" are both accepted.
        String cardIdTenantIndex =
                "CREATE UNIQUE INDEX IDX_LIVE_CARD_CARD_ID_TENANT ON \"LIVE_CARD\" "
                        + "(\"CARD_ID\",\"TENANT\");";
        db.execSQL(cardIdTenantIndex);
    }

    private void createQuestionNotificationTable(Database db, DatabaseHelper helper) {
        // QUESTION_ID is NOT NULL UNIQUE, so each question can have at most one notification row.
        String notificationTable = "CREATE TABLE \"QUESTION_NOTIFICATION\" "
                + "(\"_id\" INTEGER PRIMARY KEY "
                + ",\"QUESTION_ID\" TEXT NOT NULL UNIQUE "
                + ",\"TIME\" INTEGER"
                + ");";
        db.execSQL(notificationTable);

        String timeIndex =
                "CREATE INDEX IDX_QUESTION_NOTIFICATION_TIME ON \"QUESTION_NOTIFICATION\" "
                        + "(\"TIME\");";
        db.execSQL(timeIndex);
    }

    private void createQuestionResultTable(Database db, DatabaseHelper helper) {
        // The UNIQUE constraint keeps one result row per QUESTION_ID. COUNT_YES and COUNT_NO are
        // not part of this definition; QuestionCountsMigration adds them with addColumn.
        String resultTable = "CREATE TABLE \"QUESTION_RESULT\" "
                + "(\"_id\" INTEGER PRIMARY KEY "
                + ",\"QUESTION_ID\" TEXT NOT NULL UNIQUE "
                + ",\"STABLE\" INTEGER"
                + ",\"PERCENT_YES\" INTEGER"
                + ",\"PERCENT_NO\" INTEGER"
                + ",\"UPDATE_TIME\" INTEGER"
                + ");";
        db.execSQL(resultTable);

        String stableIndex =
                "CREATE INDEX IDX_QUESTION_RESULT_STABLE ON \"QUESTION_RESULT\" (\"STABLE\");";
        db.execSQL(stableIndex);
        String updateTimeIndex =
                "CREATE INDEX IDX_QUESTION_RESULT_UPDATE_TIME ON \"QUESTION_RESULT\" "
                        + "(\"UPDATE_TIME\");";
        db.execSQL(updateTimeIndex);
    }

    private void createQuestionStatusTable(Database db, DatabaseHelper helper) {
        // There is one status row per QUESTION_ID. The only index is on SESSION.
        String statusTable = "CREATE TABLE \"QUESTION_STATUS\" "
                + "(\"_id\" INTEGER PRIMARY KEY "
                + ",\"QUESTION_ID\" TEXT NOT NULL UNIQUE "
                + ",\"CHOICE\" TEXT"
                + ",\"SESSION\" INTEGER"
                + ");";
        db.execSQL(statusTable);

        String sessionIndex =
                "CREATE INDEX IDX_QUESTION_STATUS_SESSION ON \"QUESTION_STATUS\" (\"SESSION\");";
        db.execSQL(sessionIndex);
    }

    private void createQuestionTable(Database db, DatabaseHelper helper) {
        // There is one row per QUESTION_ID. EXPIRY_TIME and SHARE_SHOW_TITLE are not defined here;
        // QuestionCountsMigration adds them.
        String questionTable = "CREATE TABLE \"QUESTION\" "
                + "(\"_id\" INTEGER PRIMARY KEY "
                + ",\"QUESTION_ID\" TEXT NOT NULL UNIQUE "
                + ",\"QUESTION\" TEXT"
                + ",\"IMAGE\" TEXT"
                + ",\"TAG_YES\" TEXT"
                + ",\"LABEL_YES\" TEXT"
                + ",\"TAG_NO\" TEXT"
                + ",\"LABEL_NO\" TEXT"
                + ",\"TENANT\" TEXT"
                + ",\"HEADER\" TEXT"
                + ",\"TIME\" INTEGER"
                + ");";
        db.execSQL(questionTable);

        String timeIndex = "CREATE INDEX IDX_QUESTION_TIME ON \"QUESTION\" (\"TIME\");";
        db.execSQL(timeIndex);
    }

    private void createNewsQuestionIdIndex(Database db, DatabaseHelper helper) {
        // The column is added first because the index in the next statement names it. If the two
        // were reversed, CREATE INDEX would fail on an unknown column.
        ColumnDefinition col = new ColumnDefinition("NEWS", "QUESTION_ID", "TEXT");
        helper.addColumn(db, col);

        String index = "CREATE INDEX IDX_NEWS_QUESTION_ID ON \"NEWS\" (\"QUESTION_ID\");";
        db.execSQL(index);
    }

    public void migrate(Database db, DatabaseHelper helper) {
        // NEWS and NEWS_SYNC are changed before any new table is created. The five table steps
        // declare no references to each other.
        createNewsQuestionIdIndex(db, helper);
        createNewsSyncTimeIndex(db, helper);
        createQuestionTable(db, helper);
        createQuestionStatusTable(db, helper);
        createQuestionResultTable(db, helper);
        createLiveCardTables(db, helper);
        createQuestionNotificationTable(db, helper);
    }

    private void createNewsSyncTimeIndex(Database db, DatabaseHelper helper) {
        // This assumes a NEWS_SYNC table with a TIME column already exists; this method creates
        // neither.
        String syncTimeIndex = "CREATE INDEX IDX_NEWS_SYNC_TIME ON \"NEWS_SYNC\" (\"TIME\");";

        db.execSQL(syncTimeIndex);
    }
}
