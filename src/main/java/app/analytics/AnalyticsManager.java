/*
 * Collects in-app analytics. It turns user actions, card views, notification callbacks and
 * activity lifecycle calls into named events that share a common set of device and session fields,
 * and hands them to an AnalyticsCore dispatcher. Most public methods build their params with
 * baseParams and pass them through sendEvent, which calls dispatchEvent and then logToProvider.
 * Mutable fields tie the calls together. onCardShown starts a card timer that closeCurrentCard
 * reports, and sendFullStoryOpened starts a full-story timer that sendCardTimeSpentBack reads.
 * Session and category counters grow between onActivityStarted and the summary or session close
 * that zeroes them.
 */
package app.analytics;

import android.app.Activity;
import android.text.TextUtils;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.config.DeepActiveDayMetric;
import com.braletor.app.ui.activities.HomeActivity;
import com.braletor.app.ui.customView.webview.CustomWebView;

import app.notification.AppPreferences;

import feed.AdItem;
import feed.CustomItem;
import feed.FeedItem;
import feed.NewsItem;
import feed.OnboardingItem;

import app.feed.FeedSyncManager;
import app.feed.NewsRepository;

import ads.FullPageAdsManager.AdSelectionListener;
import ads.StackAdsManager.AdLoadListener;
import ads.model.CustomFormatAd;
import ads.model.NativeAdItem;
import ads.model.TemplateAd;

import app.model.Article;
import app.model.CustomCard;

import app.model2.ChannelInfo;
import app.model2.Country;
import app.model2.Language;
import app.model2.NotificationInfo;

import app.events.EventParams;
import app.events.UserProperties;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import app.util.DateUtils;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.StringUtils;
import app.util.Utilities;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("unused")
public class AnalyticsManager {

    /**
     * Application object handed to most dispatcher calls and to NetworkUtils when the network type
     * is read.
     */
    private final InShortsApp app;
    private final AppPreferences settings;
    private final int platformId = 1;
    /**
     * Created once in the constructor. Every event, screen name and user trait built in this class
     * leaves through this instance.
     */
    private AnalyticsCore dispatcher;

    /**
     * Device values read once in the constructor. If a read throws, this field and the ones read
     * after it keep their defaults of null or 0.
     */
    private String deviceId = null;
    private String androidId = null;
    /**
     * Replaced only by setAdvertisingId. expandMacros reads the advertising id from the
     * preferences, not from this field.
     */
    String advertisingId;
    private String deviceName = null;
    private String androidVersion = null;
    private int androidSdkVersion = 0;

    /**
     * "On"/"Off" strings cached from the preferences. They are rebuilt only by
     * refreshSettingStates, so between refreshes they can lag behind the stored settings.
     */
    private String nightModeSetting = null;
    private String notificationSetting = null;
    private String hdImageSetting = null;
    private String autoplaySetting = null;
    private String appVersion = null;
    private int appVersionCode = 0;
    private String networkType = null;
    /**
     * Constant sent as appName with every base and session parameter set.
     */
    private String appName = "mini";
    /**
     * Set only when a notification opens the app while no activity is started. onActivityStarted
     * compares it against the current time so that it does not reset the session a second time.
     */
    private long notificationOpenTime = 0;
    /**
     * Push id of the notification that opened the app. It is added to the next App Opened event,
     * and onActivityStarted clears it right after that event.
     */
    private String notificationPushId = null;
    /**
     * Session-wide counters. sendAppOpened and sendSessionClosed both zero them, and App Closed
     * reports them.
     */
    private int swipesUp = 0;
    private int swipesDown = 0;
    private int sessionNewsRead = 0;
    private int sessionFullStoryViews = 0;
    private int categoryChanges = 0;
    private int sessionNewsShares = 0;
    private int sessionNewsBookmarked = 0;
    private int sessionNewsUnbookmarked = 0;
    private int goToTopClicks = 0;
    private int refreshClicks = 0;
    /**
     * Category-period counters. They are zeroed by sendCategorySummary, sendSessionClosed and
     * sendAppOpened, each of which also moves categoryStartTime to now.
     */
    private int categorySwipesUp = 0;
    private int categorySwipesDown = 0;
    private int categoryNewsRead = 0;
    private int categoryFullStoryViews = 0;
    private int categoryNewsShares = 0;
    private long categoryStartTime = 0;
    private int categoryGoToTopClicks = 0;
    private int categoryRefreshClicks = 0;
    private int categoryNewsBookmarked = 0;
    private int categoryNewsUnbookmarked = 0;
    /**
     * Current category name, set only through setCategory and added as a key to many events.
     */
    private String category;
    /**
     * Counter cycling from 0 to 4 that nextNetworkType uses to re-read the network type on every
     * fifth call.
     */
    private int networkTypeIndex = 0;
    /**
     * Set by setShareSource and sent as the source of Share App. It stays null until that setter
     * is called.
     */
    private String shareSource = null;
    /**
     * Stored by setPushInfo and sent with TimeSpent-Back as actionType and footerType.
     */
    private String pushSource;
    private String pushType;

    /**
     * Start of the current card's on-screen time in milliseconds. A value of -1 means no card is
     * being timed. onCardShown sets it and closeCurrentCard reports it and resets it.
     */
    private long cardStartTime = -1;
    /**
     * Start of the full-story time for the current news card. A value of -1 means nothing is
     * pending for sendCardTimeSpentBack.
     */
    private long videoStartTime = -1;
    /**
     * Position of the last card shown. Later events keep sending it even after that card has been
     * closed.
     */
    private int cardPosition = -1;
    /**
     * Set only for a news card whose source is non-null. onCardShown clears it for every other
     * card, so methods that read it see null off news cards.
     */
    private Article currentNews = null;
    private FeedItem currentCard = null;
    /**
     * Start of the session, set by markAppOpened. endSession measures from it.
     */
    private long sessionStartTime = -1;
    /**
     * Throttle state shared by handleCustomCard and handleNewsCard, so repeated tracking-URL
     * requests for the same card within 200 ms are skipped.
     */
    private String lastTrackedNewsId = null;
    private String lastTrackedNewsUrl = null;
    private long lastTrackedTime = 0;


    public AnalyticsManager(InShortsApp app, AppPreferences appPreferences) {
        this.app = app;
        this.settings = appPreferences;
        dispatcher = new AnalyticsCore();
        // All device values are read in one try block. An exception stops the remaining reads and
        // is only logged, so the constructor never fails on these reads.
        try {
            deviceId = settings.getDeviceId();
            androidId = settings.getAndroidId();
            advertisingId = settings.getAdvertisingId();
            deviceName = Utilities.getDeviceName();
            androidVersion = Utilities.getOsVersion();
            androidSdkVersion = Utilities.getSdkVersion();
            appVersion = "15.2.4";
            appVersionCode = 5085807;
        } catch (Exception e) {
            Logger.logErrorWithThrowable("AnalyticsManager", "exception in AnalyticsManager constructor", e);
        }
    }

    /**
     * Reports what happened in the current category since categoryStartTime, then starts a new
     * period. Time is sent in seconds: a period that began 90,000 ms ago gives timeSpent 90.0.
     * Before the counters are zeroed, the category's read count is added to the persistent total
     * for the current language and region, so that step must stay ahead of the reset.
     */
    private void sendCategorySummary() {
        double timeSpent = (double) (System.currentTimeMillis() - this.categoryStartTime) / 1000.0;
        EventParams params = baseParams()
                .add("category", category)
                .add("sessionCount", settings.getSessionCount())
                .add("swipesUp", categorySwipesUp)
                .add("swipesDown", categorySwipesDown)
                .add("swipes", categorySwipesDown + categorySwipesUp)
                .add("categoryNewsRead", categoryNewsRead)
                .add("categoryFullStoryViews", categoryFullStoryViews)
                .add("newsShares", categoryNewsShares)
                .add("newsBookmarked", categoryNewsBookmarked)
                .add("newsUnbookmarked", categoryNewsUnbookmarked)
                .add("goToTopClicks", categoryGoToTopClicks)
                .add("refreshClicks", categoryRefreshClicks)
                .add("timeSpent", timeSpent);

        sendEvent("Category Summary", params);

        Language tenant = settings.getTenant();
        Country region = settings.getRegion();
        settings.addNumNewsRead(this.categoryNewsRead, tenant, region);

        // Zeroing the counters and restarting the clock means the next summary covers only what
        // happens after this one.
        this.categoryRefreshClicks = 0;
        this.categoryGoToTopClicks = 0;
        this.categoryNewsUnbookmarked = 0;
        this.categoryNewsBookmarked = 0;
        this.categoryNewsShares = 0;
        this.categoryFullStoryViews = 0;
        this.categoryNewsRead = 0;
        this.categorySwipesDown = 0;
        this.categorySwipesUp = 0;
        this.categoryStartTime = System.currentTimeMillis();
    }

    /**
     * Adds eventDay (whole days since first open) and the current language code into the caller's
     * params object itself before logging. Because sendEvent runs this after dispatchEvent, any
     * later use of the same params, such as sendToThirdParty or sendEventWithParams, carries these
     * two keys too.
     */
    private void logToProvider(String eventName, EventParams params) {
        params.put("eventDay", currentDay());
        params.put("language", settings.getTenant().getCode());
        dispatcher.logEvent(eventName, params);
    }

    /**
     * Time arrives in milliseconds and is sent in seconds, so 2,500 ms becomes 2.5. A card without
     * a version reports -1. The same params go to sendEvent and then, with the keys sendEvent
     * added, to sendEventWithParams.
     */
    private void sendCustomCardView(CustomCard customCard, int position, long timeSpent) {
        EventParams params = baseParams()
                .add("cardId", customCard.getId())
                .add("type", customCard.getType())
                .add("campaign", customCard.getCampaign())
                .add("position", position)
                .add("timeSpent", timeSpent / 1000.0)
                .add("version", Utilities.firstNonNull(customCard.getVersion(), -1));
        sendEvent("Custom Card View", params);
        sendEventWithParams("Custom Card View", params);
    }

    /**
     * A null ad sends nothing. The event carries the position plus the campaign and template id,
     * each only when present.
     */
    private void sendDfpAdClicked(CustomFormatAd ad, int position) {
        if (ad == null)
            return;
        EventParams params = baseParams().add("position", position);
        addDfpParams(params, ad);
        sendEvent("Dfp Ad Clicked", params);
    }

    /**
     * View time is converted from milliseconds to seconds. Null ads are skipped, the same as for
     * clicks.
     */
    private void sendDfpAdView(CustomFormatAd ad, int position, long viewTime) {
        if (ad == null)
            return;
        EventParams params = baseParams().add("position", position).add("timeSpent", viewTime / 1000.0);
        addDfpParams(params, ad);
        sendEvent("Dfp Ad View", params);
    }

