/*
 * Adds a text TRACKERS column to CUSTOM_CARD, run when upgrading from below version 31.
 */
package app.db.migration;

import org.greenrobot.greendao.database.Database;

public class CustomCardTrackersMigration extends BaseMigration {
   public void migrate(Database db, DatabaseHelper helper) {
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("CUSTOM_CARD", "TRACKERS", "TEXT"));
   }
}
