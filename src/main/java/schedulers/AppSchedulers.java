package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers the app's background work subscribes on.
 */
public final class AppSchedulers {

    private AppSchedulers() {
    }

    /**
     * Blocking work: network, database and files.
     */
    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler getIo() {
        return io();
    }

    /**
     * Work that computes in the background without blocking on I/O.
     */
    public static Scheduler background() {
        return Schedulers.computation();
    }
}
