/*
 * Adds a text DFP_TAGS column to METADATA, run for upgrades from below version 36.
 */
package app.db.migration;

import org.greenrobot.greendao.database.Database;

public class DfpTagsMigration extends BaseMigration {
   public void migrate(Database db, DatabaseHelper helper) {
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("METADATA", "DFP_TAGS", "TEXT"));
   }
}
