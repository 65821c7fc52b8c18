package app.event;

/**
 * Posted when a My Feed sync of the current language has been stored.
 */
public class MyFeedLoadedEvent {
}
