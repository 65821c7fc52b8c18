/*
 * Adds an INTEGER column, IMAGE_FOR_REPRESENTATION, to the NEWS table by passing one
 * ColumnDefinition to the helper's addColumn.
 */
package app.db.migration;

import app.db.migration.DatabaseHelper.ColumnDefinition;
import org.greenrobot.greendao.database.Database;

public class AddImageForRepresentationColumn extends BaseMigration {

    public void migrate(Database db, DatabaseHelper helper) {
        ColumnDefinition column =
                new ColumnDefinition("NEWS", "IMAGE_FOR_REPRESENTATION", "INTEGER");

        helper.addColumn(db, column);
    }
}
