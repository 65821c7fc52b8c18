package app.sync;

import ba.b_2;
import ba.j_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.db.DbManager;

import app.model.ReadRecord;

public class SettingsRepository {
    private final DbManager store;

    public SettingsRepository(DbManager dbManager) {
        this.store = dbManager;
    }

    public j_2<List<ReadRecord>> loadSettingsAsync() {
        return j_2.H(this::loadSettings);
    }

    public j_2<ReadRecord> fetchSettingAsync(final String key) {
        return j_2.H(() -> fetchSetting(key));
    }

    /**
     * Reads directly from configDb, without the j_2 wrapper that fetchSettingAsync uses. Both use
     * the same key lookup.
     */
    public ReadRecord readSetting(final String key) {
        return store.configDb.fetchSetting(key);
    }

    public b_2 saveSettingAsync(final ReadRecord record) {
        return b_2.l(() -> saveSetting(record));
    }

    public b_2 scheduleRefreshAsync() {
        return b_2.l(this::scheduleRefresh);
    }

    private void scheduleRefresh() {
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        store.configDb.scheduleRefresh(TimeUnit.DAYS.toMillis(1));
    }

    private List<ReadRecord> loadSettings() throws Exception {
        return store.configDb.loadSettings();
    }

    private ReadRecord fetchSetting(String key) throws Exception {
        return store.configDb.fetchSetting(key);
    }

    private void saveSetting(ReadRecord record) {
        store.configDb.saveSetting(record);
    }
}
