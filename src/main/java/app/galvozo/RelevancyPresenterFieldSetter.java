/*
 * Static setters that fill the four dependency fields of a RelevancyTagPresenter: analytics,
 * preferences, the tag repository and the event bus. Each method writes one package-private field
 * and does nothing else.
 */
package app.galvozo;

import app.analytics.AnalyticsManager;
import app.feed.TagRepository;
import app.notification.AppPreferences;
import app.notification.EventSubject;

public final class RelevancyPresenterFieldSetter {
    public static void setTracker(RelevancyTagPresenter instance, AnalyticsManager tracker) {
        instance.tracker = tracker;
    }

    public static void setArticle(RelevancyTagPresenter instance, AppPreferences article) {
        instance.article = article;
    }

    public static void setRepository(RelevancyTagPresenter instance, TagRepository relevancyRepository) {
        instance.relevancyRepository = relevancyRepository;
    }

    public static void setEventBus(RelevancyTagPresenter instance, EventSubject eventBus) {
        instance.eventBus = eventBus;
    }
}
