package app.db.migration;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

import app.db.AndroidSqlDatabase;
import app.db.SqlDatabase;

/**
 * One upgrade step run by DatabaseHelper.onUpgrade. Steps either override migrate, or override
 * migrateAll and get the database as a SqlDatabase.
 */
public abstract class BaseMigration {

    public void migrate(Database db, DatabaseHelper helper) {
        migrateAll(asSqlDatabase(db), helper);
    }

    static SqlDatabase asSqlDatabase(Database db) {
        return db instanceof SqlDatabase ? (SqlDatabase) db
                : new AndroidSqlDatabase((SQLiteDatabase) db.getRawDatabase());
    }

    public void migrateAll(SqlDatabase db, DatabaseHelper helper) {
    }
}
