/*
 * Static setter that stores the given AppPreferences in the preferences field of a
 * GalvozoPresenter.
 */
package app.galvozo;

import app.notification.AppPreferences;

public final class ArticleFieldSetter {
    public static void setTracker(GalvozoPresenter instance, AppPreferences tracker) {
        instance.preferences = tracker;
    }
}
