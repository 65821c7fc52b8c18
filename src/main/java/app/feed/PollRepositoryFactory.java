/*
 * Dependency-injection provider for PollRepository. It holds a Provider for the poll store, the
 * poll network client, preferences, analytics and the event subject, and builds a new repository
 * from them on every get().
 */
package app.feed;

import javax.inject.Provider;

import app.analytics.AnalyticsManager;
import app.network.clients.PollService;
import app.notification.AppPreferences;
import app.notification.EventSubject;
import app.sync.PollStore;

public final class PollRepositoryFactory implements Provider<PollRepository> {
    private final Provider<PollStore> remote;
    private final Provider<PollService> pollDao;
    private final Provider<AppPreferences> preferences;
    private final Provider<AnalyticsManager> analytics;
    private final Provider<EventSubject> eventBus;

    public PollRepositoryFactory(Provider<PollStore> remoteStore, Provider<PollService> pollService,
                                 Provider<AppPreferences> appPreferences,
                                 Provider<AnalyticsManager> analyticsManager, Provider<EventSubject> eventSubject) {
        this.remote = remoteStore;
        this.pollDao = pollService;
        this.preferences = appPreferences;
        this.analytics = analyticsManager;
        this.eventBus = eventSubject;
    }

    /**
     * Resolves each provider once, in constructor order, so each repository keeps the instances it
     * was given. Two get() calls yield two repositories, each with its own in-memory poll cache
     * and pending set.
     */
    public static PollRepository newInstance(Provider<PollStore> remoteStore, Provider<PollService> pollService,
                                             Provider<AppPreferences> appPreferences,
                                             Provider<AnalyticsManager> analyticsManager, Provider<EventSubject> eventSubject) {
        return new PollRepository(remoteStore.get(), pollService.get(), appPreferences.get(), analyticsManager.get(),
                eventSubject.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public static PollRepositoryFactory create(Provider<PollStore> remoteStore, Provider<PollService> pollService,
                                               Provider<AppPreferences> appPreferences,
                                               Provider<AnalyticsManager> analyticsManager, Provider<EventSubject> eventSubject) {
        return new PollRepositoryFactory(remoteStore, pollService, appPreferences, analyticsManager, eventSubject);
    }

    @Override
    public PollRepository get() {
        return newInstance(this.remote, this.pollDao, this.preferences, this.analytics, this.eventBus);
    }
}
