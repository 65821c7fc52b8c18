/*
 * Adds a NIGHT_IMAGE_URL TEXT column to TRENDING_TOPIC. The FeedIdMigration rebuild also defines
 * this column, but it fills the column with NULL.
 */
package app.db.migration;

import app.db.migration.DatabaseHelper.ColumnDefinition;
import org.greenrobot.greendao.database.Database;

public class AddTrendingTopicNightImageUrl extends BaseMigration {

    public void migrate(Database db, DatabaseHelper helper) {
        ColumnDefinition column = new ColumnDefinition("TRENDING_TOPIC", "NIGHT_IMAGE_URL", "TEXT");

        helper.addColumn(db, column);
    }
}
