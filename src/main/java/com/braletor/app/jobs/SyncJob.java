/*
 * Runs a background refresh of feeds, configuration, user data and polls, then updates the
 * home-screen widget. Nothing runs until onboarding is complete. After that the steps run in a
 * fixed order on the injected repositories, and the job reports success on every path. The last
 * steps schedule the next sync through SyncScheduler and send an explicit broadcast to
 * WidgetProvider.
 */
package com.braletor.app.jobs;

import android.content.Context;
import android.content.Intent;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.analytics.AnalyticsManager;
import app.feed.ConfigDataRepository;
import app.feed.FeedManager;
import app.feed.FeedSyncManager;
import app.feed.GlobalDataRepository;
import app.feed.PollRepository;
import app.feed.UserDataRepository;
import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;
import app.notification.AppPreferences;
import sync.SyncScheduler;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.widget.WidgetProvider;

import javax.inject.Inject;

/**
 * SyncJob to sync feeds, tags, config and other app data in background.
 */
public class SyncJob extends Worker {
    @Inject
    FeedManager storyRepository;

    @Inject
    ConfigDataRepository dataSync;
    @Inject
    UserDataRepository adsManager;
    @Inject
    FeedSyncManager configSync;
    @Inject
    GlobalDataRepository cardSync;
    @Inject
    PollRepository dataFetcher;
    @Inject
    AnalyticsManager analyticsLogger;
    @Inject
    SyncScheduler widgetUpdater;
    @Inject
    AppPreferences preferences;

    Context context;

    public SyncJob(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        context = appContext;
    }

    @Override
    public Result doWork() {
        // Injection fills the @Inject fields and has to come before the preferences check below.
        InShortsApp.getInstance().getAppComponent().inject(this);
        // Before onboarding finishes the job does no work but still reports success, so
        // WorkManager does not retry it.
        if(!preferences.isOnboardingCompleted()){
            return Result.success();
        }
        // Each feed type gets its own prefetch call with its own holder.
        storyRepository.prefetchMyFeed(new FeedManager.FeedTypeHolder(FeedType.MY_FEED));
        storyRepository.prefetchMyFeed(new FeedManager.FeedTypeHolder(FeedType.TOP_STORIES));
        storyRepository.prefetchMyFeed(new FeedManager.FeedTypeHolder(FeedType.ALL_NEWS));

        dataSync.sync();
        adsManager.syncMeta();
        adsManager.syncTagsOnce();
        configSync.refresh(new FeedSyncManager.RefreshOptions(true));
        cardSync.runDailyCleanup();
        cardSync.syncPendingLanguage();

        // The latest feed is refreshed for English/India and Hindi/India only.
        storyRepository.refreshIfStale(new FeedManager.TenantRegion(Language.ENGLISH, Country.INDIA));
        storyRepository.refreshIfStale(new FeedManager.TenantRegion(Language.HINDI, Country.INDIA));

        adsManager.loginWithFirebase();
        // Errors from the poll fetch are swallowed with onErrorComplete so they never reach
        // doWork.
        dataFetcher.fetchRecent()
                .onErrorComplete()
                .subscribe();

        final Context appContext = InShortsApp.getInstance();
        widgetUpdater.scheduleNext();
        // The Intent names WidgetProvider as its target, so only that receiver gets the broadcast.
        appContext.sendBroadcast(new Intent(appContext, WidgetProvider.class));
        analyticsLogger.sendSyncJobExecuted();
        return Result.success()  ;
    }

}
