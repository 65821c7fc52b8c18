// Stand-in for AppsFlyer's AppsFlyerLib (com.appsflyer). The served SDK
// (com.appsflyer:af-android-sdk) can't run here: its init needs Xiaomi's and Google's install
// referrer libraries, which no registry here serves, and it reports to AppsFlyer's servers. This
// one keeps in memory what the app logs. As in the SDK, while it waits for a customer user id the
// launch and events are held, and setCustomerIdAndLogSession lets them through.
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private final List<Event> held = new ArrayList<>();
    private final List<Event> logged = new ArrayList<>();
    private String devKey;
    private AppsFlyerConversionListener conversionListener;
    private boolean waitForCustomerUserId;
    private boolean started;
    private boolean debugLog;
    private String customerUserId;
    private String uninstallToken;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public synchronized void waitForCustomerUserId(boolean wait) {
        waitForCustomerUserId = wait;
    }

    public synchronized AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    public synchronized void setDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    public synchronized void start(Context context) {
        if (devKey == null || started) {
            return;
        }
        started = true;
        log(new Event("launch", null));
    }

    public synchronized void setCustomerIdAndLogSession(String id, Context context) {
        customerUserId = id;
        if (waitForCustomerUserId && id != null) {
            waitForCustomerUserId = false;
            logged.addAll(held);
            held.clear();
        }
    }

    public synchronized void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        log(new Event(eventName, eventValues));
    }

    public synchronized void updateServerUninstallToken(Context context, String token) {
        uninstallToken = token;
    }

    private void log(Event event) {
        if (waitForCustomerUserId) {
            held.add(event);
        } else {
            logged.add(event);
        }
    }

    /** What has gone out so far, oldest first (the stand-in's record; nothing is sent). */
    public synchronized List<Event> getLoggedEvents() {
        return new ArrayList<>(logged);
    }

    public synchronized String getCustomerUserId() {
        return customerUserId;
    }

    public synchronized String getUninstallToken() {
        return uninstallToken;
    }

    /** One logged event ("launch" for the session start) and a copy of its values. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> values;

        Event(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values == null ? Collections.<String, Object>emptyMap()
                    : Collections.unmodifiableMap(new LinkedHashMap<>(values));
        }
    }
}
