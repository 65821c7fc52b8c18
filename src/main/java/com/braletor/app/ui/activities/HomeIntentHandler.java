/*
 * Turns an incoming Intent into the first items the feed presenter shows. handleIntent picks a
 * path by action or extra: news, custom card and poll notifications, widget clicks and view links.
 * Each path loads an article or card, puts it in the presenter's item store and, on success, sets
 * the presenter's paused flag. Notification paths first mark the push read and then report it
 * opened. When a fetched article has no title, the news paths add a NewsTemp placeholder, route it
 * through cardRouter, and replace it with a stored copy when one is found.
 */
package com.braletor.app.ui.activities;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.news.NewsTemp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.model2.ArticleSession;
import app.notification.NewsNotifier;
import io.reactivex.Completable;
import feed.NewsItem;
import app.model2.NotificationInfo;
import app.model.Article;
import app.model.CustomCard;
import app.util.Utilities;

public class HomeIntentHandler {

    private final FeedPresenter activity;

    /**
     * Injected in the constructor or set through HomeIntentHandlerWriter. It is given the card id
     * or placeholder being loaded and is cleared by doFinally or onStoredNewsLoaded.
     */
    ArticleSession cardRouter;

    HomeIntentHandler(FeedPresenter activity) {
        this.activity = activity;
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    /**
     * A null intent is ignored. Otherwise the controller is told first, then at most one branch
     * runs, chosen in this order, so an intent with a notification action is never treated as a
     * widget or view intent.
     */
    void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        activity.getController().onIntentReceived();

        final String action = intent.getAction();
        // Only the three notification branches set this; every other case, including no match,
        // cancels all notifications when the preference asks for it.
        boolean notificationConsumed = false;
        if ("com.braletor.app.NOTIFICATION_NEWS".equals(action)) {
            handleNewsIntent(intent);
            notificationConsumed = true;
        } else if ("com.braletor.app.NOTIFICATION_CUSTOM_CARD".equals(action)) {
            handleCustomCardIntent(intent);
            notificationConsumed = true;
        } else if ("com.braletor.app.NOTIFICATION_POLL".equals(action)) {
            handlePollIntent(intent);
            notificationConsumed = true;
        } else if ("com.braletor.app.widget.EMPTY_CLICKED".equals(action)) {
            activity.analytics.sendEmptyWidgetClicked();
            Utilities.clearNotificationExtras(intent);
        } else if ("widget".equals(intent.getStringExtra("entry-from"))) {
            handleWidgetIntent(intent);
        } else if (Intent.ACTION_VIEW.equalsIgnoreCase(intent.getAction())) {
            handleViewIntent(intent);
        }

        if (!notificationConsumed && activity.feedRepository.isClearNotificationsOnAppOpen()) {
            NewsNotifier.cancelAllNotifications(activity.getContext());
        }
    }

    /**
     * Clears the store so the article becomes its only item; with no title the store stays empty.
     * Either way paused is set.
     */
    private void openArticle(Article article) throws Exception {
        activity.itemStore.clear();
        if (!Article.hasNoTitle(article)) {
            activity.itemStore.add(new NewsItem(new app.model2.Article(article)));
        }

        activity.paused = true;
    }

