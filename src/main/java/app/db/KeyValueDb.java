/*
 * Keeps string settings as key/value rows with an update time, looked up by key. Notification hash
 * ids are one such entry: they are stored as a single comma-joined string under
 * NOTIFICATION_HASHES and split back apart on read.
 */
package app.db;

import android.text.TextUtils;

import app.model.DaoSession;
import app.model.KeyValue;
import app.util.Logger;
import app.util.Utilities;
import com.braletor.app.database.dao.KeyValueDao;
import java.util.List;

public class KeyValueDb {

    KeyValueDao keyValueDao;

    public KeyValueDb(DaoSession session) {
        this.keyValueDao = session.getKeyValueDao();
    }

    public KeyValue getKeyValue(String key) {
        KeyValue keyValue = null;
        try {
            keyValue = keyValueDao.queryBuilder().where(KeyValueDao.Properties.Key.eq(key)).unique();
        } catch (Exception e) {
            Logger.logErrorWithThrowable("KeyValueDb", "exception in getKeyValue", e);
        }

        // A missing row and a failed query both reach this call with keyValue null, so callers see
        // KeyValue.EMPTY rather than null.
        return Utilities.firstNonNull(keyValue, KeyValue.EMPTY);
    }

    private String getStringValue(String key) {
        KeyValue keyValue = getKeyValue(key);

        if (!KeyValue.isKeyEmpty(keyValue)) {
            return keyValue.getValue();
        }
        return null;
    }

    public String[] getNotificationHashes() {
        String[] hashIds = new String[0];
        try {
            String notificationHashesString = Utilities.firstNonNull(getStringValue("NOTIFICATION_HASHES"), "");
            // With no stored entry the empty string is split, which yields one empty element
            // rather than an empty array; "a,b" yields ["a","b"].
            hashIds = notificationHashesString.split(",");
        } catch (Exception e) {
            Logger.logErrorWithThrowable("KeyValueDb", "caught exception in getNotificationHashes", e);
        }
        return hashIds;
    }

    public void storeKeyValue(String key, String value) {
        storeKeyValueAt(key, value, System.currentTimeMillis());
    }

    public void storeKeyValueAt(String key, String value, Long updatedAt) {
        try {
            // Reusing the existing row keeps its id, so insertOrReplace updates it in place; a new
            // row gets a null id and is inserted.
            KeyValue keyValue = getKeyValue(key);

            if (KeyValue.isKeyEmpty(keyValue)) {
                keyValue = new KeyValue(null, key, value, updatedAt);
            } else {
                keyValue.setValue(value);
                keyValue.setUpdatedAt(updatedAt);
            }

            keyValueDao.insertOrReplace(keyValue);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("KeyValueDb", "exception in storeKeyValueValue", e);
        }
    }

    public void storeNotificationHashes(List<String> hashIds) {
        try {
            // Joining ["a","b"] gives "a,b"; an id that itself contains a comma would read back as
            // two ids.
            String hashIdString = TextUtils.join(",", hashIds);
            storeKeyValue("NOTIFICATION_HASHES", hashIdString);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("KeyValueDb", "caught exception in storeNotificationHashes", e);
        }
    }
}
