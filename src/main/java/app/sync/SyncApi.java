package app.sync;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import app.db.DbManager;

import app.model.Bookmark;

/**
 * Local store of the user's bookmarks (bookmarkDb), read by ReadStateManager and synced with the
 * server in batches.
 */
public class SyncApi {
    private final DbManager store;

    public SyncApi(DbManager dbManager) {
        this.store = dbManager;
    }

    public Completable setReadState(String hashId, boolean state) {
        return Completable.fromAction(() -> store.bookmarkDb.setNewsBookmarked(hashId, state));
    }

    public Observable<List<Bookmark>> fetchStates(List<String> hashIds) {
        return Observable.fromCallable(() -> store.bookmarkDb.getBookmarkByHashIds(hashIds));
    }

    /**
     * Emits at most count bookmarks that still have to be sent to the server.
     */
    public Observable<List<Bookmark>> fetchStatesPage(int count) {
        return Observable.fromCallable(() -> store.bookmarkDb.getBookmarksToBeSynced(count));
    }

    public Completable markRead(List<Bookmark> bookmarks) {
        return Completable.fromAction(() -> store.bookmarkDb.saveBookmarks(bookmarks));
    }

    /**
     * Removes the unbookmarks that the server already knows.
     */
    public Completable getScheduler() {
        return Completable.fromAction(() -> store.bookmarkDb.deleteSyncedUnBookmarks());
    }

    /**
     * Keeps only the newest count synced bookmarks.
     */
    public Completable fetchUnreadCount(int count) {
        return Completable.fromAction(() -> store.bookmarkDb.deleteOldSyncedBookmarks(count));
    }
}
