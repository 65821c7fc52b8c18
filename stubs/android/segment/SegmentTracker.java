// Stand-in for the Segment analytics client the app names segment.SegmentTracker (the served
// com.segment.analytics library has another API and fetches its settings from Segment's hosts on
// build): it keeps the identify calls, traits and tracked events it is given in memory instead of
// sending them.
package segment;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SegmentTracker {

    private static SegmentTracker defaultInstance;

    public final String writeKey;
    public String userId;
    public final UserTraits traits = new UserTraits();
    public final List<String> events = new ArrayList<>();
    public final List<EventProperties> properties = new ArrayList<>();

    SegmentTracker(String writeKey) {
        this.writeKey = writeKey;
    }

    public static synchronized void setDefaultInstance(SegmentTracker tracker) {
        defaultInstance = tracker;
    }

    /** The instance set by setDefaultInstance; like the client, this throws when none was set. */
    public static synchronized SegmentTracker getInstance(Context context) {
        if (defaultInstance == null) throw new IllegalStateException("SegmentTracker not set up");
        return defaultInstance;
    }

    public void identify(String userId, UserTraits traits, Object options) {
        this.userId = userId;
        if (traits != null) this.traits.putAll(traits);
    }

    public void setTraits(UserTraits traits) {
        if (traits != null) this.traits.putAll(traits);
    }

    public void track(String event, EventProperties values) {
        events.add(event);
        properties.add(values);
    }

    public static class Builder {
        private final String writeKey;

        public Builder(Context context, String writeKey) {
            this.writeKey = writeKey;
        }

        public Builder applyDefaults() {
            return this;
        }

        public SegmentTracker build() {
            return new SegmentTracker(writeKey);
        }
    }
}
