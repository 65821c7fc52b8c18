/*
 * Opens the greenDAO database and brings an existing schema to the current version. A downgrade,
 * or an upgrade from below version 6, drops every table and recreates the schema. Other upgrades
 * run a chain of version-gated migration objects, each given this helper so it can call addColumn,
 * dropTable and the related methods. Column changes are described by ColumnDefinition, which
 * renders an ALTER TABLE ADD COLUMN statement.
 */
package app.db.migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.Iterator;
import java.util.List;

import app.notification.AppPreferences;
import app.util.Logger;
import app.util.Utilities;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import schema.SchemaManager;

public class DatabaseHelper extends SchemaManager.OpenHelper {
   private Context context;
   private AppPreferences migrationHelper;

   public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, AppPreferences migrationHelper) {
      super(context, name, factory);
      this.context = context;
      this.migrationHelper = migrationHelper;
   }

   /**
    * Any downgrade drops every table and rebuilds the current schema, so all stored rows are lost.
    */
   @Override
   public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      SchemaManager.dropAllTables(new StandardDatabase(database), true);
      this.onCreate(database);
   }

   /**
    * Each step below fires when oldVersion is under its threshold, so an old database runs every
    * later step in ascending order. For example, oldVersion 50 runs only the version 51, 52 and 53
    * steps, and each step sees the schema the earlier ones left.
    */
   @Override
   public void onUpgrade(Database db, int oldVersion, int newVersion) {
      Logger.logInfo("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);
      // No incremental path exists from these versions, so the schema is wiped and recreated and
      // the data is discarded.
      if(oldVersion < 6) {
         SchemaManager.dropAllTables(db, true);
         this.onCreate(db);
      } else {
         if(oldVersion < 17) {
            // Versions 6 to 16 drop three tables; IF EXISTS makes each drop a no-op when the table
            // is absent.
            this.dropTable(db, "CONTACT_HASH");
            this.dropTable(db, "TOSS_RECEIVE");
            this.dropTable(db, "TOSS_SEEN");
         }

         if(oldVersion < 26) {
            (new SchemaMigration()).migrate(db, this);
         }

         if(oldVersion < 27) {
            (new NewsBylineMigration()).migrate(db, this);
         }

         if(oldVersion < 28) {
            (new EmbeddedVideoMigration()).migrate(db, this);
         }

         if(oldVersion < 29) {
            (new CachedCardMigration()).migrate(db, this);
         }

         if(oldVersion < 30) {
            (new FollowSyncTimeMigration()).migrate(db, this);
         }

         if(oldVersion < 31) {
            (new CustomCardTrackersMigration()).migrate(db, this);
         }

         if(oldVersion < 32) {
            (new ShareFieldsMigration()).migrate(db, this);
         }

         if(oldVersion < 33) {
            (new NewsDatabaseMigration(true)).migrate(db, this);
         }

         if(oldVersion < 34) {
            (new MetadataFieldsMigration()).migrate(db, this);
         }

         if(oldVersion < 35) {
            (new CampaignMigration()).migrate(db, this);
         }

         if(oldVersion < 36) {
            (new DfpTagsMigration()).migrate(db, this);
         }

         if(oldVersion < 37) {
            (new WebviewLinkHandlerMigration()).migrate(db, this);
         }

         if(oldVersion < 38) {
            (new WebviewConsumeTouchesMigration()).migrate(db, this);
         }

         if(oldVersion < 39) {
            (new AddNewsDfpTagsColumns()).migrate(db, this);
         }

         if(oldVersion < 40) {
            (new AddTrendingTopicImageUrl()).migrate(db, this);
         }

         if(oldVersion < 41) {
            (new AddTrendingTopicNightImageUrl()).migrate(db, this);
         }

         if(oldVersion < 42) {
            (new FeedIdMigration()).migrate(db, this);
         }

         if(oldVersion < 43) {
            (new LikeBookmarkSyncMigration()).migrate(db, this);
         }

         if(oldVersion < 44) {
            (new AddGifImageUrlColumns()).migrate(db, this);
         }

         if(oldVersion < 45) {
            (new CreateCardAndQuestionTables()).migrate(db, this);
         }

         if(oldVersion < 46) {
            (new QuestionCountsMigration()).migrate(db, this);
         }

         if(oldVersion < 47) {
            (new AddImageForRepresentationColumn()).migrate(db, this);
         }

         if(oldVersion < 48) {
            (new RelevancyTablesMigration()).migrate(db, this);
         }

         if(oldVersion < 49) {
            (new ShareMetadataMigration()).migrate(db, this);
         }

         if(oldVersion < 50) {
            (new WebviewTouchMigration()).migrate(db, this);
         }

         if(oldVersion < 51) {
            (new RelevancyResetMigration()).migrate(db, this);
         }

         if(oldVersion < 52) {
            (new TrendingTopicSourceMigration()).migrate(db, this);
         }

         if(oldVersion < 53) {
            (new NewsFlagsMigration()).migrate(db, this);
            return;
         }
      }

   }

   // Errors such as an already existing column are ignored.
   void addColumn(Database db, DatabaseHelper.ColumnDefinition column) {
      // Any SQLiteException is dropped without logging, so an unknown table or bad type also
      // passes silently and the remaining steps still run.
      try {
         db.execSQL(column.toSql());
      } catch (SQLiteException e) {
      }

   }

   /**
    * Adds each column in list order through addColumn. A null or empty list does nothing, and one
    * failing column does not stop the rest.
    */
   void addColumns(Database db, List<DatabaseHelper.ColumnDefinition> columns) {
      if(!Utilities.isNullOrEmpty(columns)) {
         Iterator<DatabaseHelper.ColumnDefinition> iterator = columns.iterator();

         while(iterator.hasNext()) {
            this.addColumn(db, iterator.next());
         }
      }

   }

   void dropIndex(Database db, String index) {
      // The name is quoted as an SQLite identifier, and IF EXISTS makes a missing index a no-op.
      db.execSQL("DROP INDEX IF EXISTS \"" + index + "\"");
   }

   void dropTable(Database db, String table) {
      db.execSQL("DROP TABLE IF EXISTS \"" + table + "\"");
   }

   void renameTable(Database db, String from, String to) {
      // Unlike the drops, this statement fails if the source table is missing or the target
      // exists, and the exception is not caught here.
      db.execSQL("ALTER TABLE \"" + from + "\" RENAME TO \"" + to + "\"");
   }

   /**
    * Holds one table, column and SQL type, used only to build an ADD COLUMN statement.
    */
   static class ColumnDefinition {
      private String column;
      private String table;
      private String type;

      ColumnDefinition(String table, String column, String type) {
         this.table = table;
         this.column = column;
         this.type = type;
      }

      public String toSql() {
         // For example, table NEWS, column BYLINE1 and type TEXT give ALTER TABLE "NEWS" ADD
         // COLUMN "BYLINE1" TEXT. Table and column are quoted, but the type is appended as given.
         return "ALTER TABLE \"" + this.table + "\" ADD COLUMN \"" + this.column + "\" " + this.type;
      }

      @Override
      public String toString() {
         // Debug form such as Column{table='NEWS', column='BYLINE1', type='TEXT'}; it is not used
         // to build SQL.
         StringBuilder builder = new StringBuilder();
         builder.append("Column{table=\'");
         builder.append(this.table);
         builder.append('\'');
         builder.append(", column=\'");
         builder.append(this.column);
         builder.append('\'');
         builder.append(", type=\'");
         builder.append(this.type);
         builder.append('\'');
         builder.append('}');
         return builder.toString();
      }
   }
}
