/*
 * Static setters that write injected collaborators into the package-private fields of a
 * ShareCardPresenter.
 */
package app.cards;

import app.analytics.AnalyticsManager;
import app.notification.EventSubject;

public final class CardViewModelSetters {
    public static void setAdHandler(final ShareCardPresenter instance, final AnalyticsManager adHandler) {
        // The AnalyticsManager passed in is stored in the presenter's shareService field.
        instance.shareService = adHandler;
    }
    public static void setAdListener(final ShareCardPresenter instance, final EventSubject adListener) {
        // The EventSubject passed in is stored in the presenter's imageLoader field.
        instance.imageLoader = adListener;
    }
}
