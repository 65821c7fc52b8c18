/*
 * Static setters that place an analytics manager and a preferences object into a
 * QuickArticlePresenter's package-private fields, one field per method.
 */
package app.galvozo;

import app.analytics.AnalyticsManager;
import app.notification.AppPreferences;

public final class PresenterInjector {
    public static void setTracker(QuickArticlePresenter instance, AnalyticsManager tracker) {
        instance.tracker = tracker;
    }

    public static void setArticle(QuickArticlePresenter instance, AppPreferences article) {
        instance.article = article;
    }
}
