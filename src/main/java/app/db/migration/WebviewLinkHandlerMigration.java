/*
 * Adds the same text WEBVIEW_LINK_HANDLER column to NEWS, METADATA and CUSTOM_CARD, for upgrades
 * from below version 37. Each add succeeds or fails on its own.
 */
package app.db.migration;

import org.greenrobot.greendao.database.Database;

public class WebviewLinkHandlerMigration extends BaseMigration {
   public void migrate(Database db, DatabaseHelper helper) {
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("NEWS", "WEBVIEW_LINK_HANDLER", "TEXT"));
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("METADATA", "WEBVIEW_LINK_HANDLER", "TEXT"));
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("CUSTOM_CARD", "WEBVIEW_LINK_HANDLER", "TEXT"));
   }
}
