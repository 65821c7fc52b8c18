package app.events;

import segment.UserTraits;

/**
 * User properties (traits) sent to Segment.
 */
public class UserProperties extends UserTraits {

    public UserProperties add(String key, Object value) {
        put(key, value);
        return this;
    }
}
