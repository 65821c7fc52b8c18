/*
 * Adds expiry and share columns to QUESTION, with an index on EXPIRY_TIME, and yes/no count
 * columns to QUESTION_RESULT. It seeds the new values for existing rows: counts start at 0, and
 * every question expires twenty days after the migration runs.
 */
package app.db.migration;

import app.db.migration.DatabaseHelper.ColumnDefinition;
import org.greenrobot.greendao.database.Database;

public class QuestionCountsMigration extends BaseMigration {

    private void addQuestionResultCounts(Database db, DatabaseHelper helper) {
        ColumnDefinition countYes = new ColumnDefinition("QUESTION_RESULT", "COUNT_YES", "INTEGER");
        helper.addColumn(db, countYes);
        ColumnDefinition countNo = new ColumnDefinition("QUESTION_RESULT", "COUNT_NO", "INTEGER");
        helper.addColumn(db, countNo);

        // Both counts are set for every existing row, so no row keeps the value the new column
        // received from addColumn.
        String yesQuery = "UPDATE \"QUESTION_RESULT\" SET \"COUNT_YES\" = 0";
        db.execSQL(yesQuery);
        String noQuery = "UPDATE \"QUESTION_RESULT\" SET \"COUNT_NO\" = 0";
        db.execSQL(noQuery);
    }

    private void addQuestionExpiry(Database db, DatabaseHelper helper) {
        ColumnDefinition expiryTime = new ColumnDefinition("QUESTION", "EXPIRY_TIME", "INTEGER");
        helper.addColumn(db, expiryTime);

        ColumnDefinition shareShowTitle =
                new ColumnDefinition("QUESTION", "SHARE_SHOW_TITLE", "INTEGER");
        helper.addColumn(db, shareShowTitle);

        String index = "CREATE INDEX IDX_QUESTION_EXPIRY_TIME ON \"QUESTION\" (\"EXPIRY_TIME\");";
        db.execSQL(index);

        // 1728000000 ms is 20 days (20 × 24 × 60 × 60 × 1000). The sum is computed once, so all
        // rows share one expiry. For example, a clock of 1000000000000 gives every row
        // 1001728000000.
        long twentyDays = 1728000000L;
        long future = System.currentTimeMillis() + twentyDays;
        String read = "UPDATE \"QUESTION\" SET \"EXPIRY_TIME\" = " + future;
        db.execSQL(read);
    }

    public void migrate(Database db, DatabaseHelper helper) {
        addQuestionExpiry(db, helper);
        addQuestionResultCounts(db, helper);
    }

}
