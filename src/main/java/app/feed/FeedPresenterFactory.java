package app.feed;

import android.content.Context;

import app.notification.AppPreferences;
import app.notification.EventSubject;

import app.sync.EventSync;
import app.sync.TagRepository;

import cb.a_2;

/**
 * Factory that creates {@link FeedManager} instances when {@link #get()} is called.
 * <p>
 * The dependencies are held as providers and resolved at call time; this factory only
 * defers the {@code new FeedManager(...)} expression until then.
 *
 * @see FeedManager
 */
public final class FeedPresenterFactory implements a_2<FeedManager> {

  // ---------------------------------------------------------------------------
  // Dependencies - providers resolved at call time
  // ---------------------------------------------------------------------------
  private final a_2<EventSync> feedStoreProvider;
  /**
   * Field names do not follow the types they hold. Wiring is positional, so the order of fields,
   * constructor parameters and FeedManager arguments must stay aligned.
   */
  private final a_2<TagRepository> dbProvider;
  private final a_2<AppPreferences> apiProvider;
  private final a_2<FeedRepository> repositoryProvider;
  private final a_2<ReadStateManager> readRepoProvider;
  private final a_2<ArticleRepository> userProvider;
  private final a_2<FeedSyncManager> cacheProvider;
  private final a_2<NewsRepository> paginationProvider;
  private final a_2<GlobalDataRepository> presenterProvider;
  private final a_2<UserDataRepository> trackerProvider;
  private final a_2<NewsDataLoader> prefsProvider;
  private final a_2<Context> contextProvider;
  private final a_2<EventSubject> eventPublisherProvider;

  // ---------------------------------------------------------------------------
  // Constructor - takes all 13 providers
  // ---------------------------------------------------------------------------
  public FeedPresenterFactory(
      a_2<EventSync> feedStoreProvider,
      a_2<TagRepository> dbProvider,
      a_2<AppPreferences> apiProvider,
      a_2<FeedRepository> repositoryProvider,
      a_2<ReadStateManager> readRepoProvider,
      a_2<ArticleRepository> userProvider,
      a_2<FeedSyncManager> cacheProvider,
      a_2<NewsRepository> paginationProvider,
      a_2<GlobalDataRepository> presenterProvider,
      a_2<UserDataRepository> trackerProvider,
      a_2<NewsDataLoader> prefsProvider,
      a_2<Context> contextProvider,
      a_2<EventSubject> eventPublisherProvider) {
    // Only the providers are stored; nothing is resolved while the factory is built.
    this.feedStoreProvider = feedStoreProvider;
    this.dbProvider = dbProvider;
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.readRepoProvider = readRepoProvider;
    this.userProvider = userProvider;
    this.cacheProvider = cacheProvider;
    this.paginationProvider = paginationProvider;
    this.presenterProvider = presenterProvider;
    this.trackerProvider = trackerProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
    this.eventPublisherProvider = eventPublisherProvider;
  }

  // ---------------------------------------------------------------------------
  // Factory method - wires all sources into a new FeedManager instance
  // ---------------------------------------------------------------------------
  public static FeedManager newInstance(
      a_2<EventSync> feedSync,
      a_2<TagRepository> tagService,
      a_2<AppPreferences> cacheStore,
      a_2<FeedRepository> feedRepo,
      a_2<ReadStateManager> readStateMgr,
      a_2<ArticleRepository> readRepo,
      a_2<FeedSyncManager> readSyncService,
      a_2<NewsRepository> readPager,
      a_2<GlobalDataRepository> ranker,
      a_2<UserDataRepository> sessionTracker,
      a_2<NewsDataLoader> prefs,
      a_2<Context> context,
      a_2<EventSubject> eventPublisher) {
    // Each provider's get() is called on every newInstance, so each FeedManager receives whatever
    // its providers hand out at that moment. Whether instances are shared depends on those
    // providers, not on this factory.
    return new FeedManager(
        feedSync.get(),
        tagService.get(),
        cacheStore.get(),
        feedRepo.get(),
        readStateMgr.get(),
        readRepo.get(),
        readSyncService.get(),
        readPager.get(),
        ranker.get(),
        sessionTracker.get(),
        prefs.get(),
        context.get(),
        eventPublisher.get());
  }

  // ---------------------------------------------------------------------------
  // Factory constructor - creates the factory instance
  // ---------------------------------------------------------------------------
  public static FeedPresenterFactory create(
      a_2<EventSync> feedSync,
      a_2<TagRepository> tagService,
      a_2<AppPreferences> cacheStore,
      a_2<FeedRepository> feedRepo,
      a_2<ReadStateManager> readStateMgr,
      a_2<ArticleRepository> readRepo,
      a_2<FeedSyncManager> readSyncService,
      a_2<NewsRepository> readPager,
      a_2<GlobalDataRepository> ranker,
      a_2<UserDataRepository> sessionTracker,
      a_2<NewsDataLoader> prefs,
      a_2<Context> context,
      a_2<EventSubject> eventPublisher) {
    // Equivalent to calling the public constructor with the same providers in the same order.
    return new FeedPresenterFactory(
        feedSync,
        tagService,
        cacheStore,
        feedRepo,
        readStateMgr,
        readRepo,
        readSyncService,
        readPager,
        ranker,
        sessionTracker,
        prefs,
        context,
        eventPublisher);
  }

  // ---------------------------------------------------------------------------
  // Provider interface - delegates to the static newInstance() factory to
  // construct the instance from all 13 providers.
  // ---------------------------------------------------------------------------
  @Override
  public FeedManager get() {
    // Nothing is cached: each call constructs a new FeedManager.
    return newInstance(
        feedStoreProvider,
        dbProvider,
        apiProvider,
        repositoryProvider,
        readRepoProvider,
        userProvider,
        cacheProvider,
        paginationProvider,
        presenterProvider,
        trackerProvider,
        prefsProvider,
        contextProvider,
        eventPublisherProvider);
  }
}
