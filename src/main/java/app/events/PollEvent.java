package app.events;

import java.util.Set;

/**
 * Posted when the stored state of these polls changed, so that views showing them refresh.
 */
public class PollEvent {
    public final Set<String> pollIds;

    public PollEvent(Set<String> pollIds) {
        this.pollIds = pollIds;
    }
}
