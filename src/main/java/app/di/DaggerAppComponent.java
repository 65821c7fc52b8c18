/*
 * Builds the app's shared objects by hand and hands them to screens, card views, presenters, jobs,
 * services and receivers through AppComponent's inject entry points. initialize wraps each shared
 * object in a DoubleCheck provider. The object is created on the first get() and then reused for
 * the life of this component, so every target injected by one component gets the same
 * AppPreferences, EventSubject, repositories and ads managers. Each public inject method forwards
 * to a private helper, which passes provider values to static setter classes; those get() calls
 * are what build the graph, a piece at a time. SyncScheduler and the feed presenter's
 * UrlPrefetcher are the only objects built fresh for each injection. The component is obtained
 * with builder().build(), whose constructor runs initialize before any inject method can be
 * reached.
 */
package app.di;

import com.google.gson.Gson;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import android.content.Context;

import ads.AdsManagerFactory;
import ads.FullPageAdsManager;
import ads.StackAdsManager;
import ads.StackAdsManagerProvider;

import app.analytics.AnalyticsCoreFactory;
import app.analytics.AnalyticsManager;
import app.db.BatchQueryFactory;
import app.db.DbManager;
import app.db.migration.DatabaseHelper;
import app.feed.ArticleRepository;
import app.feed.ArticleRepositoryProvider;
import app.feed.ConfigDataRepository;
import app.feed.ContentRepository;
import app.feed.FeedManager;
import app.feed.FeedPresenterFactory;
import app.feed.FeedRepository;
import app.feed.FeedRepositoryFactory;
import app.feed.FeedSyncManager;
import app.feed.FeedSyncManagerProvider;
import app.feed.GcmRegistrar;
import app.feed.GcmRegistrarProvider;
import app.feed.GlobalDataRepository;
import app.feed.GlobalDataRepositoryFactory;
import app.feed.GlobalDataRepositoryProvider;
import app.feed.NativeModelRepository;
import app.feed.NativeModelRepositoryProvider;
import app.feed.NewsDataLoader;
import app.feed.NewsDataLoaderFactory;
import app.feed.NewsRepository;
import app.feed.NewsRepositoryFactory;
import app.feed.PollRepository;
import app.feed.PollRepositoryFactory;
import app.feed.ReadHistoryRepository;
import app.feed.ReadHistoryRepositoryFactory;
import app.feed.ReadStateManager;
import app.feed.SearchRepository;
import app.feed.SyncRepositoryFactory;
import app.feed.TagRepository;
import app.feed.TagRepositoryProvider;
import app.feed.UserDataRepository;
import app.feed.UserDataRepositoryFactory;
import app.interceptor.DeviceHeadersInterceptorProvider;
import app.interceptor.InterceptorProvider;
import app.interceptor.UserHeadersInterceptorProvider;
import app.model.DaoSession;
import app.model2.ArticleSession;
import app.network.ApiFactory;
import app.network.UrlPrefetcher;
import app.network.api.UserService;
import app.network.clients.BottomBarListener;
import app.network.clients.ConfigClient;
import app.network.clients.ConfigServiceClient;
import app.network.clients.EventsApi;
import app.network.clients.GcmApi;
import app.network.clients.NativeModelDataSource;
import app.network.clients.NewsApi;
import app.network.clients.PollApi;
import app.network.clients.PollService;
import app.network.clients.ReadService;
import app.network.clients.SearchApi;
import app.network.clients.TagDataSource;
import app.network.clients.UserServiceClient;
import app.network.clients.UserServiceClientProvider;
import app.notification.AppInitializer;
import app.notification.AppPreferences;
import app.notification.EventSubject;
import app.notification.NewsNotifier;
import app.notification.NewsNotifierProvider;
import app.notification.NewsSaver;
import app.notification.NotificationHandlerFactory;
import app.notification.NotifierProvider;
import app.notification.StartupTasks;
import app.sync.ArticleApi;
import app.sync.DedupStore;
import app.sync.EventSync;
import app.sync.ItemRepository;
import app.sync.ItemRepositoryProvider;
import app.sync.MetadataRepository;
import app.sync.MetadataRepositoryProvider;
import app.sync.PollStore;
import app.sync.RankRepository;
import app.sync.RankRepositoryProvider;
import app.sync.RelevancyRepository;
import app.sync.SettingsRepository;
import app.sync.SettingsRepositoryProvider;
import app.sync.StatusRepository;
import app.sync.StatusRepositoryProvider;
import app.sync.SyncApi;

import json.JsonParser;

import mqtt.ConnectionRegistry;
import mqtt.ConnectionRegistryProvider;
import mqtt.MqttConnectionManager;
import mqtt.MqttConnectionManagerProvider;

import okhttp3.OkHttpClient;

import scheduler.RunIcon;

import schema.SchemaManager;

import settings.AppSettings;

import sync.SyncScheduler;

import app.cards.ActionViewModel;
import app.cards.BoxViewModel;
import app.cards.ForceUpdateCardPresenter;
import app.cards.ImageCardPresenter;
import app.cards.ProgressViewModel;
import app.cards.ShareUsCardPresenter;
import app.cards.ForceUpdateCardPresenterFields;
import app.cards.ImageCardPresenterFields;
import app.cards.ProgressViewModelFields;
import app.cards.ReporterInjector;
import app.cards.ShareUsCardPresenterFields;
import app.cards.ActionViewModelFields;
import app.cards.CardViewModelFields;
import app.cards.CardViewModelSetters;
import app.cards.DfpVideoPresenter;
import app.cards.DfpVideoPresenterInjector;
import app.cards.DistrictSearchViewModel;
import app.cards.DistrictSearchViewModelSetters;
import app.cards.DoneViewModel;
import app.cards.EmptyViewModel;
import app.cards.GifCardViewModel;
import app.cards.GifCardViewModelSetters;
import app.cards.LoadMoreViewModel;
import app.cards.LoadOnboardingPresenter;
import app.cards.LoadOnboardingPresenterInjector;
import app.cards.SearchViewModel;
import app.cards.ShareCardPresenter;
import app.cards.TrendingLoadingPresenter;
import app.cards.VideoAdInjector;
import app.cards.VideoAdPresenter;
import app.cards.WebViewModel;
import app.cards.WebViewModelFields;
import app.feed.adapter.FeedPagerAdapter;
import app.feed.adapter.FeedPagerAdapterInjector;
import app.galvozo.ArticleFieldSetter;
import app.galvozo.FullStoryViewModel;
import app.galvozo.FullStoryViewModelInjector;
import app.galvozo.GalvozoPresenter;
import app.galvozo.PermissionDialogViewModel;
import app.galvozo.PresenterInjector;
import app.galvozo.QuickArticlePresenter;
import app.galvozo.RelevancyPresenterFieldSetter;
import app.galvozo.RelevancyPresenterInjector;
import app.galvozo.RelevancyTagAdapter;
import app.galvozo.RelevancyTagAdapterInjector;
import app.galvozo.RelevancyTagPresenter;
import app.galvozo.SearchIntroViewModel;
import app.galvozo.SearchIntroViewModelInjector;
import app.search.adapters.SearchResultAdapter;
import app.search.adapters.SearchResultBinder;
import app.search.adapters.SettingsAdapterBinder;
import app.search.adapters.SettingsOptionsAdapter;
import app.search.adapters.TopicResultAdapter;
import app.search.adapters.TopicResultBinder;
import app.ui.dialog.LogoutPresenter;
import app.ui.dialog.OptionPresenter;
import app.ui.dialog.PresenterFieldInjector;
import app.ui.dialog.RelevancyDialog;
import app.ui.dialog.RelevancyPresenter;
import app.ui.dialog.ThemeViewInjector;
import app.ui.helper.BylineViewHelper;
import app.ui.helper.BylineViewHelperInjector;
import app.util.SeenItemsTracker;
import app.util.SeenTrackerInjector;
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
import com.braletor.app.ui.activities.BaseFeedPresenterInjector;
import com.braletor.app.ui.activities.DistrictSearchInjector;
import com.braletor.app.ui.activities.DistrictSearchPresenter;
import com.braletor.app.ui.activities.GalleryPresenter;
import com.braletor.app.ui.activities.FeedPresenter;
import com.braletor.app.ui.activities.GalleryPresenterWriter;
import com.braletor.app.ui.activities.HomeActivity;
import com.braletor.app.ui.activities.HomeActivityFieldWriter;
import com.braletor.app.ui.activities.HomeActivityRouteWriter;
import com.braletor.app.ui.activities.HomeIntentHandler;
import com.braletor.app.ui.activities.HomeIntentHandlerWriter;
import com.braletor.app.ui.activities.SearchResultInjector;
import com.braletor.app.ui.activities.SearchResultPresenter;
import com.braletor.app.ui.activities.VideoPlayerInjector;
import com.braletor.app.ui.activities.VideoPlayerPresenter;
import com.braletor.app.ui.activities.WebViewPresenter;
import com.braletor.app.ui.activities.WebViewPresenterInjector;
import com.braletor.app.ui.customView.CloseablePresenter;
import com.braletor.app.ui.customView.ContentViewAccessors;
import com.braletor.app.ui.customView.ImageLoadPresenter;
import com.braletor.app.ui.customView.NativePresenter;
import com.braletor.app.ui.customView.QuestionPresenter;
import com.braletor.app.ui.customView.QuestionPresenterSetters;
import com.braletor.app.ui.customView.ShareImagePresenter;
import com.braletor.app.ui.customView.SocialActionViewModel;
import com.braletor.app.ui.customView.SocialActionViewModelAccessors;
import com.braletor.app.ui.customView.cardView.customCardViewHelper.CustomCardViewInjector;
import com.braletor.app.ui.customView.cardView.customCardViewHelper.CustomCardViewJSInterface;
import com.braletor.app.ui.customView.search.SearchPresenter;
import com.braletor.app.ui.customView.search.SearchPresenterInjector;
import com.braletor.app.ui.customView.search.SettingsPresenter;
import com.braletor.app.ui.customView.search.SettingsPresenterInjector;
import com.braletor.app.ui.customView.trendingTopic.TopicViewModel;
import com.braletor.app.ui.customView.webview.WebViewPresenterBinder;
import com.braletor.app.ui.customView.youtube.YoutubeNativePresenter;
import com.braletor.app.ui.customView.youtube.YoutubeNativePresenterBinder;
import com.braletor.app.ui.customView.youtube.YoutubePresenter;
import com.braletor.app.ui.customView.youtube.YoutubePresenterBinder;
import com.braletor.app.ui.fragments.HomeFragment;
import com.braletor.app.ui.fragments.HomeFragmentInjector;
import com.braletor.app.ui.widget.WidgetProvider;
import com.braletor.app.ui.widget.WidgetProviderInjector;
import com.braletor.app.ui.widget.WidgetService;
import com.braletor.app.ui.widget.WidgetServiceInjector;

