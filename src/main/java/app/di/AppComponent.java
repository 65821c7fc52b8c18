/*
 * Declares one injection entry point for each target type; each target passes itself, as
 * ShareUsCardPresenter does in its constructor, and gets its fields filled. Most entries are
 * overloads of inject, chosen at compile time by the static type of the argument. Others carry the
 * class in their name, so a caller must use the exact name declared here. Types whose simple names
 * clash across packages are told apart by a qualified parameter type or by a named method.
 */
package app.di;

import app.cards.ActionViewModel;
import app.cards.BoxViewModel;
import app.cards.ForceUpdateCardPresenter;
import app.cards.ImageCardPresenter;
import app.cards.ProgressViewModel;
import app.cards.ShareUsCardPresenter;
import app.cards.DfpVideoPresenter;
import app.cards.DistrictSearchViewModel;
import app.cards.DoneViewModel;
import app.cards.EmptyViewModel;
import app.cards.GifCardViewModel;
import app.cards.LoadMoreViewModel;
import app.cards.LoadOnboardingPresenter;
import app.cards.SearchViewModel;
import app.cards.ShareCardPresenter;
import app.cards.TrendingLoadingPresenter;
import app.cards.VideoAdPresenter;
import app.cards.WebViewModel;
import app.feed.adapter.FeedPagerAdapter;
import app.galvozo.FullStoryViewModel;
import app.galvozo.GalvozoPresenter;
import app.galvozo.PermissionDialogViewModel;
import app.galvozo.QuickArticlePresenter;
import app.galvozo.RelevancyTagAdapter;
import app.galvozo.RelevancyTagPresenter;
import app.galvozo.SearchIntroViewModel;
import app.search.adapters.SearchResultAdapter;
import app.search.adapters.SettingsOptionsAdapter;
import app.search.adapters.TopicResultAdapter;
import app.ui.dialog.LogoutPresenter;
import app.ui.dialog.OptionPresenter;
import app.ui.dialog.RelevancyDialog;
import app.ui.dialog.RelevancyPresenter;
import app.ui.helper.BylineViewHelper;
import app.util.SeenItemsTracker;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.application.InshortsGlideModule;
import com.braletor.app.common.OnAppKilledService;
import com.braletor.app.fcm.FcmListenerService;
import com.braletor.app.jobs.NotificationJob;
import com.braletor.app.jobs.QuestionNotificationJob;
import com.braletor.app.jobs.SyncJob;
import com.braletor.app.paho.NotificationMqttService;
import com.braletor.app.receivers.BootReceiver;
import com.braletor.app.receivers.NetworkChangeReceiver;
import com.braletor.app.receivers.NotificationCancelBroadcastReceiver;
import com.braletor.app.ui.activities.DistrictSearchPresenter;
import com.braletor.app.ui.activities.GalleryPresenter;
import com.braletor.app.ui.activities.FeedPresenter;
import com.braletor.app.ui.activities.HomeActivity;
import com.braletor.app.ui.activities.HomeIntentHandler;
import com.braletor.app.ui.activities.SearchResultPresenter;
import com.braletor.app.ui.activities.VideoPlayerPresenter;
import com.braletor.app.ui.activities.WebViewPresenter;
import com.braletor.app.ui.customView.CloseablePresenter;
import com.braletor.app.ui.customView.ImageLoadPresenter;
import com.braletor.app.ui.customView.NativePresenter;
import com.braletor.app.ui.customView.QuestionPresenter;
import com.braletor.app.ui.customView.ShareImagePresenter;
import com.braletor.app.ui.customView.SocialActionViewModel;
import com.braletor.app.ui.customView.cardView.customCardViewHelper.CustomCardViewJSInterface;
import com.braletor.app.ui.customView.search.SearchPresenter;
import com.braletor.app.ui.customView.search.SettingsPresenter;
import com.braletor.app.ui.customView.trendingTopic.TopicViewModel;
import com.braletor.app.ui.customView.youtube.YoutubeNativePresenter;
import com.braletor.app.ui.customView.youtube.YoutubePresenter;
import com.braletor.app.ui.fragments.HomeFragment;
import com.braletor.app.ui.widget.WidgetProvider;
import com.braletor.app.ui.widget.WidgetService;

/**
 * The app's object graph: one inject method for each class the platform or a view creates itself
 * and that asks for its dependencies through InShortsApp.getInstance().getAppComponent().
 */
public interface AppComponent {
    /**
     * Because inject is overloaded, the method that runs depends on the argument's declared type;
     * passing this from inside a class selects that class's own entry.
     */
    void inject(ActionViewModel target);

    /**
     * Named rather than overloaded, so the target calls it by this name.
     */
    void injectDfpVideoPresenter(DfpVideoPresenter target);

    void injectDistrictSearchViewModel(DistrictSearchViewModel target);

