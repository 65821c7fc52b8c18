/*
 * Stores read records for pushed items and exposes them as Rx streams. Callers can mark a stored
 * item as acknowledged, ask whether an id is new, and load the stored records or the poll
 * responses. isUnread both answers and records: an id that is not yet stored is saved as a bare
 * record before true is emitted. So asking twice about the same id gives true and then false.
 */
package app.feed;

import io.reactivex.CompletableSource;
import android.text.TextUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.braletor.app.network.models.parse.GcmPollResponse;

import app.sync.SettingsRepository;

import app.network.clients.PollApi;

import java.util.List;

import app.model.ReadRecord;

public class ReadHistoryRepository {

    private final SettingsRepository readHistoryStore;
    private final PollApi pollApi;

    public ReadHistoryRepository(SettingsRepository readHistoryStore, PollApi pollApi) {
        this.readHistoryStore = readHistoryStore;
        this.pollApi = pollApi;
    }

    /**
     * A null or empty id completes at once without touching the store. Otherwise the stored record
     * is loaded, and only a non-empty one passes the filter and is flagged acknowledged and saved.
     * A record that loads as empty ends in plain completion with no write.
     */
    public Completable markReadById(String hashId) {
        if (TextUtils.isEmpty(hashId)) {
            return Completable.complete();
        }

        return loadHistoryItem(hashId).filter(setting -> isRead(setting)).flatMapCompletable(setting -> markRead(setting));
    }

    /**
     * Changes the loaded record in place and then saves that same object.
     */
    private CompletableSource markRead(ReadRecord history) throws Exception {
        history.setAcknowledged(true);

        return readHistoryStore.saveSettingAsync(history);
    }

    public Observable<Boolean> isUnread(String hashId) {
        return loadHistory().flatMap(records -> checkUnread(hashId, records));
    }

    /**
     * Linear scan by push id over every stored record. Example: with stored ids "a" and "b",
     * asking for "b" emits false with no write. Asking for "c" saves a new record holding only
     * "c", and andThen emits true only after that save completes.
     */
    private ObservableSource checkUnread(String hashId, List<ReadRecord> records) throws Exception {
        for (ReadRecord record : records) {
            if (record.getPushId().equals(hashId)) {
                return Observable.just(false);
            }
        }

        ReadRecord record = new ReadRecord(null, hashId, null, null, null, null, null, null);

        return saveHistoryItem(record).andThen(Observable.just(true));
    }

    /**
     * Inverse of ReadRecord.isEmpty; markReadById uses it as its filter.
     */
    private static boolean isRead(ReadRecord record) throws Exception {
        return !ReadRecord.isEmpty(record);
    }

    public Completable clearHistory() {
        return readHistoryStore.scheduleRefreshAsync();
    }

    public Completable saveHistoryItem(ReadRecord history) {
        return readHistoryStore.saveSettingAsync(history);
    }

    public Observable<ReadRecord> loadHistoryItem(String hashId) {
        return readHistoryStore.fetchSettingAsync(hashId);
    }

    public Observable<List<ReadRecord>> loadHistory() {
        return readHistoryStore.loadSettingsAsync();
    }

    public Observable<List<GcmPollResponse>> loadPollResponses() {
        return pollApi.fetchPollResponses();
    }

    /**
     * Blocking read, unlike the Observable-returning loaders above.
     */
    public ReadRecord getHistoryItem(String hashId) {
        return readHistoryStore.readSetting(hashId);
    }
}
