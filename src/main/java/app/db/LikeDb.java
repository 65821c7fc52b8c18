/*
 * Manages like records, stored as NewsSource rows in the NewsLikedDao table and keyed by hash id,
 * each with liked and synced flags and a time. Lookups by many hash ids go through
 * DbManager.queryInChunks with a base query supplier. Unsynced rows are fetched for upload, and
 * the cleanup methods delete only rows already marked synced. Queries return null on failure,
 * while stores and deletes only log.
 */
package app.db;

import app.model.DaoSession;
import app.model.NewsSource;
import app.util.Logger;
import app.util.Utilities;
import com.braletor.app.database.dao.NewsLikedDao;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;

public class LikeDb {

    NewsLikedDao newsLikedDao;

    DaoSession session;

    public LikeDb(DaoSession session) {
        this.session = session;
        this.newsLikedDao = session.getNewsLikedDao();
    }

    //========================== Get News Liked Info ===============================================
    public List<NewsSource> getNewsLiked(List<String> hashIds) {
        try {
            // The unfiltered base query means every like row for the given ids is returned, synced
            // or not.
            return DbManager.queryInChunks(this::newsLikedQuery, NewsLikedDao.Properties.HashId,
                    hashIds);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("LikeDb", "exception in getNewsLiked", e);
            return null;
        }
    }

    public NewsSource getNewsLikedByHashId(String hashId) {
        try {
            return newsLikedDao.queryBuilder().where(NewsLikedDao.Properties.HashId.eq(hashId)).unique();
        } catch (Exception e) {
            Logger.logErrorWithThrowable("LikeDb", "exception in getNewsLiked", e);
            return null;
        }
    }

    public List<NewsSource> getNewsLikedToBeSynced(int limit) {
        try {
            // Rows with a null synced flag count as unsynced alongside false, so records never
            // flagged are still picked up; at most limit rows are returned.
            return newsLikedDao.queryBuilder()
                    .whereOr(NewsLikedDao.Properties.Synced.isNull(),
                            NewsLikedDao.Properties.Synced.eq(Boolean.FALSE))
                    .limit(limit)
                    .list();
        } catch (Exception e) {
            Logger.logErrorWithThrowable("LikeDb", "exception in getNewsLikedToBeSynced", e);
            return null;
        }
    }

    //========================== Store News Liked Info =============================================
    public void storeNewsLiked(List<NewsSource> newsLikedList) {
        try {
            if (Utilities.isNullOrEmpty(newsLikedList)) {
                return;
            }

            newsLikedDao.insertOrReplaceInTx(newsLikedList);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("LikeDb", "exception in storeNewsLiked", e);
        }
    }

    public void removeLikeRecordsForNews(List<String> hashIds) {
        // Remove all synced like records for these 'hashIds'
        try {
            // syncedLikesQuery restricts the match to synced rows, so a like not yet uploaded
            // survives even when its news item is removed.
            List<NewsSource> likeRecordList = DbManager.queryInChunks(this::syncedLikesQuery,
                    NewsLikedDao.Properties.HashId, hashIds);

            if (!Utilities.isNullOrEmpty(likeRecordList)) {
                newsLikedDao.deleteInTx(likeRecordList);
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("LikeDb", "exception in removeLikeRecordsForNews", e);
        }
    }

    public void deleteOldSyncedLikes(int toBeLeft) {
        try {
            // The early return compares the whole table count, unsynced rows included, while the
            // deletion below touches synced rows only.
            int count = (int) newsLikedDao.count();
            if (count <= toBeLeft) {
                return;
            }

            // Synced rows are ranked newest first, the first toBeLeft are skipped and at most 1000
            // older ones are deleted per call. Example: toBeLeft 100 with 50 unsynced and 200
            // synced rows gives count 250; the 100 newest synced rows are skipped and the other
            // 100 are deleted.
            List<NewsSource> oldSyncedLikes = newsLikedDao.queryBuilder()
                    .where(NewsLikedDao.Properties.Synced.eq(Boolean.TRUE))
                    .orderDesc(NewsLikedDao.Properties.Time)
                    .offset(toBeLeft)
                    .limit(1000)
                    .list();

            if (!Utilities.isNullOrEmpty(oldSyncedLikes)) {
                newsLikedDao.deleteInTx(oldSyncedLikes);
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("LikeDb", "exception in deleteOldSyncedLikes", e);
        }
    }

    public void deleteSyncedUnlikes() {
        try {
            // Only rows that are both unliked and synced are deleted; an unsynced unlike is kept,
            // so getNewsLikedToBeSynced can still return it.
            List<NewsSource> syncedUnlikes = newsLikedDao.queryBuilder()
                    .where(NewsLikedDao.Properties.Liked.eq(Boolean.FALSE))
                    .where(NewsLikedDao.Properties.Synced.eq(Boolean.TRUE))
                    .list();

            if (!Utilities.isNullOrEmpty(syncedUnlikes)) {
                newsLikedDao.deleteInTx(syncedUnlikes);
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("LikeDb", "exception in deleteSyncedUnlikes", e);
        }
    }

    private QueryBuilder syncedLikesQuery() {
        return newsLikedDao.queryBuilder()
                .where(NewsLikedDao.Properties.Synced.eq(Boolean.TRUE));
    }

    private QueryBuilder newsLikedQuery() {
        return newsLikedDao.queryBuilder();
    }
}
