/*
 * Bridges JavaScript in a card's web page to native feed actions. Page calls arrive as JSON
 * strings through the JavascriptInterface methods and are parsed with the injected JsonParser,
 * then routed by CustomCardAction. The auth token comes back as the return value, while every
 * other action is posted to the activity's UI thread, dispatched, and then reported to analytics
 * with the card id. Device parameters are both returned and pushed back into the page through
 * evaluateJs. Subclasses supply the WebView-specific parts: running script, in-app URLs, ad
 * clicks, deletion, the action bar and whether the card is in front.
 */
package com.braletor.app.ui.customView.cardView.customCardViewHelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import app.analytics.AnalyticsManager;
import json.JsonParser;
import app.notification.AppPreferences;
import app.util.DiskUtils;
import app.util.IntentHelper;
import app.util.Logger;
import app.util.ShareUtils;
import app.util.StringUtils;
import app.util.Utilities;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.custom_card_js.DeviceParamsRequest;
import com.braletor.app.network.models.custom_card_js.DeviceParamsResponse;
import com.braletor.app.network.models.custom_card_js.JsAppShare;
import com.braletor.app.network.models.custom_card_js.JsMessage;
import com.braletor.app.network.models.custom_card_js.JsParams;
import com.braletor.app.ui.activities.BaseFeedActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public abstract class CustomCardViewJSInterface {

    /**
     * Default page function that receives device parameters when the request names no callback of
     * its own.
     */
    public static final String METHOD_NATIVE_CALLBACK = "android_native_to_web_call_back";
    /**
     * Type tag wrapped around the parameter map in that default callback's payload.
     */
    public static final String TYPE_DEVICE_PARAMS = "device_params";
    public static final String METHOD_VISIBILITY_CHANGE_VISIBLE = "custom_card_did_appear";
    public static final String METHOD_VISIBILITY_CHANGE_INVISIBLE = "custom_card_did_hide";

    /**
     * Used for UI-thread posting, navigation, share and view intents, and package checks.
     */
    private final BaseFeedActivity activity;
    /**
     * Tags every action this bridge reports to analytics.
     */
    private final String cardId;

    /**
     * Package-private so CustomCardViewInjector can assign these; they stay null until the
     * constructor's inject call runs, and nearly every bridge method reads them.
     */
    JsonParser jsonParser;
    AnalyticsManager analytics;
    AppPreferences deviceInfo;

    public CustomCardViewJSInterface(BaseFeedActivity activity, String cardId) {
        this.activity = activity;
        this.cardId = cardId;
        // Must run before the page can call in, since parsing, analytics and device values all
        // read the injected fields.
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    /**
     * Returns the auth token for fetch_auth_token and an empty string for any other action, for
     * null input, or on any parse or handling failure, including IncompatibleClassChangeError, so
     * no exception reaches the page.
     */
    @JavascriptInterface
    public String postMessage(String param) {
        try {
            if (param != null) {
                JsMessage message = jsonParser.fromJson(param, JsMessage.class);
                return handleMessage(message);
            }
        } catch (Exception | IncompatibleClassChangeError e) {
            Logger.logErrorWithThrowable("JSInterface", "exception in postMessage", e);
        }
        return "";
    }

    /**
     * Same parsing and error handling as postMessage but returns nothing; the payload must name a
     * target package or no share happens.
     */
    @JavascriptInterface
    public void shareAppSpecificContent(String param) {
        try {
            if (param != null) {
                JsAppShare jsAppShare = jsonParser.fromJson(param, JsAppShare.class);
                shareAppSpecificContent2(jsAppShare);
            }
        } catch (Exception | IncompatibleClassChangeError e) {
            Logger.logErrorWithThrowable("JSInterface", "exception in shareAppSpecificContent", e);
        }
    }

    @JavascriptInterface
    public abstract String supportedActions();

    // The auth token is returned synchronously; every other action runs on the UI thread.
    private String handleMessage(JsMessage message) {
        if (message != null) {
            // Unknown action types resolve to null and are ignored, leaving the empty-string
            // result.
            CustomCardAction action = CustomCardAction.fromActionName(message.getActionType());
            if (action != null) {
                switch (action) {
                    case FETCH_AUTH_TOKEN: {
                        String authToken = getAuthToken();
                        // Reported only after the token is read, so a failing read skips the event
                        // and postMessage's catch returns an empty string.
                        analytics.sendCustomCardAction(cardId, action.getActionName());
                        return authToken;
                    }
                    default: {
                        // The lambda captures the parsed message; the empty string goes back to
                        // the page without waiting for the action to run.
                        activity.runOnUiThread(() -> runAction(action, message));
                    }
                }
            }
        }
        return "";
    }

    private void runAction(CustomCardAction action, JsMessage message) {
        dispatchAction(action, message);
    }

    private String getAuthToken() {
        return deviceInfo.getAuthToken();
    }

    /**
     * Runs one action and then reports it to analytics whichever branch ran; fetch_auth_token has
     * no case because handleMessage returns it before reaching here.
     */
    void dispatchAction(CustomCardAction action, JsMessage message) {
        switch (action) {
            case SWIPE_UP: {
                activity.runOnUiThread(activity::goToNextItem);
                break;
            }
            case SWIPE_DOWN: {
                activity.runOnUiThread(activity::goToPreviousItem);
                break;
            }
            case SWIPE_RIGHT: {
                activity.onSwipeRight();
                break;
            }
            case SHARE: {
                handleShare(message);
                break;
            }
            case TOGGLE_ACTION_BAR: {
                toggleActionBar();
                break;
            }
            case MARK_CARD_FOR_DELETION: {
                markForDeletion();
                break;
            }
            case OPEN_URL: {
                openUrl(message);
                break;
            }
            case ANALYTICS: {
                trackAnalytics(message);
                break;
            }
            case DFP_AD_CLICKED: {
                onDfpAdClicked();
                break;
            }
            case DFP_AD_CLICKED_WITHOUT_APP_SWITCH: {
                onDfpAdClickedWithoutAppSwitch();
                break;
            }
        }
        analytics.sendCustomCardAction(cardId, action.getActionName());
    }

    protected abstract boolean isCardAtFront();

    protected abstract void markForDeletion();

    protected abstract void toggleActionBar();

    protected abstract void onDfpAdClicked();

    protected abstract void onDfpAdClickedWithoutAppSwitch();

    /**
     * Does nothing without params or with an empty event name. The page's property map is reused,
     * with device_id added or overwritten, or a new map is made when none was sent. Any failure is
     * logged and swallowed.
     */
    private void trackAnalytics(JsMessage message) {
        try {
            if (message != null && message.getParams() != null) {
                JsParams jsParams = message.getParams();
                String eventName = jsParams.getEventName();
                Map<String, Object> properties = jsParams.getEventValues();
                if (TextUtils.isEmpty(eventName)) {
                    return;
                }
                if (properties == null) {
                    properties = new HashMap<>();
                }
                properties.put("device_id", deviceInfo.getDeviceId());
                analytics.sendCustomEvent(eventName, properties);
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("JSInterface", "exception in customAnalytics", e);
        }
    }

    private void openUrl(JsMessage message) {
        try {
            if (message != null && message.getParams() != null) {
                JsParams params = message.getParams();
                String url = params.getUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // Missing flags count as true, so by default the URL opens outside the app with
                // Chrome preferred.
                boolean openExternal = Utilities.firstNonNull(params.getOpenOutside(), true);
                boolean preferChrome = Utilities.firstNonNull(params.getPreferChrome(), true);
                if (!openExternal) {
                    openInApp(url);
                } else {
                    if (preferChrome) {
                        // Try Chrome first, falling back to any app that can view the URL
                        Intent chromeIntent = IntentHelper.buildViewIntent(url);
                        chromeIntent.setPackage("com.android.chrome");

                        Intent viewIntent = IntentHelper.buildViewIntent(url);
                        Intent resolvableChromeIntent;

                        // The Chrome-pinned intent is offered first; when chooseResolvableIntent
                        // returns null the generic view intent is started anyway, and a failure
                        // there is caught and logged below.
                        if ((resolvableChromeIntent = IntentHelper.chooseResolvableIntent(activity, Arrays.asList(chromeIntent, viewIntent))) == null) {
                            activity.startActivity(viewIntent);
                        } else {
                            activity.startActivity(resolvableChromeIntent);
                        }
                    } else {
                        // Without the Chrome preference, the raw URL string is handed to
                        // IntentHelper.openIntentUri.
                        IntentHelper.openIntentUri(activity, url);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("JSInterface", "exception in openUrl", e);
        }
    }

    /**
     * Image data wins over text: with both present the text goes along with the image, and with
     * neither nothing is shared. A null text becomes empty, and the null package leads to a
     * chooser.
     */
    private void handleShare(JsMessage message) {
        if (message != null && message.getParams() != null) {
            String text = Utilities.firstNonNull(message.getParams().getText(), "");
            String imageData = message.getParams().getImageData();
            if (!TextUtils.isEmpty(imageData)) {
                shareImage(text, imageData, null);
            } else if (!TextUtils.isEmpty(text)) {
                shareText(text, null);
            }
        }
    }

    /**
     * Same image-over-text rule as handleShare, but only when a target package name is given;
     * without one the request is dropped.
     */
    void shareAppSpecificContent2(JsAppShare share) {
        if (share != null && share.getParams() != null) {
            String text = Utilities.firstNonNull(share.getParams().getText(), "");
            String imageData = share.getParams().getImageData();
            String packageName = share.getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                if (!TextUtils.isEmpty(imageData)) {
                    shareImage(text, imageData, packageName);
                } else if (!TextUtils.isEmpty(text)) {
                    shareText(text, packageName);
                }
            }
        }
    }

    // imageData is a Base64-encoded image; it is written to a JPEG file before sharing
    private void shareImage(String text, String imageData, String packageName) {
        // Decoding and writing run off the UI thread, and onPostExecute builds and starts the
        // intent on the UI thread. An exception while decoding or writing yields null, and the
        // share then stops without notice.
        new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... params) {
                try {
                    byte[] decodedString = Base64.decode(imageData, Base64.DEFAULT);
                    Bitmap imageBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    // Quality 80 JPEG named after the app name string, so every share reuses the
                    // same file name.
                    return DiskUtils.storeTempJpeg(InShortsApp.getInstance(), StringUtils.getString2(activity, R.string.app_name) + ".jpg",
                            imageBitmap, 80);
                } catch (Exception e) {
                    Logger.logErrorWithThrowable("JSInterface", "exception in shareImage doInBackground", e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(File file) {
                if (file == null) {
                    return;
                }
                try {
                    Intent intent = ShareUtils.buildImageShareIntent(activity, file, null, "Crisp news in 60 words",
                            "mini", text);
                    // A named package receives the intent directly with no chooser; startActivity
                    // failures, such as no matching activity, are caught below.
                    if (!TextUtils.isEmpty(packageName)) {
                        intent.setPackage(packageName);
                        activity.startActivity(intent);
                    } else {
                        activity.startActivity(Intent.createChooser(intent,
                                Utilities.getTenantString(activity, deviceInfo.getTenant(), R.string.share)));
                    }
                } catch (Exception e) {
                    Logger.logErrorWithThrowable("JSInterface", "exception in shareImage onPostExecute", e);
                }
            }
        }.execute();
    }

    /**
     * Same targeting rule as image sharing: a package sends straight to that app, otherwise a
     * chooser titled with the tenant's share string opens.
     */
    private void shareText(String text, String packageName) {
        try {
            Intent sendIntent = ShareUtils.buildTextShareIntent(activity, null,
                    "Crisp news in 60 words", "mini", text);
            if (!TextUtils.isEmpty(packageName)) {
                sendIntent.setPackage(packageName);
                activity.startActivity(sendIntent);
            } else {
                activity.startActivity(Intent.createChooser(sendIntent,
                        Utilities.getTenantString(activity, deviceInfo.getTenant(), R.string.share)));
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("JSInterface", "exception in shareText", e);
        }
    }

    /**
     * Returns the parameter JSON and also pushes it into the page. Empty or unparsable input
     * leaves request null, so the map goes to the default callback wrapped with the device_params
     * type. A request naming a callback gets the bare JSON instead.
     */
    @JavascriptInterface
    public String getDeviceParams(String param) {
        DeviceParamsRequest request = null;
        try {
            if (!TextUtils.isEmpty(param)) {
                request = jsonParser.fromJson(param, DeviceParamsRequest.class);
            }
        } catch (Exception | IncompatibleClassChangeError e) {
            Logger.logErrorWithThrowable("JSInterface", "exception in getDeviceParams", e);
        }

        Map<String, String> map = buildDeviceParams();
        String response = jsonParser.toJson(map);
        if (request != null && !TextUtils.isEmpty(request.getCallback())) {
            evaluateJs(request.getCallback(), response);
        } else {
            DeviceParamsResponse deviceParamsResponse = new DeviceParamsResponse(TYPE_DEVICE_PARAMS, map);
            evaluateJs(METHOD_NATIVE_CALLBACK,
                    jsonParser.toJson(deviceParamsResponse));
        }
        return response;
    }

    /**
     * Six string entries; app_version is a fixed constant rather than a value read at runtime, and
     * dark_mode is "true" or "false".
     */
    private Map<String, String> buildDeviceParams() {
        Map<String, String> map = new HashMap<>();

        map.put("device_id", deviceInfo.getDeviceId());
        map.put("app_version", String.valueOf(5085807));
        map.put("dark_mode", String.valueOf(deviceInfo.isNightMode()));
        map.put("advertisement_id", deviceInfo.getAdvertisingId());
        map.put("tenant", deviceInfo.getTenant().getEnglishName());
        map.put("os_type", "ANDROID");

        return map;
    }

    /**
     * Used only when the page asks not to open the URL outside the app.
     */
    protected abstract void openInApp(String url);

    /**
     * Subclasses call the named page function with these arguments; getDeviceParams always passes
     * one JSON string.
     */
    protected abstract void evaluateJs(String methodName, String... args);

    /**
     * Returns a string, "1" or "0", from the subclass's isCardAtFront rather than a boolean.
     */
    @JavascriptInterface
    public String is_custom_card_at_front() {
        return isCardAtFront() ? "1" : "0";
    }

    /**
     * Null or empty package names return false without checking installed packages.
     */
    @JavascriptInterface
    public boolean isAppInstalled(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            return Utilities.isPackageInstalled(activity, packageName);
        }
        return false;
    }
}
