package json;

import com.google.gson.Gson;

/**
 * Reads and writes the JSON that web cards exchange with the app through the JS bridge.
 */
public class JsonParser {

    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
