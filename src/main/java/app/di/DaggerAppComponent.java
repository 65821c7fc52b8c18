package app.di;

import com.google.gson.Gson;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import retrofit2.converter.gson.GsonConverterFactory;
import android.content.Context;

import api.AnalyticsApi;
import api.ContentApi;
import api.NewsApi;
import api.SearchApi;
import api.UserApi;

import cards.AdCard;
import cards.AdCardInjector;
import cards.FollowCard;
import cards.FollowCardInjector;
import cards.GalleryCard;
import cards.GalleryCardInjector;
import cards.ImageCard;
import cards.ImageCardInjector;
import cards.PlaceholderCard;
import cards.ProfileCard;
import cards.ProfileCardInjector;
import cards.TextCard;
import cards.TextCardInjector;
import cards.VideoCard;
import cards.VideoCardInjector;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.application.InShortsAppInjector;
import com.braletor.app.application.InshortsGlideModule;
import com.braletor.app.application.InshortsGlideModuleInjector;
import com.braletor.app.common.OnAppKilledService;
import com.braletor.app.common.OnAppKilledServiceInjector;
import com.braletor.app.fcm.FcmListenerInjector;
import com.braletor.app.fcm.FcmListenerService;
import com.braletor.app.jobs.NotificationJob;
import com.braletor.app.jobs.NotificationJobInjector;
import com.braletor.app.jobs.QuestionNotificationJob;
import com.braletor.app.jobs.QuestionNotificationJobInjector;
import com.braletor.app.jobs.SyncJob;
import com.braletor.app.jobs.SyncJobInjector;
import com.braletor.app.paho.MqttServiceInjector;
import com.braletor.app.paho.NotificationMqttService;
import com.braletor.app.receivers.BootReceiver;
import com.braletor.app.receivers.BootReceiverInjector;
import com.braletor.app.receivers.NetworkChangeReceiver;
import com.braletor.app.receivers.NetworkChangeReceiverInjector;
import com.braletor.app.receivers.NotificationCancelBroadcastReceiver;
import com.braletor.app.receivers.NotificationCancelReceiverInjector;
import com.braletor.app.ui.activities.AboutActivity;
import com.braletor.app.ui.activities.AboutActivityInjector;
import com.braletor.app.ui.activities.BaseActivityInjector;
import com.braletor.app.ui.activities.DeepLinkActivity;
import com.braletor.app.ui.activities.DeepLinkActivityInjector;
import com.braletor.app.ui.activities.HomeActivity;
import com.braletor.app.ui.activities.HomeActivityInjector;
import com.braletor.app.ui.activities.NewsActivity;
import com.braletor.app.ui.activities.NewsActivityInjector;
import com.braletor.app.ui.activities.SearchActivity;
import com.braletor.app.ui.activities.SearchActivityInjector;
import com.braletor.app.ui.activities.SettingsActivity;
import com.braletor.app.ui.activities.SettingsActivityInjector;
import com.braletor.app.ui.activities.SplashActivity;
import com.braletor.app.ui.activities.SplashActivityInjector;
import com.braletor.app.ui.activities.TopicActivity;
import com.braletor.app.ui.activities.TopicActivityInjector;
import com.braletor.app.ui.customView.ActionBarView;
import com.braletor.app.ui.customView.ActionBarViewInjector;
import com.braletor.app.ui.customView.BannerView;
import com.braletor.app.ui.customView.EmptyStateView;
import com.braletor.app.ui.customView.FeedProgressView;
import com.braletor.app.ui.customView.FeedProgressViewInjector;
import com.braletor.app.ui.customView.FooterView;
import com.braletor.app.ui.customView.FooterViewInjector;
import com.braletor.app.ui.customView.LoadingView;
import com.braletor.app.ui.customView.NewsCardView;
import com.braletor.app.ui.customView.NewsCardViewInjector;
import com.braletor.app.ui.customView.NewsListView;
import com.braletor.app.ui.customView.NewsListViewInjector;
import com.braletor.app.ui.customView.SourceView;
import com.braletor.app.ui.customView.SourceViewInjector;
import com.braletor.app.ui.customView.StoryView;
import com.braletor.app.ui.customView.StoryViewInjector;
import com.braletor.app.ui.customView.cardView.customCardViewHelper.CustomCardViewInjector;
import com.braletor.app.ui.customView.cardView.customCardViewHelper.CustomCardViewJSInterface;
import com.braletor.app.ui.customView.search.SearchBarView;
import com.braletor.app.ui.customView.search.SearchBarViewInjector;
import com.braletor.app.ui.customView.search.SearchResultView;
import com.braletor.app.ui.customView.search.SearchResultViewInjector;
import com.braletor.app.ui.customView.trendingTopic.TrendingTopicView;
import com.braletor.app.ui.customView.webview.WebViewPresenter;
import com.braletor.app.ui.activities.WebViewPresenterInjector;
import com.braletor.app.ui.customView.youtube.YoutubeCardView;
import com.braletor.app.ui.customView.youtube.YoutubeCardViewInjector;
import com.braletor.app.ui.customView.youtube.YoutubePlayerView;
import com.braletor.app.ui.customView.youtube.YoutubePlayerViewInjector;
import com.braletor.app.ui.fragments.FeedFragment;
import com.braletor.app.ui.fragments.FeedFragmentInjector;
import com.braletor.app.ui.widget.WidgetProvider;
import com.braletor.app.ui.widget.WidgetProviderInjector;
import com.braletor.app.ui.widget.WidgetService;
import com.braletor.app.ui.widget.WidgetServiceInjector;

import comments.CommentView;

import dao.AccountDao;
import dao.AccountDaoFactory;
import dao.AnalyticsDao;
import dao.AnalyticsDaoFactory;
import dao.ArticleDao;
import dao.ArticleDaoFactory;
import dao.BookmarkDao;
import dao.BookmarkDaoFactory;
import dao.CategoryDao;
import dao.CategoryDaoFactory;
import dao.ConfigDao;
import dao.ConfigDaoFactory;
import dao.ContentDao;
import dao.ContentDaoFactory;
import dao.FeedSourceDao;
import dao.FeedSourceDaoFactory;
import dao.ProfileDao;
import dao.ProfileDaoFactory;
import dao.SearchDao;
import dao.SearchDaoFactory;
import dao.TrendingDao;
import dao.TrendingDaoFactory;
import dao.UserDao;
import dao.UserDaoFactory;

import database.AppDatabase;
import database.AppDatabaseFactory;

import dialogs.AccountDialog;
import dialogs.AccountDialogInjector;
import dialogs.AccountSyncDialog;
import dialogs.AccountSyncDialogInjector;
import dialogs.BaseDialogInjector;
import dialogs.CategoryDialog;
import dialogs.CategoryDialogInjector;
import dialogs.DeleteAccountDialog;
import dialogs.DeleteAccountDialogInjector;
import dialogs.FeedbackDialog;
import dialogs.FeedbackDialogInjector;
import dialogs.HelpDialog;
import dialogs.InfoDialog;
import dialogs.LinkDialog;
import dialogs.LinkDialogInjector;
import dialogs.LoginDialog;
import dialogs.LoginDialogInjector;
import dialogs.LogoutDialog;
import dialogs.LogoutDialogInjector;
import dialogs.PermissionDialog;
import dialogs.RatingDialog;
import dialogs.RatingDialogInjector;
import dialogs.ReportDialog;
import dialogs.ReportDialogInjector;
import dialogs.SearchDialog;
import dialogs.SearchDialogInjector;
import dialogs.ShareDialog;
import dialogs.ShareDialogInjector;
import dialogs.SignInDialog;
import dialogs.SignInDialogInjector;
import dialogs.TermsDialog;
import dialogs.UpdateDialog;
import dialogs.UserDialog;
import dialogs.UserDialogInjector;

