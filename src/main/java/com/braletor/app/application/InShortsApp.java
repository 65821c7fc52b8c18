/*
 * Application object that starts the app's services and counts its live activities. onCreate
 * publishes the static instance, injects the fields through the component, starts analytics,
 * start-up tasks and Crashlytics, then registers itself for activity lifecycle callbacks, caches
 * screen metrics in static fields and schedules two network-bound periodic jobs. The lifecycle
 * callbacks keep counters of created, started and resumed activities. The first started activity
 * loads a downloaded placeholder image into backgroundImage and the last stopped one drops it. The
 * last destroyed activity resets sessionManager and flushes analytics events. Other classes reach
 * the component, preferences and metrics through getInstance and static getters, so none of them
 * may be used before onCreate runs.
 */
package com.braletor.app.application;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import com.bumptech.glide.request.transition.Transition;
import io.reactivex.plugins.RxJavaPlugins;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import ads.StackAdsManager;

import app.analytics.AnalyticsManager;
import app.di.AppComponent;
import app.di.DaggerAppComponent;
import app.notification.AppInitializer;
import app.notification.AppPreferences;
import app.notification.ResourceHelper;
import app.notification.StartupTasks;
import app.util.DiskUtils;
import app.util.Logger;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braletor.app.jobs.NotificationJob;
import com.braletor.app.jobs.SyncJob;

import glide.GlideApp;

import java.io.File;
import java.util.concurrent.TimeUnit;

import settings.AppSettings;

import com.bumptech.glide.request.target.SimpleTarget;

