/*
 * Adds an integer IS_TO_BE_CACHED column and a text CACHED_FILE_NAME column to CUSTOM_CARD;
 * DatabaseHelper runs it when upgrading from below version 29.
 */
package app.db.migration;

import org.greenrobot.greendao.database.Database;

public class CachedCardMigration extends BaseMigration {
   public void migrate(Database db, DatabaseHelper helper) {
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("CUSTOM_CARD", "IS_TO_BE_CACHED", "INTEGER"));
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("CUSTOM_CARD", "CACHED_FILE_NAME", "TEXT"));
   }
}
