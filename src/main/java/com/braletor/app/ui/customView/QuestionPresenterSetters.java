/*
 * Each static method writes one dependency into a QuestionPresenter's package-private field. This
 * lets code outside the class supply its repository, analytics, settings and event tracker.
 */
package com.braletor.app.ui.customView;

import app.analytics.AnalyticsManager;
import app.feed.PollRepository;
import app.notification.AppPreferences;
import app.notification.EventSubject;

public final class QuestionPresenterSetters {
    public static void setAnalytics(QuestionPresenter presenter, AnalyticsManager analytics) {
        presenter.analytics = analytics;
    }

    public static void setSettings(QuestionPresenter presenter, AppPreferences settings) {
        presenter.settings = settings;
    }

    public static void setRepository(QuestionPresenter presenter, PollRepository repository) {
        presenter.repository = repository;
    }

    public static void setTracker(QuestionPresenter presenter, EventSubject tracker) {
        presenter.tracker = tracker;
    }
}
