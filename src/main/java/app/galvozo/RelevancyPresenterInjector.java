/*
 * Static setters that place an analytics manager and a preferences object into a
 * RelevancyPresenter's package-private fields.
 */
package app.galvozo;

import app.analytics.AnalyticsManager;
import app.notification.AppPreferences;

public final class RelevancyPresenterInjector {
    public static void setTracker(RelevancyPresenter instance, AnalyticsManager tracker) {
        instance.tracker = tracker;
    }

    public static void setArticle(RelevancyPresenter instance, AppPreferences article) {
        instance.article = article;
    }
}
