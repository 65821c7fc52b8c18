/*
 * Assigns the package-private injected fields of a SeenItemsTracker directly, so its preferences,
 * poll repository and event bus can be set or replaced without the application component.
 */
package app.util;

import app.feed.PollRepository;
import app.notification.AppPreferences;
import app.notification.EventSubject;

public final class SeenTrackerInjector {
    
    public static void setPreferences(SeenItemsTracker instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }
    
    public static void setDataSource(SeenItemsTracker instance, PollRepository pollRepository) {
        instance.dataSource = pollRepository;
    }
    
    public static void setEventBus(SeenItemsTracker instance, EventSubject eventSubject) {
        instance.eventBus = eventSubject;
    }
}
