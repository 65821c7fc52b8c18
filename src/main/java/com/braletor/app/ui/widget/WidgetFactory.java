/*
 * Supplies the rows of one stack widget's collection, for the widget id and starting page in the
 * intent it was built with. onDataSetChanged requests 25 + page × 10 articles, wraps each in a
 * news WidgetItem and appends one load-more item, and getViewAt turns those items into
 * RemoteViews. A broadcast receiver, registered in onCreate and removed in onDestroy, listens for
 * load-more and refresh broadcasts for the same widget id, updates page and reloads. Taps on rows
 * send fill-in intents that complete the click template set by WidgetProvider.
 */
package com.braletor.app.ui.widget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import app.model2.Article;
import app.model2.Language;

import app.feed.FeedManager;

import glide.GlideApp;

import observer.ItemsObserver;

import app.notification.AppPreferences;

import io.reactivex.disposables.Disposable;

import app.util.DateUtils;
import app.util.ImageUrlUtils;
import app.util.Utilities;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

class WidgetFactory implements RemoteViewsService.RemoteViewsFactory {

    private final AppPreferences settings;
    int appWidgetId;
    private Context context;
    /**
     * Replaced as a whole by onNext, never changed in place; getCount and getViewAt read whichever
     * list is current.
     */
    private List<WidgetItem> items = new ArrayList<WidgetItem>();
    /**
     * Starts with the page from the creation intent and is then overwritten by matching
     * broadcasts. It sets the request size and is echoed back in load-more clicks.
     */
    int page = 0;
    private BroadcastReceiver refreshReceiver;
    private final FeedManager feedRepository;

    public WidgetFactory(Context context, Intent intent, AppPreferences settings, FeedManager feedRepository) {
        this.context = context;
        this.settings = settings;
        this.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        page = intent.getIntExtra("EXTRA_PAGE", 0);
        this.feedRepository = feedRepository;
    }

    @Override
    public void onCreate() {
        registerRefreshReceiver();
    }

    @Override
    public void onDestroy() {
        unregisterRefreshReceiver();
    }

