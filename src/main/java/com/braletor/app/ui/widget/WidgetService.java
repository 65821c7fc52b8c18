/*
 * Hosts the widget's row factories. Dependencies are injected once in onCreate, and each
 * onGetViewFactory call builds a new WidgetFactory from the incoming intent, which supplies the
 * widget id and starting page.
 */
package com.braletor.app.ui.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.feed.FeedManager;

import app.notification.AppPreferences;

import com.braletor.app.application.InShortsApp;

import javax.inject.Inject;

public class WidgetService extends RemoteViewsService {

    @Inject
    AppPreferences settings;

    @Inject
    FeedManager feedRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetFactory(getApplicationContext(), intent, settings, feedRepository);
    }
}
