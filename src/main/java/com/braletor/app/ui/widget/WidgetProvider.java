/*
 * Builds and rebinds the stack widget and handles every click it sends back. onReceive runs
 * dependency injection, dispatches on the intent action, then rebinds all of this provider's
 * widgets through onUpdate before handing the intent to the superclass. onUpdate and
 * refreshWidgets point each widget's stack at WidgetService, wire the empty, reload and refresh
 * buttons, and install the click template that rows from WidgetFactory complete with fill-in
 * intents. Load-more and refresh reach the factory's own receiver through plain broadcasts
 * carrying the widget id and a page number.
 */
package com.braletor.app.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import app.analytics.AnalyticsManager;

import app.notification.AppPreferences;

import app.util.Utilities;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.HomeActivity;

import javax.inject.Inject;

public class WidgetProvider extends AppWidgetProvider {

    @Inject
    AnalyticsManager feedLoader;

    @Inject
    AppPreferences settings;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection runs at the start of each broadcast, so the fields are set before any branch
        // below uses them.
        InShortsApp.getInstance().getAppComponent().inject(this);
        ComponentName cm = new ComponentName(context.getApplicationContext(), WidgetProvider.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());

        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(cm);

        // A refresh tap within 3000 ms of the last accepted one is dropped by returning early,
        // which also skips the rebinding and super.onReceive at the end. Example: with the last
        // tap accepted at 10000 ms, a tap at 12500 ms gives 2500 < 3000 and is ignored; a tap at
        // 13000 ms is accepted and becomes the new reference.
        if ("com.braletor.app.widget.REFRESH_CLICKED".equals(intent.getAction())) {
            long lastRefreshClickedTime = settings.getLastWidgetRefreshClickedTime();
            long currentTime=System.currentTimeMillis();
            if(currentTime-lastRefreshClickedTime<3000)
                return;
            settings.setLastWidgetRefreshClickedNow();
            refreshWidgets(context, appWidgetManager, appWidgetIds);
            // Analytics failures are caught so they cannot stop the rebinding that follows.
            try {
            feedLoader.sendWidgetRefreshClicked();
            } catch (Exception e) {
            }
        } else if ("com.braletor.app.widget.NEWS_CLICKED".equals(intent.getAction())) {
            // The row's extras are copied onto a new HomeActivity launch, and the data is set to
            // the intent's own URI form so that it carries those values.
            Intent i = new Intent(context, HomeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            copyNewsExtras(intent, i);
            i.setData(Uri.parse(i.toUri(Intent.URI_INTENT_SCHEME)));
            context.startActivity(i);
        } else if ("com.braletor.app.widget.LOAD_MORE".equals(intent.getAction())) {
            // Defaults of widget id 0 and page 0 apply when the fill-in intent lacks them;
            // sendLoadMore then asks the factory for the next page.
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            int page = intent.getIntExtra("EXTRA_PAGE", 0);
            sendLoadMore(context, appWidgetId, page);
            try {
                feedLoader.sendWidgetLoadMoreClicked(page);
            } catch (Exception e) {
            }
        }else if ("com.braletor.app.widget.RELOAD_WIDGET".equals(intent.getAction())) {
            // Rebinds here and again at the end of the method, because the final onUpdate runs
            // after every action.
            onUpdate(context,appWidgetManager,appWidgetIds);
            try {
                feedLoader.sendEmptyWidgetReloadClicked();
            } catch (Exception e) {
            }
        }
        else if ("com.braletor.app.widget.EMPTY_CLICKED".equals(intent.getAction())) {
            Intent i = new Intent(context,HomeActivity.class).setAction("com.braletor.app.widget.EMPTY_CLICKED");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }

        // Runs after every branch except a throttled refresh, and is skipped when no widget of
        // this provider exists.
        if (appWidgetIds != null && appWidgetIds.length > 0) {
            onUpdate(context, appWidgetManager, appWidgetIds);
        }
        super.onReceive(context, intent);
    }


    /**
     * Copies only the five keys that WidgetFactory puts on a news row, and only those present, so
     * missing keys stay missing rather than becoming null.
     */
    private static void copyNewsExtras(Intent source, Intent target) {
        String[] keys = {"com.braletor.app.EXTRA_HASH_ID", "com.braletor.app.EXTRA_TITLE",
                "com.braletor.app.EXTRA_TENANT", "entry-from-widget", "entry-from"};
        for (String key : keys) {
            String value = source.getStringExtra(key);
            if (value != null)
                target.putExtra(key, value);
        }
    }

    /**
     * Broadcasts page + 1 as the new page: a tap on the load-more row at page 0 sends page 1, and
     * the factory for that widget id then requests 35 articles.
     */
    public void sendLoadMore(Context context, int appWidgetId, int page) {
        Intent widgetIntent = new Intent("com.braletor.app.widget.LOAD_MORE");
        widgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        page++;
        widgetIntent.putExtra("EXTRA_PAGE", page);
        context.sendBroadcast(widgetIntent);
    }

