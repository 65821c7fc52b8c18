/*
 * Adds an IMAGE_URL TEXT column to TRENDING_TOPIC. The trending-topic rebuild in FeedIdMigration
 * reads this column when it copies rows.
 */
package app.db.migration;

import app.db.migration.DatabaseHelper.ColumnDefinition;
import org.greenrobot.greendao.database.Database;

public class AddTrendingTopicImageUrl extends BaseMigration {

    public void migrate(Database db, DatabaseHelper helper) {
        ColumnDefinition column = new ColumnDefinition("TRENDING_TOPIC", "IMAGE_URL", "TEXT");

        helper.addColumn(db, column);
    }
}
