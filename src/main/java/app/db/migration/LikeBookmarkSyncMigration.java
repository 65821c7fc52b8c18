/*
 * Drops six tables and adds three INTEGER columns to METADATA. It then sets SYNCED to 0 on every
 * row of NEWS_LIKED and BOOKMARK.
 */
package app.db.migration;

import app.db.migration.DatabaseHelper.ColumnDefinition;
import org.greenrobot.greendao.database.Database;

public class LikeBookmarkSyncMigration extends BaseMigration {

    public void migrate(Database db, DatabaseHelper helper) {
        helper.dropTable(db, "DEVICE_CONTACT");
        helper.dropTable(db, "FACEBOOK_USER");
        helper.dropTable(db, "NEWS_TOSSED");
        helper.dropTable(db, "TOSS_RECEIVED");
        helper.dropTable(db, "TOSS_SEEN");
        helper.dropTable(db, "FOLLOW_SYNC");

        ColumnDefinition likeDetails = new ColumnDefinition("METADATA", "LIKE_DETAILS", "INTEGER");
        helper.addColumn(db, likeDetails);
        ColumnDefinition bookmarkDetails =
                new ColumnDefinition("METADATA", "BOOKMARK_DETAILS", "INTEGER");
        helper.addColumn(db, bookmarkDetails);
        ColumnDefinition likeCount = new ColumnDefinition("METADATA", "LIKE_COUNT", "INTEGER");
        helper.addColumn(db, likeCount);

        // Neither UPDATE has a WHERE clause, so rows already at 1 are reset too. After this step
        // no row in either table has SYNCED = 1.
        String likeUpdate = "UPDATE \"NEWS_LIKED\" SET \"SYNCED\" = 0";
        db.execSQL(likeUpdate);
        String bookmarkUpdate = "UPDATE \"BOOKMARK\" SET \"SYNCED\" = 0";
        db.execSQL(bookmarkUpdate);
    }
}
