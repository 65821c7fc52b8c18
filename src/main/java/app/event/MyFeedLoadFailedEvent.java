package app.event;

/**
 * Posted when a My Feed sync of the current language failed.
 */
public class MyFeedLoadFailedEvent {
}
