package app.events;

import segment.EventProperties;

/**
 * The properties of one analytics event. They go to Segment as they are; the other clients get
 * them as a map, a bundle or JSON.
 */
public class EventParams extends EventProperties {

    public EventParams add(String key, Object value) {
        put(key, value);
        return this;
    }
}