    /**
     * Does the same binding as onUpdate, plus two resets. The stack moves back to its first card,
     * and a REFRESH_CLICKED broadcast with page 0 tells that widget's factory to return to the
     * first page and reload.
     */
    public void refreshWidgets(Context context, AppWidgetManager appWidgetManager,
                               int[] appWidgetIds) {
        for (int i = 0; i < appWidgetIds.length; i++) {
            int appWidgetId = appWidgetIds[i];

            // Instantiate the RemoteViews object for the App Widget layout.
            RemoteViews rv = new RemoteViews(context.getPackageName(),
                    R.layout.widget_layout);

            int flag = 0;
            flag = Utilities.addMutableFlag(flag);
            // Set up the RemoteViews object to use a RemoteViews adapter.
            // This adapter connects
            // to a RemoteViewsService  through the specified intent.
            // This is how you populate the data.
            Intent intent = new Intent(context, WidgetService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Setting the data to the intent's own URI makes the intents for different widget ids
            // unequal, because intent equality ignores extras; without it the service would treat
            // them as one intent.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            rv.setRemoteAdapter(R.id.stackWidgetView, intent);

            rv.setEmptyView(R.id.stackWidgetView, R.id.stackWidgetEmptyView);

            Intent reloadIntent = new Intent(context, WidgetProvider.class).setAction("com.braletor.app.widget.RELOAD_WIDGET");
            PendingIntent reloadPendingIntent = PendingIntent.getBroadcast(context, 0, reloadIntent, flag);
            rv.setOnClickPendingIntent(R.id.widget_empty_refresh, reloadPendingIntent);

            Intent emptyReloadIntent = new Intent(context, WidgetProvider.class).setAction("com.braletor.app.widget.EMPTY_CLICKED");
            PendingIntent pendingEmptyClickIntent = PendingIntent.getBroadcast(context, 0, emptyReloadIntent, flag);
            rv.setOnClickPendingIntent(R.id.stackWidgetEmptyView, pendingEmptyClickIntent);


            // The template has no action, so the action on each row's fill-in intent (LOAD_MORE or
            // NEWS_CLICKED) is filled in, and onReceive dispatches on it.
            Intent clickIntent = new Intent(context, WidgetProvider.class);

            PendingIntent clickPI = PendingIntent.getBroadcast(context, 0, clickIntent,
                    flag);
            rv.setPendingIntentTemplate(R.id.stackWidgetView, clickPI);

            Intent refreshClickIntent = new Intent(context, WidgetProvider.class)
                    .setAction("com.braletor.app.widget.REFRESH_CLICKED");
            refreshClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

            // These PendingIntents all use request code 0 but differ in action, so within one
            // widget they stay distinct.
            PendingIntent pendingRefreshClickIntent = PendingIntent.getBroadcast(context, 0, refreshClickIntent, flag);
            rv.setOnClickPendingIntent(R.id.widget_refresh_button,
                    pendingRefreshClickIntent);

            rv.setDisplayedChild(R.id.stackWidgetView, 0);
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, rv);


            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.stackWidgetView);

            Intent resetLoadMoreIntent = new Intent("com.braletor.app.widget.REFRESH_CLICKED");
            resetLoadMoreIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            resetLoadMoreIntent.putExtra("EXTRA_PAGE", 0);
            context.sendBroadcast(resetLoadMoreIntent);
        }
    }


    /**
     * Rebinds each given widget from scratch. Every iteration notifies a data change for the whole
     * id array, not only for the widget just bound.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        for (int i = 0; i < appWidgetIds.length; ++i) {
            int appWidgetId = appWidgetIds[i];

            // Instantiate the RemoteViews object for the App Widget layout.
            RemoteViews rv = new RemoteViews(context.getPackageName(),
                    R.layout.widget_layout);

            int flag = 0;
            flag = Utilities.addMutableFlag(flag);
            // Set up the RemoteViews object to use a RemoteViews adapter.
            // This adapter connects
            // to a RemoteViewsService  through the specified intent.
            // This is how you populate the data.
            Intent intent = new Intent(context, WidgetService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            rv.setRemoteAdapter(R.id.stackWidgetView, intent);

            rv.setEmptyView(R.id.stackWidgetView, R.id.stackWidgetEmptyView);

            Intent reloadIntent = new Intent(context, WidgetProvider.class).setAction("com.braletor.app.widget.RELOAD_WIDGET");
            PendingIntent reloadPendingIntent = PendingIntent.getBroadcast(context, 0, reloadIntent, flag);
            rv.setOnClickPendingIntent(R.id.widget_empty_refresh, reloadPendingIntent);

            Intent emptyReloadIntent = new Intent(context, WidgetProvider.class).setAction("com.braletor.app.widget.EMPTY_CLICKED");
            PendingIntent pendingEmptyClickIntent = PendingIntent.getBroadcast(context, 0, emptyReloadIntent, flag);
            rv.setOnClickPendingIntent(R.id.stackWidgetEmptyView, pendingEmptyClickIntent);


            Intent clickIntent = new Intent(context, WidgetProvider.class);

            PendingIntent clickPI = PendingIntent.getBroadcast(context, 0, clickIntent,
                    flag);
            rv.setPendingIntentTemplate(R.id.stackWidgetView, clickPI);

            Intent refreshClickIntent = new Intent(context, WidgetProvider.class)
                    .setAction("com.braletor.app.widget.REFRESH_CLICKED");
            refreshClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

            PendingIntent pendingRefreshClickIntent = PendingIntent.getBroadcast(context, 0, refreshClickIntent, flag);
            rv.setOnClickPendingIntent(R.id.widget_refresh_button,
                    pendingRefreshClickIntent);

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetIds[i], rv);

            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.stackWidgetView);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {

        super.onEnabled(context);
    }

}
