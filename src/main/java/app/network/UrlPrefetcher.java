package app.network;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a page ahead of the reader (a selected story's prefetch URL), through the app's HTTP
 * client, so the page is warm when it is opened. The body is read in full and dropped.
 */
public class UrlPrefetcher {
    private final OkHttpClient client;

    public UrlPrefetcher(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Emits the response code once the page has been read.
     */
    public Observable<Integer> prefetch(String url) {
        return Observable.fromCallable(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                response.body().bytes();
                return response.code();
            }
        });
    }
}