    /**
     * Builds a colon-separated screen name such as News:h1:Some title:cat=all:lang= followed by
     * the tenant code. Parts are joined as they are, so a colon inside the title stays in the
     * name.
     */
    private void sendNewsScreen(String hashId, String title, String category) {
        sendScreen("News:" + hashId + ":" + title + ":cat=" + category + ":lang="
                + settings.getTenant().getCode());
    }

    /**
     * Central path for named events. dispatchEvent runs first, then logToProvider, which also adds
     * keys to eventParams.
     */
    private void sendEvent(String eventName, EventParams eventParams) {
        dispatchEvent(eventName, eventParams);
        logToProvider(eventName, eventParams);
    }

    /**
     * Builds the front-of-card time event and sends it four ways. Because sendEvent comes first,
     * the other three receive params that already hold eventDay and language. Ad keys are added
     * only when sourceAd is non-null, and search keys only for the non-null search arguments. Time
     * is sent in seconds.
     */
    private void sendNewsTimeSpent(String hashId, String title, long timeSpent, String searchType, String topic, String queryId,
                                   ChannelInfo sourceAd, int cardPosition, int version) {
        EventParams params = baseParams().add("hashId", hashId).add("title", title)
                .add("category", category)
                .add("sessionCount", settings.getSessionCount())
                .add("timeSpent", timeSpent / 1000.0)
                .add("position", cardPosition)
                .add("version", version);

        addAdParams(params, sourceAd);
        addSearchParams(params, searchType, topic, queryId);

        sendEvent("TimeSpent-Front", params);
        sendToThirdParty("TimeSpent-Front", params);
        sendNewsEvent(hashId, settings.getTenant(), params);
        sendEventWithParams("TimeSpent-Front", params);
    }

    /**
     * Logs only when the hash id, title and type are all non-null; otherwise nothing is sent.
     * trackNotificationClick and trackNotificationReceived apply the same check.
     */
    private void trackNotificationDelivered(NotificationInfo info) {
        if (info == null || info.getHashId() == null || info.getTitle() == null || info.getType() == null) return;
        dispatcher.logFacebookNotificationShown(info.getHashId(), info.getTitle(), info.getType());
    }

