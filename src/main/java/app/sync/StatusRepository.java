package app.sync;

import ba.b_2;
import ba.j_2;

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

    public b_2 deleteStatusesAsync(List<Draft> statuses) {
        return b_2.l(() -> deleteStatuses(statuses));
    }

    public b_2 markDoneAsync(int cardId) {
        return b_2.l(() -> markDone(cardId));
    }

    public j_2<List<Draft>> loadStatusAsync(int cardId) {
        return j_2.H(() -> loadStatus(cardId));
    }

    public j_2<Boolean> hasStatusAsync(String cardId) {
        return j_2.H(() -> hasStatus(cardId));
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
