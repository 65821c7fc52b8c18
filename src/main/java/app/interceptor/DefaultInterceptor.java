/*
 * Times each call through the rest of the OkHttp chain and logs its method, URL, status and
 * duration under the tag HTTP, then returns the response unchanged.
 */
package app.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request with its status and time.
 */
public class DefaultInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Dividing the nanosecond span by 1000000 truncates to whole milliseconds, so 2999999 ns
        // logs as 2 ms.
        Log.d("HTTP", request.method() + " " + request.url() + " -> " + response.code() + " in " + (System.nanoTime() - start) / 1000000L + " ms");
        return response;
    }
}
