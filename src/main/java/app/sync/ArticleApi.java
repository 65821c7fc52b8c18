package app.sync;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import app.db.DbManager;

import app.model.NewsSource;

/**
 * Local store of the user's likes (tagDb): reads them by id or in sync batches, saves them and
 * drops the synced ones that are no longer needed.
 */
public class ArticleApi {
    private final DbManager store;

    public ArticleApi(DbManager dbManager) {
        this.store = dbManager;
    }

    public Observable<List<NewsSource>> loadByIds(List<String> hashIds) {
        return Observable.fromCallable(() -> store.tagDb.getNewsLiked(hashIds));
    }

    /**
     * Emits at most limit likes that still have to be sent to the server.
     */
    public Observable<List<NewsSource>> loadArticles(int limit) {
        return Observable.fromCallable(() -> store.tagDb.getNewsLikedToBeSynced(limit));
    }

    public Completable saveAll(List<NewsSource> likes) {
        return Completable.fromAction(() -> store.tagDb.storeNewsLiked(likes));
    }

    /**
     * Removes the unlikes that the server already knows.
     */
    public Completable refresh() {
        return Completable.fromAction(() -> store.tagDb.deleteSyncedUnlikes());
    }

    /**
     * Keeps only the newest count synced likes.
     */
    public Completable trimTo(int count) {
        return Completable.fromAction(() -> store.tagDb.deleteOldSyncedLikes(count));
    }
}
