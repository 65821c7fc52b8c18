package app.feed;

import app.network.clients.BottomBarListener;
import app.notification.AppPreferences;
import app.notification.EventSubject;

import app.sync.ItemRepository;
import app.sync.RankRepository;

import javax.inject.Provider;

/**
 * Factory that creates {@link FeedRepository} instances when {@link #get()} is called.
 * <p>
 * Provides a static {@code newInstance()} factory method along with a {@code create()}
 * factory constructor. The dependencies are held as providers and resolved at call time;
 * this factory only defers the {@code new FeedRepository(...)} expression until then.
 *
 * @see FeedRepository
 */
public final class FeedRepositoryFactory implements Provider<FeedRepository> {

  // ---------------------------------------------------------------------------
  // Dependencies - providers resolved at call time
  // ---------------------------------------------------------------------------

  /** Local article store. */
  private final Provider<ItemRepository> userProvider;

  /** Local card store. */
  private final Provider<RankRepository> feedApiProvider;

  /** Remote client. */
  private final Provider<BottomBarListener> readFeedProvider;

  /** Preferences for the session timestamp. */
  private final Provider<AppPreferences> cacheProvider;

  /** Receiver of individually loaded cards. */
  private final Provider<ContentRepository> sessionProvider;

  /** Poll repository. */
  private final Provider<PollRepository> prefsProvider;

  /** Event bus for broadcasting change notifications. */
  private final Provider<EventSubject> eventPublisherProvider;

  // ---------------------------------------------------------------------------
  // Constructor - takes all 7 providers
  // ---------------------------------------------------------------------------
  public FeedRepositoryFactory(
      Provider<ItemRepository> userProvider,
      Provider<RankRepository> feedApiProvider,
      Provider<BottomBarListener> readFeedProvider,
      Provider<AppPreferences> cacheProvider,
      Provider<ContentRepository> sessionProvider,
      Provider<PollRepository> prefsProvider,
      Provider<EventSubject> eventPublisherProvider) {
    // Names do not match types here either; userProvider holds the ItemRepository, for example.
    // Positions decide the wiring.
    this.userProvider = userProvider;
    this.feedApiProvider = feedApiProvider;
    this.readFeedProvider = readFeedProvider;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
    this.prefsProvider = prefsProvider;
    this.eventPublisherProvider = eventPublisherProvider;
  }

  // ---------------------------------------------------------------------------
  // Factory method - wires all sources into a new FeedRepository instance
  // ---------------------------------------------------------------------------

  /**
   * Resolves the providers and wires the instances into a new {@link FeedRepository}.
   */
  public static FeedRepository newInstance(
      Provider<ItemRepository> userProvider,
      Provider<RankRepository> feedApiProvider,
      Provider<BottomBarListener> readFeedProvider,
      Provider<AppPreferences> cacheProvider,
      Provider<ContentRepository> sessionProvider,
      Provider<PollRepository> prefsProvider,
      Provider<EventSubject> eventPublisherProvider) {
    // Arguments follow the FeedRepository constructor order. All seven types differ, so a swapped
    // pair fails to compile.
    return new FeedRepository(
        userProvider.get(),
        feedApiProvider.get(),
        readFeedProvider.get(),
        cacheProvider.get(),
        sessionProvider.get(),
        prefsProvider.get(),
        eventPublisherProvider.get());
  }

  // ---------------------------------------------------------------------------
  // Factory constructor - creates the factory instance
  // ---------------------------------------------------------------------------

  /**
   * Creates this factory from provider references; the actual instances are not
   * resolved until {@link #get()} is called.
   */
  public static FeedRepositoryFactory create(
      Provider<ItemRepository> userProvider,
      Provider<RankRepository> feedApiProvider,
      Provider<BottomBarListener> readFeedProvider,
      Provider<AppPreferences> cacheProvider,
      Provider<ContentRepository> sessionProvider,
      Provider<PollRepository> prefsProvider,
      Provider<EventSubject> eventPublisherProvider) {
    return new FeedRepositoryFactory(
        userProvider,
        feedApiProvider,
        readFeedProvider,
        cacheProvider,
        sessionProvider,
        prefsProvider,
        eventPublisherProvider);
  }

  // ---------------------------------------------------------------------------
  // Provider interface - delegates to the static newInstance() factory to
  // construct the instance from all 7 providers.
  // ---------------------------------------------------------------------------
  @Override
  public FeedRepository get() {
    // Each get() returns a new FeedRepository. Its session time starts at 0 until touched or
    // restored, and instances built here share no state.
    return newInstance(
        userProvider,
        feedApiProvider,
        readFeedProvider,
        cacheProvider,
        sessionProvider,
        prefsProvider,
        eventPublisherProvider);
  }
}
