/*
 * Stores Draft rows keyed by a hash id and a type string, each with a Synced flag.
 * getReadToBeSynced returns unsynced rows and saveReads upserts rows. deleteOldRead prunes only
 * synced rows once the whole table exceeds a limit. The typed wrappers fix the type to
 * "CUSTOM_CARD" or "NEWS". Failures are logged and answered with empty lists or Draft.EMPTY.
 */
package app.db;

import com.braletor.app.database.dao.ReadDao;

import java.util.ArrayList;
import java.util.List;

import app.model.DaoSession;
import app.model.Draft;

import app.util.Logger;

import app.util.Utilities;

import org.greenrobot.greendao.query.QueryBuilder;

public class ReadDb {
    ReadDao readDao;

    public ReadDb(DaoSession daoSession){
        this.readDao = daoSession.getReadDao();
    }

    /**
     * The count includes unsynced rows, but only synced rows are deleted, ordered by SessionId
     * descending past the first maxCount. For example, with 8000 rows of which 3000 are unsynced
     * and maxCount 5000, the 5000 synced rows are all skipped by the offset, so nothing is
     * deleted.
     */
    public void deleteOldRead(int maxCount) {
        try {
            int count = (int) readDao.count();
            if(count <= maxCount)
                return;

            QueryBuilder<Draft> qb = readDao.queryBuilder();
            qb.where(ReadDao.Properties.Synced.eq(true));
            List<Draft> oldRead = qb.orderDesc(ReadDao.Properties.SessionId)
                    .offset(maxCount)
                    .limit(5000)
                    .list();

            if (Utilities.isNullOrEmpty(oldRead))
                return;

            // delete old seen
            readDao.deleteInTx(oldRead);
        } catch (Exception ex){
            Logger.logErrorWithThrowable("ReadDb", "exception in deleteOldRead", ex);
        }
    }

    public void deleteReadForNews(List<String> newsHashIds) {
        try {
            // Matches on HashId alone, so reads of every type for those hashes are deleted.
            List<Draft> read = DbManager.queryInChunks(readDao::queryBuilder, ReadDao.Properties.HashId, newsHashIds);
            if (!Utilities.isNullOrEmpty(read)) {
                readDao.deleteInTx(read);
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("ReadDb", "exception in deleteReadForNews", e);
        }
    }

    public List<Draft> getReads(List<String> hashIds, String type){
        List<Draft> reads = new ArrayList<>();
        try{
            // Each builder from readQuery already carries the type condition, so only rows of that
            // type with a listed hash id are returned.
            reads = DbManager.queryInChunks(() -> readQuery(type), ReadDao.Properties.HashId, hashIds);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("ReadDb", "exception in getRead", e);
        }
        return reads;
    }

    public Draft getRead(String hashId, String type){
        Draft read = null;
        try{
            // unique() allows at most one row per hash id and type. Duplicates throw, are logged,
            // and the call falls back to Draft.EMPTY.
            read = readDao.queryBuilder().where(
                    ReadDao.Properties.HashId.eq(hashId),
                    ReadDao.Properties.Type.eq(type)).unique();
        } catch (Exception e) {
            Logger.logErrorWithThrowable("ReadDb", "exception in getRead", e);
        }
        return Utilities.firstNonNull(read, Draft.EMPTY);
    }

    public List<Draft> getReadToBeSynced(int count){
        List<Draft> reads = new ArrayList<>();
        try{
            // No ordering is applied, so the database decides which unsynced rows fill the count.
            reads = readDao.queryBuilder()
                    .where(ReadDao.Properties.Synced.eq(false))
                    .limit(count)
                    .list();
        } catch (Exception e) {
            Logger.logErrorWithThrowable("ReadDb", "exception in getReadToBeSynced", e);
        }
        return reads;
    }

    public void saveReads(List<Draft> items) {
        try {
            // Upserts all items in one transaction, and errors are only logged.
            readDao.insertOrReplaceInTx(items);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("ReadDb", "exception in save", e);
        }
    }

    private QueryBuilder readQuery(String type) {
        return readDao.queryBuilder().where(ReadDao.Properties.Type.eq(type));
    }

    public List<Draft> getCustomCardReads(List<String> hashIds){
        return getReads(hashIds, "CUSTOM_CARD");
    }

    public Draft getCustomCardRead(String hashId){
        return getRead(hashId, "CUSTOM_CARD");
    }

    public List<Draft> getNewsReads(List<String> hashIds){
        return getReads(hashIds, "NEWS");
    }

    public Draft getNewsRead(String hashId){
        return getRead(hashId, "NEWS");
    }
}
