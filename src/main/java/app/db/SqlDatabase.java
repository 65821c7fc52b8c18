package app.db;

import android.content.ContentValues;

import org.greenrobot.greendao.database.Database;

/**
 * The database as the copying migration steps see it: greenDAO's statements plus row inserts.
 */
public interface SqlDatabase extends Database {

    long insert(String table, String nullColumnHack, ContentValues values);
}