    /**
     * Cancels using tag "com.braletor.app" and the id string's hashCode. It matches only a
     * notification that was posted with that tag and the same hash.
     */
    private void cancelNotification(Intent intent) {
        final String notificationId = intent.getStringExtra("com.braletor.app.EXTRA_NOTIFICATION_ID");
        if (notificationId != null) {
            final NotificationManager manager = (NotificationManager) activity.getContext()
                                                                              .getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel("com.braletor.app", notificationId.hashCode());
            }
        }
    }

    /**
     * A valid cached card is added at once. Otherwise any stored copy is removed and the card is
     * fetched for the current tenant and region, with cardRouter cleared when that fetch ends,
     * whether it succeeds or fails.
     */
    private void openCustomCard(String cardId) {
        CustomCard card = activity.settings.getCustomCard(cardId);
        if (!CustomCard.isInvalid(card)) {
            activity.itemStore.addCustomCard(card);
        } else {
            activity.itemStore.removeCustomCard(cardId);
            cardRouter.routeCustomCard(cardId);
            activity.articleSync.loadSingleCard(cardId, activity.feedRepository.getTenant(), activity.feedRepository.getRegion())
                                .doFinally(cardRouter::clear).subscribe(this::onCustomCardLoaded, HomeIntentHandler::ignoreError);
        }

        activity.saveFeedCategory(null);
        activity.analytics.sendDeepLinkOpened("Custom Card", "deep_link", true, null, null, null, cardId);
        activity.paused = true;
    }

    @SuppressLint("CheckResult")
    private void handleCustomCardIntent(Intent intent) {
        final NotificationInfo info = NotificationInfo.fromIntent(intent);

        // The opened report runs only after markReadById completes, and not at all if it fails.
        activity.sessionStore.markReadById(info.getPushId())
                                        .andThen(Completable.fromAction(() -> routeCustomCardRequest(info)))
                                        .cache()
                                        .subscribe();

        Utilities.clearNotificationExtras(intent);

        if (!TextUtils.isEmpty(info.getCardId())) {
            activity.itemStore.clear();
            // Fetch errors become CustomCard.EMPTY, and only cards that isInvalid does not reject
            // reach onCustomCardLoaded.
            activity.settings.fetchCustomCard(info.getCardId())
                             .onErrorReturnItem(CustomCard.EMPTY)
                             .filter(customCard -> isCardPresent(customCard))
                             .subscribe(this::onCustomCardLoaded);
        }
    }

    private void handleViewIntent(Intent intent) {
        final Uri uri = intent.getData();
        // A view intent counts as Google Now when it has no categories but names a target package;
        // this only changes the action label sent to analytics.
        final boolean isGoogleNow = intent.getCategories() == null && intent.getPackage() != null;
        String newsId = null;
        String cardId = null;
        if (uri != null) {
            final String intentData = uri.toString();
            // Tried in order: a /news/ path part, then a newsid value, then a card path, each
            // ending at the end of the text or at #, &, / or ?. Example: .../news/abc-123?x=1
            // gives abc-123, ...?newsid=xyz&a=1 gives xyz, and .../card/topic/42 gives 42.
            final String newsPattern = "/news/(.+?)(?:$|#|&|/|\\?)";
            final String newsIdPattern = "newsid=(.+?)(?:$|&|#|/|\\?)";
            final String cardPattern = "card(?:/.+)?/(.+?)(?:$|#|&|/|\\?)";

            final Pattern pNews = Pattern.compile(newsPattern);
            final Pattern pNewsId = Pattern.compile(newsIdPattern);

            final Matcher mNews = pNews.matcher(intentData);
            final Matcher mNewsId = pNewsId.matcher(intentData);
            if (mNews.find()) {
                newsId = mNews.group(1);
            } else if (mNewsId.find()) {
                newsId = mNewsId.group(1);
            } else {
                final Pattern p = Pattern.compile(cardPattern);
                final Matcher m = p.matcher(intentData);
                if (m.find()) {
                    cardId = m.group(1);
                }
            }
        }

        // The match is percent-decoded with Uri.decode, so abc%20d becomes "abc d"; if decoding
        // throws, the id is dropped and nothing opens.
        if (!TextUtils.isEmpty(newsId)) {
            try {
                newsId = Uri.decode(newsId);
            } catch (Exception e) {
                newsId = null;
            }

            if (newsId != null) {
                openNewsById(newsId, isGoogleNow);
            }
        } else if (!TextUtils.isEmpty(cardId)) {
            try {
                cardId = Uri.decode(cardId);
            } catch (Exception e) {
                cardId = null;
            }

            if (cardId != null) {
                openCustomCard(cardId);
            }
        }
    }

    /**
     * The article is fetched with blockingGet, so the calling thread waits for the network before
     * the store changes.
     */
    private void openNewsById(String newsId, boolean googleNow) {
        String action;
        if (googleNow) {
            action = "google_now";
        } else {
            action = "deep_link";
        }

        final Article article = activity.networkApi.getArticle(newsId).blockingGet();
        if (!Article.hasNoTitle(article)) {
            activity.itemStore.add(new NewsItem(new app.model2.Article(article)));
            activity.saveFeedCategory(article.getTitle());
        } else {
            // With no titled article, the old hash id becomes a placeholder that is routed and
            // then replaced by the stored page; blockingFirst falls back to Article.EMPTY when
            // loadStoredPage emits nothing.
            NewsTemp newsTemp = NewsTemp.fromOldHashId(newsId);
            activity.itemStore.addNewsTemp(newsTemp);
            activity.saveFeedCategory(null);
            cardRouter.routeNews(newsTemp);
            onStoredNewsLoaded(activity.networkApi.loadStoredPage(newsTemp.getOldHashId()).blockingFirst(Article.EMPTY));
        }

        activity.analytics.sendDeepLinkOpened("News", action, true, newsId, null, null, null);
        activity.paused = true;
    }

    @SuppressLint("CheckResult")
    private void handleNewsIntent(Intent intent) {
        // Stack ads are cleared first when the preference asks for it on notification open.
        if (activity.feedRepository.isStackAdsNotificationOpenFetch()) {
            activity.adLoader.clearStackAds();
        }

        final NotificationInfo info = NotificationInfo.fromIntent(intent);
        activity.sessionStore.markReadById(info.getPushId())
                                        .andThen(Completable.fromAction(() -> routeNewsRequest(info)))
                                        .cache()
                                        .subscribe();

        // The placeholder and info are both taken from the intent before its notification extras
        // are cleared.
        final NewsTemp newsTemp = intent.getParcelableExtra("com.braletor.app.EXTRA_NEWS_TEMP");
        // The system notification is cancelled only for share notifications, using the id extra
        // described on cancelNotification.
        if (info.getShare()) {
            cancelNotification(intent);
        }

        Utilities.clearNotificationExtras(intent);
        if (newsTemp != null && !TextUtils.isEmpty(newsTemp.getHashId())) {
            activity.itemStore.clear();
            final String hashId = newsTemp.getHashId();
            // Fetch errors become Article.EMPTY and still reach onNewsTempLoaded, which then
            // decides between the article and the placeholder.
            activity.networkApi.fetchArticleVersion(hashId, newsTemp.getVersion())
                               .onErrorReturnItem(Article.EMPTY)
                               .subscribe((Article article) -> {
                                   onNewsTempLoaded(hashId, newsTemp, article);
                               });
        }
    }

    @SuppressLint("CheckResult")
    private void handlePollIntent(Intent intent) {
        final NotificationInfo info = NotificationInfo.fromIntent(intent);
        activity.sessionStore.markReadById(info.getPushId())
                                        .andThen(Completable.fromAction(() -> routePollRequest(info)))
                                        .cache()
                                        .subscribe();

        // The question id is read before the extras are cleared; a poll without one loads nothing.
        String questionId = info.getQuestionId();
        Utilities.clearNotificationExtras(intent);
        if (!TextUtils.isEmpty(questionId)) {
            activity.networkApi.fetchArticleByQuestionId(questionId)
                               .subscribe((Article article) -> {
                                   onNewsLoaded(article);
                               }, HomeIntentHandler::ignoreError);
        }
    }

    /**
     * Error consumer that drops the throwable; passing it keeps RxJava from reporting the error as
     * unhandled.
     */
    private static void ignoreError(Throwable throwable) throws Exception {

    }

    @SuppressLint("CheckResult")
    private void handleWidgetIntent(Intent intent) {
        // The hash id is read before clearNotificationExtras and is also saved as the feed
        // category; a missing hash id only records the widget open.
        final String hashId = intent.getStringExtra("com.braletor.app.EXTRA_HASH_ID");
        final String title = intent.getStringExtra("com.braletor.app.EXTRA_TITLE");
        activity.analytics.sendWidgetOpened(hashId, title);

        Utilities.clearNotificationExtras(intent);
        if (hashId != null) {
            activity.saveFeedCategory(hashId);
            activity.networkApi.fetchArticleByHashId(hashId)
                               .onErrorReturnItem(Article.EMPTY)
                               .filter(article -> isNewsPresent(article))
                               .subscribe((Article article) -> {
                                   openArticle(article);
                               });
        }
    }

    private static boolean isNewsPresent(Article article) throws Exception {
        return !Article.hasNoTitle(article);
    }

    /**
     * Marks the notification read with the hasStartedActivities value, then reports it opened. This is
     * the same as the news and poll variants.
     */
    private void routeCustomCardRequest(NotificationInfo info) {
        info.setRead(InShortsApp.getInstance().hasStartedActivities());
        activity.analytics.sendNotificationOpened(info);
    }

    /**
     * Adds the card only when it is valid, but paused is set either way.
     */
    private void onCustomCardLoaded(CustomCard card) throws Exception {
        if (!CustomCard.isInvalid(card)) {
            activity.itemStore.addCustomCard(card);
            activity.saveFeedCategory(null);
        }

        activity.paused = true;
    }

    private static boolean isCardPresent(CustomCard customCard) throws Exception {
        return !CustomCard.isInvalid(customCard);
    }

    private void routeNewsRequest(NotificationInfo info) {
        info.setRead(InShortsApp.getInstance().hasStartedActivities());
        activity.analytics.sendNotificationOpened(info);
    }

    /**
     * A titled article saves hashId as the feed category. Otherwise the placeholder path is the
     * same as in openNewsById, but stored news is looked up by the new hash id, not the old one.
     */
    private void onNewsTempLoaded(String hashId, NewsTemp newsTemp, Article article) throws Exception {
        if (!Article.hasNoTitle(article)) {
            activity.itemStore.add(new NewsItem(new app.model2.Article(article)));
            activity.saveFeedCategory(hashId);
        } else {
            activity.itemStore.addNewsTemp(newsTemp);
            activity.saveFeedCategory(null);
            cardRouter.routeNewsTemp(newsTemp);
            onStoredNewsLoaded(activity.networkApi.loadStoredNews(newsTemp.getHashId()).blockingFirst(Article.EMPTY));
        }

        activity.paused = true;
    }

    private void routePollRequest(NotificationInfo info) {
        info.setRead(InShortsApp.getInstance().hasStartedActivities());
        activity.analytics.sendNotificationOpened(info);
    }

    /**
     * Unlike the other loaders, paused is set only when the article has a title, and the store is
     * not cleared first.
     */
    private void onNewsLoaded(Article article) throws Exception {
        if (!Article.hasNoTitle(article)) {
            activity.itemStore.add(new NewsItem(new app.model2.Article(article)));
            activity.saveFeedCategory(article.getTitle());
            activity.paused = true;
        }
    }

    /**
     * A stored story takes the placeholder's place; without one the placeholder goes, so no empty
     * loading card stays on top.
     */
    private void onStoredNewsLoaded(Article article) {
        activity.itemStore.clear();
        if (!Article.hasNoTitle(article)) {
            activity.itemStore.add(new NewsItem(new app.model2.Article(article)));
        }
        cardRouter.clear();
    }

}
