/*
 * Adds an integer WEBVIEW_CONSUME_TOUCHES column to CUSTOM_CARD, run for upgrades from below
 * version 38.
 */
package app.db.migration;

import org.greenrobot.greendao.database.Database;

public class WebviewConsumeTouchesMigration extends BaseMigration {
   public void migrate(Database db, DatabaseHelper helper) {
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("CUSTOM_CARD", "WEBVIEW_CONSUME_TOUCHES", "INTEGER"));
   }
}
