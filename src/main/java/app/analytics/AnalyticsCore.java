/*
 * Starts several analytics SDKs and sends app events to them: the segment tracker, Firebase,
 * Facebook app events, AppsFlyer and, when a user preference allows, Mixpanel. init2 must run
 * first, because it fills the firebaseAnalytics, facebookLogger and mixpanel fields that the
 * logging methods read. Each send method targets one or two SDKs, and logEvent sends to Firebase
 * and Mixpanel together. Firebase gets event names with spaces turned into underscores, while the
 * other SDKs get the names as written. Most sends catch any exception and pass it to Logger, so a
 * failing SDK does not reach the caller.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.braletor.app.application.InShortsApp;

import app.notification.AppPreferences;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.HashMap;
import java.util.Map;

import app.model.Article;

import org.json.JSONException;
import org.json.JSONObject;

import app.model2.Language;

import segment.EventProperties;
import segment.SegmentTracker;
import segment.UserTraits;

import com.facebook.FacebookSdk;

import app.util.Logger;

class AnalyticsCore {
    private FirebaseAnalytics firebaseAnalytics;
    private AppEventsLogger facebookLogger;
    /**
     * Stays null unless init2 found Mixpanel enabled, which is why every Mixpanel call below
     * checks for null first.
     */
    private MixpanelAPI mixpanel = null;

    int openCount = 0;

    /**
     * The order matters: firebaseAnalytics must be set before onActivityStarted or
     * logCurrentScreen run, since both use it outside any try. Mixpanel is created only when the
     * preference is on, so with it off every Mixpanel method quietly does nothing.
     */
    void init2(InShortsApp app, String userId, AppPreferences user) {
        initSegment(app, userId, user);
        initFirebaseAnalytics(app, userId, user);
        initFacebookSdk(app);
        initAppsFlyer(app, userId);
        if (user.isEnableMixpanel())
            initMixpanel(app, userId);
    }

    private void initMixpanel(Application app, String userId) {
        mixpanel = MixpanelAPI.getInstance(app, "YOUR_MIXPANEL_TOKEN");
        // The user is identified both for events and for the People profile, so events and the
        // profile properties set in setMixpanelUserProperties fall under the same userId.
        mixpanel.identify(userId);
        mixpanel.getPeople().identify(userId);
    }

    private void initSegment(Application app, String userId, AppPreferences user) {
        try {
            SegmentTracker analytics = new SegmentTracker.Builder(app, "YOUR_SEGMENT_WRITE_KEY").applyDefaults().build();
            // segmentTraits and segmentTrack look the tracker up through getInstance(context)
            // rather than a field, so no reference is kept in this class.
            SegmentTracker.setDefaultInstance(analytics);

            // If any preference read or the identify call throws, the catch only logs it and init2
            // goes on to start the other SDKs.
            analytics.identify(userId, new UserTraits()
                    .putValue("language", user.getTenant().getCode())
                    .putValue("region", user.getRegion().getCode())
                    .putValue("registrationIdToss", user.getDeviceRegId())
                    .putValue("notifications", user.isPreferenceNotification()), null);
        } catch (Exception exception) {
            Logger.logErrorWithThrowable("AnalyticsCore", "exception in initializeSegment", exception);
        }
    }

    void onActivityStarted(Activity activity, InShortsApp app, AppPreferences user) {
        int activityCount = InShortsApp.getInstance().getStartedActivityCount();

        // Runs only when the started-activity count is exactly 1. Example: opening the app takes
        // it from 0 to 1, so "App Opened" is logged; a second activity on top makes it 2 and
        // nothing is sent.
        if (activityCount == 1) {
            try {
                AppsFlyerLib.getInstance().logEvent(app, "App Opened", null);
            } catch (Exception exception) {
                Logger.logErrorWithThrowable("AnalyticsCore", "exception in onActivityStarted", exception);
            }
            // These two calls are outside the try, so they rely on initFirebaseAnalytics having
            // set the field.
            firebaseAnalytics.setUserProperty("deviceId", user.getDeviceId());
            firebaseAnalytics.setUserProperty("firstAppOpen", String.valueOf(user.getAppFirstOpenTime()));
        }
    }

    private void initFacebookSdk(Application app) {
        try {
            // The SDK is initialized before the app is activated and the logger is made. If any
            // step throws, facebookLogger stays null, and each later Facebook send fails inside
            // its own try and is only logged.
            FacebookSdk.sdkInitialize(app);
            AppEventsLogger.activateApp(app);
            facebookLogger = AppEventsLogger.newLogger(app);
        } catch (Exception exception) {
            Logger.logErrorWithThrowable("AnalyticsCore", "exception in initializeFacebookSdk", exception);
        }
    }

    private void initFirebaseAnalytics(Application app, String userId, AppPreferences user) {
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(app);
            firebaseAnalytics.setUserId(userId);
            String deviceId = user.getAndroidId();
            // TextUtils.isEmpty covers both null and "", so in either case no androidId property
            // is set.
            if (!TextUtils.isEmpty(deviceId))
                firebaseAnalytics.setUserProperty("androidId", deviceId);
        } catch (Exception exception) {
            Logger.logErrorWithThrowable("AnalyticsCore", "exception in initializeFirebaseAnalytics", exception);
        }
    }

    private void initAppsFlyer(Application app, String userId) {
        // All four callbacks are empty, so conversion and attribution results are received but not
        // used.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> map) {
            }

            @Override
            public void onConversionDataFail(String s) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
            }

            @Override
            public void onAttributionFailure(String s) {
            }
        };

        // Waiting for the customer user id holds back the SDK's session reporting until
        // setCustomerIdAndLogSession at the end supplies userId. The id call therefore has to come
        // after init and start.
        AppsFlyerLib.getInstance().waitForCustomerUserId(true);
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, app);
        AppsFlyerLib.getInstance().setDebugLog(false);
        AppsFlyerLib.getInstance().start(app);
        AppsFlyerLib.getInstance().setCustomerIdAndLogSession(userId, app);
    }

    /*
     * Utility methods
     * */

    private static Bundle toBundle(EventProperties dataMap) {
        // Every value is stored as a String through String.valueOf, so a value of 3 becomes "3"
        // and a null value becomes "null". A null map gives an empty Bundle.
        Bundle bundle = new Bundle();

        if (dataMap != null) {
            for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
                bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }

        return bundle;
    }

    private static String sanitizeEventName(String eventName) {
        // Only spaces are replaced, so "App Opened 2nd Day" becomes "App_Opened_2nd_Day". Other
        // characters pass through unchanged.
        return eventName.replace(' ', '_');
    }

    private void logFirebaseEvent(String eventName, Bundle bundle) {
        try {
            // Also catches the failure when firebaseAnalytics was never set, so Firebase sends
            // never throw to callers.
            firebaseAnalytics.logEvent(eventName, bundle);
        } catch (Exception exception) {
            Logger.logErrorWithThrowable("AnalyticsCore", "exception in firebaseEvent", exception);
        }
    }

    /*
     * Segment
     * */

    void segmentTraits(Context context, UserTraits traits) {
        try {
            // The traits replace or merge with those given at identify time in initSegment,
            // depending on the tracker.
            SegmentTracker.getInstance(context).setTraits(traits);
        } catch (Exception exception) {
            Logger.logErrorWithThrowable("AnalyticsCore", "exception in segmentTraits", exception);
        }
    }

    void segmentTrack(Context context, String title, EventProperties values) {
        try {
            SegmentTracker.getInstance(context).track(title, values);
        } catch (Exception exception) {
            Logger.logErrorWithThrowable("AnalyticsCore", "exception in segmentEvent", exception);
        }
    }

    /*
     * AppsFlyer
     * */

    void logFirstAppOpen(Application application) {
        try {
            // Nothing here checks that this is the first open; the caller decides when to call it.
            AppsFlyerLib.getInstance().logEvent(application, "First App Open", null);
        } catch (Exception exception) {
            Logger.logErrorWithThrowable("AnalyticsCore", "exception in appsflyerFirstAppOpenEvent", exception);
        }
    }

    void logAppClosed(Application application, long timeSpent) {
        try {
            Map<String, Object> eventValues = new HashMap<>();
            // timeSpent is boxed to a Long, and its unit is whatever the caller measured.
            eventValues.put("timeSpent", timeSpent);
            AppsFlyerLib.getInstance().logEvent(application, "App Closed", eventValues);
        } catch (Exception exception) {
            Logger.logErrorWithThrowable("AnalyticsCore", "exception in appsflyerFirstAppOpenEvent", exception);
        }
    }

    void logAppsFlyerOpened2ndDay(Application application) {
        String eventName = "App Opened 2nd Day";
        // Passes null values, so the event carries only its name.
        logAppsFlyerEvent(application, eventName, null);
    }

    void logAppsFlyerOpened7thDay(Application application) {
        String eventName = "App Opened 7th Day";
        logAppsFlyerEvent(application, eventName, null);
    }

    void logAppsFlyerOpened14thDay(Application application) {
        String eventName = "App Opened 14th Day";
        logAppsFlyerEvent(application, eventName, null);
    }

    void logAppsFlyerOpened30thDay(Application application) {
        String eventName = "App Opened 30th Day";
        logAppsFlyerEvent(application, eventName, null);
    }

    void logAppsFlyerOpened90thDay(Application application) {
        String eventName = "App Opened 90th Day";
        logAppsFlyerEvent(application, eventName, null);
    }

    /*
     * Facebook
     * */

    void logFacebookOpened2ndDay() {
        String eventName = "App Opened 2nd Day";
        logFacebookEvent(eventName);
    }

    void logFacebookOpened7thDay() {
        String eventName = "App Opened 7th Day";
        logFacebookEvent(eventName);
    }

    void logFacebookNotificationShown(String hashId, String title, String type) {
        try {
            Bundle eventProperties = new Bundle();
            eventProperties.putString("hashId", hashId);
            eventProperties.putString("title", title);
            eventProperties.putString("type", type);

            // The same three fields also go to AppsFlyer in logNotificationShown, which is called
            // separately.
            facebookLogger.logEvent("Notification Shown", eventProperties);
        } catch (Exception exception) {
            Logger.logErrorWithThrowable("AnalyticsCore", "exception in facebookNotificationShownEvent", exception);
        }
    }

    void logFacebookContentViewed(String newsId, Language language, Bundle parameters) {
        try {
            // This writes into the caller's Bundle. A null language throws at getCode, and the
            // catch drops the event after logging it.
            parameters.putString("language", language.getCode());
            parameters.putString("fb_content_id", newsId);

            // Only Hindi gets "news_hindi"; every other language, not just English, is labeled
            // "news_english".
            if (Language.HINDI == language) {
                parameters.putString("fb_content_type", "news_hindi");
            } else {
                parameters.putString("fb_content_type", "news_english");
            }

            facebookLogger.logEvent("fb_mobile_content_view", parameters);
        } catch (Exception exception) {
            Logger.logErrorWithThrowable("AnalyticsCore", "exception in facebookSendContentViewed", exception);
        }
    }

    void logFacebookEvent(String eventName) {
        try {
            facebookLogger.logEvent(eventName);
        } catch (Exception exception) {
            Logger.logErrorWithThrowable("AnalyticsCore", "exception in facebookSendEvent", exception);
        }
    }

    void logFacebookEventWithLanguage(String eventName, Bundle eventProperties, AppPreferences user) {
        try {
            // Overwrites any "language" key already in the bundle with the user's tenant code.
            eventProperties.putString("language", user.getTenant().getCode());

            facebookLogger.logEvent(eventName, eventProperties);
        } catch (Exception exception) {
            Logger.logErrorWithThrowable("AnalyticsCore", "exception in facebookSendEvent", exception);
        }
    }

    /*
     * Firebase
     * */

    void logFirebaseOpened2ndDay() {
        String eventName = "App Opened 2nd Day";
        String sanitizedEventName = sanitizeEventName(eventName);
        // A null bundle means the Firebase event carries no parameters.
        logFirebaseEvent(sanitizedEventName, null);
    }

    void logFirebaseOpened7thDay() {
        String eventName = "App Opened 7th Day";
        String sanitizedEventName = sanitizeEventName(eventName);
        logFirebaseEvent(sanitizedEventName, null);
    }

    void logFirebaseOpened14thDay() {
        String eventName = "App Opened 14th Day";
        String sanitizedEventName = sanitizeEventName(eventName);
        logFirebaseEvent(sanitizedEventName, null);
    }

    void logFirebaseOpened30thDay() {
        String eventName = "App Opened 30th Day";
        String sanitizedEventName = sanitizeEventName(eventName);
        logFirebaseEvent(sanitizedEventName, null);
    }

    void logFirebaseOpened90thDay() {
        String eventName = "App Opened 90th Day";
        String sanitizedEventName = sanitizeEventName(eventName);
        logFirebaseEvent(sanitizedEventName, null);
    }

    void onNewsShared(Article article) {
    }

    void onNewsSaved(Article article) {
    }

    void onNewsOpened(Article article) {
    }

    void onActivityCreated(Activity activity, InShortsApp application) {
    }

    void onActivityResumed(Activity activity, InShortsApp application) {

    }

    void onActivityPaused(Activity activity, InShortsApp application) {

    }

    void onActivityDestroyed(Activity activity, InShortsApp application) {

    }

    void mixpanelTrack(String event, EventProperties data) {

        // The conversion runs even when Mixpanel is off, because the null check comes after it.
        JSONObject jsonObject = toJson(data);
        try {
            if (mixpanel != null)
                mixpanel.track(event, jsonObject);
        } catch (Exception exception) {
            Logger.logErrorWithThrowable("AnalyticsCore", "exception in initializeSegment", exception);
        }
    }

    public void logAppShared(Application application, String source, String note) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("source", source);
            map.put("af_description", note);

            String eventName = "Share App";
            AppsFlyerLib.getInstance().logEvent(application, eventName, map);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("AnalyticsCore", "exception in appsflyerAppSharedEvent", e);
        }
    }

    void logNewsShared(Application application, String newsId, String title, String source, Language language) {
        try {
            // Same rule as logFacebookContentViewed: Hindi gives "news_hindi" and any other
            // language gives "news_english".
            String newsType = Language.HINDI == language ? "news_hindi" : "news_english";

            Map<String, Object> map = new HashMap<>();
            map.put("af_content_id", newsId);
            map.put("af_content_type", newsType);
            map.put("title", title);
            // The article source goes under the af_description key.
            map.put("af_description", source);

            String eventName = "News Shared";
            AppsFlyerLib.getInstance().logEvent(application, eventName, map);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("AnalyticsCore", "exception in appsflyerNewsSharedEvent", e);
        }
    }

    /*
     * Notifications
     * */

    void logNotificationShown(Application application, String hashId, String title, String type) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("hashId", hashId);
            map.put("title", title);
            map.put("type", type);

            String eventName = "Notification Shown";
            AppsFlyerLib.getInstance().logEvent(application, eventName, map);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("AnalyticsCore", "exception in appsflyerNotificationShownEvent", e);
        }
    }

    void logNotificationOpened(Application application, String hashId, String title, String type) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("hashId", hashId);
            map.put("title", title);
            map.put("type", type);

            String eventName = "Notification Opened";
            AppsFlyerLib.getInstance().logEvent(application, eventName, map);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("AnalyticsCore", "exception in appsflyerNotificationOpenedEvent", e);
        }
    }

    /**
     * eventValues may be null, as the day-based open events pass.
     */
    public void logAppsFlyerEvent(Application application, String eventName, Map<String, Object> eventValues) {
        try {
            AppsFlyerLib.getInstance().logEvent(application, eventName, eventValues);
        } catch (Exception exception) {
            Logger.logErrorWithThrowable("AnalyticsCore", "exception in appsflyerEvent", exception);
        }
    }

    /*
     * Firebase
     * */

    void logNamedFirebaseEvent(String eventName) {
        String sanitizedEventName = sanitizeEventName(eventName);
        logFirebaseEvent(sanitizedEventName, null);
    }

    void logContentViewed(String newsId, Language language, EventProperties dataMap) {
        // The Facebook bundle is first built from the properties as strings; then
        // logFacebookContentViewed adds language, content id and content type, overwriting those
        // keys if the properties had them.
        Bundle bundle = toBundle(dataMap);
        logFacebookContentViewed(newsId, language, bundle);
    }

    void logFacebookEventWithProperties(String eventName, EventProperties dataMap, AppPreferences user) {
        Bundle bundle = toBundle(dataMap);
        logFacebookEventWithLanguage(eventName, bundle, user);
    }

    private static JSONObject toJson(EventProperties dataMap) {
        JSONObject jsonObject = new JSONObject();
        for (String key : dataMap.keySet()) {
            try {
                // Values are stored as strings, as in toBundle. A JSONException on one key is
                // logged and the loop carries on with the other keys.
                jsonObject.put(key, String.valueOf(dataMap.get(key)));
            } catch (JSONException exception) {
                Logger.logErrorWithThrowable("AnalyticsCore", "exception in initializeSegment", exception);
            }
        }
        return jsonObject;
    }

    public void logCurrentScreen(String screen) {
        Bundle bundle = new Bundle();
        // Uses Firebase's standard screen_view event and screen_name parameter. There is no try
        // here, so a null firebaseAnalytics would throw to the caller.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    public void setMixpanelUserProperties(AppPreferences appPreferences) {
        JSONObject props = new JSONObject();
        try {
            if (mixpanel != null) {
                // The three counters are written as People profile properties, only when Mixpanel
                // was started.
                props.put("swipesUp", appPreferences.getSwipeUpCount());
                props.put("swipesDown", appPreferences.getSwipeDownCount());
                props.put("total_news_read", appPreferences.getNumNewsRead());
                mixpanel.getPeople().set(props);
            }
        } catch (JSONException e) {
            Logger.logErrorWithThrowable("AnalyticsCore", "Exception in setMixPanelUserProperties", e);
        }

    }

    public void resetMixpanel() {
        if (mixpanel != null) {
            // Clears Mixpanel's local identity and pending state. identify is not called again
            // here, so later events are not tied to userId unless init runs again.
            mixpanel.reset();
        }
    }

    /**
     * An app event with its properties goes to Firebase (name with underscores) and to Mixpanel.
     */
    void logEvent(String eventName, EventProperties params) {
        // Firebase gets the underscored name with string parameters; Mixpanel gets the name as
        // written with a JSON copy of the same properties.
        logFirebaseEvent(sanitizeEventName(eventName), toBundle(params));
        mixpanelTrack(eventName, params);
    }

    void logDeepActiveSession(String eventName) {
        // Goes to Firebase only, with no parameters.
        logNamedFirebaseEvent(eventName);
    }

    void onActivityStopped(Activity activity, InShortsApp application) {
    }

    /**
     * Sends what Mixpanel still holds; called once no activity is left.
     */
    void flushPendingEvents() {
        if (mixpanel != null) {
            // Sends queued events at once instead of waiting for Mixpanel's own flush timing.
            mixpanel.flush();
        }
    }
}