import app.notification.AppInitializer;
import feed.AppInitializerFactory;
import feed.AppLifecycleTracker;
import feed.AppLifecycleTrackerFactory;
import app.feed.ConfigDataRepository;
import feed.ConfigDataRepositoryFactory;
import feed.EventBus;
import feed.EventBusFactory;
import app.feed.FeedManager;
import feed.FeedManagerFactory;
import feed.LinkHandler;
import feed.LinkHandlerFactory;

import interceptors.HeaderInterceptorFactory;
import interceptors.LoggingInterceptorFactory;
import interceptors.TokenInterceptorFactory;

import language.LanguageSelector;
import language.LanguageSelectorInjector;

import modules.ProvideAnalyticsApiFactory;
import modules.ProvideApiClientFactory;
import modules.ProvideApplicationFactory;
import modules.ProvideBaseClientFactory;
import modules.ProvideCacheFactory;
import modules.ProvideCallAdapterFactory;
import modules.ProvideContentApiFactory;
import modules.ProvideContextFactory;
import modules.ProvideConverterFactory;
import modules.ProvideDatabaseHelperFactory;
import modules.ProvideImageClientFactory;
import modules.ProvideNewsApiFactory;
import modules.ProvideSearchApiFactory;
import modules.ProvideSerializerFactory;
import modules.ProvideUserApiFactory;

import notifier.NotificationChannels;
import notifier.NotificationChannelsFactory;
import notifier.Notifier;
import notifier.NotifierFactory;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import profile.ProfileHeaderView;
import profile.ProfileHeaderViewInjector;
import profile.ProfileSearchView;
import profile.ProfileSearchViewInjector;
import profile.ProfileSettingsView;
import profile.ProfileSettingsViewInjector;

import remote.AnalyticsService;
import remote.AnalyticsServiceFactory;
import remote.ContentService;
import remote.ContentServiceFactory;
import remote.FeedSourceService;
import remote.FeedSourceServiceFactory;
import remote.NewsService;
import remote.NewsServiceFactory;
import remote.NotificationService;
import remote.NotificationServiceFactory;
import remote.ProfileService;
import remote.ProfileServiceFactory;
import remote.SearchService;
import remote.SearchServiceFactory;
import remote.SettingsService;
import remote.SettingsServiceFactory;
import remote.StoryService;
import remote.StoryServiceFactory;
import remote.TrendingService;
import remote.TrendingServiceFactory;
import remote.UserService;
import remote.UserServiceFactory;

import app.analytics.AnalyticsManager;
import repository.AnalyticsManagerFactory;
import repository.BookmarkRepository;
import repository.BookmarkRepositoryFactory;
import repository.CategoryRepository;
import repository.CategoryRepositoryFactory;
import app.feed.ContentRepository;
import repository.ContentRepositoryFactory;
import app.feed.FeedRepository;
import app.feed.FeedRepositoryFactory;
import repository.FeedSourceRepository;
import repository.FeedSourceRepositoryFactory;
import app.feed.NewsRepository;
import app.feed.NewsRepositoryFactory;
import repository.NotificationRepository;
import repository.NotificationRepositoryFactory;
import repository.ProfileRepository;
import repository.ProfileRepositoryFactory;
import app.feed.SearchRepository;
import repository.SearchRepositoryFactory;
import app.sync.SettingsRepository;
import repository.SettingsRepositoryFactory;
import repository.StoryRepository;
import repository.StoryRepositoryFactory;
import repository.StoryStateRepository;
import repository.StoryStateRepositoryFactory;
import repository.TopicRepository;
import repository.TopicRepositoryFactory;
import repository.TrendingRepository;
import repository.TrendingRepositoryFactory;
import repository.UserRepository;
import repository.UserRepositoryFactory;
import app.network.clients.UserServiceClient;
import repository.UserServiceClientFactory;

import scheduling.SyncScheduler;

import session.SessionHelper;
import session.SessionHelperFactory;
import session.SessionTracker;
import session.SessionTrackerFactory;

import share.ShareSheet;
import share.ShareSheetInjector;

import storage.DatabaseHelper;

import streak.StreakManager;
import streak.StreakManagerFactory;

import topics.TopicView;
import topics.TopicViewInjector;

import video.VideoControls;
import video.VideoFeedView;
import video.VideoFeedViewInjector;
import video.VideoOverlay;
import video.VideoPlayerView;
import video.VideoPlayerViewInjector;

