/*
 * Adds a GIF_IMAGE_URL TEXT column without a NOT NULL constraint to three tables: METADATA, NEWS
 * and CUSTOM_CARD. It builds one ColumnDefinition for each table and passes each one to the
 * helper's addColumn in turn.
 */
package app.db.migration;

import app.db.migration.DatabaseHelper.ColumnDefinition;
import org.greenrobot.greendao.database.Database;

public class AddGifImageUrlColumns extends BaseMigration {

    public void migrate(Database db, DatabaseHelper helper) {
        ColumnDefinition metaDataGifImage =
                new ColumnDefinition("METADATA", "GIF_IMAGE_URL", "TEXT");
        ColumnDefinition newsGifImage = new ColumnDefinition("NEWS", "GIF_IMAGE_URL", "TEXT");
        ColumnDefinition customCardGifImage =
                new ColumnDefinition("CUSTOM_CARD", "GIF_IMAGE_URL", "TEXT");

        helper.addColumn(db, metaDataGifImage);
        helper.addColumn(db, newsGifImage);
        helper.addColumn(db, customCardGifImage);
    }
}
