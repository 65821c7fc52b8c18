/*
 * Builds a new FeedManager each time get() is called, from thirteen dependencies held as Provider
 * objects. create() or the constructor only stores the providers; nothing is resolved until get()
 * passes them to the static newInstance(). newInstance() then calls get() on every provider and
 * hands the results to the FeedManager constructor in a fixed order. The only shared state is the
 * final provider fields, which are set once and never changed, so repeated get() calls read the
 * same providers.
 */
package app.feed;

import android.content.Context;

import app.notification.AppPreferences;
import app.notification.EventSubject;

import app.sync.EventSync;
import app.sync.MetadataRepository;

import javax.inject.Provider;

/**
 * Factory that creates {@link FeedManager} instances when {@link #get()} is called.
 * <p>
 * The dependencies are held as providers and resolved at call time; this factory only
 * defers the {@code new FeedManager(...)} expression until then.
 *
 * @see FeedManager
 */
public final class FeedPresenterFactory implements Provider<FeedManager> {

  // ---------------------------------------------------------------------------
  // Dependencies - providers resolved at call time
  // ---------------------------------------------------------------------------
  private final Provider<EventSync> feedStoreProvider;
  /**
   * Several field names do not match the type they hold (dbProvider holds a MetadataRepository
   * provider, for example). The declared type and the position in the constructor decide which
   * FeedManager argument each field supplies, not the name.
   */
  private final Provider<MetadataRepository> dbProvider;
  private final Provider<AppPreferences> apiProvider;
  private final Provider<FeedRepository> repositoryProvider;
  private final Provider<ReadStateManager> readRepoProvider;
  private final Provider<ArticleRepository> userProvider;
  private final Provider<FeedSyncManager> cacheProvider;
  private final Provider<NewsRepository> paginationProvider;
  private final Provider<GlobalDataRepository> presenterProvider;
  private final Provider<UserDataRepository> trackerProvider;
  private final Provider<NewsDataLoader> prefsProvider;
  /**
   * The Context is resolved through its provider on each get(), like every other dependency,
   * rather than being captured once when the factory is built.
   */
  private final Provider<Context> contextProvider;
  private final Provider<EventSubject> eventPublisherProvider;

  // ---------------------------------------------------------------------------
  // Constructor - takes all 13 providers
  // ---------------------------------------------------------------------------
  public FeedPresenterFactory(
      Provider<EventSync> feedStoreProvider,
      Provider<MetadataRepository> dbProvider,
      Provider<AppPreferences> apiProvider,
      Provider<FeedRepository> repositoryProvider,
      Provider<ReadStateManager> readRepoProvider,
      Provider<ArticleRepository> userProvider,
      Provider<FeedSyncManager> cacheProvider,
      Provider<NewsRepository> paginationProvider,
      Provider<GlobalDataRepository> presenterProvider,
      Provider<UserDataRepository> trackerProvider,
      Provider<NewsDataLoader> prefsProvider,
      Provider<Context> contextProvider,
      Provider<EventSubject> eventPublisherProvider) {
    // These assignments only keep the provider references and call get() on none of them. A
    // provider that cannot yet supply its value therefore does no harm at construction time. A
    // null provider passed here would only fail later, with a NullPointerException when get()
    // runs.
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
      Provider<EventSync> feedSync,
      Provider<MetadataRepository> tagService,
      Provider<AppPreferences> cacheStore,
      Provider<FeedRepository> feedRepo,
      Provider<ReadStateManager> readStateMgr,
      Provider<ArticleRepository> readRepo,
      Provider<FeedSyncManager> readSyncService,
      Provider<NewsRepository> readPager,
      Provider<GlobalDataRepository> ranker,
      Provider<UserDataRepository> sessionTracker,
      Provider<NewsDataLoader> prefs,
      Provider<Context> context,
      Provider<EventSubject> eventPublisher) {
    // Java evaluates these arguments left to right, so the providers are resolved in parameter
    // order, each exactly once per call. If one provider's get() throws, the providers after it
    // are never called and no FeedManager is returned. The order must match the FeedManager
    // constructor's parameter order, because each argument is bound by its position.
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
      Provider<EventSync> feedSync,
      Provider<MetadataRepository> tagService,
      Provider<AppPreferences> cacheStore,
      Provider<FeedRepository> feedRepo,
      Provider<ReadStateManager> readStateMgr,
      Provider<ArticleRepository> readRepo,
      Provider<FeedSyncManager> readSyncService,
      Provider<NewsRepository> readPager,
      Provider<GlobalDataRepository> ranker,
      Provider<UserDataRepository> sessionTracker,
      Provider<NewsDataLoader> prefs,
      Provider<Context> context,
      Provider<EventSubject> eventPublisher) {
    // Wraps the providers without resolving them, so the returned factory can be kept and asked
    // for FeedManager instances many times later.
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
    // The fields are passed in the same order the constructor stored them. The Nth provider given
    // to create() therefore becomes the Nth FeedManager argument. For example, the EventSubject
    // provider passed last is resolved last and fills FeedManager's final parameter.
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
