/*
 * Adds a text CAMPAIGN column to CUSTOM_CARD, run for upgrades from below version 35.
 */
package app.db.migration;

import org.greenrobot.greendao.database.Database;

public class CampaignMigration extends BaseMigration {
   public void migrate(Database db, DatabaseHelper helper) {
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("CUSTOM_CARD", "CAMPAIGN", "TEXT"));
   }
}
