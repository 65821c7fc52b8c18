/*
 * Wraps the received-notification DAO from a DaoSession to list, look up by push id, prune by age
 * and upsert ReadRecord rows. Each query or write method catches any exception, logs it under the
 * "NrDb" tag and returns a fallback value instead of throwing.
 */
package app.db;

import com.braletor.app.database.dao.NotificationReceivedDao;

import java.util.ArrayList;
import java.util.List;

import app.model.DaoSession;
import app.model.ReadRecord;

import app.util.Logger;

import app.util.Utilities;

import org.greenrobot.greendao.query.QueryBuilder;

public class NotificationReceivedDb {
    NotificationReceivedDao dao;

    public NotificationReceivedDb(DaoSession daoSession){
        this.dao = daoSession.getNotificationReceivedDao();
    }

    public List<ReadRecord> getAllReceived(){
        List<ReadRecord> result = new ArrayList<>();
        try {
            // If loadAll throws, the empty list created above is returned instead.
            result = this.dao.loadAll();
        } catch (Exception e) {
            Logger.logErrorWithThrowable("NrDb", "exception in getNotificationReceived()", e);
        }

        return result;
    }

    public ReadRecord findByPushId(String pushId){
        ReadRecord result = null;
        try{
            final QueryBuilder<ReadRecord> queryBuilder = dao.queryBuilder();
            queryBuilder.where(NotificationReceivedDao.Properties.PushId.eq(pushId));
            // unique() gives null when no row matches and throws when several rows share the push
            // id; both cases reach the ReadRecord.EMPTY fallback below.
            result = queryBuilder.unique();
        } catch (Exception e) {
            Logger.logErrorWithThrowable("NrDb", "exception in getNotificationReceived()", e);
        }

        return Utilities.firstNonNull(result, ReadRecord.EMPTY);
    }

    public void removeOlderThan(long age){
        try{
            // age is in milliseconds. With age 3600000, only rows whose Time is more than one hour
            // before now match the strict lt below.
            long latest =  System.currentTimeMillis() - age;
            final QueryBuilder<ReadRecord> queryBuilder = dao.queryBuilder();
            queryBuilder.where(NotificationReceivedDao.Properties.Time.lt(latest));
            final List<ReadRecord> list = queryBuilder.list();

            if(!Utilities.isNullOrEmpty(list))
                dao.deleteInTx(list);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("NrDb","exception in removeNotificationReceived", e);
        }
    }

    /**
     * Returns true when the write failed and false on success.
     */
    public boolean updateReceived(ReadRecord item){
        boolean hasError = false;
        try{
            dao.insertOrReplace(item);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("NrDb", "exception in updateNotificationReceived", e);
            hasError = true;
        }

        return hasError;
    }
}