    /**
     * The null check means repeated onCreate calls register only one receiver. A broadcast without
     * a page defaults to -1 and is ignored, and a missing widget id defaults to 0. Only broadcasts
     * naming this widget with a page of 0 or more change page; for example, LOAD_MORE with page 1
     * for this id sets page to 1 and reloads 35 articles.
     */
    private void registerRefreshReceiver() {
        if (refreshReceiver == null) {
            refreshReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
                    int newPage = intent.getIntExtra("EXTRA_PAGE", -1);
                    String action = intent.getAction();
                    if (appWidgetId == WidgetFactory.this.appWidgetId && newPage >= 0) {
                        page = newPage;
                        onDataSetChanged();
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.braletor.app.widget.LOAD_MORE");
            filter.addAction("com.braletor.app.widget.REFRESH_CLICKED");
            context.registerReceiver(refreshReceiver, filter);
        }
    }

    /**
     * Clearing the field after unregistering lets a later registerRefreshReceiver create a fresh
     * receiver.
     */
    private void unregisterRefreshReceiver() {
        if (refreshReceiver != null) {
            context.unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    /**
     * Shown for rows not yet ready and for any row that fails to build; the second title
     * assignment replaces the plain "loading" text.
     */
    @Override
    public RemoteViews getLoadingView() {
        RemoteViews rv = new RemoteViews(context.getPackageName(),
                R.layout.widget_item);
        rv.setTextViewText(R.id.stackWidgetNewsTitle, "loading");
        rv.setImageViewResource(R.id.stackWidgetNewsPicture, R.drawable.placeholder);
        rv.setTextViewText(R.id.stackWidgetNewsTitle, Html.fromHtml("Loading..."));
        rv.setTextViewText(R.id.stackWidgetNewsTime, "");
        return rv;
    }

    /**
     * Positions outside the list, items of an unknown type and news items without an article all
     * fall back to the loading view, as does any exception while building the row.
     */
    @Override
    public RemoteViews getViewAt(int position) {
        try {
            int size = getCount();
            WidgetItem currentItem = (position >= 0 && position < size) ? items.get(position) : null;
            if (currentItem == null) {
                return getLoadingView();
            } else if (WidgetItem.ItemType.LOAD_MORE == currentItem.getType() || (WidgetItem.ItemType.NEWS == currentItem.getType() && currentItem.getNews() != null)) {
                RemoteViews rv = new RemoteViews(context.getPackageName(),
                        R.layout.widget_item);

                // The load-more row carries this widget's id and the current page with the
                // LOAD_MORE action. WidgetProvider answers with a broadcast for page + 1, which
                // the receiver above turns into a larger reload.
                if (WidgetItem.ItemType.LOAD_MORE == currentItem.getType()) {
                    rv.setViewVisibility(R.id.stackWidgetLoadMore,
                            View.VISIBLE);
                    Bundle extras = new Bundle();
                    extras.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    extras.putInt("EXTRA_PAGE", page);
                    // Make it possible to distinguish the individual on-click
                    // action of a given item
                    Intent fillInIntent = new Intent();
                    fillInIntent.putExtras(extras);
                    fillInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fillInIntent.setAction("com.braletor.app.widget.LOAD_MORE");

                    rv.setOnClickFillInIntent(R.id.stackWidgetItem, fillInIntent);
                    return rv;
                }

                Article news = currentItem.getNews();
                // The image URL depends on the HD image preference. The fetch blocks on get()
                // until the bitmap arrives, and any failure shows the placeholder instead.
                String url = ImageUrlUtils.resizeToScreenWidthWithSize(news.getImageUrl(),
                        settings.isPreferenceHdImage());
                try {
                    Future<Bitmap> cacheFile = GlideApp.with(InShortsApp.getInstance().getApplicationContext()).asBitmap().load(url).override(Integer.MIN_VALUE, Integer.MIN_VALUE).submit();
                    Bitmap bitmap = cacheFile.get();
                    rv.setImageViewBitmap(R.id.stackWidgetNewsPicture, bitmap);
                } catch (Exception e) {
                    rv.setImageViewResource(R.id.stackWidgetNewsPicture, R.drawable.placeholder);
                }

                // The summary is HTML, so it is converted to plain text before becoming both the
                // displayed title and the EXTRA_TITLE extra.
                String title = Html.fromHtml(news.source.getSummary()).toString();
                rv.setTextViewText(R.id.stackWidgetNewsTitle, title);
                rv.setTextViewText(R.id.stackWidgetNewsTime,
                        DateUtils.timeAgoLocalized(news.getTimestamp(), Language.fromCode(news.source.getTenant())));

                // WidgetProvider copies exactly these keys onto the HomeActivity intent when it
                // receives NEWS_CLICKED; a key added here is not forwarded unless it is added
                // there too.
                Bundle extras = new Bundle();
                extras.putString("com.braletor.app.EXTRA_HASH_ID", news.source.getHashId());
                extras.putString("com.braletor.app.EXTRA_TITLE", title);
                extras.putString("com.braletor.app.EXTRA_TENANT", Language.fromCode(news.source.getTenant()).getCode());
                extras.putString("entry-from-widget", news.source.getHashId());
                extras.putString("entry-from", "widget");

                // Make it possible to distinguish the individual on-click
                // action of a given item
                Intent fillInIntent = new Intent();
                fillInIntent.putExtras(extras);
                fillInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fillInIntent.setAction("com.braletor.app.widget.NEWS_CLICKED");

                rv.setOnClickFillInIntent(R.id.stackWidgetItem, fillInIntent);
                return rv;
            }

        } catch (Exception e) {
            return getLoadingView();
        }
        return getLoadingView();
    }

    @Override
    public void onDataSetChanged() {
        // The request grows by 10 per page from 25: page 0 asks for 25 articles and page 2 for 45.
        // A non-empty response yields one item per article plus a trailing load-more item, so 45
        // articles give 46 rows. An empty or null response yields an empty list, and errors leave
        // the previous list in place.
        feedRepository.getMyFeedItems(25 + (page * 10)).subscribe(new ItemsObserver<List<Article>>() {
            @Override
            public void onSubscribe(Disposable s) {

            }

            @Override
            public void onNext(List<Article> response) {
                List<WidgetItem> feedItems = new ArrayList<>();
                if (!Utilities.isNullOrEmpty(response)) {
                    for (Article n : response) {
                        feedItems.add(new WidgetItem(n));
                    }
                    feedItems.add(new WidgetItem(WidgetItem.ItemType.LOAD_MORE));
                }
                items = feedItems;
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
        return;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getViewTypeCount() {
        // Every row, including the loading view, inflates widget_item, so one view type is enough.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions and are declared unstable, because the list is rebuilt on each
        // reload.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

}
