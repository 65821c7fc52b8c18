package app.db.migration;

import org.greenrobot.greendao.database.Database;

public class ShareMetadataMigration extends BaseMigration {
   public void migrate(Database db, DatabaseHelper helper) {
      // The share columns that CustomCardDao and QuestionDao read and write; a column that is
      // already there fails on its own add and the rest still run.
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("CUSTOM_CARD", "SHARE_EVENT_NAME", "TEXT"));
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("CUSTOM_CARD", "SHARE_IMAGE_URL", "TEXT"));
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("CUSTOM_CARD", "SHARE_TEXT", "TEXT"));
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("QUESTION", "SHARE_SHOW_TITLE", "INTEGER"));
   }
}
