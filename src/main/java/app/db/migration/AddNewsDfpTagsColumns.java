/*
 * Adds a DFP_TAGS TEXT column to the NEWS table with a single helper addColumn call.
 */
package app.db.migration;

import app.db.migration.DatabaseHelper.ColumnDefinition;
import org.greenrobot.greendao.database.Database;

public class AddNewsDfpTagsColumns extends BaseMigration {

    public void migrate(Database db, DatabaseHelper helper) {
        ColumnDefinition column = new ColumnDefinition("NEWS", "DFP_TAGS", "TEXT");

        helper.addColumn(db, column);
    }
}
