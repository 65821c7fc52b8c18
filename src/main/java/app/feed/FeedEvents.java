package app.feed;

/**
 * Events the feed screens post on the event bus.
 */
public final class FeedEvents {

    private FeedEvents() {
    }

    /**
     * Carries nothing; the same event as UserDataRepository.NoOpEvent.
     */
    public static class NoOpEvent extends UserDataRepository.NoOpEvent {
    }
}
