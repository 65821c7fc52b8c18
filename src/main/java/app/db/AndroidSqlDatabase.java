/*
 * Lets the copying migration steps insert rows through greenDAO's StandardDatabase.
 * BaseMigration.asSqlDatabase wraps the raw SQLiteDatabase in one when the database it gets is not
 * already a SqlDatabase.
 */
package app.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * SqlDatabase over a framework SQLiteDatabase; getSQLiteDatabase() hands out the wrapped handle.
 */
public class AndroidSqlDatabase extends StandardDatabase implements SqlDatabase {

    public AndroidSqlDatabase(SQLiteDatabase delegate) {
        super(delegate);
    }

    @Override
    public long insert(String table, String nullColumnHack, ContentValues values) {
        // Returns the new row id, or -1 if the insert failed, as SQLiteDatabase.insert does.
        return getSQLiteDatabase().insert(table, nullColumnHack, values);
    }
}
