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

    public Completable deleteStatusesAsync(List<Draft> statuses) {
        return Completable.fromAction(() -> deleteStatuses(statuses));
    }

    public Completable markDoneAsync(int cardId) {
        return Completable.fromAction(() -> markDone(cardId));
    }

    public Observable<List<Draft>> loadStatusAsync(int cardId) {
        return Observable.fromCallable(() -> loadStatus(cardId));
    }

    public Observable<Boolean> hasStatusAsync(String cardId) {
        return Observable.fromCallable(() -> hasStatus(cardId));
    }

    private void deleteStatuses(List<Draft> statuses) {
        store.cardFileStore.deleteStatuses(statuses);
    }

    private void markDone(int cardId) {
        store.cardFileStore.markDone(cardId);
    }

    private List<Draft> loadStatus(int cardId) throws Exception {
        return store.cardFileStore.loadStatus(cardId);
    }

    /**
     * A card counts as having a status whenever the store returns anything other than Draft.NONE.
     * The comparison is by reference.
     */
    private Boolean hasStatus(String cardId) throws Exception {
        return store.cardFileStore.getStatus(cardId) != Draft.NONE;
    }
}
