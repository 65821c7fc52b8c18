/*
 * Adds three integer columns to NEWS and one to METADATA, with the brand-name flag column going
 * into both tables. It is the final upgrade step, run for versions below 53.
 */
package app.db.migration;

import org.greenrobot.greendao.database.Database;

public class NewsFlagsMigration extends BaseMigration {
   public void migrate(Database db, DatabaseHelper helper) {
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("NEWS", "VIDEO_OPINION_ENABLED", "INTEGER"));
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("METADATA", "SHOW_INSHORTS_BRAND_NAME", "INTEGER"));
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("NEWS", "SHOW_INSHORTS_BRAND_NAME", "INTEGER"));
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("NEWS", "IS_SENSITIVE_IMAGE", "INTEGER"));
   }
}