    /**
     * Sends a screen name per card only while the send-every-screen preference is on. Custom cards
     * give CustomCard: plus the card id. Custom-format ads give DfpCustomCard: plus the campaign,
     * or an empty string when it is null. Onboarding cards give Onboarding: plus the step, and
     * other non-ad types give their enum name. A native ad or any other ad class leaves the name
     * null, so no screen is sent. Any exception, such as a failed cast, is logged and swallowed.
     */
    private void sendScreenForCard(FeedItem feedItem) {
        try {
            if (!settings.isAnalyticsSendEveryScreen())
                return;

            String screenName = null;

            if (FeedItem.ItemType.CUSTOM == feedItem.getType()) {
                CustomItem customItem = (CustomItem) feedItem;
                screenName = "CustomCard:" + customItem.getCustom().getId();

            } else if (FeedItem.ItemType.AD == feedItem.getType()) {
                AdItem adItem = (AdItem) feedItem;
                ads.model.AdItem ad = adItem.getAd();
                if (ad instanceof CustomFormatAd) {
                    screenName = "DfpCustomCard:" + Utilities.firstNonNull(((CustomFormatAd) ad).getCampaign(), "");

                } else if (ad instanceof NativeAdItem) {
                    ((NativeAdItem) ad).getNativeAd();
                }
            } else if (FeedItem.ItemType.ONBOARDING == feedItem.getType()) {
                OnboardingItem onboardingItem = (OnboardingItem) feedItem;
                screenName = "Onboarding:" + onboardingItem.getStep();

            } else {
                screenName = feedItem.getType().name();
            }
            if (null != screenName) {
                sendScreen(screenName);
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("AnalyticsManager", "exception in sendScreenForCard", e);
        }
    }

    /**
     * Sends App Closed with the session totals and the session length in seconds, so 125,000 ms
     * becomes 125.0. User properties go to the dispatcher before the event, the raw milliseconds
     * go to sendSessionTime after it, and then both the session and category counters restart with
     * the category clock set to now.
     */
    private void sendSessionClosed(long sessionTime) {
        String fcmToken = settings.getFcmRegistrationToken();
        EventParams params = baseParams().add("sessionTime", sessionTime / 1000.0)
                .add("category", category)
                .add("sessionCount", settings.getSessionCount())
                .add("swipesUp", swipesUp)
                .add("swipesDown", swipesDown)
                .add("swipes", swipesDown + swipesUp)
                .add("sessionNewsRead", sessionNewsRead)
                .add("sessionFullStoryViews", sessionFullStoryViews)
                .add("newsShares", sessionNewsShares)
                .add("newsBookmarked", sessionNewsBookmarked)
                .add("newsUnbookmarked", sessionNewsUnbookmarked)
                .add("goToTopClicks", goToTopClicks)
                .add("refreshClicks", refreshClicks)
                .add("categoryChanges", categoryChanges)
                .add("gcmToken", fcmToken);

        dispatcher.setMixpanelUserProperties(settings);

        sendEvent("App Closed", params);
        sendSessionTime(sessionTime);

        Language tenant = settings.getTenant();
        Country region = settings.getRegion();
        settings.addNumNewsRead(this.categoryNewsRead, tenant, region);

        this.refreshClicks = 0;
        this.goToTopClicks = 0;
        this.categoryChanges = 0;
        this.sessionNewsUnbookmarked = 0;
        this.sessionNewsBookmarked = 0;
        this.sessionNewsShares = 0;
        this.sessionFullStoryViews = 0;
        this.sessionNewsRead = 0;
        this.swipesDown = 0;
        this.swipesUp = 0;

        this.categoryRefreshClicks = 0;
        this.categoryGoToTopClicks = 0;
        this.categoryNewsUnbookmarked = 0;
        this.categoryNewsBookmarked = 0;
        this.categoryNewsShares = 0;
        this.categoryFullStoryViews = 0;
        this.categoryNewsRead = 0;
        this.categorySwipesDown = 0;
        this.categorySwipesUp = 0;
        this.categoryStartTime = System.currentTimeMillis();
    }

    /**
     * Turns the stored booleans into "On" or "Off" and the autoplay preference into its label.
     * sessionParams and trackSettingsChanged call it so the cached strings match the preferences
     * when they are sent.
     */
    private void refreshSettingStates() {
        boolean nightMode = settings.isNightMode();
        boolean notification = settings.isPreferenceNotification();
        boolean hq = settings.isPreferenceHdImage();
        int autoplayPreference = settings.getAutoplayPreference();

        if (nightMode) {
            nightModeSetting = "On";
        } else {
            nightModeSetting = "Off";
        }

        if (notification) {
            notificationSetting = "On";
        } else {
            notificationSetting = "Off";
        }

        if (hq) {
            hdImageSetting = "On";
        } else {
            hdImageSetting = "Off";
        }


        autoplaySetting = describeWifiSetting(autoplayPreference);
    }

    /**
     * A null ad sends nothing. Otherwise the position and the full-page ad fields are sent as Full
     * Page Ad Clicked.
     */
    private void sendFullPageAdClicked(NativeAdItem ad, int position) {
        if (ad == null)
            return;

        EventParams params = baseParams().add("position", position);
        addFullPageAdParams(params, ad);
        sendEvent("Full Page Ad Clicked", params);
    }

    /**
     * View time is converted from milliseconds to seconds. A null ad is skipped.
     */
    private void sendFullPageAdView(NativeAdItem ad, int position, long viewTime) {
        if (ad == null)
            return;

        EventParams params = baseParams().add("position", position).add("timeSpent", viewTime / 1000.0);

        addFullPageAdParams(params, ad);

        sendEvent("Full Page Ad View", params);
    }

    /**
     * Same screen-name format as sendNewsScreen, with :src= and the given value appended.
     * sendFullStoryOpened passes the article's source name here.
     */
    private void sendFullStoryScreen(String hashId, String title, String category, String htmlUrl) {
        sendScreen("FullStory:" + hashId + ":" + title + ":cat=" + category + ":lang="
                + settings.getTenant().getCode() + ":src=" + htmlUrl);
    }

    /**
     * The footerType argument is sent as type. appSource and appType, which come from pushSource
     * and pushType, are sent as actionType and footerType. The event also goes to sendToThirdParty
     * and sendEventWithParams, which see the keys sendEvent added.
     */
    private void sendTimeSpentBack(String hashId, String title, String sourceName, String footerType,
                                   long timeSpent, String searchType, String topic, String queryId, String appSource, String appType) {
        EventParams params = baseParams().add("hashId", hashId).add("title", title)
                .add("sourceName", sourceName)
                .add("type", footerType)
                .add("category", category)
                .add("sessionCount", settings.getSessionCount())
                .add("timeSpent", timeSpent / 1000.0)
                .add("actionType", appSource)
                .add("footerType", appType);
        addSearchParams(params, searchType, topic, queryId);
        sendEvent("TimeSpent-Back", params);
        sendToThirdParty("TimeSpent-Back", params);
        sendEventWithParams("TimeSpent-Back", params);
    }

    /**
     * The session clock must start before App Opened is sent, because endSession later measures
     * App Closed time from this value.
     */
    private void markAppOpened() {
        this.sessionStartTime = System.currentTimeMillis();
        sendAppOpened();
    }

    /**
     * Event - "App Opened"
     *
     * Whenever a new session begins
     *
     */
    private void sendAppOpened() {
        // sessionParams refreshes the setting strings and the network type first, so the opening
        // event carries current values.
        EventParams params = sessionParams();

        // The push id is present only when a notification opened the app while no activity had
        // started. onActivityStarted clears it right after this event.
        if (notificationPushId != null) {
            params.add("notificationPushId", notificationPushId);
        }

        sendEvent("App Opened", params);
        // After the event, user traits are pushed, and all session and category counters start
        // from zero with a fresh category clock.
        updateUserProfile();
        this.categoryRefreshClicks = 0;
        this.categoryGoToTopClicks = 0;
        this.categoryNewsUnbookmarked = 0;
        this.categoryNewsBookmarked = 0;
        this.categoryNewsShares = 0;
        this.categoryFullStoryViews = 0;
        this.categoryNewsRead = 0;
        this.categorySwipesDown = 0;
        this.categorySwipesUp = 0;
        this.refreshClicks = 0;
        this.goToTopClicks = 0;
        this.sessionNewsUnbookmarked = 0;
        this.sessionNewsBookmarked = 0;
        this.sessionNewsShares = 0;
        this.sessionFullStoryViews = 0;
        this.sessionNewsRead = 0;
        this.swipesDown = 0;
        this.swipesUp = 0;
        this.categoryStartTime = System.currentTimeMillis();
    }

    /**
     * Fields shared by nearly every event: ids, time, network, session, location and app tag. Each
     * call advances the network-type counter through nextNetworkType, so building params has that
     * side effect. androidId is added only when non-empty.
     */
    private EventParams baseParams() {
        EventParams params = new EventParams().add("deviceId", deviceId)
                .add("timestamp", System.currentTimeMillis())
                .add("networkType", nextNetworkType())
                .add("ads", 1)
                .add("sessionCount", settings.getSessionCount())
                .add("sessionId", settings.getSession())
                .add("appName", appName)
                .add("deviceBucket", settings.getDeviceBucket())
                .add("firstAppOpen", settings.getAppFirstOpenTime())
                .add("subDistrictCode", settings.getCurrentSubDistrict())
                .add("appId", settings.getAppTag())
                .add("district", settings.getCurrentDistrict());

        if (!TextUtils.isEmpty(androidId)) {
            params.put("androidId", androidId);
        }

        return params;
    }

    /**
     * User traits for language, district and the notification setting. Category is added only when
     * non-empty.
     */
    private UserProperties userProperties() {
        UserProperties params = new UserProperties().add("language", settings.getTenant().getCode())
                .add("district", settings.getCurrentDistrict())
                .add("notifications", settings.isPreferenceNotification());

        if (!TextUtils.isEmpty(category)) {
            params.add("category", category);
        }

        return params;
    }


    /**
     * Pattern shared by all calls to expandMacros and compiled on the first call that gets past
     * the empty check.
     */
    static Pattern p;

    /**
     * Fills four placeholder names in either upper or lower case, then deletes any other bracketed
     * text. For example, ?d=[device_id]&t=[TIMESTAMP]&x=[OTHER] gets the device id and the current
     * milliseconds, and [OTHER] becomes empty. Every call draws a new random value and timestamp,
     * a missing advertising id becomes empty text, and an empty or null url is returned unchanged.
     */
    public static String expandMacros(String url, AppPreferences appPreferences) {

        if (TextUtils.isEmpty(url)) return url;

        String deviceId = appPreferences.getDeviceId();
        String advertisingId = StringUtils.firstNonEmpty(appPreferences.getAdvertisingId(), "");
        String timestamp = String.valueOf(System.currentTimeMillis());
        String rand = String.valueOf(new Random().nextInt(Integer.MAX_VALUE));

        url = url.replace("[DEVICE_ID]", deviceId)
                .replace("[device_id]", deviceId)
                .replace("[ADV_ID]", advertisingId)
                .replace("[adv_id]", advertisingId)
                .replace("[TIMESTAMP]", timestamp)
                .replace("[timestamp]", timestamp)
                .replace("[RAND]", rand)
                .replace("[rand]", rand);

        if (p == null) {
            // The lazy match .*? stops at the first closing bracket, so in [a]x[b] only the two
            // bracketed parts are removed and x is kept. A greedy pattern would remove x as well.
            p = Pattern.compile("\\[.*?\\]");
        }

        Matcher matcher = p.matcher(url);
        return matcher.replaceAll("");
    }

    /**
     * A richer set than baseParams, adding device name, version code, the settings and category,
     * and used for App Opened. It refreshes the network type itself and reads networkType
     * directly, so networkTypeIndex does not move.
     */
    private EventParams sessionParams() {
        refreshSettingStates();
        refreshNetworkType();

        EventParams params = new EventParams().add("deviceId", deviceId)
                .add("timestamp", System.currentTimeMillis())
                .add("networkType", networkType)
                .add("ads", 1)
                .add("sessionCount", settings.getSessionCount())
                .add("sessionId", settings.getSession())
                .add("appName", appName)
                .add("firstAppOpen", settings.getAppFirstOpenTime())
                .add("deviceName", deviceName)
                .add("appVersionCode", appVersionCode)
                .add("notifications", settings.isPreferenceNotification())
                .add("hdImage", settings.isPreferenceHdImage())
                .add("nightMode", settings.isNightMode())
                .add("autoplay", String.valueOf(autoplaySetting))
                .add("category", category);

        if (!TextUtils.isEmpty(androidId)) {
            params.put("androidId", androidId);
        }

        return params;
    }

    /**
     * Day index since first open as computed by DateUtils.daysBetween. logToProvider sends it as
     * eventDay.
     */
    private Long currentDay() {
        return DateUtils.daysBetween(settings.getAppFirstOpenTime(), System.currentTimeMillis());
    }

    /**
     * Copies the entries into a plain HashMap. Null params give an empty map.
     */
    private static Map<String, Object> toMap(EventParams params) {
        Map<String, Object> results = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                results.put(entry.getKey(), entry.getValue());
            }
        }
        return results;
    }

    /**
     * Re-reads the network type once per five calls and returns the cached value in between. On
     * the first call the index is 0, so it refreshes and moves to 1. Calls two to four return the
     * cached value and move the index to 2, 3 and 4. The fifth call moves it to 5, which wraps to
     * 0, so the sixth call refreshes again.
     */
    private String nextNetworkType() {
        if (networkTypeIndex == 0) {
            refreshNetworkType();
        }

        networkTypeIndex++;

        if (networkTypeIndex >= 5) {
            networkTypeIndex = networkTypeIndex % 5;
        }

        return networkType;
    }

    /**
     * Passes null instead of a map when params are null or empty. Otherwise the params are copied
     * through toMap.
     */
    private void sendEventWithParams(String eventName, EventParams params) {
        dispatcher.logAppsFlyerEvent(app, eventName, params != null && !params.isEmpty() ? toMap(params) : null);
    }

    /**
     * Base fields plus the device name, used by the onboarding events.
     */
    private EventParams deviceParams() {
        return baseParams().add("deviceName", deviceName);
    }

    private void trackNotificationClick(NotificationInfo info) {
        if (info == null || info.getHashId() == null || info.getTitle() == null || info.getType() == null) return;
        dispatcher.logNotificationOpened(app, info.getHashId(), info.getTitle(), info.getType());
    }

    /**
     * Maps ChannelInfo getters to ad keys as they stand: name to adType, id to adTitle, slug to
     * adUrl and subtitle to campaign. Each key is skipped when its value is null, and null info
     * adds nothing.
     */
    private static EventParams addAdParams(EventParams params, ChannelInfo info) {
        if (info != null) {
            addIfNotNull(params, "adType", info.getName());
            addIfNotNull(params, "adTitle", info.getId());
            addIfNotNull(params, "adUrl", info.getSlug());
            addIfNotNull(params, "campaign", info.getSubtitle());
        }
        return params;
    }

    private void trackNotificationReceived(NotificationInfo info) {
        if (info == null || info.getHashId() == null || info.getTitle() == null || info.getType() == null) return;
        dispatcher.logNotificationShown(app, info.getHashId(), info.getTitle(), info.getType());
    }

    /**
     * Fires the custom card's tracking URLs, but skips a repeat of the same card id within 200 ms
     * of the last tracked request. The diff >= 0 test lets the request through if the clock moved
     * backwards. lastTrackedTime is shared with handleNewsCard, so the window counts from
     * whichever handler fired last.
     */
    private void handleCustomCard(CustomCard customCard, NewsRepository.ReportSubmitter submitter) {
        if (customCard == null || TextUtils.isEmpty(customCard.getTrackingUrls()))
            return;

        long currentTimeMillis = System.currentTimeMillis();
        long diff = currentTimeMillis - lastTrackedTime;

        if (diff < 200 && diff >= 0 && lastTrackedNewsId != null) {
            if (lastTrackedNewsId.equals(customCard.getCardId()))
                return;
        }

        lastTrackedNewsId = customCard.getCardId();
        lastTrackedTime = currentTimeMillis;

        fetchTrackingUrls(customCard.getTrackingUrls(), submitter);
    }

    /**
     * The ad must be non-null, because its getters are called directly. Both callers check for
     * null before calling.
     */
    private static EventParams addDfpParams(EventParams params, CustomFormatAd ad) {

        addIfNotNull(params, "campaign", ad.getCampaign());
        addIfNotNull(params, "template", ad.getCustomFormatId());
        return params;
    }

    /**
     * Parses the string as a JSON list of URLs and starts one request per URL on the io scheduler,
     * returning at once. flatMapCompletable subscribes to the requests without waiting for each to
     * finish. onErrorComplete turns an error from any request into quiet completion, so failures
     * never reach the caller. The subscription is not kept, so nothing cancels it.
     */
    private void fetchTrackingUrls(String urls, NewsRepository.ReportSubmitter submitter) {
        if (TextUtils.isEmpty(urls)) return;
        List<String> list = JsonUtils.parseJsonStringList(urls);

        Observable.fromArray(list.toArray(new String[list.size()]))
                .flatMapCompletable(url -> createWebRequest(submitter, url))
                .onErrorComplete()
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * The ad must be non-null, because getNativeAd is called on it directly.
     */
    private static EventParams addFullPageAdParams(EventParams params, NativeAdItem ad) {
        ad.getNativeAd();
        addIfNotNull(params, "type", null);
        addIfNotNull(params, "title", null);
        addIfNotNull(params, "url", null);
        return params;
    }

    /**
     * Same 200 ms throttle as handleCustomCard, keyed on newsItem.source.getTitle() through
     * lastTrackedNewsUrl. The string from getSectionTitle is what gets parsed as the tracking-URL
     * list. Once that string is non-empty, source must be non-null, because its title is read
     * without a check.
     */
    private void handleNewsCard(app.model2.Article newsItem, NewsRepository.ReportSubmitter submitter) {

        if (newsItem == null || TextUtils.isEmpty(newsItem.getSectionTitle()))
            return;

        long currentTimeMillis = System.currentTimeMillis();
        long diff = currentTimeMillis - lastTrackedTime;

        if (diff < 200 && diff >= 0 && lastTrackedNewsUrl != null) {

            if (lastTrackedNewsUrl.equals(newsItem.source.getTitle()))
                return;
        }

        this.lastTrackedNewsUrl = newsItem.source.getTitle();
        lastTrackedTime = currentTimeMillis;

        fetchTrackingUrls(newsItem.getSectionTitle(), submitter);
    }

    /**
     * Copies each non-null notification field under its event key. Some keys differ from their
     * getters: getSilent goes under shown, getExtra under reason and getRead under isAppOpen. Null
     * info adds nothing.
     */
    private static EventParams addNotificationParams(EventParams params, NotificationInfo info) {
        if (info != null) {
            addIfNotNull(params, "source", info.getSource());
            addIfNotNull(params, "pushId", info.getPushId());
            addIfNotNull(params, "type", info.getType());
            addIfNotNull(params, "hashId", info.getHashId());
            addIfNotNull(params, "cardId", info.getCardId());
            addIfNotNull(params, "questionId", info.getQuestionId());
            addIfNotNull(params, "title", info.getTitle());
            addIfNotNull(params, "shown", info.getSilent());
            addIfNotNull(params, "share", info.getShare());
            addIfNotNull(params, "reason", info.getExtra());
            addIfNotNull(params, "isAppOpen", info.getRead());
        }
        return params;
    }

    /**
     * Counts each closed news, custom or ad card toward the session's read count. The event fires
     * only when the count equals exactly 13, so cards 14 and later in the same session fire
     * nothing more.
     */
    private void checkDeepActiveSession() {
        settings.incrementSessionCardReadCount();
        boolean isDeepActiveSession = false;
        if (settings.getSessionCardReadCount() == 13) {
            isDeepActiveSession = true;
            settings.incrementDeepActiveSessionCount();
            sendEvent("Deep Active Session",
                    baseParams().add("deepActiveSessionCount", settings.getDeepActiveSessionCount()));
        }

        if (isDeepActiveSession) {
            // Each configured metric fires when the deep-active session count equals its day value
            // and the whole days since first open are within its cutoff. For example, a metric of
            // 3 with cutoff 7 fires "Deep Active Session 3 In 7 Days" when the third deep-active
            // session comes 7 days minus one hour after first open, because toDays truncates that
            // to 6. Several metrics can fire from one session.
            List<DeepActiveDayMetric> deepActiveDayMetrics = DeepActiveDayMetric.fromJson(settings.getDeepActiveDayMetrics());

            if (deepActiveDayMetrics != null) {
                for (DeepActiveDayMetric deepActiveDayMetric : deepActiveDayMetrics) {
                    long diff = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - settings.getAppFirstOpenTime());
                    if ((settings.getDeepActiveSessionCount() == deepActiveDayMetric.getDeepActiveDay()) &&
                            (diff <= deepActiveDayMetric.getCutoffDay())) {
                        String eventName = String.format(Locale.getDefault(),
                                "Deep Active Session %d In %d Days", deepActiveDayMetric.getDeepActiveDay(),
                                deepActiveDayMetric.getCutoffDay());
                        sendSimpleEvent(eventName);
                        logDeepActiveSession(eventName);
                    }
                }
            }
        }
    }

    /**
     * Adds the three search keys only for the non-null arguments, so calls from outside search
     * leave them out.
     */
    private static EventParams addSearchParams(EventParams params, String searchType, String topic, String queryId) {
        addIfNotNull(params, "searchType", searchType);
        addIfNotNull(params, "topic", topic);
        addIfNotNull(params, "queryId", queryId);
        return params;
    }

    /**
     * The User-Agent header is set only when it is non-empty and printable ASCII; otherwise the
     * request goes without it. Macros are expanded per URL, so each request gets its own timestamp
     * and random value.
     */
    private Completable createWebRequest(NewsRepository.ReportSubmitter submitter, String url) throws Exception {
        String userAgent = CustomWebView.buildUserAgent(settings);
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(userAgent) && StringUtils.isPrintableAscii(userAgent)) {
            headers.put("User-Agent", userAgent);
        }
        return submitter.submit(headers, expandMacros(url, settings));
    }

    /**
     * Event - "Bottom Poll Result Shared"
     *
     * When user shares poll results on the bottom card
     *
     */
    public void sendBottomPollResultShared(String questionId, String question) {
        // Sends the poll question id and text with the base fields.
        EventParams params = baseParams().add("questionId", questionId).add("question", question);
        sendEvent("Bottom Poll Result Shared", params);
    }

    /**
     * Event - "Language Changed"
     *
     * Whenever a language is changed
     *
     */
    public void sendLanguageChanged(Language language) {
        // The language must be non-null. The event and the language trait are both updated from
        // its code.
        EventParams params = baseParams().add("selectedLanguage", language.getCode());
        sendEvent("Language Changed", params);
        updateUserProperties(new UserProperties().add("language", language.getCode()));
    }

    /**
     * Sends the time spent on the current card when it is closed
     */
    @SuppressWarnings("ConstantConditions")
    public void closeCurrentCard(String articleSearchType, String topic, String queryId) {
        // Acts only while a card is being timed, measuring wall-clock milliseconds since
        // onCardShown. Both timers are reset to -1 afterward, so a second call sends nothing and
        // any full-story time not yet sent by sendCardTimeSpentBack is dropped.
        if (cardStartTime >= 0 && currentCard != null) {
            long cardTimeSpent = System.currentTimeMillis() - cardStartTime;

            // For a news card, the article's getTitle value goes as hashId and getHeadline as
            // title, with version -1 when absent. Only news, custom and ad cards count toward
            // deep-active sessions; onboarding and other types do not.
            if (FeedItem.ItemType.NEWS == currentCard.getType() && currentNews != null) {
                ChannelInfo source = currentCard == null ? null : ((NewsItem) currentCard).getNews();
                int version = Utilities.firstNonNull(currentNews.getVersion(), -1);
                sendNewsTimeSpent(currentNews.getTitle(), currentNews.getHeadline(), cardTimeSpent,
                        articleSearchType, topic, queryId, source, cardPosition, version);
                logNewsUnbookmark(currentNews);
                checkDeepActiveSession();

            } else if (FeedItem.ItemType.CUSTOM == currentCard.getType()) {
                CustomCard customCard = ((CustomItem) currentCard).getCustom();
                if (customCard != null) {
                    sendCustomCardView(customCard, cardPosition, cardTimeSpent);
                }
                checkDeepActiveSession();

            } else if (FeedItem.ItemType.AD == currentCard.getType()) {
                AdItem adItem = (AdItem) currentCard;
                ads.model.AdItem ad = adItem.getAd();

                // The view event is chosen by the ad's class. An ad of another class sends no view
                // but still counts toward the deep-active session.
                if (ad instanceof NativeAdItem) {
                    sendFullPageAdView((NativeAdItem) ad, cardPosition, cardTimeSpent);

                } else if (ad instanceof CustomFormatAd) {
                    sendDfpAdView((CustomFormatAd) ad, cardPosition, cardTimeSpent);
                }
                checkDeepActiveSession();
            }
            cardStartTime = -1;
            videoStartTime = -1;
        }
    }

    /**
     * Event - "Refresh Clicked"
     *
     * Whenever refresh is clicked
     *
     */
    public void sendRefreshClicked() {
        // Both the session and category counters move, so the click shows up in the category
        // summary and in App Closed as well as in this event.
        refreshClicks++;
        categoryRefreshClicks++;
        sendEvent("Refresh Clicked", baseParams());
    }

    public void onCardShown(FeedItem feedItem,
                            int position,
                            FeedSyncManager.FeedEventListener listener,
                            NewsRepository.ReportSubmitter reportSubmitter,
                            AdLoadListener adLoadListener,
                            AdSelectionListener adSelectionListener) {

        // A null item is ignored. listener, adLoadListener and adSelectionListener are called
        // without null checks once their branch is reached, so callers must pass real objects.
        if (feedItem == null) return;

        long currentTimeMillis = System.currentTimeMillis();
        //Prevents duplicate items
        if (cardStartTime >= 0 && currentTimeMillis - cardStartTime < 200
                && FeedItem.isSameItem(currentCard, feedItem)) {
            return;
        }

        // The previous card's timer is overwritten here. Any time not yet reported by
        // closeCurrentCard is lost.
        cardStartTime = currentTimeMillis;
        videoStartTime = -1;
        cardPosition = position;
        currentCard = feedItem;

        //Reset current data
        currentNews = null;

        //notify feed sync manager
        listener.onFeedEvent(feedItem);

        // The news counters and the persistent read count grow before the source check. A news
        // item with no source still counts as read but sends no screen, ad, open or tracking
        // events.
        if (FeedItem.ItemType.NEWS == feedItem.getType()) {
            sessionNewsRead++;
            categoryNewsRead++;
            settings.incrementNumNewsRead();
            NewsItem newsItem1 = (NewsItem) feedItem;
            app.model2.Article feedItem1 = newsItem1.getNewsData();
            currentNews = feedItem1.source;
            if (currentNews == null) return;
            sendNewsScreen(currentNews.getTitle(), currentNews.getHeadline(), category);

            ChannelInfo channel = newsItem1.getNews();
            TemplateAd newsSummary = newsItem1.getNewsSummary();
            // The ad listener is told and a Stack Ad View is sent only when the item has both a
            // summary ad and channel info. The channel's subtitle is sent as campaign.
            if (newsSummary != null && channel != null) {
                adLoadListener.onAdLoaded(newsSummary);
                sendStackAdView(channel.getSubtitle(), position);
            }
            logNewsOpened(currentNews);
            handleNewsCard(feedItem1, reportSubmitter);

        } else if (FeedItem.ItemType.CUSTOM == feedItem.getType()) {
            CustomCard customCard = ((CustomItem) currentCard).getCustom();
            handleCustomCard(customCard, reportSubmitter);
            sendScreenForCard(feedItem);

        } else if (FeedItem.ItemType.AD == feedItem.getType()) {
            AdItem adItem = (AdItem) feedItem;
            ads.model.AdItem ad = adItem.getAd();
            // The selection listener hears about every non-null ad before the screen name is sent.
            if (ad != null) {
                adSelectionListener.onAdSelected(ad);
            }
            sendScreenForCard(feedItem);

        } else {
            sendScreenForCard(feedItem);
        }
    }

    /**
     * Event - "Categories Clicked"
     *
     * When user opens categories
     *
     */
    public void trackNavigationOpened(String source) {
        // The params go to both sendEvent and sendEventWithParams, and then the Categories screen
        // is logged.
        EventParams params = baseParams().add("source", source);
        sendEvent("Categories Clicked", params);
        sendEventWithParams("Categories Clicked", params);
        sendScreen("Categories");
    }

    /**
     * Event - "Relevancy Button Clicked"
     *
     * When the relevancy icon is clicked on a news card
     *
     */
    public void sendRelevancyButtonClicked(String hashId, String position) {
        // hashId comes from the caller, but position is the current cardPosition, and the caller's
        // position argument is sent as color.
        EventParams params = baseParams()
                .add("hashId", hashId)
                .add("position", cardPosition)
                .add("color", position);
        sendEvent("Relevancy Button Clicked", params);
    }

    /**
     * Event - "Relevancy Option Selected"
     *
     * When the relevancy option is selected on a news card
     *
     */
    public void sendRelevancyOptionSelected(String tag, String position, int tagPosition) {
        // hashId is read from currentNews without a check, so this needs the current card to be a
        // news card with a source.
        EventParams params = baseParams()
                .add("tag", tag)
                .add("color", position)
                .add("hashId", currentNews.getTitle())
                .add("tagPosition", tagPosition);
        sendEvent("Relevancy Option Selected", params);
    }

    /**
     * Event - "Category Changed"
     *
     * Sends the category summary before the change
     *
     * @param newCategory category changed to
     */
    public void sendCategoryChanged(String newCategory) {
        // The summary goes out first, with the counters and category in force before the change.
        // This method does not change category itself, so the event's category key keeps the value
        // in force when it is called.
        categoryChanges++;
        sendCategorySummary();
        sendEvent("Category Changed",
                baseParams().add("newCategory", newCategory).add("category", category));
    }

    /**
     * Event - "Search"
     *
     * When a search query is sent
     *
     */
    public void sendSearch(String searchType, String searchTerm, String string, String queryId) {
        // The caller's third argument is sent as userTerm, next to the chosen searchTerm.
        sendEvent("Search", baseParams()
                .add("queryId", queryId)
                .add("searchType", searchType)
                .add("searchTerm", searchTerm)
                .add("userTerm", string));
    }

    /**
     * Event - "Search Error"
     *
     * When an error occurs on search
     *
     */
    public void sendSearchError(String searchType, String queryId) {
        sendEvent("Search Error", baseParams().add("queryId", queryId).add("searchType", searchType));
    }

    /**
     * Nothing is sent for an empty card id. The current cardPosition goes with the action.
     */
    public void sendCustomCardAction(String cardId, String action) {
        if (TextUtils.isEmpty(cardId)) return;

        EventParams params = baseParams()
                .add("customCardId", cardId)
                .add("position", cardPosition)
                .add("action", action);
        sendEvent("Custom Card Action", params);
    }

    /**
     * Event - "Search News Clicked"
     *
     * When an item in searchResults is clicked
     *
     */
    public void sendSearchNewsClicked(String hashId, int position,
                                      String queryId) {
        sendEvent("Search News Clicked",
                baseParams().add("queryId", queryId).add("hashId", hashId).add("position", position));
    }

    /**
     * Util method to send a custom event to all tools
     *
     * @param eventName  name of event
     * @param eventItems key-value pair params
     */
    public void sendCustomEvent(String eventName, Map<String, Object> eventItems) {
        // Nothing is sent for an empty name or a null map. The given items are added after the
        // base fields.
        if (TextUtils.isEmpty(eventName) || eventItems == null) return;

        EventParams params = baseParams();

        for (Map.Entry<String, Object> item : eventItems.entrySet()) {
            params.add(item.getKey(), item.getValue());
        }

        sendEvent(eventName, params);
    }

    /**
     * Event - "My Feed Refresh Clicked"
     *
     * Whenever the MyFeed refresh is clicked
     *
     */
    public void sendMyFeedRefreshClicked(int position,
                                         int swipeCount) {

        // Only the event is sent; no session or category counter changes here.
        EventParams params = baseParams()
                .add("refreshPosition", position)
                .add("swipes", swipeCount);

        sendEvent("My Feed Refresh Clicked", params);
    }

    /**
     * Event - "Search Tab Clicked"
     *
     * Whenever a tab header is clicked
     *
     */
    public void sendSearchTabClicked(String tabName, String clientRequestId) {
        sendEvent("Search Tab Clicked",
                baseParams().add("queryId", clientRequestId).add("tab", tabName));
    }

    /**
     * Event - "My Feed Refresh Shown"
     *
     * Whenever a MyFeed refresh button item appears on the feed list
     *
     */
    public void trackNewStoriesShown(int swipeCount) {
        sendEvent("My Feed Refresh Shown", baseParams().add("swipes", swipeCount));
    }

    /**
     * Event - "Search Topic Clicked"
     *
     * When a suggested search string item is clicked
     *
     */
    public void sendSearchTopicClicked(String topicId, int position, String searchType,
                                       String queryId) {
        sendEvent("Search Topic Clicked", baseParams().add("queryId", queryId)
                .add("topicId", topicId).add("searchType", searchType).add("position", position));
    }

    /**
     * Event - "Native Image Gallery Close"
     *
     * When the gallery is closed
     *
     */
    public void sendNativeGalleryClosed(String hashId, int nativeGalleryImageViewed,
                                        int NativeGalleryImageCount, String NativeGalleryDismissAction, long viewTime) {
        // View time is converted from milliseconds to seconds. The gallery counts and the dismiss
        // action pass through unchanged.
        sendEvent("Native Image Gallery Close",
                baseParams().add("hashId", hashId)
                        .add("nativeGalleryImageViewed", nativeGalleryImageViewed)
                        .add("nativeGalleryImageCount", NativeGalleryImageCount)
                        .add("nativeGalleryDismissAction", NativeGalleryDismissAction)
                        .add("timeSpent", viewTime / 1000.0));
    }

    /**
     * Event - "Native Image Gallery Open"
     *
     * When the gallery is opened
     *
     */
    public void sendNativeGalleryOpened(String hashId, int animatedImageCount) {
        EventParams params = baseParams();
        params.add("hashId", hashId);
        params.add("animatedImageCount", animatedImageCount);

        sendEvent("Native Image Gallery Open", params);
    }

    /**
     * Event - "District Changed"
     *
     * When district is changed
     *
     */
    public void sendDistrictChanged(String district, String subDistrict) {
        // The district and sub-district are pushed as two separate trait updates after the event.
        EventParams params = baseParams()
                .add("selectedDistrict", district)
                .add("selectedSubDistrict", subDistrict);

        sendEvent("District Changed", params);
        updateUserProperties(new UserProperties().add("district", district));
        updateUserProperties(new UserProperties().add("subDistrictCode", subDistrict));
    }

    /**
     * Event - "News Bookmarked"
     *
     * When user bookmarks a news
     *
     */
    public void sendNewsBookmarked(Article newsItem) {
        // Both the session and category bookmark counters grow before the event is sent.
        sessionNewsBookmarked++;
        categoryNewsBookmarked++;

        EventParams params = baseParams()
                .add("hashId", newsItem.getTitle())
                .add("title", newsItem.getHeadline())
                .add("category", category)
                .add("sessionCount", settings.getSessionCount());

        sendEvent("News Bookmarked", params);
        logNewsBookmark(newsItem);
    }

    /**
     * Event - "News Share Opened"
     *
     * When user opens the share dialog for a news
     *
     */
    public void sendNewsShareOpened(Article newsItem) {
        // Sends the article's getTitle value as hashId and getHeadline as title; no counter
        // changes.
        sendEvent("News Share Opened",
                baseParams().add("hashId", newsItem.getTitle()).add("title", newsItem.getHeadline()));
    }

    /**
     * Event - "News Shared"
     *
     * When user shares an article
     *
     */
    public void sendNewsShared(Article newsItem, String type) {
        // The event goes out three ways. The share event's language comes from the article's own
        // code, not from the current tenant.
        sessionNewsShares++;
        categoryNewsShares++;

        EventParams params = baseParams().add("hashId", newsItem.getTitle())
                .add("title", newsItem.getHeadline())
                .add("sharedOn", type);

        sendEvent("News Shared", params);
        sendToThirdParty("News Shared", params);
        sendNewsShareEvent(newsItem.getTitle(), newsItem.getHeadline(), type, Language.fromCode(newsItem.getLanguageCode()));
    }

    /**
     * Event - "News Unbookmarked"
     *
     * When user un-bookmarks news item
     *
     */
    public void sendNewsUnbookmarked(Article newsItem) {
        // Both the session and category unbookmark counters grow before the event is sent.
        sessionNewsUnbookmarked++;
        categoryNewsUnbookmarked++;

        EventParams params = baseParams().add("hashId", newsItem.getTitle())
                .add("title", newsItem.getHeadline())
                .add("category", category)
                .add("sessionCount", settings.getSessionCount());

        sendEvent("News Unbookmarked", params);
    }

    /**
     * Sets the category for analytics
     *
     * @param newCategory category to set
     */
    public void setCategory(String newCategory) {
        // An empty or null category is still stored, but it is not pushed as a trait.
        this.category = newCategory;

        if (!TextUtils.isEmpty(category)) {
            updateUserProperties(new UserProperties().add("category", category));
        }
    }

    /**
     * Event - "Notification Cancelled"
     *
     * When a notification is cancelled by user
     *
     *
     * @param info notification data to be sent in the event
     */
    public void sendNotificationCancelled(NotificationInfo info) {
        // A null info sends only the base fields.
        EventParams params = addNotificationParams(baseParams(), info);
        sendEvent("Notification Cancelled", params);
    }

    /**
     * Event - "Notification Opened"
     *
     * @param info notification data to be sent in the event
     */
    public void sendNotificationOpened(NotificationInfo info) {

        // A started-activity count below 1 means the tap is opening the app with no activity
        // running. The time and push id are kept for onActivityStarted and App Opened, and the
        // session is reset here.
        if (InShortsApp.getInstance().getStartedActivityCount() < 1) {
            notificationOpenTime = System.currentTimeMillis();
            notificationPushId = info == null ? null : info.getPushId();
            settings.resetSession();
        }

        EventParams params = addNotificationParams(baseParams(), info);
        sendEvent("Notification Opened", params);
        sendEventWithParams("Notification Opened", params);
        trackNotificationClick(info);
    }

    /**
     * Stores the values sent as action type and footer type with "TimeSpent-Back"
     *
     */
    public void setPushInfo(String source, String type) {
        // The stored values are sent with every later TimeSpent-Back until replaced.
        this.pushSource = source;
        this.pushType = type;
    }

    /**
     * Event - "Notification Permission Result"
     *
     * Whenever the selection (by user) is given from the System
     *
     */
    public void sendNotificationPermissionResult(String type, int count) {
        // Sends the permission result with the onboarding state and the caller's deny count.
        EventParams params = baseParams()
                .add("type", type)
                .add("isOnboardingFinished", settings.isOnboardingCompleted())
                .add("notificationPermissionDenyCount", count);
        sendEvent("Notification Permission Result", params);
    }

    /**
     * Event - "Notification Registered"
     *
     * When the push token is registered
     *
     */
    public void sendNotificationRegistered() {
        // Sends the current push registration token under gcmToken.
        String fcmToken = settings.getFcmRegistrationToken();
        sendEvent("Notification Registered", baseParams().add("gcmToken", fcmToken));
    }

    /**
     * Event - "Notification Shown"
     *
     * When a system notification is seen by the user
     *
     *
     * @param info notification data to be sent in the event
     */
    public void sendNotificationShown(NotificationInfo info) {
        // The event is sent even for null info, but the two tracker calls after it log only when
        // the hash id, title and type are all present.
        EventParams params = addNotificationParams(baseParams(), info);
        sendEvent("Notification Shown", params);
        trackNotificationReceived(info);
        trackNotificationDelivered(info);
    }

    /**
     * Event - "Settings Clicked"
     *
     * When settings screen is opened
     *
     */
    public void sendSettingsClicked() {
        // The event is followed by the Settings screen name.
        sendEvent("Settings Clicked", baseParams());
        sendScreen("Settings");
    }

    /**
     * Event - "Notifications Off"
     *
     * When notifications are turned off
     *
     */
    public void sendNotificationsOff() {
        sendEvent("Notifications Off", baseParams());
        // The trait sends the stored preference, so the preference must be updated before this
        // call.
        updateUserProperties(new UserProperties().add("notifications", settings.isPreferenceNotification()));
    }

    /**
     * Event - "TimeSpent-Back"
     *
     * When the user leaves the full story
     *
     */
    public void sendCardTimeSpentBack(String screenType, String searchType, String topic, String queryId) {
        // Reports full-story time measured from videoStartTime, which sendFullStoryOpened or
        // trackDetailResumed set, then clears it so the same stretch is not sent twice. A full
        // story opened at 10,000 ms and closed at 16,500 ms sends 6.5 seconds.
        if (videoStartTime >= 0 && currentNews != null) {
            long totalTimeSpent = System.currentTimeMillis() - videoStartTime;
            sendTimeSpentBack(currentNews.getTitle(), currentNews.getHeadline(), currentNews.getSourceName(), screenType,
                    totalTimeSpent, searchType, topic, queryId, pushSource, pushType);
            videoStartTime = -1;
        }
    }

    /**
     * Event - "Notifications On"
     *
     * When notifications are turned on
     *
     */
    public void sendNotificationsOn() {
        sendEvent("Notifications On", baseParams());
        // The notifications trait is taken from the stored preference, as in sendNotificationsOff.
        updateUserProperties(new UserProperties().add("notifications", settings.isPreferenceNotification()));
    }

    /**
     * When the full story is opened by user
     *
     */
    public void sendFullStoryOpened() {

        // Works only while a news card is current. It counts the view in both counters and starts
        // the full-story timer.
        if (currentNews == null)
            return;

        sessionFullStoryViews++;
        categoryFullStoryViews++;
        videoStartTime = System.currentTimeMillis();
        sendFullStoryScreen(currentNews.getTitle(), currentNews.getHeadline(), category, currentNews.getSourceName());
    }

    /**
     * Event - "Sponsored Footer Button Clicked"
     *
     * Footer clicked on sponsored cards
     *
     */
    public void sendSponsoredFooterClicked(String campaign) {
        // hashId is null when the current card is not news. The position is the last card shown.
        EventParams params = baseParams().add("category", category);
        sendEvent("Sponsored Footer Button Clicked",
                params.add("hashId", currentNews != null ? currentNews.getTitle() : null)
                        .add("position", cardPosition).add("campaign", campaign));
    }

    /**
     * Event - "Ad Clicked"
     *
     * Whenever an Ad is clicked
     *
     */
    public void sendAdClicked(ChannelInfo channelInfo) {
        // The ad keys come from addAdParams, and the info's description is sent as hashId. Null
        // info leaves both out.
        EventParams params = baseParams();
        addAdParams(params, channelInfo);
        if (channelInfo != null) {
            params.add("hashId", channelInfo.getDescription());
        }
        sendEvent("Ad Clicked", params);
    }

    public void onActivityPaused(Activity activity) {
        // Only the home activity closes a category period on pause. The dispatcher is told about
        // every pause.
        if (activity instanceof HomeActivity)
            this.sendCategorySummary();
        dispatcher.onActivityPaused(activity, app);
    }

    public void sendAutoplayPreferenceChanged(int oldPreference) {
        // Sends the label of the old preference, so the event shows what the setting was before
        // the change.
        sendEvent("Autoplay Preference Changed",
                baseParams().add("autoplay", String.valueOf(describeWifiSetting(oldPreference))));
    }

    /**
     * Event - "Stack Ad View"
     *
     * Whenever a stack ad is seen
     *
     */
    public void sendStackAdView(String channel, int position) {
        // The channel argument is sent as campaign.
        EventParams params = baseParams().add("position", position).add("campaign", channel);
        sendEvent("Stack Ad View", params);
    }

    public void endSession() {
        // The session length is measured from the start that markAppOpened recorded.
        long sessionTime = System.currentTimeMillis() - sessionStartTime;
        sendSessionClosed(sessionTime);
    }

    /**
     * Event - "Suggested Topic Clicked"
     *
     * When a suggested search string item is clicked
     *
     */
    public void onTopicOpened(String topicId, int position, String searchType) {
        // Sends the topic, its list position and the search type.
        EventParams params = baseParams()
                .add("topicId", topicId)
                .add("position", position)
                .add("searchType", searchType);
        sendEvent("Suggested Topic Clicked", params);
    }

    /**
     * Event - "Custom Card Action"
     *
     * When user takes action on a custom card
     */
    public void sendCustomCardShareDone(String cardId, String type, String app) {
        // The action is fixed to share_done, and the app argument is sent as sharedOn.
        EventParams params = baseParams()
                .add("customCardId", cardId)
                .add("position", cardPosition)
                .add("action", "share_done")
                .add("shareEventName", type)
                .add("sharedOn", app);
        sendEvent("Custom Card Action", params);
    }

    /**
     * Session-start logic runs only when the app's started-activity count reads 1, that is, for
     * the first activity of a visit. The dispatcher hears about every start.
     */
    public void onActivityStarted(Activity activity) {
        // If this is first activity being started.
        if (InShortsApp.getInstance().getStartedActivityCount() == 1) {

            long currentTimeMillis = System.currentTimeMillis();

            // A session count of 0 means the app is opening for the first time. The first-open
            // time is stored and the first-open event sent, and the retention checks are skipped.
            if (settings.getSessionCount() == 0) {
                settings.setAppFirstOpenTime(currentTimeMillis);
                sendFirstOpen();

            } else {
                long timeDiff = currentTimeMillis - settings.getAppFirstOpenTime();


                // Each retention milestone fires at most once, guarded by its flag. The day-two
                // group fires when more than 24 and at most 48 hours have passed since first open;
                // a return at hour 30 fires it and sets the flag. A first return after hour 48
                // only sets the flag, so the milestone is never sent late.
                if (!settings.isAfSecondDayEventSent()) {
                    if (timeDiff > 24 * 60 * 60 * 1000L && timeDiff <= 48 * 60 * 60 * 1000L) {
                        sendDay1Retention();
                        sendDay1Reminder();
                        sendDay1Digest();
                        settings.markAfSecondDayEventSent();

                    } else if (timeDiff > 48 * 60 * 60 * 1000L) {
                        settings.markAfSecondDayEventSent();
                    }
                }

                // Between windows, such as on day three for this check, neither branch runs, so
                // the flag stays unset and a later open inside the window can still fire.
                if (!settings.isApp7thDayEventSent()) {
                    if (timeDiff > 6 * 24 * 60 * 60 * 1000L && timeDiff <= 7 * 24 * 60 * 60 * 1000L) {
                        sendDay2Retention();
                        sendDay2Reminder();
                        sendDay2Digest();
                        settings.markApp7thDayEventSent();

                    } else if (timeDiff > 7 * 24 * 60 * 60 * 1000L) {
                        settings.markApp7thDayEventSent();
                    }
                }

                // The 14th, 30th and 90th day checks follow the same pattern, each with a one-day
                // window ending on that day. They send only the retention and reminder calls, with
                // no digest.
                if (!settings.isApp14thDayEventSent()) {
                    if (timeDiff > 13 * 24 * 60 * 60 * 1000L && timeDiff <= 14 * 24 * 60 * 60 * 1000L) {
                        sendDay3Retention();
                        sendDay3Reminder();
                        settings.markApp14thDayEventSent();

                    } else if (timeDiff > 14 * 24 * 60 * 60 * 1000L) {
                        settings.markApp14thDayEventSent();
                    }
                }

                if (!settings.isApp30thDayEventSent()) {
                    if (timeDiff > 29 * 24 * 60 * 60 * 1000L && timeDiff <= 30 * 24 * 60 * 60 * 1000L) {
                        sendDay4Retention();
                        sendDay4Reminder();
                        settings.markApp30thDayEventSent();

                    } else if (timeDiff > 30 * 24 * 60 * 60 * 1000L) {
                        settings.markApp30thDayEventSent();
                    }
                }

                if (!settings.isApp90thDayEventSent()) {
                    if (timeDiff > 89 * 24 * 60 * 60 * 1000L && timeDiff <= 90 * 24 * 60 * 60 * 1000L) {
                        sendDay5Retention();
                        sendDay5Reminder();
                        settings.markApp90thDayEventSent();

                    } else if (timeDiff > 90 * 24 * 60 * 60 * 1000L) {
                        settings.markApp90thDayEventSent();
                    }
                }
            }

            // The counts grow after the first-open test, so only the very first visit sees 0.
            settings.incrementSessionCount();
            settings.incrementAppOpeningCount();

            // Skips the reset when a notification opened the app within the last 500 ms, because
            // sendNotificationOpened already reset the session. A notification at time t and a
            // start at t+300 keeps that session.
            if (currentTimeMillis - notificationOpenTime > 500)
                settings.resetSession();

            // App Opened carries the notification push id, if any, which is then cleared so later
            // sessions do not repeat it.
            markAppOpened();
            notificationPushId = null;
        }
        dispatcher.onActivityStarted(activity, app, settings);
    }

    /**
     * Only counts, with no event. The totals reach the category summary and App Closed.
     */
    public void sendSwipeBackward() {
        swipesDown++;
        categorySwipesDown++;
    }

    /**
     * Event - "Custom Card Action"
     *
     * When user takes action on a custom card
     */
    public void sendCustomCardShareOpened(String cardId, String type) {
        EventParams params = baseParams()
                .add("customCardId", cardId)
                .add("position", cardPosition)
                .add("shareEventName", type)
                .add("action", "share_open");
        sendEvent("Custom Card Action", params);
    }

    /**
     * When the started-activity count reads 0, the session ends and App Closed is sent before the
     * dispatcher is told about the stop.
     */
    public void onActivityStopped(Activity activity) {
        // If it was the last activity being stopped.
        if (InShortsApp.getInstance().getStartedActivityCount() == 0) {
            endSession();
        }
        dispatcher.onActivityStopped(activity, app);
    }

    /**
     * Only counts, with no event, like sendSwipeBackward.
     */
    public void sendSwipeForward() {
        swipesUp++;
        categorySwipesUp++;
    }

    public void sendSyncJobExecuted() {
        sendEvent("Sync Job Executed", baseParams());
    }

    /**
     * String.valueOf turns any null value into the text "null". The ads entry is always "1".
     */
    public HashMap<String, String> getDeviceInfo() {
        HashMap<String, String> deviceInfo = new HashMap<>();
        deviceInfo.put("deviceId", String.valueOf(deviceId));
        deviceInfo.put("deviceName", String.valueOf(deviceName));
        deviceInfo.put("androidVersion", String.valueOf(androidVersion));
        deviceInfo.put("androidSdkVersion", String.valueOf(androidSdkVersion));
        deviceInfo.put("appVersion", String.valueOf(appVersion));
        deviceInfo.put("appVersionCode", String.valueOf(appVersionCode));
        deviceInfo.put("ads", String.valueOf(1));
        return deviceInfo;
    }

    /**
     * Event - "Onboarding Card View"
     *
     * When onboarding card type is changed
     */
    public void sendOnboardingStepViewed(String cardType) {
        // Uses device params, so the device name is included.
        EventParams params = deviceParams().add("type", cardType);
        sendEvent("Onboarding Card View", params);
    }

    /**
     * Event - "Top Clicked"
     *
     * When refresh (top) is clicked
     *
     */
    public void trackRefreshClicked(int position, int count) {
        // Moves the go-to-top counters, not the refresh ones. Summaries report these as
        // goToTopClicks.
        goToTopClicks++;
        categoryGoToTopClicks++;
        EventParams params = baseParams().add("position", position).add("newNewsCount", count);
        sendEvent("Top Clicked", params);
    }

    /**
     * Event - "Onboarding District Selected"
     *
     * When user completes selection of district in onboarding
     */
    public void onDistrictSelected(String districtId, String subDistrictId) {
        // Sends the event, then pushes the district and sub-district as two trait updates, like
        // sendDistrictChanged.
        EventParams params = baseParams()
                .add("selectedDistrict", districtId)
                .add("selectedSubDistrict", subDistrictId);
        sendEvent("Onboarding District Selected", params);
        updateUserProperties(new UserProperties().add("district", districtId));
        updateUserProperties(new UserProperties().add("subDistrictCode", subDistrictId));
    }

    /**
     * Uses the caller's start time, not the categoryStartTime field, and sends the difference in
     * seconds, so a start 30,000 ms ago gives 30.0.
     */
    public void trackSessionEnd(long categoryStartTime, int seenCount, String searchType, String topic, String queryId) {
        double timeSpent = (double) (System.currentTimeMillis() - categoryStartTime) / 1000.0;
        EventParams params = baseParams().add("newsRead", seenCount).add("timeSpent", timeSpent);
        addSearchParams(params, searchType, topic, queryId);
        sendEvent("Topic Summary", params);
    }

    public void sendShareApp(String packageName) {
        // Source is whatever setShareSource last stored, or null if it was never called.
        EventParams params = baseParams().add("source", shareSource).add("package", packageName);
        sendEvent("Share App", params);
        sendToThirdParty("Share App", params);
        sendShareEvent(shareSource, packageName);
    }

    /**
     * Event - "Onboarding Failed"
     *
     * When onboarding fails
     *
     */
    public void sendOnboardingFailed(String type, int count, Language language, Country region, boolean retry) {
        // Language and region must be non-null, because their codes are read directly.
        EventParams params = deviceParams()
                .add("position", count)
                .add("card", type)
                .add("retry", retry)
                .add("language", language.getCode())
                .add("region", region.getCode());
        sendEvent("Onboarding Failed", params);
    }

    /**
     * Event - "App Icon Changed"
     *
     * When App Icon is changed
     *
     */
    public void sendAppIconChanged(boolean success, boolean toInShorts) {
        // Sends whether the change succeeded and which icon was chosen.
        EventParams params = baseParams()
                .add("changeSuccessful", success)
                .add("changedToInshortsIcon", toInShorts);
        sendEvent("App Icon Changed", params);
    }

    /**
     * Event - "Onboarding Language Selected"
     *
     * When user selects language
     */
    public void onLanguageSelected(Language language) {
        // Like sendLanguageChanged, but under the onboarding event name. The language must be
        // non-null.
        EventParams params = baseParams().add("selectedLanguage", language.getCode());
        sendEvent("Onboarding Language Selected", params);
        updateUserProperties(new UserProperties().add("language", language.getCode()));
    }

    /**
     * Event - "Trending Finished"
     *
     * When all news is seen by user (trending)
     */
    public void sendAllTrendingViewed(int newsRead) {
        // Sends the number of stories read under count.
        EventParams params = baseParams().add("count", newsRead);
        sendEvent("Trending Finished", params);
    }

    /**
     * Event - "Onboarding News Loaded"
     *
     * When onboarding news is loaded
     */
    public void sendFeedLoaded(Language language, Country region, String type, int position, Article article) {
        // The article is optional. When it is null, the title and hashId are sent as null.
        // Language and region must be non-null.
        String hashId = null;
        String title = null;
        if (article != null) {
            title = article.getHeadline();
            hashId = article.getTitle();
        }
        EventParams params = deviceParams()
                .add("language", language.getCode())
                .add("region", region.getCode())
                .add("card", type)
                .add("position", position)
                .add("title", title)
                .add("hashId", hashId);
        sendEvent("Onboarding News Loaded", params);
    }

    /**
     * Event - "Trending Label Clicked"
     *
     * When article Label is clicked
     */
    public void sendTrendingLabelClicked(String articleId, String title, String articleUrl) {
        // The label text goes as trendingLabel and the article url as url.
        EventParams params = baseParams()
                .add("hashId", articleId)
                .add("trendingLabel", title)
                .add("url", articleUrl);
        sendEvent("Trending Label Clicked", params);
    }

    /**
     * Event - "Video Button Clicked"
     *
     * When video button is clicked
     */
    public void sendVideoButtonClickedOnScreen(String videoButtonClickedAtScreenType) {
        // Adds the caller's screen type to the same fields that sendVideoButtonClicked sends.
        // hashId is null off news cards.
        EventParams params = baseParams().add("category", category);

        sendEvent("Video Button Clicked",
                params.add("hashId", currentNews != null ? currentNews.getTitle() : null)
                        .add("screenType", videoButtonClickedAtScreenType)
                        .add("position", cardPosition));
    }

    /**
     * Event - "Onboarding Success"
     *
     * When onboarding is successfully completed
     */
    public void sendFeedShown(String type, int position) {
        // Uses device params, so the device name is included.
        EventParams params = deviceParams().add("position", position).add("card", type);
        sendEvent("Onboarding Success", params);
    }

    /**
     * Event - "Video Ended"
     *
     * When video played is over
     */
    public void sendVideoEnded(float totalTimeSpent, float endPosition) {
        // Ignored unless a video start is recorded. Played time is endPosition minus the start
        // position in the player's own units, so 40.0 - 12.5 = 27.5. totalTimeSpent is sent as
        // videoDuration. Clearing the id makes a second end call do nothing; the start and card
        // positions stay until the next start overwrites them.
        if (currentVideoId == null)
            return;

        float videoPlayedTime = endPosition - currentVideoStartPosition;
        EventParams params = baseParams()
                .add("category", category)
                .add("hashId", currentVideoId)
                .add("autoplay", currentVideoAutoplay)
                .add("screenType", currentVideoScreenType)
                .add("position", currentVideoPosition)
                .add("videoDuration", totalTimeSpent)
                .add("timeSpent", videoPlayedTime);

        sendEvent("Video Ended", params);
        currentVideoId = null;
        currentVideoAutoplay = false;
        currentVideoScreenType = null;
    }

    /**
     * Event - "Deep Link Opened"
     *
     * When a deep link is opened
     */
    public void sendDeepLinkOpened(String type, String deepLink, boolean status, String prevArticleId, String articleId, String articleTitle, String newsCardId) {
        // Sends both the previous and the new article ids, with success as given, and then to
        // sendToThirdParty.
        EventParams params = baseParams()
                .add("type", type)
                .add("source", deepLink)
                .add("success", status)
                .add("oldHashId", prevArticleId)
                .add("hashId", articleId)
                .add("title", articleTitle)
                .add("cardId", newsCardId);
        sendEvent("Deep Link Opened", params);
        sendToThirdParty("Deep Link Opened", params);
    }

    /**
     * Event - "Video Button Clicked"
     *
     * When video button is clicked
     */
    public void sendVideoButtonClicked() {
        EventParams params = baseParams().add("category", category);

        // hashId is null when the current card is not news, and position is the last card shown.
        sendEvent("Video Button Clicked",
                params.add("hashId", currentNews != null ? currentNews.getTitle() : null)
                        .add("position", cardPosition));
    }

    /**
     * Event - "Widget Opened"
     *
     * When Widget News is Opened
     */
    public void sendWidgetOpened(String hashId, String title) {
        // Sent through sendEvent and then sendToThirdParty with the same params.
        EventParams params = baseParams()
                .add("hashId", hashId)
                .add("title", title);
        sendEvent("Widget Opened", params);
        sendToThirdParty("Widget Opened", params);
    }

    /**
     * State of the video currently playing, written by sendVideoStarted and read by
     * sendVideoEnded. A null id means no video is being tracked.
     */
    private String currentVideoId;
    private float currentVideoStartPosition;
    private boolean currentVideoAutoplay;
    private String currentVideoScreenType;
    private int currentVideoPosition;

    /**
     * Event - "Video Started"
     *
     * When video play is started
     */
    public void sendVideoStarted(String articleId, boolean autoPlay, String screenType, float startPosition) {
        // A start for the same article and screen as the last recorded one is ignored, so repeated
        // callbacks send one event. articleId and screenType must be non-null. The card position
        // is captured here so the end event reports where the video started.
        if (articleId.equals(currentVideoId) && screenType.equals(currentVideoScreenType))
            return;

        currentVideoId = articleId;
        currentVideoAutoplay = autoPlay;
        currentVideoScreenType = screenType;
        currentVideoStartPosition = startPosition;
        currentVideoPosition = cardPosition;

        EventParams params = baseParams()
                .add("category", category)
                .add("hashId", articleId)
                .add("autoplay", autoPlay)
                .add("screenType", screenType)
                .add("position", currentVideoPosition);

        sendEvent("Video Started", params);
    }

    /**
     * Event - "Widget Load More Clicked"
     *
     * When Widget Load More is Clicked
     */
    public void sendWidgetLoadMoreClicked(int position) {
        // The position argument is sent as page.
        EventParams params = baseParams().add("page", position);
        sendEvent("Widget Load More Clicked", params);
    }

    /**
     * Event - "Poll Job Executed"
     *
     * Whenever the poll job runs
     *
     */
    public void sendPollJobExecuted() {
        sendEvent("Poll Job Executed", baseParams());
    }

    /**
     * Event - "Galvozo Displayed"
     *
     * Whenever a galvozo notification is displayed
     *
     */
    public void sendGalvozoDisplayed(String questionId) {
        EventParams params = baseParams().add("type", questionId);
        sendEvent("Galvozo Displayed", params);
    }

    public void sendAdCardTapped() {
        // Acts only when the current card is an ad. The click event is chosen by the ad's class,
        // and other classes send nothing.
        if (currentCard == null) return;

        if (currentCard.getType() == FeedItem.ItemType.AD) {
            ads.model.AdItem ad = ((AdItem) currentCard).getAd();
            if (ad instanceof NativeAdItem) {
                sendFullPageAdClicked((NativeAdItem) ad, cardPosition);
            } else if (ad instanceof CustomFormatAd) {
                sendDfpAdClicked((CustomFormatAd) ad, cardPosition);
            }
        }
    }

    /**
     * Event - "Galvozo Swiped"
     *
     * Whenever a galvozo notification is swiped
     *
     */
    public void trackOverlayClosed(String questionId) {
        EventParams params = baseParams().add("type", questionId);
        sendEvent("Galvozo Swiped", params);
    }

    public void sendWidgetRefreshClicked() {
        sendEvent("Widget Refresh Clicked", baseParams());
    }

    /**
     * Event - "Galvozo Tapped"
     *
     * Whenever a galvozo notification is tapped
     *
     */
    public void sendGalvozoTapped(String questionId) {
        EventParams params = baseParams().add("type", questionId);
        sendEvent("Galvozo Tapped", params);
    }

    /**
     * Event - "Auto Start Clicked"
     *
     */
    public void trackEvent() {

        EventParams params = baseParams();
        sendEvent("Auto Start Clicked", params);
    }

    /**
     * Event - "Auto Start Permission Result"
     *
     */
    public void trackOemPromptAction(boolean allow) {
        // Maps the boolean to "Allowed" or "Denied" for the type key.
        String type = allow ? "Allowed" : "Denied";
        EventParams params = baseParams().add("type", type);
        sendEvent("Auto Start Permission Result", params);
    }

    public void sendBottomPollAnswered(String questionId, String option, String questionTitle) {

        // Sends the question id, the chosen option and the question title.
        EventParams params = baseParams()
                .add("questionId", questionId)
                .add("pollOption", option)
                .add("question", questionTitle);

        sendEvent("Bottom Poll Answered", params);
    }

    public void sendRateApp(String source) {

        // Sent through sendEvent and then sendToThirdParty with the same params.
        EventParams params = baseParams().add("source", source);
        sendEvent("Rate App", params);
        sendToThirdParty("Rate App", params);
    }

    private void dispatchEvent(String eventName, EventParams eventParams) {

        // Every sendEvent call reaches the dispatcher here first, before logToProvider.
        dispatcher.segmentTrack(app, eventName, eventParams);
    }

    private void updateUserProperties(UserProperties params) {
        dispatcher.segmentTraits(app, params);
    }

    private void sendSimpleEvent(String eventName) {
        // Sends the name alone, with null params, through the same dispatcher method as
        // sendEventWithParams.
        dispatcher.logAppsFlyerEvent(app, eventName, null);
    }

    private void sendDay1Digest() {
        dispatcher.logFacebookOpened2ndDay();
    }

    private void sendDay2Digest() {
        dispatcher.logFacebookOpened7thDay();
    }

    private void logDeepActiveSession(String eventName) {
        dispatcher.logDeepActiveSession(eventName);
    }

    private void sendScreen(String screenName) {
        dispatcher.logCurrentScreen(screenName);
    }

    private void sendNewsEvent(String news, Language language, EventParams eventParams) {
        dispatcher.logContentViewed(news, language, eventParams);
    }

    private void sendToThirdParty(String event, EventParams params) {
        dispatcher.logFacebookEventWithProperties(event, params, settings);
    }

    private void sendDay3Reminder() {
        dispatcher.logFirebaseOpened14thDay();

    }

    private void sendDay1Reminder() {
        dispatcher.logFirebaseOpened2ndDay();
    }

    private void sendDay4Reminder() {
        dispatcher.logFirebaseOpened30thDay();
    }

    private void updateUserProfile() {
        // Builds the traits fresh each time, so they reflect the category and settings at the
        // moment of the call.
        updateUserProperties(userProperties());
    }

    private void sendDay2Reminder() {
        dispatcher.logFirebaseOpened7thDay();
    }

    private void sendDay5Reminder() {
        dispatcher.logFirebaseOpened90thDay();
    }

    private void refreshNetworkType() {
        // Stores "NO_INTERNET" when NetworkUtils returns null. Both sessionParams and
        // nextNetworkType read the stored value.
        networkType = Utilities.firstNonNull(NetworkUtils.getNetworkType(this.app), "NO_INTERNET");
    }

    private void logNewsBookmark(Article article) {
        dispatcher.onNewsSaved(article);
    }

    private void logNewsUnbookmark(Article article) {
        dispatcher.onNewsShared(article);
    }

    private void logNewsOpened(Article article) {
        dispatcher.onNewsOpened(article);
    }

    /**
     * Maps 0 to "On" and 1 to "Off". Any other value, such as 2 or -1, maps to "Only WiFi".
     */
    private static String describeWifiSetting(int value) {
        if (value == 0)
            return "On";
        if (value == 1)
            return "Off";
        return "Only WiFi";
    }

    private void sendSessionTime(long sessionTime) {
        dispatcher.logAppClosed(app, sessionTime);
    }

    private void sendDay3Retention() {
        dispatcher.logAppsFlyerOpened14thDay(app);
    }

    private void sendDay1Retention() {
        dispatcher.logAppsFlyerOpened2ndDay(app);
    }

    private void sendDay4Retention() {
        dispatcher.logAppsFlyerOpened30thDay(app);
    }

    private void sendDay2Retention() {
        dispatcher.logAppsFlyerOpened7thDay(app);
    }

    private void sendDay5Retention() {
        dispatcher.logAppsFlyerOpened90thDay(app);
    }

    private void sendShareEvent(String source, String appName) {
        dispatcher.logAppShared(app, source, appName);
    }

    private void sendFirstOpen() {
        dispatcher.logFirstAppOpen(app);
    }

    private void sendNewsShareEvent(String hashId, String title, String type, Language language) {
        dispatcher.logNewsShared(app, hashId, title, type, language);
    }

    /**
     * Leaves params unchanged for a null value, so optional fields can be passed without checks.
     */
    private static EventParams addIfNotNull(EventParams params, String key, Object value) {
        if (value != null) {
            params.add(key, value);
        }
        return params;
    }

    public void sendRateUsShown() {
        sendEvent("Rate Us Card", baseParams());
    }

    public void sendLoginCancelled() {
        sendEvent("Login Cancelled", baseParams());
    }

    public void sendLoginClicked() {
        sendEvent("Login Clicked", baseParams());
    }

    public void sendLoginFailure() {
        sendEvent("Login Failure", baseParams());
    }

    public void trackLoginSuccess() {
        sendEvent("Login Success", baseParams());
    }

    public void sendLogoutClicked() {
        sendEvent("Logout Clicked", baseParams());
    }

    public void sendNightModeOff() {
        sendEvent("Night Mode Off", baseParams());
    }

    public void setAdvertisingId(String adId) {
        // Only this field changes. expandMacros keeps reading the id from the preferences.
        this.advertisingId = adId;
    }

    public void sendNightModeOn() {
        sendEvent("Night Mode On", baseParams());
    }

    public void sendForceUpdatePressed() {
        sendEvent("Force Update Pressed", baseParams());
    }

    public void setShareSource(String source) {
        // Kept until replaced and sent as the source of every later Share App event.
        this.shareSource = source;
    }

    public void sendShareUsCard() {
        sendEvent("Share Us Card", baseParams());
    }

    public void onActivityCreated(Activity activity) {
        dispatcher.onActivityCreated(activity, app);
    }


    public void onActivityDestroyed(Activity activity) {
        dispatcher.onActivityDestroyed(activity, app);
    }


    public int getAndroidSdkVersion() {
        return androidSdkVersion;
    }

    public void flushPendingEvents() {
        dispatcher.flushPendingEvents();
    }

    public void trackFeedReset() {
        sendEvent("Onboarding Start", deviceParams());
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void sendEmptyWidgetClicked() {
        sendEvent("Empty Widget Clicked", baseParams());
    }

    public void sendEmptyWidgetReloadClicked() {
        sendEvent("Empty Widget Reload Clicked", baseParams());
    }

    public void sendHdImageOff() {
        sendEvent("HD Image Off", baseParams());
    }

    public void sendHdImageOn() {
        sendEvent("HD Image On", baseParams());
    }

    public void trackOemPromptShown() {
        sendEvent("Auto Start Permission Asked", baseParams());
    }

    public void registerUser() {
        // Hands the device id and preferences to the dispatcher's init2.
        dispatcher.init2(app, deviceId, settings);
    }


    public void onActivityResumed(Activity activity) {
        dispatcher.onActivityResumed(activity, app);
    }

    public void sendShareUsShown() {
        // Sends the same Share Us Card event as sendShareUsCard.
        sendShareUsCard();
    }

    public void trackFullStoryLoaded() {
        // Counts a full-story view and starts its timer only when a news card is current.
        sendFullStoryOpened();
    }

    /**
     * How the full story was opened (for example "Swipe"), sent with its "TimeSpent-Back"; the
     * full story's load that follows counts the view.
     */
    public void trackFullStoryOpened(String method, String source) {
        // Stores the method and source through setPushInfo. No event is sent here.
        setPushInfo(method, source);
    }

    /**
     * The full story is on screen again after a pause: its time spent, which the pause sent,
     * counts again from now.
     */
    public void trackDetailResumed() {
        // Restarts the timer only when a news card is current; otherwise it stays unset and
        // sendCardTimeSpentBack sends nothing.
        if (currentNews != null) {
            videoStartTime = System.currentTimeMillis();
        }
    }

    public void trackGalvozoShown(String type) {
        sendGalvozoDisplayed(type);
    }

    public void logEvent(String eventName, Map<String, Object> eventItems) {
        sendCustomEvent(eventName, eventItems);
    }

    public void trackNewsView(String screenType, String searchType, String topic, String queryId) {
        // Sends TimeSpent-Back only if a full-story timer is running, and clears it.
        sendCardTimeSpentBack(screenType, searchType, topic, queryId);
    }

    /**
     * Event - "News Shown"
     *
     * The story with this hash id was on screen (the home screen sends it when it pauses over the
     * full story)
     */
    public void trackNewsShown(String hashId, String searchType, String topic, String queryId) {
        // Search keys are added only for the non-null arguments. The category is the one currently
        // stored.
        EventParams params = baseParams().add("hashId", hashId).add("category", category);
        addSearchParams(params, searchType, topic, queryId);
        sendEvent("News Shown", params);
    }

    /** My Feed was refreshed from its new-stories banner, after the given cards read and swipes. */
    public void trackFeedRefreshed(int position, int swipeCount) {
        sendMyFeedRefreshClicked(position, swipeCount);
    }

    /** A setting changed: the setting values that the events carry are read again. */
    public void trackSettingsChanged() {
        // Only refreshes the cached strings. No event is sent.
        refreshSettingStates();
    }

    public void trackSearch(String searchType, String searchTerm, String typedText, String queryId) {
        sendSearch(searchType, searchTerm, typedText, queryId);
    }

    public void trackScrollToTop(int position, int count) {
        trackRefreshClicked(position, count);
    }

    public void trackStackAdFetch(String channel, int position) {
        sendStackAdView(channel, position);
    }

    public void trackEvent(String eventName) {
        // An empty map passes sendCustomEvent's null check, so the event still goes out with the
        // base fields. An empty name sends nothing.
        sendCustomEvent(eventName, new HashMap<>());
    }

    /** A card opened its full story by a tap on what method names ("Image"). */
    public void recordSwipe(String method, String source) {
        // Stores the method and source through setPushInfo for the next TimeSpent-Back. No event
        // is sent here.
        trackFullStoryOpened(method, source);
    }

    /** The label link of a card was tapped. */
    public void recordLinkClick(String hashId, String label, String url) {
        // Sent as Trending Label Clicked, with the label as trendingLabel.
        sendTrendingLabelClicked(hashId, label, url);
    }
}
