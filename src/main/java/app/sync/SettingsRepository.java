/*
 * Wraps DbManager.configDb read-record operations keyed by push id in RxJava types that run on
 * subscription, plus one synchronous lookup.
 */
package app.sync;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.db.DbManager;

import app.model.ReadRecord;

public class SettingsRepository {
    private final DbManager store;

    public SettingsRepository(DbManager dbManager) {
        this.store = dbManager;
    }

    public Observable<List<ReadRecord>> loadSettingsAsync() {
        return Observable.fromCallable(this::loadSettings);
    }

    public Observable<ReadRecord> fetchSettingAsync(final String key) {
        return Observable.fromCallable(() -> fetchSetting(key));
    }

    /**
     * Reads directly from configDb, without the Observable wrapper that fetchSettingAsync uses. Both use
     * the same key lookup.
     */
    public ReadRecord readSetting(final String key) {
        return store.configDb.findByPushId(key);
    }

    /**
     * Writes the record through updateReceived.
     */
    public Completable saveSettingAsync(final ReadRecord record) {
        return Completable.fromAction(() -> saveSetting(record));
    }

    /**
     * Despite its name, this only runs the configDb cleanup in scheduleRefresh. It does not
     * schedule anything.
     */
    public Completable scheduleRefreshAsync() {
        return Completable.fromAction(this::scheduleRefresh);
    }

    private void scheduleRefresh() {
        // Passes one day in milliseconds, 86,400,000, to removeOlderThan.
        store.configDb.removeOlderThan(TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Returns whatever getAllReceived yields. A null from it would end the Observable with an
     * error.
     */
    private List<ReadRecord> loadSettings() throws Exception {
        return store.configDb.getAllReceived();
    }

    private ReadRecord fetchSetting(String key) throws Exception {
        return store.configDb.findByPushId(key);
    }

    private void saveSetting(ReadRecord record) {
        store.configDb.updateReceived(record);
    }
}
