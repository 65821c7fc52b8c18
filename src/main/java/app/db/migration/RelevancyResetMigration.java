/*
 * Resets RELEVANCY_TAG rows marked YELLOW that were never synced, meaning SYNC_TIME is null or 0,
 * back to UNKNOWN. Synced rows keep their value.
 */
package app.db.migration;

import org.greenrobot.greendao.database.Database;

public class RelevancyResetMigration extends BaseMigration {
   private void resetRelevancy(Database db) {
      db.execSQL("UPDATE RELEVANCY_TAG SET RELEVANCY = \"UNKNOWN\" WHERE RELEVANCY = \"YELLOW\" AND (SYNC_TIME IS NULL OR SYNC_TIME = 0)");
   }

   public void migrate(Database db, DatabaseHelper helper) {
      this.resetRelevancy(db);
   }
}
