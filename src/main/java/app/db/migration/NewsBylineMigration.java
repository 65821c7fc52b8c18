/*
 * Runs for upgrades from below version 27. It adds TRENDING_LABEL_LINK, BYLINE1, BYLINE2 and the
 * integer CTA_SHOW_SPONSORED to NEWS, and an integer READ_OVERRIDE to CUSTOM_CARD.
 */
package app.db.migration;

import org.greenrobot.greendao.database.Database;

public class NewsBylineMigration extends BaseMigration {
   public void migrate(Database db, DatabaseHelper helper) {
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("NEWS", "TRENDING_LABEL_LINK", "TEXT"));
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("NEWS", "BYLINE1", "TEXT"));
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("NEWS", "BYLINE2", "TEXT"));
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("NEWS", "CTA_SHOW_SPONSORED", "INTEGER"));
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("CUSTOM_CARD", "READ_OVERRIDE", "INTEGER"));
   }
}
