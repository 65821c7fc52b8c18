/*
 * Adds a text SOURCE column to TRENDING_TOPIC, run when upgrading from below version 52.
 */
package app.db.migration;

import org.greenrobot.greendao.database.Database;

public class TrendingTopicSourceMigration extends BaseMigration {
   public void migrate(Database db, DatabaseHelper helper) {
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("TRENDING_TOPIC", "SOURCE", "TEXT"));
   }
}
