/*
 * Runs for upgrades from below version 32. It adds a text TRACKERS column to NEWS and four text
 * share and click-height columns to CUSTOM_CARD.
 */
package app.db.migration;

import org.greenrobot.greendao.database.Database;

public class ShareFieldsMigration extends BaseMigration {
   public void migrate(Database db, DatabaseHelper helper) {
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("NEWS", "TRACKERS", "TEXT"));
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("CUSTOM_CARD", "SHARE_EVENT_NAME", "TEXT"));
      // DYNAMIC_CLICK_HEIGHT is declared TEXT, not INTEGER, so SQLite stores its values with text
      // affinity.
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("CUSTOM_CARD", "DYNAMIC_CLICK_HEIGHT", "TEXT"));
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("CUSTOM_CARD", "SHARE_IMAGE_URL", "TEXT"));
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("CUSTOM_CARD", "SHARE_TEXT", "TEXT"));
   }
}
