package data;

/**
 * Events the home screen posts on the app's event bus (EventSubject).
 */
public final class AppEvents {
    private AppEvents() {
    }

    /**
     * The home screen came to the foreground after onboarding.
     */
    public static class ForegroundEvent {
    }
}
