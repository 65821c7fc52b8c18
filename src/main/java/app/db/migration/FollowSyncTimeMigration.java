/*
 * Adds an integer TIME column to FOLLOW_DATA_FOR_SYNC, run for upgrades from below version 30.
 */
package app.db.migration;

import org.greenrobot.greendao.database.Database;

public class FollowSyncTimeMigration extends BaseMigration {
   public void migrate(Database db, DatabaseHelper helper) {
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("FOLLOW_DATA_FOR_SYNC", "TIME", "INTEGER"));
   }
}