    void inject(DoneViewModel target);

    void inject(EmptyViewModel target);

    void injectGifCardViewModel(GifCardViewModel target);

    void injectLoadMoreViewModel(LoadMoreViewModel target);

    void injectLoadOnboardingPresenter(LoadOnboardingPresenter target);

    void inject(SearchViewModel target);

    void inject(ShareCardPresenter target);

    void inject(TrendingLoadingPresenter target);

    void inject(VideoAdPresenter target);

    void inject(WebViewModel target);

    void inject(FeedPagerAdapter target);

    void inject(FullStoryViewModel target);

    void inject(GalvozoPresenter target);

    void inject(PermissionDialogViewModel target);

    void inject(QuickArticlePresenter target);

    /**
     * Takes the galvozo RelevancyPresenter, written fully qualified because the imported
     * RelevancyPresenter is the app.ui.dialog one, which goes through injectRelevancyPresenter.
     */
    void inject(app.galvozo.RelevancyPresenter target);

    void inject(RelevancyTagAdapter target);

    void inject(RelevancyTagPresenter target);

    void inject(SearchIntroViewModel target);

    void injectSearchResultAdapter(SearchResultAdapter target);

    void injectSettingsOptionsAdapter(SettingsOptionsAdapter target);

    void injectTopicResultAdapter(TopicResultAdapter target);

    void injectLogoutPresenter(LogoutPresenter target);

    void injectOptionPresenter(OptionPresenter target);

    void injectRelevancyDialog(RelevancyDialog target);

    /**
     * The app.ui.dialog RelevancyPresenter, the one the import names, reached only through this
     * name; the galvozo type with the same simple name goes through inject.
     */
    void injectRelevancyPresenter(RelevancyPresenter target);

    void inject(BylineViewHelper target);

    void inject(SeenItemsTracker target);

    /**
     * The application object injects itself here too; targets such as ShareUsCardPresenter reach
     * this component through that same instance's getAppComponent().
     */
    void inject(InShortsApp target);

    void inject(InshortsGlideModule target);

    void inject(OnAppKilledService target);

    void inject(FcmListenerService target);

    void inject(NotificationJob target);

    void inject(QuestionNotificationJob target);

    void inject(SyncJob target);

    /**
     * The method name differs from the class name NotificationMqttService, so search for this name
     * when tracing that service's injection.
     */
    void injectMqttService(NotificationMqttService target);

    void injectBootReceiver(BootReceiver target);

    void injectNetworkChangeReceiver(NetworkChangeReceiver target);

    /**
     * The method name differs from the class name NotificationCancelBroadcastReceiver.
     */
    void injectNotificationCancelReceiver(NotificationCancelBroadcastReceiver target);

    void inject(DistrictSearchPresenter target);

    void inject(FeedPresenter target);

    void inject(GalleryPresenter target);

    void inject(HomeActivity target);

    void inject(HomeIntentHandler target);

    void inject(SearchResultPresenter target);

    void injectVideoPlayerPresenter(VideoPlayerPresenter target);

    /**
     * Takes the activities-package WebViewPresenter, the imported one; the customView.webview
     * WebViewPresenter has its own qualified inject overload.
     */
    void injectWebViewPresenter(WebViewPresenter target);

    void inject(CloseablePresenter target);

    void inject(ImageLoadPresenter target);

    void inject(NativePresenter target);

    void inject(QuestionPresenter target);

    void inject(ShareImagePresenter target);

    void inject(SocialActionViewModel target);

    void inject(CustomCardViewJSInterface target);

    void injectSearchPresenter(SearchPresenter target);

    void injectSettingsPresenter(SettingsPresenter target);

    void inject(TopicViewModel target);

    /**
     * The customView.webview WebViewPresenter, qualified because the import already binds that
     * simple name to the activities-package class.
     */
    void inject(com.braletor.app.ui.customView.webview.WebViewPresenter target);

    void inject(YoutubeNativePresenter target);

    void inject(YoutubePresenter target);

    void inject(HomeFragment target);

    void inject(WidgetProvider target);

    void inject(WidgetService target);

    /**
     * Fully qualified parameter type, as this class is not imported; the same holds for
     * ActionButtonViewModel below.
     */
    void inject(com.braletor.app.ui.customView.AdPresenter target);

    void inject(com.braletor.app.ui.customView.ActionButtonViewModel target);

    void inject(BoxViewModel target);

    void inject(ForceUpdateCardPresenter target);

    void inject(ImageCardPresenter target);

    void inject(ProgressViewModel target);

    /**
     * ShareUsCardPresenter calls this after super(model, activity) returns, so its analytics field
     * is still null while the CardViewModel constructor runs. ShareUsCardPresenterFields can set
     * the same field directly without this component.
     */
    void inject(ShareUsCardPresenter target);
}
