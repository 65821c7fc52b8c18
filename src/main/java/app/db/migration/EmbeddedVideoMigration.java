/*
 * Adds a text EMBEDDED_VIDEO_URL column to NEWS, run when upgrading from below version 28.
 */
package app.db.migration;

import org.greenrobot.greendao.database.Database;

public class EmbeddedVideoMigration extends BaseMigration {
   public void migrate(Database db, DatabaseHelper helper) {
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("NEWS", "EMBEDDED_VIDEO_URL", "TEXT"));
   }
}
