/*
 * Wraps the greenDAO bookmark table; each public method runs one query or write and catches every
 * exception, logging it and returning null, an empty list or a flag instead of throwing.
 * setNewsBookmarked records a local change by marking the row unsynced with a fresh timestamp.
 * getBookmarksToBeSynced hands out the newest unsynced rows. The two delete methods prune only
 * rows whose Synced flag is true, so a pending change survives until it is marked synced.
 */
package app.db;

import com.braletor.app.database.dao.BookmarkDao;

import java.util.ArrayList;
import java.util.List;

import app.model.Bookmark;
import app.model.DaoSession;

import app.util.Logger;
import app.util.Utilities;

import org.greenrobot.greendao.query.QueryBuilder;

public class BookmarkDb {

    /**
     * DAO taken from the session once in the constructor and shared by every method here.
     */
    BookmarkDao bookmarkDao;

    public BookmarkDb(DaoSession daoSession) {

        bookmarkDao = daoSession.getBookmarkDao();
    }

    /**
     * Keeps the newest remainingBookmarkCount synced bookmarks by Time and deletes older synced
     * ones, at most 1000 per call.
     */
    public void deleteOldSyncedBookmarks(int remainingBookmarkCount) {

        try {

            // The early exit counts every row, synced or not. With 50 rows and a limit of 100
            // nothing is queried. With 150 rows the query skips the 100 newest synced rows and
            // deletes the remaining synced ones.
            if ((int) bookmarkDao.count() <= remainingBookmarkCount) {
                return;
            }

            List<Bookmark> bookmarksToBeDeleted =
                    bookmarkDao
                            .queryBuilder()
                            .where(BookmarkDao.Properties.Synced.eq(true))
                            .orderDesc(BookmarkDao.Properties.Time)
                            .offset(remainingBookmarkCount)
                            .limit(1000)
                            .list();

            if (!Utilities.isNullOrEmpty(bookmarksToBeDeleted)) {
                bookmarkDao.deleteInTx(bookmarksToBeDeleted);
            }
        } catch (Exception ex) {
            Logger.logErrorWithThrowable(
                    BookmarkDb.class.getSimpleName(), "exception in deleteOldSyncedBookmarks", ex);
        }
    }

    /**
     * Deletes rows with Bookmarked false and Synced true in one transaction; an unbookmark that
     * has not been synced stays until its Synced flag is set.
     */
    public void deleteSyncedUnBookmarks() {

        try {

            List<Bookmark> deleteBookmarks =
                    bookmarkDao
                            .queryBuilder()
                            .where(BookmarkDao.Properties.Bookmarked.eq(false))
                            .where(BookmarkDao.Properties.Synced.eq(true))
                            .list();

            if (!Utilities.isNullOrEmpty(deleteBookmarks)) {
                bookmarkDao.deleteInTx(deleteBookmarks);
            }

        } catch (Exception ex) {
            Logger.logErrorWithThrowable(
                    BookmarkDb.class.getSimpleName(), "exception in deleteSyncedUnBookmarks", ex);
        }
    }

    public Bookmark getBookmark(String hashId) {

        Bookmark bookmark = null;

        try {
            // unique() gives null when no row has this hashId. greenDAO throws when more than one
            // row matches, and the catch then also leaves null.
            bookmark = bookmarkDao.queryBuilder().where(BookmarkDao.Properties.HashId.eq(hashId)).unique();
        } catch (Exception ex) {
            Logger.logErrorWithThrowable(
                    BookmarkDb.class.getSimpleName(), "exception in getBookmark", ex);
        }

        return bookmark;
    }

    public List<Bookmark> getBookmarkByHashIds(List<String> hashIds) {

        List<Bookmark> bookmarks = new ArrayList<>();

        try {
            // Long hashId lists are split into several IN queries by queryInChunks; on failure the
            // empty list is returned, never null.
            bookmarks =
                    DbManager.queryInChunks(
                            this::bookmarkQuery, BookmarkDao.Properties.HashId, hashIds);
        } catch (Exception ex) {
            Logger.logErrorWithThrowable(
                    BookmarkDb.class.getSimpleName(), "exception in getBookmarkByHashIds", ex);
        }

        return bookmarks;
    }

    public List<Bookmark> getBookmarksToBeSynced(int count) {

        List<Bookmark> bookmarks = new ArrayList<>();

        try {

            // Newest first by Time, with count capping the batch.
            bookmarks =
                    bookmarkDao
                            .queryBuilder()
                            .where(BookmarkDao.Properties.Synced.eq(false))
                            .orderDesc(BookmarkDao.Properties.Time)
                            .limit(count)
                            .list();

        } catch (Exception ex) {
            Logger.logErrorWithThrowable(
                    BookmarkDb.class.getSimpleName(), "exception in getBookmarksToBeSynced", ex);
        }

        return bookmarks;
    }

    // Returns true if saving failed
    public boolean saveBookmarks(List<Bookmark> bookmarks) {

        boolean empty = false;

        try {
            // The whole list goes in one transaction, so a failure rolls back every row and the
            // method returns true.
            bookmarkDao.insertOrReplaceInTx(bookmarks);
        } catch (Exception ex) {
            Logger.logErrorWithThrowable(
                    BookmarkDb.class.getSimpleName(), "exception in save", ex);
            empty = true;
        }

        return empty;
    }

    public void setNewsBookmarked(String hashId, boolean state) {

        try {
            long timeStamp = System.currentTimeMillis();

            // getBookmark returns null both for a missing row and for a query error, so either
            // case builds a new row below.
            Bookmark bookmark = getBookmark(hashId);

            if (bookmark == null) {
                bookmark = new Bookmark(null, hashId, state, timeStamp, false);
            } else {
                bookmark.setBookmarked(state);
                // Clearing Synced puts the change back into the set getBookmarksToBeSynced
                // returns. It also keeps both delete methods away from the row until a sync sets
                // the flag again.
                bookmark.setSynced(false);
                bookmark.setTime(timeStamp);
            }

            bookmarkDao.insertOrReplace(bookmark);

        } catch (Exception ex) {

            Logger.logErrorWithThrowable(
                    BookmarkDb.class.getSimpleName(), "exception in setNewsBookmarked", ex);
        }
    }

    /**
     * Supplies a fresh builder for each chunk that queryInChunks runs.
     */
    private QueryBuilder bookmarkQuery() {
        return bookmarkDao.queryBuilder();
    }
}
