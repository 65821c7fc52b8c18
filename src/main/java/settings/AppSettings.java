package settings;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's one JSON serializer (InShortsApp.getPreferences()): Gson is final, so this holds one
 * and offers the Gson calls the app makes.
 */
public class AppSettings {
    private final Gson gson;

    public AppSettings(Gson gson) {
        this.gson = gson;
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public String toJson(Object src, Type typeOfSrc) {
        return gson.toJson(src, typeOfSrc);
    }
}