/**
 * Each inject overload is picked by the static type of its argument. RelevancyPresenter exists
 * both in app.galvozo and in app.ui.dialog, and WebViewPresenter in both the activities and
 * webview packages. Each pair has one plain inject overload and one named method that set
 * different values, so a caller's import decides which helper runs.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Resolved through InShortsApp.getInstance() rather than passed in through the builder;
     * context and the analytics factory read it from here.
     */
    private Provider<InShortsApp> application;
    /**
     * The application viewed as an Android Context. It is passed to the preferences factory, the
     * database helper, every SyncScheduler, and the feed, config, notifier and MQTT factories.
     */
    private Provider<Context> context;
    /**
     * The most widely shared value: nearly every helper below sets it, and most providers in
     * initialize take it, including every API provider, which reads its base URL from it.
     */
    private Provider<AppPreferences> appPreferences;
    /**
     * Built with its no-argument constructor and cached, so every repository, presenter, receiver
     * and tracker that takes it shares this one instance within a component.
     */
    private Provider<EventSubject> eventSubject;
    private Provider<AnalyticsManager> analyticsManager;
    /**
     * Shared by InShortsApp, FeedPresenter, SearchResultPresenter, HomeFragment, AdPresenter and
     * the config repository factory.
     */
    private Provider<StackAdsManager> stackAdsManager;
    /**
     * Holds the Gson instance from ApiFactory.gson(); within this component only appSettings reads
     * it.
     */
    private Provider<Gson> apiService;
    private Provider<AppSettings> appSettings;
    /**
     * Every ApiFactory.create call in initialize uses this one cached client: the eleven interface
     * providers plus the ConfigClient inside configServiceClient.
     */
    private Provider<OkHttpClient> baseClient;
    private Provider<OkHttpClient> googleClient;
    private Provider<NewsApi> newsApi;
    private Provider<SearchApi> searchApi;
    private Provider<PollApi> pollApi;
    private Provider<PollService> pollService;
    private Provider<GcmApi> gcmApi;
    private Provider<EventsApi> eventsApi;
    private Provider<ReadService> readService;
    private Provider<BottomBarListener> bottomBarListener;
    private Provider<TagDataSource> tagDataSource;
    private Provider<NativeModelDataSource> nativeModelDataSource;
    private Provider<UserService> userService;
    private Provider<UserServiceClient> userServiceClient;
    private Provider<ConfigServiceClient> configServiceClient;
    private Provider<DatabaseHelper> databaseHelper;
    private Provider<DaoSession> daoSession;
    /**
     * The database access object that every store built in initialize receives, directly or
     * through another store, so all of them work on one session.
     */
    private Provider<DbManager> dbManager;
    private Provider<SettingsRepository> settingsRepository;
    private Provider<StatusRepository> statusRepository;
    private Provider<RankRepository> rankRepository;
    private Provider<MetadataRepository> metadataRepository;
    private Provider<RelevancyRepository> relevancyRepository;
    private Provider<ContentRepository> contentRepository;
    private Provider<PollStore> pollStore;
    private Provider<ArticleApi> articleApi;
    private Provider<SyncApi> syncApi;
    private Provider<EventSync> eventSync;
    private Provider<DedupStore> dedupStore;
    private Provider<TagRepository> tagRepository;
    private Provider<PollRepository> pollRepository;
    private Provider<ItemRepository> itemRepository;
    private Provider<NewsRepository> newsRepository;
    private Provider<FeedRepository> feedRepository;
    private Provider<ReadHistoryRepository> readHistoryRepository;
    private Provider<FeedSyncManager> feedSyncManager;
    private Provider<ReadStateManager> readStateManager;
    private Provider<ArticleRepository> articleRepository;
    private Provider<UserDataRepository> userDataRepository;
    private Provider<NewsDataLoader> newsDataLoader;
    private Provider<GlobalDataRepository> globalDataRepository;
    private Provider<FeedManager> feedManager;
    private Provider<FullPageAdsManager> fullPageAdsManager;
    private Provider<ConfigDataRepository> configDataRepository;
    /**
     * Typed as app.sync.NewsRepository, which is a different class from the
     * app.feed.NewsRepository held by newsRepository. It is built on dbManager, and only
     * searchRepository reads it.
     */
    private Provider<app.sync.NewsRepository> searchStore;
    private Provider<SearchRepository> searchRepository;
    private Provider<NativeModelRepository> nativeModelRepository;
    private Provider<NewsSaver> newsSaver;
    private Provider<NewsNotifier> newsNotifier;
    private Provider<GcmRegistrar> gcmRegistrar;
    private Provider<RunIcon> runIcon;
    private Provider<AppInitializer> appInitializer;
    private Provider<StartupTasks> startupTasks;
    private Provider<ConnectionRegistry> connectionRegistry;
    private Provider<MqttConnectionManager> mqttConnectionManager;
    private Provider<JsonParser> jsonParser;
    /**
     * Created with its no-argument constructor; HomeIntentHandler is its only receiver.
     */
    private Provider<ArticleSession> articleSession;

    // Not scoped: a new scheduler is built for every injection.
    private SyncScheduler syncScheduler() {
        // Reads context at each call, so it works only after initialize has run. For example,
        // injecting one NetworkChangeReceiver and then one BootReceiver builds two distinct
        // SyncScheduler objects around the same Context, while both receivers still share one
        // AppPreferences.
        return new SyncScheduler(context.get());
    }

    /**
     * Sets the base card preferences first, then the actions field from the shared
     * AnalyticsManager. If nothing has asked for AppPreferences yet, this first get() builds it,
     * and that in turn resolves the application Context.
     */
    private ActionViewModel injectActionViewModelMembers(ActionViewModel viewModel) {
        CardViewModelFields.setPreferences(viewModel, appPreferences.get());
        ActionViewModelFields.setActions(viewModel, analyticsManager.get());
        return viewModel;
    }

    /**
     * Gets the ads manager before the preferences, unlike most card helpers. The order only
     * decides which cached object is built first: AdsManagerFactory is handed the preferences,
     * analytics, news repository and EventSubject providers, so this get() may build those as
     * well.
     */
    private DfpVideoPresenter injectDfpVideoPresenterMembers(DfpVideoPresenter presenter) {
        DfpVideoPresenterInjector.injectHelper(presenter, fullPageAdsManager.get());
        CardViewModelFields.setPreferences(presenter, appPreferences.get());
        return presenter;
    }

    /**
     * Sets three repositories plus preferences. searchRepository's lambda calls get() on six
     * providers the first time it runs, so the first district card can build a large part of the
     * graph.
     */
    private DistrictSearchViewModel injectDistrictSearchViewModelMembers(DistrictSearchViewModel viewModel) {
        DistrictSearchViewModelSetters.setHandler(viewModel, analyticsManager.get());
        DistrictSearchViewModelSetters.setSearchService(viewModel, searchRepository.get());
        DistrictSearchViewModelSetters.setNavigator(viewModel, userDataRepository.get());
        CardViewModelFields.setPreferences(viewModel, appPreferences.get());
        return viewModel;
    }

    /**
     * Needs only the shared preferences. So do EmptyViewModel, SearchViewModel, LoadMoreViewModel
     * and TrendingLoadingPresenter; the last two are set inline in their inject methods instead of
     * through a helper.
     */
    private DoneViewModel injectDoneViewModelMembers(DoneViewModel viewModel) {
        CardViewModelFields.setPreferences(viewModel, appPreferences.get());
        return viewModel;
    }

    private EmptyViewModel injectEmptyViewModelMembers(EmptyViewModel viewModel) {
        CardViewModelFields.setPreferences(viewModel, appPreferences.get());
        return viewModel;
    }

    /**
     * Receives the FullPageAdsManager through setCardModel. The same cached instance goes to the
     * DfpVideo, VideoAd and Progress cards, to FeedPresenter, SearchResultPresenter and
     * HomeFragment, and into the config repository factory.
     */
    private GifCardViewModel injectGifCardViewModelMembers(GifCardViewModel viewModel) {
        GifCardViewModelSetters.setCardModel(viewModel, fullPageAdsManager.get());
        CardViewModelFields.setPreferences(viewModel, appPreferences.get());
        return viewModel;
    }

    /**
     * feedManager's factory is handed thirteen providers, the most of any in initialize. The first
     * onboarding card, sync job, widget service or feed presenter injected may therefore build
     * most of the feed graph.
     */
    private LoadOnboardingPresenter injectLoadOnboardingPresenterMembers(LoadOnboardingPresenter presenter) {
        LoadOnboardingPresenterInjector.injectHelper(presenter, feedManager.get());
        CardViewModelFields.setPreferences(presenter, appPreferences.get());
        return presenter;
    }

    private SearchViewModel injectSearchViewModelMembers(SearchViewModel viewModel) {
        CardViewModelFields.setPreferences(viewModel, appPreferences.get());
        return viewModel;
    }

    /**
     * Uses CardViewModelSetters for the analytics and EventSubject fields. That is a different
     * class from CardViewModelFields, which every card helper uses for preferences.
     */
    private ShareCardPresenter injectShareCardPresenterMembers(ShareCardPresenter presenter) {
        CardViewModelSetters.setAdHandler(presenter, analyticsManager.get());
        CardViewModelSetters.setAdListener(presenter, eventSubject.get());
        CardViewModelFields.setPreferences(presenter, appPreferences.get());
        return presenter;
    }

    /**
     * Same shape as the DfpVideo helper: one FullPageAdsManager field set through its own
     * injector, then the base preferences.
     */
    private VideoAdPresenter injectVideoAdPresenterMembers(VideoAdPresenter presenter) {
        VideoAdInjector.injectTracker(presenter, fullPageAdsManager.get());
        CardViewModelFields.setPreferences(presenter, appPreferences.get());
        return presenter;
    }

    /**
     * ContentRepository's lambda calls dbManager.get() when it first runs, so the first web card
     * injected can be what creates the shared database session.
     */
    private WebViewModel injectWebViewModelMembers(WebViewModel viewModel) {
        CardViewModelFields.setPreferences(viewModel, appPreferences.get());
        WebViewModelFields.setRepository(viewModel, contentRepository.get());
        return viewModel;
    }

    /**
     * No repository reaches the pager adapter; it holds only the AppPreferences instance that
     * every other target also receives.
     */
    private FeedPagerAdapter injectFeedPagerAdapterMembers(FeedPagerAdapter adapter) {
        FeedPagerAdapterInjector.injectUser(adapter, appPreferences.get());
        return adapter;
    }

    /**
     * Preferences only, through FullStoryViewModelInjector.injectConfig; SearchIntroViewModel
     * below takes the same single value through its own injector.
     */
    private FullStoryViewModel injectFullStoryViewModelMembers(FullStoryViewModel viewModel) {
        FullStoryViewModelInjector.injectConfig(viewModel, appPreferences.get());
        return viewModel;
    }

    /**
     * Preferences only, through ArticleFieldSetter.setTracker.
     */
    private GalvozoPresenter injectGalvozoPresenterMembers(GalvozoPresenter presenter) {
        ArticleFieldSetter.setTracker(presenter, appPreferences.get());
        return presenter;
    }

    /**
     * Sets the same two values, analytics then preferences, as the app.galvozo RelevancyPresenter
     * helper below, but through PresenterInjector.
     */
    private QuickArticlePresenter injectQuickArticlePresenterMembers(QuickArticlePresenter presenter) {
        PresenterInjector.setTracker(presenter, analyticsManager.get());
        PresenterInjector.setArticle(presenter, appPreferences.get());
        return presenter;
    }

    /**
     * Serves app.galvozo.RelevancyPresenter, not the app.ui.dialog RelevancyPresenter handled by
     * injectRelevancyPresenterMembers, which takes the tag and user-data repositories instead.
     */
    private app.galvozo.RelevancyPresenter injectRelevancyOverlayPresenterMembers(app.galvozo.RelevancyPresenter presenter) {
        RelevancyPresenterInjector.setTracker(presenter, analyticsManager.get());
        RelevancyPresenterInjector.setArticle(presenter, appPreferences.get());
        return presenter;
    }

    /**
     * tagRepository's factory takes the relevancy store, the tag API, preferences and
     * EventSubject. This adapter, RelevancyTagPresenter, the dialog RelevancyPresenter and
     * SocialActionViewModel all share the one cached instance.
     */
    private RelevancyTagAdapter injectRelevancyTagAdapterMembers(RelevancyTagAdapter adapter) {
        RelevancyTagAdapterInjector.setRepository(adapter, tagRepository.get());
        return adapter;
    }

    /**
     * Four independent get() calls; reordering them changes only which cached object is built
     * first, never which object each field receives.
     */
    private RelevancyTagPresenter injectRelevancyTagPresenterMembers(RelevancyTagPresenter presenter) {
        RelevancyPresenterFieldSetter.setTracker(presenter, analyticsManager.get());
        RelevancyPresenterFieldSetter.setArticle(presenter, appPreferences.get());
        RelevancyPresenterFieldSetter.setRepository(presenter, tagRepository.get());
        RelevancyPresenterFieldSetter.setEventBus(presenter, eventSubject.get());
        return presenter;
    }

    private SearchIntroViewModel injectSearchIntroViewModelMembers(SearchIntroViewModel viewModel) {
        SearchIntroViewModelInjector.injectConfig(viewModel, appPreferences.get());
        return viewModel;
    }

    /**
     * Sets analytics, then preferences. TopicResultAdapter below sets the same pair plus the
     * shared searchRepository.
     */
    private SearchResultAdapter injectSearchResultAdapterMembers(SearchResultAdapter adapter) {
        SearchResultBinder.setAnalytics(adapter, analyticsManager.get());
        SearchResultBinder.setPreferences(adapter, appPreferences.get());
        return adapter;
    }

    private SettingsOptionsAdapter injectSettingsOptionsAdapterMembers(SettingsOptionsAdapter adapter) {
        SettingsAdapterBinder.setPreferences(adapter, appPreferences.get());
        return adapter;
    }

    private TopicResultAdapter injectTopicResultAdapterMembers(TopicResultAdapter adapter) {
        TopicResultBinder.setAnalytics(adapter, analyticsManager.get());
        TopicResultBinder.setPreferences(adapter, appPreferences.get());
        TopicResultBinder.setRepository(adapter, searchRepository.get());
        return adapter;
    }

    /**
     * Preferences only, through ThemeViewInjector.injectThemeManager.
     */
    private RelevancyDialog injectRelevancyDialogMembers(RelevancyDialog dialog) {
        ThemeViewInjector.injectThemeManager(dialog, appPreferences.get());
        return dialog;
    }

    /**
     * userDataRepository's factory is handed eight providers, including readStateManager and
     * articleRepository, so injecting this dialog presenter may build the sync-side stores.
     */
    private RelevancyPresenter injectRelevancyPresenterMembers(RelevancyPresenter presenter) {
        PresenterFieldInjector.injectRepository(presenter, tagRepository.get());
        PresenterFieldInjector.injectSearchRepository(presenter, userDataRepository.get());
        return presenter;
    }

    /**
     * Preferences only, through BylineViewHelperInjector.injectRepository.
     */
    private BylineViewHelper injectBylineViewHelperMembers(BylineViewHelper helper) {
        BylineViewHelperInjector.injectRepository(helper, appPreferences.get());
        return helper;
    }

    /**
     * pollRepository is the cached instance that QuestionPresenter, QuestionNotificationJob,
     * SyncJob, the feed and item repositories, and the user and global data factories also
     * receive.
     */
    private SeenItemsTracker injectSeenItemsTrackerMembers(SeenItemsTracker tracker) {
        SeenTrackerInjector.setPreferences(tracker, appPreferences.get());
        SeenTrackerInjector.setDataSource(tracker, pollRepository.get());
        SeenTrackerInjector.setEventBus(tracker, eventSubject.get());
        return tracker;
    }

    /**
     * Called with the application, yet application.get() inside the providers goes through
     * InShortsApp.getInstance() rather than this argument. startupTasks.get() builds RunIcon,
     * which calls gcmRegistrar.get(), so application injection already reaches the GCM registrar.
     */
    private InShortsApp injectApplicationMembers(InShortsApp app) {
        InShortsAppInjector.setActivityTracker(app, analyticsManager.get());
        InShortsAppInjector.setPreferences(app, appSettings.get());
        InShortsAppInjector.setUserSession(app, appPreferences.get());
        InShortsAppInjector.setStartupTasks(app, startupTasks.get());
        InShortsAppInjector.setSessionManager(app, stackAdsManager.get());
        InShortsAppInjector.setAppInitializer(app, appInitializer.get());
        return app;
    }

    /**
     * Gives the image module the header-free googleClient, never baseClient.
     */
    private InshortsGlideModule injectGlideModuleMembers(InshortsGlideModule module) {
        InshortsGlideModuleInjector.setOkHttpClient(module, googleClient.get());
        return module;
    }

    /**
     * Sets analytics and preferences, the same two values that WidgetProvider receives.
     */
    private OnAppKilledService injectOnAppKilledServiceMembers(OnAppKilledService service) {
        OnAppKilledServiceInjector.setActivityTracker(service, analyticsManager.get());
        OnAppKilledServiceInjector.setUserSession(service, appPreferences.get());
        return service;
    }

    /**
     * runIcon is built from preferences and the GCM registrar. newsNotifier's factory is handed
     * nine providers, including the dedup store and newsSaver, so the first push service injected
     * can build most of the notification graph.
     */
    private FcmListenerService injectFcmListenerServiceMembers(FcmListenerService service) {
        FcmListenerInjector.injectTokenManager(service, runIcon.get());
        FcmListenerInjector.injectTokenRepository(service, appPreferences.get());
        FcmListenerInjector.injectNotificationManager(service, readHistoryRepository.get());
        FcmListenerInjector.injectNotificationSettings(service, newsNotifier.get());
        return service;
    }

    /**
     * Shares readHistoryRepository and newsNotifier with FcmListenerService; both targets get the
     * same cached objects.
     */
    private NotificationJob injectNotificationJobMembers(NotificationJob job) {
        NotificationJobInjector.injectAnalytics(job, analyticsManager.get());
        NotificationJobInjector.injectNotificationService(job, readHistoryRepository.get());
        NotificationJobInjector.injectSharedHelper(job, newsNotifier.get());
        NotificationJobInjector.injectPreferences(job, appPreferences.get());
        return job;
    }

    /**
     * Only two fields, the notifier and the poll repository, both cached and shared.
     */
    private QuestionNotificationJob injectQuestionNotificationJobMembers(QuestionNotificationJob job) {
        QuestionNotificationJobInjector.injectItemStore(job, newsNotifier.get());
        QuestionNotificationJobInjector.injectQuestionService(job, pollRepository.get());
        return job;
    }

    /**
     * Sets nine fields. The widget updater is a SyncScheduler built just for this job; the other
     * eight come from cached providers and are shared with any screen injected by the same
     * component.
     */
    private SyncJob injectSyncJobMembers(SyncJob job) {
        SyncJobInjector.injectStoryRepository(job, feedManager.get());
        SyncJobInjector.injectDataSync(job, configDataRepository.get());
        SyncJobInjector.injectAdsManager(job, userDataRepository.get());
        SyncJobInjector.injectConfigSync(job, feedSyncManager.get());
        SyncJobInjector.injectCardSync(job, globalDataRepository.get());
        SyncJobInjector.injectDataFetcher(job, pollRepository.get());
        SyncJobInjector.injectAnalytics(job, analyticsManager.get());
        SyncJobInjector.injectWidgetUpdater(job, syncScheduler());
        SyncJobInjector.injectPreferences(job, appPreferences.get());
        return job;
    }

    /**
     * mqttConnectionManager's factory gets the ConnectionRegistry provider plus preferences,
     * context, read history, the notifier and tags. This service and FeedPresenter share the one
     * cached manager.
     */
    private NotificationMqttService injectNotificationMqttServiceMembers(NotificationMqttService service) {
        MqttServiceInjector.setSyncSettings(service, appPreferences.get());
        MqttServiceInjector.setMqttClient(service, mqttConnectionManager.get());
        return service;
    }

    /**
     * Each receiver instance gets its own SyncScheduler but shares AppPreferences.
     */
    private BootReceiver injectBootReceiverMembers(BootReceiver receiver) {
        BootReceiverInjector.setAppPreferences(receiver, appPreferences.get());
        BootReceiverInjector.setSyncScheduler(receiver, syncScheduler());
        return receiver;
    }

    /**
     * Three fields: EventSubject, preferences and a new SyncScheduler built for this receiver.
     */
    private NetworkChangeReceiver injectNetworkChangeReceiverMembers(NetworkChangeReceiver receiver) {
        NetworkChangeReceiverInjector.setNetworkState(receiver, eventSubject.get());
        NetworkChangeReceiverInjector.setAppPreferences(receiver, appPreferences.get());
        NetworkChangeReceiverInjector.setSyncScheduler(receiver, syncScheduler());
        return receiver;
    }

    /**
     * Sets analytics and the read-history repository, which is built from the settings store and
     * the poll API.
     */
    private NotificationCancelBroadcastReceiver injectNotificationCancelReceiverMembers(NotificationCancelBroadcastReceiver receiver) {
        NotificationCancelReceiverInjector.setCancelTracker(receiver, analyticsManager.get());
        NotificationCancelReceiverInjector.setNotificationRepository(receiver, readHistoryRepository.get());
        return receiver;
    }

    /**
     * Takes the same three shared values as the district search card helper (preferences,
     * searchRepository, userDataRepository), through DistrictSearchInjector.
     */
    private DistrictSearchPresenter injectDistrictSearchPresenterMembers(DistrictSearchPresenter presenter) {
        DistrictSearchInjector.setAppState(presenter, appPreferences.get());
        DistrictSearchInjector.setSearchRepository(presenter, searchRepository.get());
        DistrictSearchInjector.setDataStore(presenter, userDataRepository.get());
        return presenter;
    }

    /**
     * Runs the five BaseFeedPresenterInjector setters it shares with SearchResultPresenter, then
     * fourteen HomeActivityFieldWriter setters. Two values are built fresh for each presenter:
     * syncScheduler() and the UrlPrefetcher, though the prefetcher wraps the shared googleClient.
     * Injecting two presenters therefore gives two prefetchers on one client.
     */
    private FeedPresenter injectFeedPresenterMembers(FeedPresenter presenter) {
        BaseFeedPresenterInjector.setAnalytics(presenter, analyticsManager.get());
        BaseFeedPresenterInjector.setFeedLoader(presenter, fullPageAdsManager.get());
        BaseFeedPresenterInjector.setNetworkApi(presenter, newsRepository.get());
        BaseFeedPresenterInjector.setFeedDataSource(presenter, feedSyncManager.get());
        BaseFeedPresenterInjector.setAdLoader(presenter, stackAdsManager.get());
        HomeActivityFieldWriter.setNavigator(presenter, contentRepository.get());
        HomeActivityFieldWriter.setSectionRouter(presenter, syncScheduler());
        HomeActivityFieldWriter.setFeedResult(presenter, feedManager.get());
        HomeActivityFieldWriter.setAdController(presenter, globalDataRepository.get());
        HomeActivityFieldWriter.setPollController(presenter, mqttConnectionManager.get());
        HomeActivityFieldWriter.setSearchController(presenter, nativeModelRepository.get());
        HomeActivityFieldWriter.setShareController(presenter, feedRepository.get());
        HomeActivityFieldWriter.setTopicController(presenter, readHistoryRepository.get());
        HomeActivityFieldWriter.setMenuController(presenter, newsNotifier.get());
        HomeActivityFieldWriter.setNavigationState(presenter, appPreferences.get());
        HomeActivityFieldWriter.setLifecycleHelper(presenter, eventSubject.get());
        HomeActivityFieldWriter.setBannerController(presenter, userDataRepository.get());
        HomeActivityFieldWriter.setConfigManager(presenter, configDataRepository.get());
        HomeActivityFieldWriter.setUrlPrefetcher(presenter, new UrlPrefetcher(googleClient.get()));
        return presenter;
    }

    /**
     * Analytics only, through GalleryPresenterWriter.
     */
    private GalleryPresenter injectGalleryPresenterMembers(GalleryPresenter target) {
        GalleryPresenterWriter.setTracker(target, analyticsManager.get());
        return target;
    }

    /**
     * The route cache is a new SyncScheduler for each activity instance. An activity injected
     * twice gets two schedulers but the same AppPreferences object both times.
     */
    private HomeActivity injectHomeActivityMembers(HomeActivity activity) {
        HomeActivityRouteWriter.setRouteCache(activity, syncScheduler());
        HomeActivityRouteWriter.setMenuState(activity, appPreferences.get());
        return activity;
    }

    /**
     * The only receiver of the cached ArticleSession.
     */
    private HomeIntentHandler injectHomeIntentHandlerMembers(HomeIntentHandler target) {
        HomeIntentHandlerWriter.setCardRouter(target, articleSession.get());
        return target;
    }

    /**
     * Starts with the same five base setters and values as FeedPresenter, then six
     * SearchResultInjector fields. No SyncScheduler or prefetcher is built here, so every value
     * comes from a cached provider.
     */
    private SearchResultPresenter injectSearchResultPresenterMembers(SearchResultPresenter presenter) {
        BaseFeedPresenterInjector.setAnalytics(presenter, analyticsManager.get());
        BaseFeedPresenterInjector.setFeedLoader(presenter, fullPageAdsManager.get());
        BaseFeedPresenterInjector.setNetworkApi(presenter, newsRepository.get());
        BaseFeedPresenterInjector.setFeedDataSource(presenter, feedSyncManager.get());
        BaseFeedPresenterInjector.setAdLoader(presenter, stackAdsManager.get());
        SearchResultInjector.setFeedRepository(presenter, globalDataRepository.get());
        SearchResultInjector.setCardRepository(presenter, feedRepository.get());
        SearchResultInjector.setAppState(presenter, appPreferences.get());
        SearchResultInjector.setEventStream(presenter, eventSubject.get());
        SearchResultInjector.setSearchRepository(presenter, searchRepository.get());
        SearchResultInjector.setDataStore(presenter, userDataRepository.get());
        return presenter;
    }

    /**
     * Analytics only; WebViewPresenter below is set the same way through its own injector.
     */
    private VideoPlayerPresenter injectVideoPlayerPresenterMembers(VideoPlayerPresenter presenter) {
        VideoPlayerInjector.setAnalytics(presenter, analyticsManager.get());
        return presenter;
    }

    private WebViewPresenter injectWebViewPresenterMembers(WebViewPresenter presenter) {
        WebViewPresenterInjector.setAnalytics(presenter, analyticsManager.get());
        return presenter;
    }

    /**
     * nativeModelRepository depends only on the nativeModelDataSource API provider, so this
     * injection reaches the API client and base URL without opening the database.
     */
    private NativePresenter injectNativePresenterMembers(NativePresenter presenter) {
        ContentViewAccessors.setContentState(presenter, nativeModelRepository.get());
        return presenter;
    }

    /**
     * Sets four fields; the poll repository and EventSubject are the same cached objects that
     * SeenItemsTracker receives.
     */
    private QuestionPresenter injectQuestionPresenterMembers(QuestionPresenter presenter) {
        QuestionPresenterSetters.setAnalytics(presenter, analyticsManager.get());
        QuestionPresenterSetters.setSettings(presenter, appPreferences.get());
        QuestionPresenterSetters.setRepository(presenter, pollRepository.get());
        QuestionPresenterSetters.setTracker(presenter, eventSubject.get());
        return presenter;
    }

    /**
     * Sets six shared values, among them readStateManager and articleRepository.
     * ImageCardPresenter is the only other target that receives readStateManager.
     */
    private SocialActionViewModel injectSocialActionViewModelMembers(SocialActionViewModel viewModel) {
        SocialActionViewModelAccessors.setSharingHelper(viewModel, analyticsManager.get());
        SocialActionViewModelAccessors.setAnalyticsTracker(viewModel, readStateManager.get());
        SocialActionViewModelAccessors.setFooterButtonProvider(viewModel, configDataRepository.get());
        SocialActionViewModelAccessors.setLocaleManager(viewModel, articleRepository.get());
        SocialActionViewModelAccessors.setSettingsManager(viewModel, appPreferences.get());
        SocialActionViewModelAccessors.setBookmarkRepository(viewModel, tagRepository.get());
        return viewModel;
    }

    /**
     * jsonParser is created once with its no-argument constructor; this JavaScript interface is
     * its only receiver.
     */
    private CustomCardViewJSInterface injectCardViewJsInterfaceMembers(CustomCardViewJSInterface jsInterface) {
        CustomCardViewInjector.setAnalytics(jsInterface, analyticsManager.get());
        CustomCardViewInjector.setJsonParser(jsInterface, jsonParser.get());
        CustomCardViewInjector.setDeviceInfo(jsInterface, appPreferences.get());
        return jsInterface;
    }

    /**
     * SettingsPresenter below sets the same analytics and preferences, differing only in its third
     * value: userDataRepository instead of searchRepository.
     */
    private SearchPresenter injectSearchPresenterMembers(SearchPresenter presenter) {
        SearchPresenterInjector.injectAnalytics(presenter, analyticsManager.get());
        SearchPresenterInjector.injectUserSession(presenter, appPreferences.get());
        SearchPresenterInjector.injectSearchRepository(presenter, searchRepository.get());
        return presenter;
    }

    private SettingsPresenter injectSettingsPresenterMembers(SettingsPresenter presenter) {
        SettingsPresenterInjector.injectAnalytics(presenter, analyticsManager.get());
        SettingsPresenterInjector.injectUserSession(presenter, appPreferences.get());
        SettingsPresenterInjector.injectDataStore(presenter, userDataRepository.get());
        return presenter;
    }

    /**
     * Serves the webview-package WebViewPresenter, which gets preferences; the activities-package
     * WebViewPresenter gets analytics instead.
     */
    private com.braletor.app.ui.customView.webview.WebViewPresenter injectWebViewBinderMembers(com.braletor.app.ui.customView.webview.WebViewPresenter presenter) {
        WebViewPresenterBinder.injectNavigator(presenter, appPreferences.get());
        return presenter;
    }

    /**
     * YoutubePresenter below sets only the preferences half of this pair.
     */
    private YoutubeNativePresenter injectYoutubeNativePresenterMembers(YoutubeNativePresenter presenter) {
        YoutubeNativePresenterBinder.injectAnalytics(presenter, analyticsManager.get());
        YoutubeNativePresenterBinder.injectSettings(presenter, appPreferences.get());
        return presenter;
    }

    private YoutubePresenter injectYoutubePresenterMembers(YoutubePresenter presenter) {
        YoutubePresenterBinder.injectSettings(presenter, appPreferences.get());
        return presenter;
    }

    /**
     * Sets nine fields, all from cached providers, so a recreated fragment gets the same
     * repositories and managers as the one before it.
     */
    private HomeFragment injectHomeFragmentMembers(HomeFragment fragment) {
        HomeFragmentInjector.injectNavigator(fragment, analyticsManager.get());
        HomeFragmentInjector.injectRefresher(fragment, fullPageAdsManager.get());
        HomeFragmentInjector.injectFeedLoader(fragment, globalDataRepository.get());
        HomeFragmentInjector.injectTracker(fragment, feedRepository.get());
        HomeFragmentInjector.injectLogger(fragment, feedSyncManager.get());
        HomeFragmentInjector.injectSettings(fragment, appPreferences.get());
        HomeFragmentInjector.injectRepository(fragment, searchRepository.get());
        HomeFragmentInjector.injectSyncer(fragment, stackAdsManager.get());
        HomeFragmentInjector.injectSearchHistory(fragment, userDataRepository.get());
        return fragment;
    }

    /**
     * Analytics and preferences only; the widget's feed data comes in through WidgetService's
     * feedManager.
     */
    private WidgetProvider injectWidgetProviderMembers(WidgetProvider provider) {
        WidgetProviderInjector.injectFeedLoader(provider, analyticsManager.get());
        WidgetProviderInjector.injectSettings(provider, appPreferences.get());
        return provider;
    }

    /**
     * Shares feedManager with SyncJob, FeedPresenter and the onboarding card, so the widget and
     * the app read one cached instance.
     */
    private WidgetService injectWidgetServiceMembers(WidgetService service) {
        WidgetServiceInjector.injectFeedRepository(service, feedManager.get());
        WidgetServiceInjector.injectSettings(service, appPreferences.get());
        return service;
    }

    /**
     * ReporterInjector sets the app.feed newsRepository, not the app.sync searchStore.
     */
    private BoxViewModel injectBoxViewModelMembers(BoxViewModel viewModel) {
        CardViewModelFields.setPreferences(viewModel, appPreferences.get());
        ReporterInjector.injectReporter(viewModel, newsRepository.get());
        return viewModel;
    }

    /**
     * Preferences, then analytics; ShareUsCardPresenter below is set the same way through its own
     * field class.
     */
    private ForceUpdateCardPresenter injectForceUpdateCardPresenterMembers(ForceUpdateCardPresenter presenter) {
        CardViewModelFields.setPreferences(presenter, appPreferences.get());
        ForceUpdateCardPresenterFields.setAnalytics(presenter, analyticsManager.get());
        return presenter;
    }

    /**
     * The one card helper that receives readStateManager; it also takes the news repository and
     * analytics.
     */
    private ImageCardPresenter injectImageCardPresenterMembers(ImageCardPresenter presenter) {
        CardViewModelFields.setPreferences(presenter, appPreferences.get());
        ImageCardPresenterFields.setCardItem(presenter, readStateManager.get());
        ImageCardPresenterFields.setCardState(presenter, newsRepository.get());
        ImageCardPresenterFields.setCardRepository(presenter, analyticsManager.get());
        return presenter;
    }

    /**
     * Preferences, then the shared FullPageAdsManager.
     */
    private ProgressViewModel injectProgressViewModelMembers(ProgressViewModel viewModel) {
        CardViewModelFields.setPreferences(viewModel, appPreferences.get());
        ProgressViewModelFields.setHelper(viewModel, fullPageAdsManager.get());
        return viewModel;
    }

    private ShareUsCardPresenter injectShareUsCardPresenterMembers(ShareUsCardPresenter presenter) {
        CardViewModelFields.setPreferences(presenter, appPreferences.get());
        ShareUsCardPresenterFields.setAnalytics(presenter, analyticsManager.get());
        return presenter;
    }

    /**
     * The order of these assignments matters. Each factory receives the current value of the
     * fields passed to it, so a field must be assigned before any line that passes it.
     */
    private void initialize(Builder builder) {
        // The application sets its instance before it builds the component.
        application = DoubleCheck.provider(InShortsApp::getInstance);
        // A lambda, so application is read when context is first requested, not on this line.
        // Every lambda in this method depends only on all fields having been assigned before the
        // first get(). A bound reference like X.create(field)::get instead calls create right here
        // with the field's current value.
        context = DoubleCheck.provider(() -> application.get());
        // NotificationHandlerFactory.create(context) runs now, while initialize executes, so
        // context must already hold its provider; only the factory's get() is deferred and cached.
        appPreferences = DoubleCheck.provider(NotificationHandlerFactory.create(context)::get);
        eventSubject = DoubleCheck.provider(EventSubject::new);
        // Both providers passed here are assigned on the lines above; if this line moved above
        // them, the factory would receive null fields.
        analyticsManager = DoubleCheck.provider(AnalyticsCoreFactory.create(application, appPreferences)::get);
        stackAdsManager = DoubleCheck.provider(StackAdsManagerProvider.create(appPreferences, eventSubject)::get);
        // This serializer is also the application's AppSettings.
        apiService = DoubleCheck.provider(ApiFactory::gson);
        // The only AppSettings built here, and it wraps the same cached Gson instance; InShortsApp
        // is its only receiver.
        appSettings = DoubleCheck.provider(() -> new AppSettings(apiService.get()));
        // baseClient is the API client: the device, user and default interceptors on every call.
        baseClient = DoubleCheck.provider(() -> ApiFactory.client(
                DeviceHeadersInterceptorProvider.create(appPreferences).get(),
                UserHeadersInterceptorProvider.create(appPreferences).get(),
                InterceptorProvider.getInstance().get()));
        // The image client sends no API headers. It is handed to the image module and to the
        // home feed's page prefetcher.
        googleClient = DoubleCheck.provider(OkHttpClient::new);
        // The base URL is read at the first newsApi.get() and the created interface is cached, so
        // a URL that AppPreferences reports later never reaches this instance. Each provider below
        // reads the URL at its own first get(): if it changes between the first newsApi.get() and
        // the first searchApi.get(), the two use different base URLs.
        newsApi = DoubleCheck.provider(() -> ApiFactory.create(appPreferences.get().getApiBaseUrl(), baseClient.get(), NewsApi.class));
        searchApi = DoubleCheck.provider(() -> ApiFactory.create(appPreferences.get().getApiBaseUrl(), baseClient.get(), SearchApi.class));
        pollApi = DoubleCheck.provider(() -> ApiFactory.create(appPreferences.get().getApiBaseUrl(), baseClient.get(), PollApi.class));
        pollService = DoubleCheck.provider(() -> ApiFactory.create(appPreferences.get().getApiBaseUrl(), baseClient.get(), PollService.class));
        gcmApi = DoubleCheck.provider(() -> ApiFactory.create(appPreferences.get().getApiBaseUrl(), baseClient.get(), GcmApi.class));
        eventsApi = DoubleCheck.provider(() -> ApiFactory.create(appPreferences.get().getApiBaseUrl(), baseClient.get(), EventsApi.class));
        readService = DoubleCheck.provider(() -> ApiFactory.create(appPreferences.get().getApiBaseUrl(), baseClient.get(), ReadService.class));
        bottomBarListener = DoubleCheck.provider(() -> ApiFactory.create(appPreferences.get().getApiBaseUrl(), baseClient.get(), BottomBarListener.class));
        tagDataSource = DoubleCheck.provider(() -> ApiFactory.create(appPreferences.get().getApiBaseUrl(), baseClient.get(), TagDataSource.class));
        nativeModelDataSource = DoubleCheck.provider(() -> ApiFactory.create(appPreferences.get().getApiBaseUrl(), baseClient.get(), NativeModelDataSource.class));
        userService = DoubleCheck.provider(() -> ApiFactory.create(appPreferences.get().getApiBaseUrl(), baseClient.get(), UserService.class));
        // UserServiceClientProvider.of runs now with the userService provider object; the client
        // is built at the first userServiceClient.get().
        userServiceClient = DoubleCheck.provider(UserServiceClientProvider.of(userService)::get);
        // ConfigClient has no provider field of its own. It is created inside this lambda, once,
        // at the first configServiceClient.get(), with the base URL read at that moment.
        configServiceClient = DoubleCheck.provider(() -> new ConfigServiceClient(ApiFactory.create(appPreferences.get().getApiBaseUrl(), baseClient.get(), ConfigClient.class)));
        // Every store below reaches the database through dbManager, which is built from this
        // helper's session.
        databaseHelper = DoubleCheck.provider(() -> new DatabaseHelper(context.get(), "news-db", null, appPreferences.get()));
        // getWritableDb() is first called at the first daoSession.get(). SchemaManager then opens
        // one session, and because this provider is cached every store shares it.
        daoSession = DoubleCheck.provider(() -> new SchemaManager(databaseHelper.get().getWritableDb()).newSession());
        dbManager = DoubleCheck.provider(BatchQueryFactory.create(daoSession)::get);
        // The four stores built by factories here get the dbManager provider; the seven built with
        // new below get the instance itself when each is first requested.
        settingsRepository = DoubleCheck.provider(SettingsRepositoryProvider.create(dbManager)::get);
        statusRepository = DoubleCheck.provider(StatusRepositoryProvider.create(dbManager)::get);
        rankRepository = DoubleCheck.provider(RankRepositoryProvider.create(dbManager)::get);
        metadataRepository = DoubleCheck.provider(MetadataRepositoryProvider.create(dbManager)::get);
        relevancyRepository = DoubleCheck.provider(() -> new RelevancyRepository(dbManager.get()));
        contentRepository = DoubleCheck.provider(() -> new ContentRepository(dbManager.get()));
        pollStore = DoubleCheck.provider(() -> new PollStore(dbManager.get()));
        articleApi = DoubleCheck.provider(() -> new ArticleApi(dbManager.get()));
        syncApi = DoubleCheck.provider(() -> new SyncApi(dbManager.get()));
        eventSync = DoubleCheck.provider(() -> new EventSync(dbManager.get()));
        dedupStore = DoubleCheck.provider(() -> new DedupStore(dbManager.get()));
        // From here on, each factory receives providers for stores assigned above. Moving a line
        // above any provider it passes would hand that factory a null field.
        tagRepository = DoubleCheck.provider(TagRepositoryProvider.createProvider(relevancyRepository, tagDataSource, appPreferences, eventSubject)::get);
        pollRepository = DoubleCheck.provider(PollRepositoryFactory.create(pollStore, pollService, appPreferences, analyticsManager, eventSubject)::get);
        // Needs pollRepository and tagRepository, which are assigned on the two lines above.
        itemRepository = DoubleCheck.provider(ItemRepositoryProvider.create(dbManager, pollRepository, tagRepository)::get);
        // Built from the news API, metadata store, item repository and preferences. It is the
        // app.feed.NewsRepository, unlike the app.sync one in searchStore.
        newsRepository = DoubleCheck.provider(NewsRepositoryFactory.create(newsApi, metadataRepository, itemRepository, appPreferences)::get);
        // Takes seven providers; itemRepository and pollRepository are the nearest ones above.
        feedRepository = DoubleCheck.provider(FeedRepositoryFactory.create(itemRepository, rankRepository, bottomBarListener, appPreferences, contentRepository, pollRepository, eventSubject)::get);
        readHistoryRepository = DoubleCheck.provider(ReadHistoryRepositoryFactory.create(settingsRepository, pollApi)::get);
        feedSyncManager = DoubleCheck.provider(FeedSyncManagerProvider.of(statusRepository, readService, appPreferences, feedRepository, eventSubject)::get);
        // Produced by GlobalDataRepositoryFactory.createFactory and stored as readStateManager. It
        // must be assigned before userDataRepository and globalDataRepository, whose factories
        // receive it.
        readStateManager = DoubleCheck.provider(GlobalDataRepositoryFactory.createFactory(syncApi, eventsApi, analyticsManager, eventSubject)::get);
        articleRepository = DoubleCheck.provider(ArticleRepositoryProvider.createProvider(articleApi, newsRepository, eventSubject)::get);
        // All eight providers it receives are assigned above, the latest being articleRepository
        // on the previous line.
        userDataRepository = DoubleCheck.provider(UserDataRepositoryFactory.create(userServiceClient, appPreferences, readStateManager, articleRepository, newsRepository, pollRepository, tagRepository, eventSubject)::get);
        newsDataLoader = DoubleCheck.provider(NewsDataLoaderFactory.create(userDataRepository)::get);
        // Takes ten providers; userDataRepository, two lines up, is the last one it needs.
        globalDataRepository = DoubleCheck.provider(GlobalDataRepositoryProvider.createProvider(statusRepository, readStateManager, articleRepository, contentRepository, readHistoryRepository, feedRepository, newsRepository, pollRepository, userDataRepository, appPreferences)::get);
        // feedManager is set on the jobs, the widget and the feed screens. It takes the feed,
        // read-state and user stores, so it comes after all of them.
        feedManager = DoubleCheck.provider(FeedPresenterFactory.create(eventSync, metadataRepository, appPreferences, feedRepository, readStateManager, articleRepository, feedSyncManager, newsRepository, globalDataRepository, userDataRepository, newsDataLoader, context, eventSubject)::get);
        // Placed after newsRepository, which it receives, and before configDataRepository, which
        // receives it.
        fullPageAdsManager = DoubleCheck.provider(AdsManagerFactory.create(appPreferences, analyticsManager, newsRepository, eventSubject)::get);
        configDataRepository = DoubleCheck.provider(SyncRepositoryFactory.create(configServiceClient, appPreferences, analyticsManager, fullPageAdsManager, stackAdsManager, context, userDataRepository, eventSubject)::get);
        searchStore = DoubleCheck.provider(() -> new app.sync.NewsRepository(dbManager.get()));
        // A lambda, so the six providers it reads need only exist by the first
        // searchRepository.get(); that get() calls get() on all six.
        searchRepository = DoubleCheck.provider(() -> new SearchRepository(searchApi.get(), searchStore.get(), feedRepository.get(), metadataRepository.get(), appPreferences.get(), newsDataLoader.get()));
        nativeModelRepository = DoubleCheck.provider(NativeModelRepositoryProvider.createProvider(nativeModelDataSource)::get);
        // Assigned before newsNotifier, whose factory receives it on the next line.
        newsSaver = DoubleCheck.provider(NotifierProvider.create(appPreferences, newsRepository, feedRepository, contentRepository, eventSubject)::get);
        newsNotifier = DoubleCheck.provider(NewsNotifierProvider.create(context, analyticsManager, appPreferences, newsRepository, contentRepository, feedSyncManager, dedupStore, readHistoryRepository, newsSaver)::get);
        gcmRegistrar = DoubleCheck.provider(GcmRegistrarProvider.of(appPreferences, gcmApi)::get);
        // RunIcon and StartupTasks are created with new inside lambdas, so their order relative to
        // gcmRegistrar matters only in that all three fields are set before InShortsApp is
        // injected.
        runIcon = DoubleCheck.provider(() -> new RunIcon(appPreferences.get(), gcmRegistrar.get()));
        appInitializer = DoubleCheck.provider(() -> new AppInitializer(appPreferences.get()));
        startupTasks = DoubleCheck.provider(() -> new StartupTasks(appPreferences.get(), runIcon.get()));
        // ConnectionRegistryProvider.getInstance() is called now; only the registry itself is
        // deferred to its first get().
        connectionRegistry = DoubleCheck.provider(ConnectionRegistryProvider.getInstance()::get);
        // Must follow connectionRegistry, newsNotifier and tagRepository, all of which are passed
        // as providers.
        mqttConnectionManager = DoubleCheck.provider(MqttConnectionManagerProvider.create(connectionRegistry, appPreferences, context, readHistoryRepository, newsNotifier, tagRepository)::get);
        // Created with no arguments and cached; only the card view JavaScript interface receives
        // it.
        jsonParser = DoubleCheck.provider(JsonParser::new);
        articleSession = DoubleCheck.provider(ArticleSession::new);
    }

    /**
     * Private, so only Builder.build() creates a component. initialize runs inside the
     * constructor, so every provider field is set before any caller can reach an inject method.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Returns a fresh Builder; the Builder's constructor is private, so this is the only way to
     * get one.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each inject method below either forwards to a private helper, sets a field inline, or does
     * nothing for types that receive no members.
     */
    @Override
    public void inject(ActionViewModel viewModel) {
        injectActionViewModelMembers(viewModel);
    }

    /**
     * A named method rather than an inject overload; AppComponent declares both styles, and both
     * end in the same kind of helper.
     */
    @Override
    public void injectDfpVideoPresenter(DfpVideoPresenter presenter) {
        injectDfpVideoPresenterMembers(presenter);
    }

    @Override
    public void injectDistrictSearchViewModel(DistrictSearchViewModel viewModel) {
        injectDistrictSearchViewModelMembers(viewModel);
    }

    @Override
    public void inject(DoneViewModel viewModel) {
        injectDoneViewModelMembers(viewModel);
    }

    @Override
    public void inject(EmptyViewModel viewModel) {
        injectEmptyViewModelMembers(viewModel);
    }

    @Override
    public void injectGifCardViewModel(GifCardViewModel viewModel) {
        injectGifCardViewModelMembers(viewModel);
    }

    @Override
    public void injectLoadMoreViewModel(LoadMoreViewModel viewModel) {
        // The only member here is the shared preferences, so no helper method is used.
        CardViewModelFields.setPreferences(viewModel, appPreferences.get());
    }

    @Override
    public void injectLoadOnboardingPresenter(LoadOnboardingPresenter presenter) {
        injectLoadOnboardingPresenterMembers(presenter);
    }

    @Override
    public void inject(SearchViewModel viewModel) {
        injectSearchViewModelMembers(viewModel);
    }

    @Override
    public void inject(ShareCardPresenter presenter) {
        injectShareCardPresenterMembers(presenter);
    }

    @Override
    public void inject(TrendingLoadingPresenter presenter) {
        // Like LoadMoreViewModel, this presenter gets only the preferences, set inline.
        CardViewModelFields.setPreferences(presenter, appPreferences.get());
    }

    @Override
    public void inject(VideoAdPresenter presenter) {
        injectVideoAdPresenterMembers(presenter);
    }

    @Override
    public void inject(WebViewModel viewModel) {
        injectWebViewModelMembers(viewModel);
    }

    @Override
    public void inject(FeedPagerAdapter adapter) {
        injectFeedPagerAdapterMembers(adapter);
    }

    @Override
    public void inject(FullStoryViewModel viewModel) {
        injectFullStoryViewModelMembers(viewModel);
    }

    @Override
    public void inject(GalvozoPresenter presenter) {
        injectGalvozoPresenterMembers(presenter);
    }

    /**
     * Does nothing: this component sets no members on PermissionDialogViewModel.
     */
    @Override
    public void inject(PermissionDialogViewModel viewModel) {}

    @Override
    public void inject(QuickArticlePresenter presenter) {
        injectQuickArticlePresenterMembers(presenter);
    }

    /**
     * The plain overload for the app.galvozo RelevancyPresenter; the app.ui.dialog type goes
     * through injectRelevancyPresenter.
     */
    @Override
    public void inject(app.galvozo.RelevancyPresenter presenter) {
        injectRelevancyOverlayPresenterMembers(presenter);
    }

    @Override
    public void inject(RelevancyTagAdapter adapter) {
        injectRelevancyTagAdapterMembers(adapter);
    }

    @Override
    public void inject(RelevancyTagPresenter presenter) {
        injectRelevancyTagPresenterMembers(presenter);
    }

    @Override
    public void inject(SearchIntroViewModel viewModel) {
        injectSearchIntroViewModelMembers(viewModel);
    }

    @Override
    public void injectSearchResultAdapter(SearchResultAdapter adapter) {
        injectSearchResultAdapterMembers(adapter);
    }

    @Override
    public void injectSettingsOptionsAdapter(SettingsOptionsAdapter adapter) {
        injectSettingsOptionsAdapterMembers(adapter);
    }

    @Override
    public void injectTopicResultAdapter(TopicResultAdapter adapter) {
        injectTopicResultAdapterMembers(adapter);
    }

    /**
     * Does nothing: this component sets no members on LogoutPresenter.
     */
    @Override
    public void injectLogoutPresenter(LogoutPresenter presenter) {}

    /**
     * Does nothing: this component sets no members on OptionPresenter.
     */
    @Override
    public void injectOptionPresenter(OptionPresenter presenter) {}

    @Override
    public void injectRelevancyDialog(RelevancyDialog dialog) {
        injectRelevancyDialogMembers(dialog);
    }

    /**
     * Handles app.ui.dialog.RelevancyPresenter, which gets the tag and user-data repositories
     * rather than analytics and preferences.
     */
    @Override
    public void injectRelevancyPresenter(RelevancyPresenter presenter) {
        injectRelevancyPresenterMembers(presenter);
    }

    @Override
    public void inject(BylineViewHelper helper) {
        injectBylineViewHelperMembers(helper);
    }

    @Override
    public void inject(SeenItemsTracker tracker) {
        injectSeenItemsTrackerMembers(tracker);
    }

    @Override
    public void inject(InShortsApp app) {
        injectApplicationMembers(app);
    }

    @Override
    public void inject(InshortsGlideModule module) {
        injectGlideModuleMembers(module);
    }

    @Override
    public void inject(OnAppKilledService service) {
        injectOnAppKilledServiceMembers(service);
    }

    @Override
    public void inject(FcmListenerService service) {
        injectFcmListenerServiceMembers(service);
    }

    @Override
    public void inject(NotificationJob job) {
        injectNotificationJobMembers(job);
    }

    @Override
    public void inject(QuestionNotificationJob job) {
        injectQuestionNotificationJobMembers(job);
    }

    @Override
    public void inject(SyncJob job) {
        injectSyncJobMembers(job);
    }

    @Override
    public void injectMqttService(NotificationMqttService service) {
        injectNotificationMqttServiceMembers(service);
    }

    @Override
    public void injectBootReceiver(BootReceiver receiver) {
        injectBootReceiverMembers(receiver);
    }

    @Override
    public void injectNetworkChangeReceiver(NetworkChangeReceiver receiver) {
        injectNetworkChangeReceiverMembers(receiver);
    }

    @Override
    public void injectNotificationCancelReceiver(NotificationCancelBroadcastReceiver receiver) {
        injectNotificationCancelReceiverMembers(receiver);
    }

    @Override
    public void inject(DistrictSearchPresenter presenter) {
        injectDistrictSearchPresenterMembers(presenter);
    }

    /**
     * The widest injection in this component: nineteen setters, two of them with values built
     * fresh for each presenter.
     */
    @Override
    public void inject(FeedPresenter presenter) {
        injectFeedPresenterMembers(presenter);
    }

    @Override
    public void inject(GalleryPresenter target) {
        injectGalleryPresenterMembers(target);
    }

    @Override
    public void inject(HomeActivity activity) {
        injectHomeActivityMembers(activity);
    }

    @Override
    public void inject(HomeIntentHandler target) {
        injectHomeIntentHandlerMembers(target);
    }

    @Override
    public void inject(SearchResultPresenter presenter) {
        injectSearchResultPresenterMembers(presenter);
    }

    @Override
    public void injectVideoPlayerPresenter(VideoPlayerPresenter presenter) {
        injectVideoPlayerPresenterMembers(presenter);
    }

    @Override
    public void injectWebViewPresenter(WebViewPresenter presenter) {
        injectWebViewPresenterMembers(presenter);
    }

    /**
     * Does nothing: this component sets no members on CloseablePresenter.
     */
    @Override
    public void inject(CloseablePresenter presenter) {}

    /**
     * Does nothing: this component sets no members on ImageLoadPresenter.
     */
    @Override
    public void inject(ImageLoadPresenter presenter) {}

    @Override
    public void inject(NativePresenter presenter) {
        injectNativePresenterMembers(presenter);
    }

    @Override
    public void inject(QuestionPresenter presenter) {
        injectQuestionPresenterMembers(presenter);
    }

    /**
     * Does nothing: this component sets no members on ShareImagePresenter.
     */
    @Override
    public void inject(ShareImagePresenter presenter) {}

    @Override
    public void inject(SocialActionViewModel viewModel) {
        injectSocialActionViewModelMembers(viewModel);
    }

    @Override
    public void inject(CustomCardViewJSInterface jsInterface) {
        injectCardViewJsInterfaceMembers(jsInterface);
    }

    @Override
    public void injectSearchPresenter(SearchPresenter presenter) {
        injectSearchPresenterMembers(presenter);
    }

    @Override
    public void injectSettingsPresenter(SettingsPresenter presenter) {
        injectSettingsPresenterMembers(presenter);
    }

    /**
     * Does nothing: this component sets no members on TopicViewModel.
     */
    @Override
    public void inject(TopicViewModel viewModel) {}

    /**
     * The webview-package WebViewPresenter; the activities-package one goes through
     * injectWebViewPresenter.
     */
    @Override
    public void inject(com.braletor.app.ui.customView.webview.WebViewPresenter presenter) {
        injectWebViewBinderMembers(presenter);
    }

    @Override
    public void inject(YoutubeNativePresenter presenter) {
        injectYoutubeNativePresenterMembers(presenter);
    }

    @Override
    public void inject(YoutubePresenter presenter) {
        injectYoutubePresenterMembers(presenter);
    }

    @Override
    public void inject(HomeFragment fragment) {
        injectHomeFragmentMembers(fragment);
    }

    @Override
    public void inject(WidgetProvider provider) {
        injectWidgetProviderMembers(provider);
    }

    @Override
    public void inject(WidgetService service) {
        injectWidgetServiceMembers(service);
    }

    @Override
    public void inject(BoxViewModel viewModel) {
        injectBoxViewModelMembers(viewModel);
    }

    @Override
    public void inject(ForceUpdateCardPresenter presenter) {
        injectForceUpdateCardPresenterMembers(presenter);
    }

    @Override
    public void inject(ImageCardPresenter presenter) {
        injectImageCardPresenterMembers(presenter);
    }

    @Override
    public void inject(ProgressViewModel viewModel) {
        injectProgressViewModelMembers(viewModel);
    }

    @Override
    public void inject(ShareUsCardPresenter presenter) {
        injectShareUsCardPresenterMembers(presenter);
    }

    @Override
    public void inject(com.braletor.app.ui.customView.AdPresenter presenter) {
        // Fields are assigned directly rather than through a setter class. Because AdPresenter is
        // in another package and is not a subclass, both fields must be public for this to
        // compile.
        presenter.adsManager = stackAdsManager.get();
        presenter.analytics = analyticsManager.get();
    }

    @Override
    public void inject(com.braletor.app.ui.customView.ActionButtonViewModel viewModel) {
        // Preferences are set through ModelBinder.setContent, and the value is the same shared
        // AppPreferences instance.
        com.braletor.app.ui.customView.ModelBinder.setContent(viewModel, appPreferences.get());
    }

    /**
     * Carries no settings: every dependency is obtained through static calls such as
     * InShortsApp.getInstance() or created inside initialize.
     */
    public static final class Builder {
        private Builder() {}

        /**
         * Each call builds a new component with its own providers. Two builds give two separate
         * graphs, for example two AppPreferences objects and two database helpers if both
         * components are used.
         */
        public AppComponent build() {
            return new DaggerAppComponent(this);
        }
    }
}