/**
 * Implements AppComponent by keeping one provider field per dependency and handing their values to
 * objects the platform constructs itself: the application, activities, a fragment, views, dialogs,
 * receivers, services and jobs. Every field is assigned once, in initialize, which runs from the
 * only constructor.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<ContentDao> contentDao;
    private Provider<FeedSourceDao> feedSourceDao;
    private Provider<FeedSourceService> feedSourceService;
    private Provider<FeedSourceRepository> feedSourceRepository;
    private Provider<ProfileDao> profileDao;
    private Provider<ProfileService> profileService;
    private Provider<ProfileRepository> profileRepository;
    private Provider<ArticleDao> articleDao;
    private Provider<ContentRepository> contentRepository;
    private Provider<BookmarkRepository> bookmarkRepository;
    private Provider<SettingsService> settingsService;
    private Provider<SessionTracker> sessionTracker;
    private Provider<StoryService> storyService;
    private Provider<StoryRepository> storyRepository;
    private Provider<SettingsRepository> settingsRepository;
    private Provider<TrendingDao> trendingDao;
    private Provider<TrendingService> trendingService;
    private Provider<CategoryDao> categoryDao;
    private Provider<CategoryRepository> categoryRepository;
    private Provider<TopicRepository> topicRepository;
    private Provider<TrendingRepository> trendingRepository;
    private Provider<AnalyticsDao> analyticsDao;
    private Provider<AnalyticsApi> analyticsApi;
    private Provider<AnalyticsService> analyticsService;
    private Provider<AnalyticsManager> analyticsManager;
    private Provider<FeedRepository> feedRepository;
    private Provider<InShortsApp> application;
    private Provider<SearchApi> searchApi;
    private Provider<Context> context;
    private Provider<SearchService> searchService;
    private Provider<FeedManager> feedManager;
    private Provider<SearchDao> searchDao;
    private Provider<StreakManager> streakManager;
    private Provider<StoryStateRepository> storyStateRepository;
    private Provider<EventBus> eventBus;
    private Provider<SearchRepository> searchRepository;
    private Provider<SessionHelper> sessionHelper;
    private Provider<AccountDao> accountDao;
    private Provider<OkHttpClient> baseClient;
    private Provider<UserServiceClient> userServiceClient;
    private HeaderInterceptorFactory headerInterceptorFactory;
    private Provider<LinkHandler> linkHandler;
    private Provider<OkHttpClient> apiClient;
    private Provider<ConfigDao> configDao;
    private Provider<Gson> apiService;
    private Provider<ConfigDataRepository> configDataRepository;
    private Provider<GsonConverterFactory> converterFactory;
    private Provider<NotificationService> notificationService;
    private Provider<RxJava2CallAdapterFactory> callAdapterFactory;
    private Provider<NotificationRepository> notificationRepository;
    private Provider<Cache> cache;
    private Provider<NotificationChannels> notificationChannels;
    private Provider<NewsApi> newsApi;
    private Provider<Notifier> notifier;
    private Provider<NewsService> newsService;
    private Provider<AppLifecycleTracker> appLifecycleTracker;
    private Provider<NewsRepository> newsRepository;
    private Provider<AppInitializer> appInitializer;
    private Provider<DatabaseHelper> databaseHelper;
    private Provider<OkHttpClient> googleClient;
    private Provider<AppDatabase> appDatabase;
    private Provider<UserDao> userDao;
    private TokenInterceptorFactory tokenInterceptorFactory;
    private Provider<UserApi> userApi;
    private Provider<UserService> userService;
    private Provider<UserRepository> userRepository;
    private Provider<BookmarkDao> bookmarkDao;
    private Provider<ContentApi> contentApi;
    private Provider<ContentService> contentService;

    // Not scoped: a new scheduler is built for every injection.
    private SyncScheduler syncScheduler() {
        // This reads feedManager, streakManager and notificationRepository when it is called, so
        // it relies on initialize having already run. Every caller gets its own SyncScheduler: the
        // boot and network receivers, FcmListenerService, SyncJob, HomeActivity and NewsActivity.
        // Only the three inputs are shared among them.
        return new SyncScheduler(feedManager.get(), streakManager.get(), notificationRepository.get());
    }

    /**
     * Each injectXMembers method sets fields on an object it did not create and returns that same
     * object. The public inject methods discard the return value.
     */
    private ProfileCard injectProfileCardMembers(ProfileCard card) {
        ProfileCardInjector.injectProfileRepository(card, profileRepository.get());
        ProfileCardInjector.injectStreakManager(card, streakManager.get());
        ProfileCardInjector.injectFeedManager(card, feedManager.get());
        ProfileCardInjector.injectEventBus(card, eventBus.get());
        return card;
    }

    /**
     * The order of these assignments matters. Each factory receives the current value of the
     * fields passed to it, so a field must be assigned before any line that passes it. For
     * example, moving the feedManager line below streakManager would hand StreakManagerFactory a
     * null instead of the feedManager provider.
     */
    private void initialize(Builder builder) {
        application = DoubleCheck.a(ProvideApplicationFactory.create());
        context = DoubleCheck.a(ProvideContextFactory.create());
        // feedManager is passed to most factories below and set on nearly every injection target.
        // It only needs context, so it can come right after application and context.
        feedManager = DoubleCheck.a(FeedManagerFactory.create(context));
        streakManager = DoubleCheck.a(StreakManagerFactory.create(application, feedManager));
        eventBus = DoubleCheck.a(EventBusFactory.create());
        sessionHelper = DoubleCheck.a(SessionHelperFactory.create(feedManager, eventBus));
        // baseClient is the root OkHttpClient. Both apiClient and the image client below are
        // derived from it.
        baseClient = DoubleCheck.a(ProvideBaseClientFactory.create(feedManager));
        // The header and token interceptor factories are stored as the factories themselves rather
        // than in provider fields. They are passed straight into the client and API factories.
        headerInterceptorFactory = HeaderInterceptorFactory.create(feedManager);
        // apiClient combines baseClient with the header interceptor factory and a logging
        // interceptor factory. The news, user, content, analytics and search APIs are all built on
        // it.
        apiClient = DoubleCheck.a(ProvideApiClientFactory.create(baseClient, headerInterceptorFactory, LoggingInterceptorFactory.create()));
        // This serializer provider feeds the converter factory. It is also injected directly into
        // the application and into the card JS interface.
        apiService = DoubleCheck.a(ProvideSerializerFactory.create());
        converterFactory = DoubleCheck.a(ProvideConverterFactory.create(apiService));
        callAdapterFactory = DoubleCheck.a(ProvideCallAdapterFactory.create());
        // This single cache is built from application and is passed to the news and search APIs
        // only.
        cache = DoubleCheck.a(ProvideCacheFactory.create(application));
        // The news API is built without tokenInterceptorFactory, unlike the user, content and
        // search APIs.
        newsApi = DoubleCheck.a(ProvideNewsApiFactory.create(apiClient, converterFactory, callAdapterFactory, cache));
        newsService = DoubleCheck.a(NewsServiceFactory.create(newsApi));
        newsRepository = DoubleCheck.a(NewsRepositoryFactory.create(newsService));
        // Every DAO below reaches the database through appDatabase, which is built from this
        // helper. The helper itself takes application and feedManager.
        databaseHelper = DoubleCheck.a(ProvideDatabaseHelperFactory.create(application, feedManager));
        appDatabase = DoubleCheck.a(AppDatabaseFactory.create(databaseHelper));
        userDao = DoubleCheck.a(UserDaoFactory.create(appDatabase));
        // The token interceptor factory goes to the user, content and search APIs. The news and
        // analytics APIs are built without it.
        tokenInterceptorFactory = TokenInterceptorFactory.create(feedManager);
        userApi = DoubleCheck.a(ProvideUserApiFactory.create(apiClient, converterFactory, callAdapterFactory, tokenInterceptorFactory));
        userService = DoubleCheck.a(UserServiceFactory.create(userApi));
        userRepository = DoubleCheck.a(UserRepositoryFactory.create(userDao, userService, streakManager, eventBus));
        bookmarkDao = DoubleCheck.a(BookmarkDaoFactory.create(appDatabase));
        contentApi = DoubleCheck.a(ProvideContentApiFactory.create(apiClient, converterFactory, callAdapterFactory, tokenInterceptorFactory));
        contentService = DoubleCheck.a(ContentServiceFactory.create(contentApi));
        contentDao = DoubleCheck.a(ContentDaoFactory.create(appDatabase));
        feedSourceDao = DoubleCheck.a(FeedSourceDaoFactory.create(appDatabase));
        // feedSourceService, settingsService and trendingService all share contentApi rather than
        // each getting an API object of its own.
        feedSourceService = DoubleCheck.a(FeedSourceServiceFactory.create(contentApi));
        feedSourceRepository = DoubleCheck.a(FeedSourceRepositoryFactory.create(feedSourceDao, feedSourceService, feedManager, streakManager, eventBus));
        profileDao = DoubleCheck.a(ProfileDaoFactory.create(appDatabase));
        // profileService and storyService are built on userApi, so they go through the same client
        // and token interceptor factory as userService.
        profileService = DoubleCheck.a(ProfileServiceFactory.create(userApi));
        profileRepository = DoubleCheck.a(ProfileRepositoryFactory.create(profileDao, profileService, feedManager, eventBus));
        // articleDao takes two repositories as well as appDatabase. So feedSourceRepository and
        // profileRepository must be assigned above it, and contentRepository and topicRepository,
        // which take articleDao, must stay below it.
        articleDao = DoubleCheck.a(ArticleDaoFactory.create(appDatabase, feedSourceRepository, profileRepository));
        contentRepository = DoubleCheck.a(ContentRepositoryFactory.create(contentService, contentDao, articleDao, feedManager));
        bookmarkRepository = DoubleCheck.a(BookmarkRepositoryFactory.create(bookmarkDao, contentRepository, eventBus));
        settingsService = DoubleCheck.a(SettingsServiceFactory.create(contentApi));
        // sessionTracker needs contentRepository, and settingsRepository below needs
        // sessionTracker, so this line must sit between those two.
        sessionTracker = DoubleCheck.a(SessionTrackerFactory.create(feedManager, streakManager, contentRepository, eventBus));
        storyService = DoubleCheck.a(StoryServiceFactory.create(userApi));
        // storyRepository takes eight inputs. userRepository, bookmarkRepository,
        // contentRepository, feedSourceRepository and profileRepository must all be assigned above
        // this line.
        storyRepository = DoubleCheck.a(StoryRepositoryFactory.create(storyService, feedManager, userRepository, bookmarkRepository, contentRepository, feedSourceRepository, profileRepository, eventBus));
        // In this component, settingsRepository is the only consumer of settingsService. It also
        // takes storyRepository, sessionTracker and sessionHelper, so it has to follow all three.
        settingsRepository = DoubleCheck.a(SettingsRepositoryFactory.create(settingsService, feedManager, streakManager, sessionTracker, sessionHelper, context, storyRepository, eventBus));
        trendingDao = DoubleCheck.a(TrendingDaoFactory.create(appDatabase));
        trendingService = DoubleCheck.a(TrendingServiceFactory.create(contentApi));
        categoryDao = DoubleCheck.a(CategoryDaoFactory.create(appDatabase));
        categoryRepository = DoubleCheck.a(CategoryRepositoryFactory.create(categoryDao, feedManager));
        // topicRepository reads categoryDao directly as well as going through categoryRepository.
        topicRepository = DoubleCheck.a(TopicRepositoryFactory.create(articleDao, categoryDao, contentService, feedManager, categoryRepository, feedSourceRepository, eventBus));
        trendingRepository = DoubleCheck.a(TrendingRepositoryFactory.create(trendingDao, trendingService, feedManager, topicRepository, eventBus));
        analyticsDao = DoubleCheck.a(AnalyticsDaoFactory.create(appDatabase));
        analyticsApi = DoubleCheck.a(ProvideAnalyticsApiFactory.create(apiClient, converterFactory, callAdapterFactory));
        analyticsService = DoubleCheck.a(AnalyticsServiceFactory.create(analyticsApi));
        analyticsManager = DoubleCheck.a(AnalyticsManagerFactory.create(analyticsDao, analyticsService));
        // feedRepository takes ten providers, among them analyticsManager, storyRepository,
        // topicRepository and trendingRepository. Keep it below every one of them.
        feedRepository = DoubleCheck.a(FeedRepositoryFactory.create(trendingRepository, userRepository, bookmarkRepository, categoryRepository, analyticsManager, topicRepository, contentRepository, feedSourceRepository, storyRepository, feedManager));
        searchApi = DoubleCheck.a(ProvideSearchApiFactory.create(apiClient, converterFactory, callAdapterFactory, tokenInterceptorFactory, cache));
        searchService = DoubleCheck.a(SearchServiceFactory.create(searchApi));
        searchDao = DoubleCheck.a(SearchDaoFactory.create(appDatabase));
        // storyStateRepository takes only storyRepository. Both searchRepository and
        // userServiceClient need it, so it must come before them.
        storyStateRepository = DoubleCheck.a(StoryStateRepositoryFactory.create(storyRepository));
        // searchRepository reads contentDao directly instead of going through contentRepository.
        searchRepository = DoubleCheck.a(SearchRepositoryFactory.create(searchService, searchDao, topicRepository, contentDao, feedManager, storyStateRepository));
        accountDao = DoubleCheck.a(AccountDaoFactory.create(appDatabase));
        // userServiceClient takes thirteen inputs, including feedRepository and
        // storyStateRepository, which is why it comes this late. appInitializer below depends on
        // it.
        userServiceClient = DoubleCheck.a(UserServiceClientFactory.create(accountDao, contentDao, feedManager, topicRepository, userRepository, bookmarkRepository, trendingRepository, contentRepository, feedRepository, storyRepository, storyStateRepository, context, eventBus));
        // linkHandler must be assigned before configDataRepository, which takes it as its last
        // input.
        linkHandler = DoubleCheck.a(LinkHandlerFactory.create(feedManager, contentRepository, topicRepository, categoryRepository, eventBus));
        configDao = DoubleCheck.a(ConfigDaoFactory.create(appDatabase));
        // configDataRepository needs linkHandler, analyticsManager and trendingRepository above
        // it. notifier below needs configDataRepository in turn.
        configDataRepository = DoubleCheck.a(ConfigDataRepositoryFactory.create(context, streakManager, feedManager, contentRepository, categoryRepository, trendingRepository, configDao, analyticsManager, linkHandler));
        // notificationService is built on analyticsApi, so notification calls use the same API
        // object as analytics, which was built without the token interceptor factory.
        notificationService = DoubleCheck.a(NotificationServiceFactory.create(analyticsApi));
        notificationRepository = DoubleCheck.a(NotificationRepositoryFactory.create(feedManager, notificationService));
        // notificationChannels has no inputs, but notifier needs it, so it must be assigned before
        // the notifier line.
        notificationChannels = DoubleCheck.a(NotificationChannelsFactory.create());
        notifier = DoubleCheck.a(NotifierFactory.create(notificationChannels, feedManager, context, analyticsManager, configDataRepository, profileRepository));
        appLifecycleTracker = DoubleCheck.a(AppLifecycleTrackerFactory.create(feedManager, streakManager));
        // appInitializer needs userServiceClient, feedRepository, settingsRepository,
        // categoryRepository and storyRepository. All of them are assigned above, so this line
        // must stay after them.
        appInitializer = DoubleCheck.a(AppInitializerFactory.create(eventBus, userServiceClient, trendingRepository, feedRepository, settingsRepository, categoryRepository, storyRepository));
        // The image client is derived from baseClient alone. It does not receive the header and
        // logging interceptor factories that apiClient gets. In this component it is handed only
        // to the image module.
        googleClient = DoubleCheck.a(ProvideImageClientFactory.create(baseClient));
    }

    private FollowCard injectFollowCardMembers(FollowCard card) {
        FollowCardInjector.injectProfileRepository(card, profileRepository.get());
        return card;
    }

    private ActionBarView injectActionBarViewMembers(ActionBarView view) {
        ActionBarViewInjector.injectStreakManager(view, streakManager.get());
        ActionBarViewInjector.injectFeedManager(view, feedManager.get());
        ActionBarViewInjector.injectSessionHelper(view, sessionHelper.get());
        return view;
    }

    private TextCard injectTextCardMembers(TextCard card) {
        TextCardInjector.injectFeedManager(card, feedManager.get());
        return card;
    }

    /**
     * The receiver gets its own SyncScheduler, not one shared with the other callers.
     */
    private BootReceiver injectBootReceiverMembers(BootReceiver receiver) {
        BootReceiverInjector.injectFeedManager(receiver, feedManager.get());
        BootReceiverInjector.injectSyncScheduler(receiver, syncScheduler());
        return receiver;
    }

    private InfoDialog injectInfoDialogMembers(InfoDialog dialog) {
        BaseDialogInjector.injectFeedManager(dialog, feedManager.get());
        return dialog;
    }

    private SourceView injectSourceViewMembers(SourceView view) {
        SourceViewInjector.injectFeedSourceRepository(view, feedSourceRepository.get());
        SourceViewInjector.injectFeedManager(view, feedManager.get());
        return view;
    }

    private ProfileHeaderView injectProfileHeaderViewMembers(ProfileHeaderView view) {
        ProfileHeaderViewInjector.injectFeedManager(view, feedManager.get());
        ProfileHeaderViewInjector.injectStreakManager(view, streakManager.get());
        return view;
    }

    private LanguageSelector injectLanguageSelectorMembers(LanguageSelector selector) {
        LanguageSelectorInjector.injectFeedManager(selector, feedManager.get());
        return selector;
    }

    /**
     * TopicActivity and NewsActivity are the only targets that receive BaseActivityInjector
     * members. Those base members are set before the activity's own.
     */
    private TopicActivity injectTopicActivityMembers(TopicActivity activity) {
        BaseActivityInjector.injectStreakManager(activity, streakManager.get());
        BaseActivityInjector.injectSessionTracker(activity, sessionTracker.get());
        BaseActivityInjector.injectSessionHelper(activity, sessionHelper.get());
        BaseActivityInjector.injectTrendingRepository(activity, trendingRepository.get());
        BaseActivityInjector.injectContentRepository(activity, contentRepository.get());
        TopicActivityInjector.injectFeedManager(activity, feedManager.get());
        TopicActivityInjector.injectFeedRepository(activity, feedRepository.get());
        TopicActivityInjector.injectTopicRepository(activity, topicRepository.get());
        TopicActivityInjector.injectSearchRepository(activity, searchRepository.get());
        TopicActivityInjector.injectStoryRepository(activity, storyRepository.get());
        TopicActivityInjector.injectEventBus(activity, eventBus.get());
        return activity;
    }

    /**
     * The fragment receives its session and repository members directly, not through
     * BaseActivityInjector.
     */
    private FeedFragment injectFeedFragmentMembers(FeedFragment fragment) {
        FeedFragmentInjector.injectStreakManager(fragment, streakManager.get());
        FeedFragmentInjector.injectFeedManager(fragment, feedManager.get());
        FeedFragmentInjector.injectSessionTracker(fragment, sessionTracker.get());
        FeedFragmentInjector.injectSessionHelper(fragment, sessionHelper.get());
        FeedFragmentInjector.injectFeedRepository(fragment, feedRepository.get());
        FeedFragmentInjector.injectTopicRepository(fragment, topicRepository.get());
        FeedFragmentInjector.injectTrendingRepository(fragment, trendingRepository.get());
        FeedFragmentInjector.injectStoryRepository(fragment, storyRepository.get());
        FeedFragmentInjector.injectSearchRepository(fragment, searchRepository.get());
        return fragment;
    }

    private ProfileSearchView injectProfileSearchViewMembers(ProfileSearchView view) {
        ProfileSearchViewInjector.injectFeedManager(view, feedManager.get());
        ProfileSearchViewInjector.injectStreakManager(view, streakManager.get());
        ProfileSearchViewInjector.injectSearchRepository(view, searchRepository.get());
        return view;
    }

    /**
     * The JS interface draws its serializer from the same provider field as the application and
     * the converter factory.
     */
    private CustomCardViewJSInterface injectCardViewJsInterfaceMembers(CustomCardViewJSInterface jsInterface) {
        CustomCardViewInjector.injectFeedManager(jsInterface, feedManager.get());
        CustomCardViewInjector.injectStreakManager(jsInterface, streakManager.get());
        CustomCardViewInjector.injectSerializer(jsInterface, apiService.get());
        return jsInterface;
    }

    private SearchBarView injectSearchBarViewMembers(SearchBarView view) {
        SearchBarViewInjector.injectStreakManager(view, streakManager.get());
        SearchBarViewInjector.injectFeedManager(view, feedManager.get());
        SearchBarViewInjector.injectSearchRepository(view, searchRepository.get());
        return view;
    }

    /**
     * Every dialog first receives feedManager through BaseDialogInjector and only then its own
     * members.
     */
    private CategoryDialog injectCategoryDialogMembers(CategoryDialog dialog) {
        BaseDialogInjector.injectFeedManager(dialog, feedManager.get());
        CategoryDialogInjector.injectCategoryRepository(dialog, categoryRepository.get());
        return dialog;
    }

    private SearchActivity injectSearchActivityMembers(SearchActivity activity) {
        SearchActivityInjector.injectSearchRepository(activity, searchRepository.get());
        SearchActivityInjector.injectStoryRepository(activity, storyRepository.get());
        SearchActivityInjector.injectFeedManager(activity, feedManager.get());
        return activity;
    }

    private FeedProgressView injectFeedProgressViewMembers(FeedProgressView view) {
        FeedProgressViewInjector.injectFeedManager(view, feedManager.get());
        return view;
    }

    private ShareDialog injectShareDialogMembers(ShareDialog dialog) {
        BaseDialogInjector.injectFeedManager(dialog, feedManager.get());
        ShareDialogInjector.injectStreakManager(dialog, streakManager.get());
        return dialog;
    }

    private WebViewPresenter injectWebViewPresenterMembers(WebViewPresenter presenter) {
        WebViewPresenterInjector.injectFeedManager(presenter, feedManager.get());
        return presenter;
    }

    private NewsCardView injectNewsCardViewMembers(NewsCardView view) {
        NewsCardViewInjector.injectStreakManager(view, streakManager.get());
        NewsCardViewInjector.injectFeedManager(view, feedManager.get());
        NewsCardViewInjector.injectUserRepository(view, userRepository.get());
        NewsCardViewInjector.injectBookmarkRepository(view, bookmarkRepository.get());
        NewsCardViewInjector.injectSettingsRepository(view, settingsRepository.get());
        NewsCardViewInjector.injectProfileRepository(view, profileRepository.get());
        return view;
    }

    /**
     * The sign-in, login, logout, account and delete-account dialogs are the ones that receive
     * sessionTracker.
     */
    private SignInDialog injectSignInDialogMembers(SignInDialog dialog) {
        BaseDialogInjector.injectFeedManager(dialog, feedManager.get());
        SignInDialogInjector.injectSessionTracker(dialog, sessionTracker.get());
        return dialog;
    }

    /**
     * SyncJob receives the widest set of sync inputs (userServiceClient plus six repositories and
     * managers) together with a fresh SyncScheduler.
     */
    private SyncJob injectSyncJobMembers(SyncJob job) {
        SyncJobInjector.injectFeedManager(job, feedManager.get());
        SyncJobInjector.injectUserServiceClient(job, userServiceClient.get());
        SyncJobInjector.injectSettingsRepository(job, settingsRepository.get());
        SyncJobInjector.injectStoryRepository(job, storyRepository.get());
        SyncJobInjector.injectTrendingRepository(job, trendingRepository.get());
        SyncJobInjector.injectFeedRepository(job, feedRepository.get());
        SyncJobInjector.injectFeedSourceRepository(job, feedSourceRepository.get());
        SyncJobInjector.injectStreakManager(job, streakManager.get());
        SyncJobInjector.injectSyncScheduler(job, syncScheduler());
        return job;
    }

    private LoginDialog injectLoginDialogMembers(LoginDialog dialog) {
        BaseDialogInjector.injectFeedManager(dialog, feedManager.get());
        LoginDialogInjector.injectSessionTracker(dialog, sessionTracker.get());
        return dialog;
    }

    private UpdateDialog injectUpdateDialogMembers(UpdateDialog dialog) {
        BaseDialogInjector.injectFeedManager(dialog, feedManager.get());
        return dialog;
    }

    private LogoutDialog injectLogoutDialogMembers(LogoutDialog dialog) {
        BaseDialogInjector.injectFeedManager(dialog, feedManager.get());
        LogoutDialogInjector.injectSessionTracker(dialog, sessionTracker.get());
        return dialog;
    }

    private AboutActivity injectAboutActivityMembers(AboutActivity activity) {
        AboutActivityInjector.injectStreakManager(activity, streakManager.get());
        return activity;
    }

    private AccountDialog injectAccountDialogMembers(AccountDialog dialog) {
        BaseDialogInjector.injectFeedManager(dialog, feedManager.get());
        AccountDialogInjector.injectSessionTracker(dialog, sessionTracker.get());
        return dialog;
    }

    private SplashActivity injectSplashActivityMembers(SplashActivity activity) {
        SplashActivityInjector.injectStreakManager(activity, streakManager.get());
        return activity;
    }

    private DeleteAccountDialog injectDeleteAccountDialogMembers(DeleteAccountDialog dialog) {
        BaseDialogInjector.injectFeedManager(dialog, feedManager.get());
        DeleteAccountDialogInjector.injectSessionTracker(dialog, sessionTracker.get());
        return dialog;
    }

    private WidgetProvider injectWidgetProviderMembers(WidgetProvider provider) {
        WidgetProviderInjector.injectFeedManager(provider, feedManager.get());
        WidgetProviderInjector.injectStreakManager(provider, streakManager.get());
        return provider;
    }

    private HelpDialog injectHelpDialogMembers(HelpDialog dialog) {
        BaseDialogInjector.injectFeedManager(dialog, feedManager.get());
        return dialog;
    }

    private WidgetService injectWidgetServiceMembers(WidgetService service) {
        WidgetServiceInjector.injectFeedManager(service, feedManager.get());
        WidgetServiceInjector.injectUserServiceClient(service, userServiceClient.get());
        return service;
    }

    private PermissionDialog injectPermissionDialogMembers(PermissionDialog dialog) {
        BaseDialogInjector.injectFeedManager(dialog, feedManager.get());
        return dialog;
    }

    private YoutubeCardView injectYoutubeCardViewMembers(YoutubeCardView view) {
        YoutubeCardViewInjector.injectStreakManager(view, streakManager.get());
        YoutubeCardViewInjector.injectFeedManager(view, feedManager.get());
        return view;
    }

    private FcmListenerService injectFcmListenerServiceMembers(FcmListenerService service) {
        FcmListenerInjector.injectAnalyticsManager(service, analyticsManager.get());
        FcmListenerInjector.injectConfigDataRepository(service, configDataRepository.get());
        FcmListenerInjector.injectSyncScheduler(service, syncScheduler());
        FcmListenerInjector.injectFeedManager(service, feedManager.get());
        return service;
    }

    private YoutubePlayerView injectYoutubePlayerViewMembers(YoutubePlayerView view) {
        YoutubePlayerViewInjector.injectFeedManager(view, feedManager.get());
        return view;
    }

    private ReportDialog injectReportDialogMembers(ReportDialog dialog) {
        BaseDialogInjector.injectFeedManager(dialog, feedManager.get());
        ReportDialogInjector.injectStreakManager(dialog, streakManager.get());
        return dialog;
    }

    private ImageCard injectImageCardMembers(ImageCard card) {
        ImageCardInjector.injectFeedManager(card, feedManager.get());
        return card;
    }

    private FeedbackDialog injectFeedbackDialogMembers(FeedbackDialog dialog) {
        BaseDialogInjector.injectFeedManager(dialog, feedManager.get());
        FeedbackDialogInjector.injectStreakManager(dialog, streakManager.get());
        FeedbackDialogInjector.injectEventBus(dialog, eventBus.get());
        return dialog;
    }

    /**
     * HomeActivity receives only feedManager and a fresh SyncScheduler. No BaseActivityInjector
     * members are set on it.
     */
    private HomeActivity injectHomeActivityMembers(HomeActivity activity) {
        HomeActivityInjector.injectFeedManager(activity, feedManager.get());
        HomeActivityInjector.injectSyncScheduler(activity, syncScheduler());
        return activity;
    }

    /**
     * DeepLinkActivity receives only linkHandler. LinkDialog is given a value from the same
     * provider field.
     */
    private DeepLinkActivity injectDeepLinkActivityMembers(DeepLinkActivity activity) {
        DeepLinkActivityInjector.injectLinkHandler(activity, linkHandler.get());
        return activity;
    }

    /**
     * NewsActivity receives the largest member set in this component. It is one of only two
     * targets for notifier, the other being NotificationMqttService, and for newsRepository, the
     * other being NewsListView.
     */
    private NewsActivity injectNewsActivityMembers(NewsActivity activity) {
        BaseActivityInjector.injectStreakManager(activity, streakManager.get());
        BaseActivityInjector.injectSessionTracker(activity, sessionTracker.get());
        BaseActivityInjector.injectSessionHelper(activity, sessionHelper.get());
        BaseActivityInjector.injectTrendingRepository(activity, trendingRepository.get());
        BaseActivityInjector.injectContentRepository(activity, contentRepository.get());
        NewsActivityInjector.injectFeedManager(activity, feedManager.get());
        NewsActivityInjector.injectCategoryRepository(activity, categoryRepository.get());
        NewsActivityInjector.injectUserServiceClient(activity, userServiceClient.get());
        NewsActivityInjector.injectFeedRepository(activity, feedRepository.get());
        NewsActivityInjector.injectNewsRepository(activity, newsRepository.get());
        NewsActivityInjector.injectTopicRepository(activity, topicRepository.get());
        NewsActivityInjector.injectAnalyticsManager(activity, analyticsManager.get());
        NewsActivityInjector.injectStoryRepository(activity, storyRepository.get());
        NewsActivityInjector.injectNotifier(activity, notifier.get());
        NewsActivityInjector.injectConfigDataRepository(activity, configDataRepository.get());
        NewsActivityInjector.injectEventBus(activity, eventBus.get());
        NewsActivityInjector.injectSyncScheduler(activity, syncScheduler());
        return activity;
    }

    private ShareSheet injectShareSheetMembers(ShareSheet sheet) {
        ShareSheetInjector.injectFeedManager(sheet, feedManager.get());
        return sheet;
    }

    private TopicView injectTopicViewMembers(TopicView view) {
        TopicViewInjector.injectFeedSourceRepository(view, feedSourceRepository.get());
        TopicViewInjector.injectFeedManager(view, feedManager.get());
        TopicViewInjector.injectEventBus(view, eventBus.get());
        return view;
    }

    /**
     * On the application, appInitializer is set after all the other members.
     */
    private InShortsApp injectApplicationMembers(InShortsApp app) {
        InShortsAppInjector.injectSerializer(app, apiService.get());
        InShortsAppInjector.injectAppLifecycleTracker(app, appLifecycleTracker.get());
        InShortsAppInjector.injectStreakManager(app, streakManager.get());
        InShortsAppInjector.injectFeedManager(app, feedManager.get());
        InShortsAppInjector.injectSessionHelper(app, sessionHelper.get());
        InShortsAppInjector.injectAppInitializer(app, appInitializer.get());
        return app;
    }

    /**
     * In this component, the image module is the only consumer of the image client.
     */
    private InshortsGlideModule injectGlideModuleMembers(InshortsGlideModule module) {
        InshortsGlideModuleInjector.injectOkHttpClient(module, googleClient.get());
        return module;
    }

    private TermsDialog injectTermsDialogMembers(TermsDialog dialog) {
        BaseDialogInjector.injectFeedManager(dialog, feedManager.get());
        return dialog;
    }

    private AccountSyncDialog injectAccountSyncDialogMembers(AccountSyncDialog dialog) {
        BaseDialogInjector.injectFeedManager(dialog, feedManager.get());
        AccountSyncDialogInjector.injectUserServiceClient(dialog, userServiceClient.get());
        return dialog;
    }

    private SettingsActivity injectSettingsActivityMembers(SettingsActivity activity) {
        SettingsActivityInjector.injectStreakManager(activity, streakManager.get());
        return activity;
    }

    private NewsListView injectNewsListViewMembers(NewsListView view) {
        NewsListViewInjector.injectNewsRepository(view, newsRepository.get());
        return view;
    }

    private NetworkChangeReceiver injectNetworkChangeReceiverMembers(NetworkChangeReceiver receiver) {
        NetworkChangeReceiverInjector.injectEventBus(receiver, eventBus.get());
        NetworkChangeReceiverInjector.injectFeedManager(receiver, feedManager.get());
        NetworkChangeReceiverInjector.injectSyncScheduler(receiver, syncScheduler());
        return receiver;
    }

    private UserDialog injectUserDialogMembers(UserDialog dialog) {
        BaseDialogInjector.injectFeedManager(dialog, feedManager.get());
        UserDialogInjector.injectStreakManager(dialog, streakManager.get());
        UserDialogInjector.injectUserRepository(dialog, userRepository.get());
        UserDialogInjector.injectContentRepository(dialog, contentRepository.get());
        return dialog;
    }

    private LinkDialog injectLinkDialogMembers(LinkDialog dialog) {
        BaseDialogInjector.injectFeedManager(dialog, feedManager.get());
        LinkDialogInjector.injectLinkHandler(dialog, linkHandler.get());
        return dialog;
    }

    private NotificationCancelBroadcastReceiver injectNotificationCancelReceiverMembers(NotificationCancelBroadcastReceiver receiver) {
        NotificationCancelReceiverInjector.injectStreakManager(receiver, streakManager.get());
        NotificationCancelReceiverInjector.injectAnalyticsManager(receiver, analyticsManager.get());
        return receiver;
    }

    private NotificationJob injectNotificationJobMembers(NotificationJob job) {
        NotificationJobInjector.injectFeedManager(job, feedManager.get());
        NotificationJobInjector.injectAnalyticsManager(job, analyticsManager.get());
        NotificationJobInjector.injectConfigDataRepository(job, configDataRepository.get());
        NotificationJobInjector.injectStreakManager(job, streakManager.get());
        return job;
    }

    private NotificationMqttService injectNotificationMqttServiceMembers(NotificationMqttService service) {
        MqttServiceInjector.injectFeedManager(service, feedManager.get());
        MqttServiceInjector.injectNotifier(service, notifier.get());
        return service;
    }

    private OnAppKilledService injectOnAppKilledServiceMembers(OnAppKilledService service) {
        OnAppKilledServiceInjector.injectFeedManager(service, feedManager.get());
        OnAppKilledServiceInjector.injectStreakManager(service, streakManager.get());
        return service;
    }

    private SearchDialog injectSearchDialogMembers(SearchDialog dialog) {
        BaseDialogInjector.injectFeedManager(dialog, feedManager.get());
        SearchDialogInjector.injectStreakManager(dialog, streakManager.get());
        SearchDialogInjector.injectStoryRepository(dialog, storyRepository.get());
        SearchDialogInjector.injectSearchRepository(dialog, searchRepository.get());
        return dialog;
    }

    private ProfileSettingsView injectProfileSettingsViewMembers(ProfileSettingsView view) {
        ProfileSettingsViewInjector.injectFeedManager(view, feedManager.get());
        return view;
    }

    private FooterView injectFooterViewMembers(FooterView view) {
        FooterViewInjector.injectFeedManager(view, feedManager.get());
        return view;
    }

    private SearchResultView injectSearchResultViewMembers(SearchResultView view) {
        SearchResultViewInjector.injectStreakManager(view, streakManager.get());
        SearchResultViewInjector.injectFeedManager(view, feedManager.get());
        SearchResultViewInjector.injectStoryRepository(view, storyRepository.get());
        return view;
    }

    private StoryView injectStoryViewMembers(StoryView view) {
        StoryViewInjector.injectStreakManager(view, streakManager.get());
        StoryViewInjector.injectFeedManager(view, feedManager.get());
        StoryViewInjector.injectFeedSourceRepository(view, feedSourceRepository.get());
        StoryViewInjector.injectEventBus(view, eventBus.get());
        return view;
    }

    private GalleryCard injectGalleryCardMembers(GalleryCard card) {
        GalleryCardInjector.injectFeedManager(card, feedManager.get());
        return card;
    }

    private QuestionNotificationJob injectQuestionNotificationJobMembers(QuestionNotificationJob job) {
        QuestionNotificationJobInjector.injectConfigDataRepository(job, configDataRepository.get());
        QuestionNotificationJobInjector.injectFeedSourceRepository(job, feedSourceRepository.get());
        return job;
    }

    private VideoCard injectVideoCardMembers(VideoCard card) {
        VideoCardInjector.injectFeedManager(card, feedManager.get());
        VideoCardInjector.injectStreakManager(card, streakManager.get());
        return card;
    }

    private RatingDialog injectRatingDialogMembers(RatingDialog dialog) {
        BaseDialogInjector.injectFeedManager(dialog, feedManager.get());
        RatingDialogInjector.injectStreakManager(dialog, streakManager.get());
        return dialog;
    }

    private VideoPlayerView injectVideoPlayerViewMembers(VideoPlayerView view) {
        VideoPlayerViewInjector.injectFeedManager(view, feedManager.get());
        return view;
    }

    private VideoFeedView injectVideoFeedViewMembers(VideoFeedView view) {
        VideoFeedViewInjector.injectProfileRepository(view, profileRepository.get());
        VideoFeedViewInjector.injectStoryRepository(view, storyRepository.get());
        return view;
    }

    private AdCard injectAdCardMembers(AdCard card) {
        AdCardInjector.injectFeedManager(card, feedManager.get());
        AdCardInjector.injectStreakManager(card, streakManager.get());
        return card;
    }

    /**
     * The constructor is private, so Builder.build is the only way to get an instance. That
     * guarantees initialize has run before any inject method can be called.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Each call returns a new Builder. Each build() creates a new component with its own provider
     * fields, so two components never share provider objects.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectWebViewPresenter(WebViewPresenter presenter) {
        injectWebViewPresenterMembers(presenter);
    }

    /**
     * Does nothing: this component sets no members on PlaceholderCard.
     */
    @Override
    public void injectPlaceholderCard(PlaceholderCard card) {}

    @Override
    public void injectInfoDialog(InfoDialog dialog) {
        injectInfoDialogMembers(dialog);
    }

    @Override
    public void injectFeedProgressView(FeedProgressView view) {
        injectFeedProgressViewMembers(view);
    }

    @Override
    public void injectLoginDialog(LoginDialog dialog) {
        injectLoginDialogMembers(dialog);
    }

    @Override
    public void injectHomeActivity(HomeActivity activity) {
        injectHomeActivityMembers(activity);
    }

    @Override
    public void injectWidgetProvider(WidgetProvider provider) {
        injectWidgetProviderMembers(provider);
    }

    /**
     * Does nothing: this component sets no members on VideoControls.
     */
    @Override
    public void injectVideoControls(VideoControls controls) {}

    @Override
    public void injectVideoFeedView(VideoFeedView view) {
        injectVideoFeedViewMembers(view);
    }

    @Override
    public void injectFcmListenerService(FcmListenerService service) {
        injectFcmListenerServiceMembers(service);
    }

    @Override
    public void injectNewsActivity(NewsActivity activity) {
        injectNewsActivityMembers(activity);
    }

    @Override
    public void injectSyncJob(SyncJob job) {
        injectSyncJobMembers(job);
    }

    /**
     * Does nothing: this component sets no members on CommentView.
     */
    @Override
    public void injectCommentView(CommentView view) {}

    @Override
    public void injectSearchResultView(SearchResultView view) {
        injectSearchResultViewMembers(view);
    }

    @Override
    public void injectProfileCard(ProfileCard card) {
        injectProfileCardMembers(card);
    }

    @Override
    public void injectApplication(InShortsApp app) {
        injectApplicationMembers(app);
    }

    @Override
    public void injectRatingDialog(RatingDialog dialog) {
        injectRatingDialogMembers(dialog);
    }

    @Override
    public void injectSettingsActivity(SettingsActivity activity) {
        injectSettingsActivityMembers(activity);
    }

    @Override
    public void injectGalleryCard(GalleryCard card) {
        injectGalleryCardMembers(card);
    }

    @Override
    public void injectQuestionNotificationJob(QuestionNotificationJob job) {
        injectQuestionNotificationJobMembers(job);
    }

    @Override
    public void injectSearchDialog(SearchDialog dialog) {
        injectSearchDialogMembers(dialog);
    }

    @Override
    public void injectAboutActivity(AboutActivity activity) {
        injectAboutActivityMembers(activity);
    }

    @Override
    public void injectYoutubePlayerView(YoutubePlayerView view) {
        injectYoutubePlayerViewMembers(view);
    }

    @Override
    public void injectStoryView(StoryView view) {
        injectStoryViewMembers(view);
    }

    @Override
    public void injectBootReceiver(BootReceiver receiver) {
        injectBootReceiverMembers(receiver);
    }

    @Override
    public void injectNotificationMqttService(NotificationMqttService service) {
        injectNotificationMqttServiceMembers(service);
    }

    @Override
    public void injectFeedbackDialog(FeedbackDialog dialog) {
        injectFeedbackDialogMembers(dialog);
    }

    @Override
    public void injectUserDialog(UserDialog dialog) {
        injectUserDialogMembers(dialog);
    }

    @Override
    public void injectVideoPlayerView(VideoPlayerView view) {
        injectVideoPlayerViewMembers(view);
    }

    @Override
    public void injectVideoCard(VideoCard card) {
        injectVideoCardMembers(card);
    }

    @Override
    public void injectOnAppKilledService(OnAppKilledService service) {
        injectOnAppKilledServiceMembers(service);
    }

    /**
     * Does nothing: this component sets no members on TrendingTopicView.
     */
    @Override
    public void injectTrendingTopicView(TrendingTopicView view) {}

    @Override
    public void injectNetworkChangeReceiver(NetworkChangeReceiver receiver) {
        injectNetworkChangeReceiverMembers(receiver);
    }

    @Override
    public void injectHelpDialog(HelpDialog dialog) {
        injectHelpDialogMembers(dialog);
    }

    @Override
    public void injectDeleteAccountDialog(DeleteAccountDialog dialog) {
        injectDeleteAccountDialogMembers(dialog);
    }

    @Override
    public void injectProfileHeaderView(ProfileHeaderView view) {
        injectProfileHeaderViewMembers(view);
    }

    @Override
    public void injectTopicView(TopicView view) {
        injectTopicViewMembers(view);
    }

    /**
     * Does nothing: this component sets no members on EmptyStateView.
     */
    @Override
    public void injectEmptyStateView(EmptyStateView view) {}

    @Override
    public void injectLinkDialog(LinkDialog dialog) {
        injectLinkDialogMembers(dialog);
    }

    @Override
    public void injectGlideModule(InshortsGlideModule module) {
        injectGlideModuleMembers(module);
    }

    @Override
    public void injectImageCard(ImageCard card) {
        injectImageCardMembers(card);
    }

    @Override
    public void injectSignInDialog(SignInDialog dialog) {
        injectSignInDialogMembers(dialog);
    }

    @Override
    public void injectNotificationCancelReceiver(NotificationCancelBroadcastReceiver receiver) {
        injectNotificationCancelReceiverMembers(receiver);
    }

    @Override
    public void injectSearchActivity(SearchActivity activity) {
        injectSearchActivityMembers(activity);
    }

    @Override
    public void injectShareSheet(ShareSheet sheet) {
        injectShareSheetMembers(sheet);
    }

    @Override
    public void injectShareDialog(ShareDialog dialog) {
        injectShareDialogMembers(dialog);
    }

    /**
     * Does nothing: this component sets no members on BannerView.
     */
    @Override
    public void injectBannerView(BannerView view) {}

    @Override
    public void injectWidgetService(WidgetService service) {
        injectWidgetServiceMembers(service);
    }

    @Override
    public void injectNewsCardView(NewsCardView view) {
        injectNewsCardViewMembers(view);
    }

    @Override
    public void injectLogoutDialog(LogoutDialog dialog) {
        injectLogoutDialogMembers(dialog);
    }

    @Override
    public void injectTermsDialog(TermsDialog dialog) {
        injectTermsDialogMembers(dialog);
    }

    @Override
    public void injectLanguageSelector(LanguageSelector selector) {
        injectLanguageSelectorMembers(selector);
    }

    @Override
    public void injectFooterView(FooterView view) {
        injectFooterViewMembers(view);
    }

    @Override
    public void injectAccountDialog(AccountDialog dialog) {
        injectAccountDialogMembers(dialog);
    }

    @Override
    public void injectFeedFragment(FeedFragment fragment) {
        injectFeedFragmentMembers(fragment);
    }

    @Override
    public void injectUpdateDialog(UpdateDialog dialog) {
        injectUpdateDialogMembers(dialog);
    }

    @Override
    public void injectSourceView(SourceView view) {
        injectSourceViewMembers(view);
    }

    /**
     * Does nothing: this component sets no members on VideoOverlay.
     */
    @Override
    public void injectVideoOverlay(VideoOverlay overlay) {}

    @Override
    public void injectProfileSearchView(ProfileSearchView view) {
        injectProfileSearchViewMembers(view);
    }

    @Override
    public void injectNotificationJob(NotificationJob job) {
        injectNotificationJobMembers(job);
    }

    @Override
    public void injectYoutubeCardView(YoutubeCardView view) {
        injectYoutubeCardViewMembers(view);
    }

    @Override
    public void injectAdCard(AdCard card) {
        injectAdCardMembers(card);
    }

    @Override
    public void injectFollowCard(FollowCard card) {
        injectFollowCardMembers(card);
    }

    @Override
    public void injectTopicActivity(TopicActivity activity) {
        injectTopicActivityMembers(activity);
    }

    @Override
    public void injectNewsListView(NewsListView view) {
        injectNewsListViewMembers(view);
    }

    /**
     * Does nothing: this component sets no members on LoadingView.
     */
    @Override
    public void injectLoadingView(LoadingView view) {}

    @Override
    public void injectTextCard(TextCard card) {
        injectTextCardMembers(card);
    }

    @Override
    public void injectDeepLinkActivity(DeepLinkActivity activity) {
        injectDeepLinkActivityMembers(activity);
    }

    @Override
    public void injectActionBarView(ActionBarView view) {
        injectActionBarViewMembers(view);
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
        injectSplashActivityMembers(activity);
    }

    @Override
    public void injectProfileSettingsView(ProfileSettingsView view) {
        injectProfileSettingsViewMembers(view);
    }

    @Override
    public void injectReportDialog(ReportDialog dialog) {
        injectReportDialogMembers(dialog);
    }

    @Override
    public void injectPermissionDialog(PermissionDialog dialog) {
        injectPermissionDialogMembers(dialog);
    }

    @Override
    public void injectCardViewJsInterface(CustomCardViewJSInterface jsInterface) {
        injectCardViewJsInterfaceMembers(jsInterface);
    }

    @Override
    public void injectAccountSyncDialog(AccountSyncDialog dialog) {
        injectAccountSyncDialogMembers(dialog);
    }

    @Override
    public void injectCategoryDialog(CategoryDialog dialog) {
        injectCategoryDialogMembers(dialog);
    }

    @Override
    public void injectSearchBarView(SearchBarView view) {
        injectSearchBarViewMembers(view);
    }

    /**
     * The builder takes no modules or arguments; build is its only operation.
     */
    public static final class Builder {
        private Builder() {}

        public AppComponent build() {
            return new DaggerAppComponent(this);
        }
    }
}
