package app.feed;

import cb.a_2;

import app.analytics.AnalyticsManager;
import app.network.clients.PollService;
import app.notification.AppPreferences;
import app.notification.EventSubject;
import app.sync.PollStore;

/**
 * get() builds a new PollRepository on every call. Each one starts with its own empty poll cache
 * and pending-answer set, so answer and cache state is not shared between instances.
 */
public final class PollRepositoryFactory implements a_2<PollRepository> {
    private final a_2<PollStore> remote;
    private final a_2<PollService> pollDao;
    private final a_2<AppPreferences> preferences;
    private final a_2<AnalyticsManager> analytics;
    private final a_2<EventSubject> eventBus;

    public PollRepositoryFactory(a_2<PollStore> remoteStore, a_2<PollService> pollService,
                                 a_2<AppPreferences> appPreferences,
                                 a_2<AnalyticsManager> analyticsManager, a_2<EventSubject> eventSubject) {
        this.remote = remoteStore;
        this.pollDao = pollService;
        this.preferences = appPreferences;
        this.analytics = analyticsManager;
        this.eventBus = eventSubject;
    }

    /**
     * Calls get() on each of the five holders once and passes the results in the constructor's
     * order: store, service, preferences, analytics, event subject.
     */
    public static PollRepository newInstance(a_2<PollStore> remoteStore, a_2<PollService> pollService,
                                             a_2<AppPreferences> appPreferences,
                                             a_2<AnalyticsManager> analyticsManager, a_2<EventSubject> eventSubject) {
        return new PollRepository(remoteStore.get(), pollService.get(), appPreferences.get(), analyticsManager.get(),
                eventSubject.get());
    }

    public static PollRepositoryFactory create(a_2<PollStore> remoteStore, a_2<PollService> pollService,
                                               a_2<AppPreferences> appPreferences,
                                               a_2<AnalyticsManager> analyticsManager, a_2<EventSubject> eventSubject) {
        return new PollRepositoryFactory(remoteStore, pollService, appPreferences, analyticsManager, eventSubject);
    }

    @Override
    public PollRepository get() {
        return newInstance(this.remote, this.pollDao, this.preferences, this.analytics, this.eventBus);
    }
}
