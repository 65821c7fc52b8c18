/*
 * Keeps per-article sync history as ReadHistory rows keyed by hash id with a time, and trims it.
 * Batch reads and deletes by hash ids go through DbManager.queryInChunks with an unfiltered base
 * query. Reads return null on failure, while writes and deletes only log.
 */
package app.db;

import app.model.DaoSession;
import app.model.ReadHistory;
import app.util.Logger;
import app.util.Utilities;
import com.braletor.app.database.dao.NewsSyncDao;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;

public class NewsSyncDb {

    NewsSyncDao dao;

    public NewsSyncDb(DaoSession session) {
        this.dao = session.getNewsSyncDao();
    }

    //========================== Get News Sync History =============================================
    public List<ReadHistory> getNewsSyncs(List<String> hashIds) {
        try {
            // Returns every sync row for the given ids, or null if the query fails, so callers
            // must handle null.
            return DbManager.queryInChunks(this::newSyncQuery, NewsSyncDao.Properties.HashId,
                    hashIds);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("SyncDb", "exception in getNewsSync", e);
            return null;
        }
    }

    public ReadHistory getNewsSync(String hashId) {
        try {
            return dao.queryBuilder().where(NewsSyncDao.Properties.HashId.eq(hashId)).unique();
        } catch (Exception e) {
            Logger.logErrorWithThrowable("SyncDb", "exception in getNewsSync", e);
            return null;
        }
    }

    //========================== Store News Sync History ===========================================
    public void storeNewsSync(List<ReadHistory> readHistory) {
        try {
            if (Utilities.isNullOrEmpty(readHistory)) {
                return;
            }
            // The whole list is written in one transaction, and a record whose key already exists
            // replaces the old one rather than failing.
            dao.insertOrReplaceInTx(readHistory);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("SyncDb", "exception in storeNewsSync", e);
        }
    }

    public void removeOldSyncRecords(int toBeLeft) {
        try {
            int count = (int) dao.count();
            if (count <= toBeLeft) {
                return;
            }

            // Rows are ranked newest first; the first toBeLeft are kept and up to 5000 older ones
            // are deleted per call. Example: toBeLeft 1000 with 7000 rows deletes ranks 1001 to
            // 6000, leaving 2000, and the next call deletes the remaining 1000 oldest.
            List<ReadHistory> readHistoryList = dao.queryBuilder()
                    .orderDesc(NewsSyncDao.Properties.Time)
                    .offset(toBeLeft)
                    .limit(5000)
                    .list();

            if (!Utilities.isNullOrEmpty(readHistoryList)) {
                dao.deleteInTx(readHistoryList);
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("SyncDb", "exception in removeOldSyncRecords", e);
        }
    }

    public void removeSyncForNews(List<String> hashIds) {
        // Remove all sync records for these 'hashIds'
        try {
            // dao::queryBuilder gives the same unfiltered base as newSyncQuery, so every sync row
            // for these ids is removed.
            List<ReadHistory> readHistoryList = DbManager.queryInChunks(dao::queryBuilder,
                    NewsSyncDao.Properties.HashId, hashIds);

            if (!Utilities.isNullOrEmpty(readHistoryList)) {
                dao.deleteInTx(readHistoryList);
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("SyncDb", "exception in removeSyncForNews", e);
        }
    }

    // +++++++++++++++++++++++++++++ HELPER ++++++++++++++++++++++++++++++++++++++++++++++++++++++

    private QueryBuilder newSyncQuery() {
        return dao.queryBuilder();
    }
}
