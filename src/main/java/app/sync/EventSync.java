package app.sync;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import app.db.DbManager;

import app.model.FeedId;

import app.model2.Country;
import app.model2.Language;

/**
 * Keeps the ids of the feeds fetched for each tenant and region in readStateDb, so that feeds
 * other than the current and the latest one can be found and dropped.
 */
public class EventSync {
    private final DbManager store;

    public EventSync(DbManager dbManager) {
        this.store = dbManager;
    }

    /**
     * Emits the stored feed ids of the tenant and region other than the two given ones.
     */
    public Observable<List<FeedId>> fetchLatest(String currentFeedId, String latestFeedId, Language tenant, Country region) {
        return Observable.fromCallable(() -> store.readStateDb.getFeedIdsExcept(currentFeedId, latestFeedId, tenant, region));
    }

    public Completable syncFeed(FeedId feedId) {
        return Completable.fromAction(() -> store.readStateDb.storeFeedId(feedId));
    }

    public Completable markRemoved(List<FeedId> feedIds) {
        return Completable.fromAction(() -> store.readStateDb.deleteFeedIds(feedIds));
    }
}
