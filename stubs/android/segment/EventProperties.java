// Stand-in for the Segment client's event properties (see SegmentTracker): a map of values.
package segment;

import java.util.LinkedHashMap;

public class EventProperties extends LinkedHashMap<String, Object> {

    public EventProperties putValue(String key, Object value) {
        put(key, value);
        return this;
    }
}
