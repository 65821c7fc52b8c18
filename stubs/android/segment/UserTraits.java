// Stand-in for the Segment client's user traits (see SegmentTracker): a map of trait values.
package segment;

import java.util.LinkedHashMap;

public class UserTraits extends LinkedHashMap<String, Object> {

    public UserTraits putValue(String key, Object value) {
        put(key, value);
        return this;
    }
}
