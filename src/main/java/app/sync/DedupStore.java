package app.sync;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.db.DbManager;

/**
 * Remembers the hashes of the notifications already shown (metadataDb), so that one notification
 * received twice is shown once.
 */
public class DedupStore {
    private final DbManager store;

    public DedupStore(DbManager dbManager) {
        this.store = dbManager;
    }

    public String[] getAll() {
        return store.metadataDb.getNotificationHashes();
    }

    public void add(String hash) {
        List<String> hashes = new ArrayList<>();
        for (String stored : Arrays.asList(getAll())) {
            if (!stored.isEmpty()) {
                hashes.add(stored);
            }
        }
        hashes.add(hash);
        store.metadataDb.storeNotificationHashes(hashes);
    }
}
