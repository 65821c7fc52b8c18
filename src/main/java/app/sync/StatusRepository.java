package app.sync;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import app.db.DbManager;

import app.model.Draft;

/**
 * Reads and updates drafts through cardFileStore.
 */
public class StatusRepository {
    private final DbManager store;

    public StatusRepository(DbManager dbManager) {
        this.store = dbManager;
    }

    public Completable upsert(List<Draft> statuses) {
        return Completable.fromAction(() -> deleteStatuses(statuses));
    }

    public Completable prune(int cardId) {
        return Completable.fromAction(() -> markDone(cardId));
    }

    public Observable<List<Draft>> loadPending(int cardId) {
        return Observable.fromCallable(() -> loadStatus(cardId));
    }

    public Observable<Boolean> exists(String cardId) {
        return Observable.fromCallable(() -> hasStatus(cardId));
    }

    private void deleteStatuses(List<Draft> statuses) {
        store.cardFileStore.saveReads(statuses);
    }

    private void markDone(int cardId) {
        store.cardFileStore.deleteOldRead(cardId);
    }

    private List<Draft> loadStatus(int cardId) throws Exception {
        return store.cardFileStore.getReadToBeSynced(cardId);
    }

    /**
     * A card counts as having a status whenever the store returns a read record that is not empty;
     * a missing record comes back as an empty Draft.
     */
    private Boolean hasStatus(String cardId) throws Exception {
        return !Draft.isEmpty(store.cardFileStore.getNewsRead(cardId));
    }
}
