/*
 * Adds separate integer vertical and horizontal touch-consuming columns to CUSTOM_CARD, run when
 * upgrading from below version 50.
 */
package app.db.migration;

import org.greenrobot.greendao.database.Database;

public class WebviewTouchMigration extends BaseMigration {
   public void migrate(Database db, DatabaseHelper helper) {
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("CUSTOM_CARD", "WEBVIEW_CONSUME_VERTICAL_TOUCHES", "INTEGER"));
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("CUSTOM_CARD", "WEBVIEW_CONSUME_HORIZONTAL_TOUCHES", "INTEGER"));
   }
}