public class InShortsApp extends MultiDexApplication implements Application.ActivityLifecycleCallbacks,
    Configuration.Provider {
    /**
     * Set in onCreate and null before that, so code that calls getInstance, such as the Glide
     * module and OnAppKilledService, depends on onCreate having run.
     */
    private static InShortsApp instance;

    /**
     * Holds a drawable only while at least one activity is started. It is null when no activity is
     * started, when there is no matching downloaded placeholder, or while the Glide load is still
     * running.
     */
    Drawable backgroundImage;

    AppInitializer appInitializer;

    StartupTasks startupTasks;

    StackAdsManager sessionManager;

    /**
     * Moved only by the lifecycle callbacks, which are registered in onCreate. Each pair of
     * callbacks (created/destroyed, started/stopped, resumed/paused) raises and lowers one
     * counter, so the pairs must stay balanced.
     */
    private int createdActivityCount = 0;
    private int startedActivityCount = 0;
    private int resumedActivityCount = 0;

    private AppComponent appComponent;
    private ResourceHelper viewModelFactory;

    /**
     * Filled once by computeScreenMetrics from onCreate, which is its only caller. They read zero
     * before then and are not recomputed on a configuration change.
     */
    private static float density;
    private static int screenLongPixels;
    private static int screenShortPixels;
    private static float screenLongDp;
    private static float screenShortDp;
    private static float screenDiagonalInches;

    AnalyticsManager activityTracker;

    AppSettings preferences;

    AppPreferences userSession;

    private static void computeScreenMetrics(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        density = displayMetrics.density;
        screenLongPixels = displayMetrics.heightPixels;
        screenShortPixels = displayMetrics.widthPixels;
        // Swaps the values so the long fields always hold the larger side, whatever the
        // orientation; a landscape 2340x1080 display still gives long 2340 and short 1080.
        if (screenLongPixels < screenShortPixels) {
            screenLongPixels = displayMetrics.widthPixels;
            screenShortPixels = displayMetrics.heightPixels;
        }
        // With density 2.75, 2340 / 2.75 ≈ 850.9 dp long and 1080 / 2.75 ≈ 392.7 dp short.
        screenLongDp = (float) screenLongPixels / density;
        screenShortDp = (float) screenShortPixels / density;
        // Divides each raw side by densityDpi to get inches, then takes the hypotenuse, so
        // orientation does not matter; 1080x2340 at 440 dpi gives sqrt(2.45² + 5.32²) ≈ 5.86
        // inches.
        screenDiagonalInches = (float) Math.sqrt(
            Math.pow((double) displayMetrics.widthPixels / displayMetrics.densityDpi, 2) +
                Math.pow((double) displayMetrics.heightPixels / displayMetrics.densityDpi, 2));
    }

    /**
     * Both jobs are enqueued under fixed unique names with REPLACE, so each app start cancels and
     * re-enqueues them instead of stacking duplicates. This also restarts each period from now.
     * Both jobs run only while a network connection is available.
     */
    private void scheduleBackgroundJobs() {
        // create constraints
        Constraints constraints = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();

        // create periodic work request
        PeriodicWorkRequest pollJob = new PeriodicWorkRequest
            .Builder(NotificationJob.class, 2, TimeUnit.HOURS)
            .setConstraints(constraints)
            .build();

        // 20 minutes is above WorkManager's 15-minute minimum for periodic work; WorkManager
        // raises any shorter interval to that minimum.
        PeriodicWorkRequest syncJob = new PeriodicWorkRequest
            .Builder(SyncJob.class, 20, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .build();

        WorkManager workManager = WorkManager.getInstance(this);
        workManager.enqueueUniquePeriodicWork("PollJob", ExistingPeriodicWorkPolicy.REPLACE, pollJob);
        workManager.enqueueUniquePeriodicWork("SyncJob", ExistingPeriodicWorkPolicy.REPLACE, syncJob);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files so that classes outside the primary dex can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createdActivityCount++;
        activityTracker.onActivityCreated(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        createdActivityCount--;

        // When the last created activity goes, sessionManager is reset. The check that follows
        // fires at zero as well and flushes queued analytics events.
        if (createdActivityCount == 0) {
            sessionManager.reset();
        }

        if (!hasCreatedActivities()) {
            activityTracker.flushPendingEvents();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedActivityCount--;
        activityTracker.onActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivityCount++;
        activityTracker.onActivityResumed(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;
        activityTracker.onActivityStarted(activity);

        // Only the step from zero to one started activity triggers a load, so moving between
        // activities does not reload the image.
        if (startedActivityCount == 1) {
            loadBackgroundImage();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
        activityTracker.onActivityStopped(activity);

        // Releases the drawable once no activity is started; the next first start loads it again.
        if (startedActivityCount == 0) {
            backgroundImage = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published first, so code that runs during injection and start-up can already call
        // getInstance.
        instance = this;

        FirebaseApp.initializeApp(this);
        RxJavaPlugins.setErrorHandler(InShortsApp::handleRxError);

        // activityTracker, userSession, startupTasks and the other injected fields stay null until
        // inject returns, so every use below must come after this line.
        appComponent = DaggerAppComponent.builder().build();
        appComponent.inject(this);

        activityTracker.registerUser();
        appInitializer.initialize(this);
        startupTasks.start();

        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        // Crashlytics failures are logged and swallowed so that they don't abort application
        // start-up.
        try {
            firebaseCrashlytics.setCrashlyticsCollectionEnabled(true);
            firebaseCrashlytics.setUserId(userSession.getDeviceId());
        } catch (Exception e) {
            Log.e("InShortsApp", "exception in createViewModel() crashlytics initialize", e);
        }

        // Registered after injection because every counting callback uses activityTracker;
        // activities created before this line are not counted.
        registerActivityLifecycleCallbacks(this);

        // These are AppCompatDelegate night-mode values. Below Android 10 it uses 3
        // (MODE_NIGHT_AUTO_BATTERY). From Android 10 on it uses -1 (MODE_NIGHT_FOLLOW_SYSTEM),
        // which follows the system dark theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            AppCompatDelegate.setDefaultNightMode(3);
        } else {
            AppCompatDelegate.setDefaultNightMode(-1);
        }

        computeScreenMetrics(this);

        // Built after injection because it needs userSession.
        viewModelFactory = new ResourceHelper(this, userSession);

        MobileAds.initialize(getApplicationContext());
        scheduleBackgroundJobs();
    }

    /**
     * True while at least one activity has been created and not yet destroyed.
     */
    public boolean hasCreatedActivities() {
        return createdActivityCount > 0;
    }

    public boolean hasStartedActivities() {
        return startedActivityCount > 0;
    }

    /**
     * Looks the file up in the static-file directory by the hashed name of the configured
     * placeholder. Glide completes the load asynchronously, so backgroundImage stays null until
     * onResourceReady runs.
     */
    public void loadBackgroundImage() {
        String configPlaceholderImage = userSession.getConfigPlaceholderImage();
        String downloadedPlaceholderImage = userSession.getDownloadedPlaceholderImage();

        // A local copy is usable only when the configured name is non-empty and equals the
        // downloaded one; config "b" with downloaded "a" clears the image.
        if (TextUtils.isEmpty(configPlaceholderImage)
            || !configPlaceholderImage.equals(downloadedPlaceholderImage)) {
            backgroundImage = null;
            return;
        }

        String id = DiskUtils.hashFileName(configPlaceholderImage);
        File file = DiskUtils.getStaticFile(getInstance(), id);
        if (file == null) {
            backgroundImage = null;
            return;
        }

        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image is decoded at full size rather
        // than scaled to a view.
        GlideApp.with(this).load(file)
            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
            .into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    backgroundImage = resource;
                }
            });
    }

    public static InShortsApp getInstance() {
        return instance;
    }

    public static float getDensity() {
        return density;
    }

    public static float getScreenLongDp() {
        return screenLongDp;
    }

    public static float getScreenShortDp() {
        return screenShortDp;
    }

    public static int getScreenLongPixels() {
        return screenLongPixels;
    }

    public static float getScreenDiagonalInches() {
        return screenDiagonalInches;
    }

    public static int getScreenShortPixels() {
        return screenShortPixels;
    }

    /**
     * Installed as the global RxJava error handler, so errors that cannot be delivered to a
     * subscriber are logged here. Without it, RxJava's default handling rethrows them and crashes
     * the app.
     */
    private static void handleRxError(Throwable throwable) throws Exception {
        Logger.logErrorWithThrowable("InShortsApp", "RxJava Error Handler", throwable);
    }

    public int getCreatedActivityCount() {
        return createdActivityCount;
    }

    public int getStartedActivityCount() {
        return startedActivityCount;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Returns the same component as getAppComponent.
     */
    public AppComponent getComponent() {
        return appComponent;
    }

    /**
     * WorkManager starts from here on first use: the manifest is not merged with the library's, so
     * its own start-up provider is not there.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public ResourceHelper getViewModelFactory() {
        return viewModelFactory;
    }

    public AppSettings getPreferences() {
        return preferences;
    }

    /**
     * May be null, so callers must handle the case where no image is loaded.
     */
    public Drawable getBackgroundImage() {
        return backgroundImage;
    }
}
