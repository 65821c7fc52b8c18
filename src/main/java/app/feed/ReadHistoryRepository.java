package app.feed;

import android.text.TextUtils;

import ba.b_2;
import ba.j_2;
import ba.k_2;

import com.braletor.app.network.models.parse.GcmPollResponse;

import app.sync.SettingsRepository;

import app.network.clients.PollApi;

import java.util.List;

import app.model.ReadRecord;

/**
 * Read history kept in a settings store, plus poll responses from the poll API.
 */
public class ReadHistoryRepository {

    private final SettingsRepository readHistoryStore;
    private final PollApi pollApi;

    public ReadHistoryRepository(SettingsRepository readHistoryStore, PollApi pollApi) {
        this.readHistoryStore = readHistoryStore;
        this.pollApi = pollApi;
    }

    public b_2 markReadById(String hashId) {
        if (TextUtils.isEmpty(hashId)) {
            return b_2.e();
        }

        // Only an existing, non-empty record is marked read. An empty hashId or a missing record
        // completes without writing.
        return loadHistoryItem(hashId).x(setting -> isRead(setting)).D(setting -> markRead(setting));
    }

    private ba.d_2 markRead(ReadRecord history) throws Exception {
        history.setUnread(false);

        return readHistoryStore.saveSettingAsync(history);
    }

    /**
     * Emits true only the first time an id is checked. An unseen id gets a new record saved before
     * true is emitted, so later checks emit false. Each check scans every stored record.
     */
    public j_2<Boolean> isUnread(String hashId) {
        return loadHistory().z(records -> checkUnread(hashId, records));
    }

    private k_2 checkUnread(String hashId, List<ReadRecord> records) throws Exception {
        for (ReadRecord record : records) {
            if (record.getHashId().equals(hashId)) {
                return j_2.K(false);
            }
        }

        ReadRecord record = new ReadRecord(null, hashId, null, null, null, null, null, null);

        return saveHistoryItem(record).d(j_2.K(true));
    }

    private static boolean isRead(ReadRecord record) throws Exception {
        return !ReadRecord.isEmpty(record);
    }

    public b_2 clearHistory() {
        return readHistoryStore.scheduleRefreshAsync();
    }

    public b_2 saveHistoryItem(ReadRecord history) {
        return readHistoryStore.saveSettingAsync(history);
    }

    public j_2<ReadRecord> loadHistoryItem(String hashId) {
        return readHistoryStore.fetchSettingAsync(hashId);
    }

    public j_2<List<ReadRecord>> loadHistory() {
        return readHistoryStore.loadSettingsAsync();
    }

    public j_2<List<GcmPollResponse>> loadPollResponses() {
        return pollApi.fetchPollResponses();
    }

    public ReadRecord getHistoryItem(String hashId) {
        return readHistoryStore.readSetting(hashId);
    }
}
