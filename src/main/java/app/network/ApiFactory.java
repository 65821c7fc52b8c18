/*
 * Builds each Retrofit service in three steps. gson() makes the JSON mapper and client() chains
 * the interceptors into one OkHttpClient. create() joins the base URL, that client, the converters
 * and the RxJava 2 call adapter, then returns the service proxy. The nested factory turns Language
 * and Country arguments into their codes before they go into a URL.
 */
package app.network;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.model2.Country;
import app.model2.Language;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import json.JsonField;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's Retrofit services: on the base URL setting (AppPreferences.getApiBaseUrl()),
 * over a client with the app's interceptors (DeviceHeadersInterceptorProvider,
 * UserHeadersInterceptorProvider, InterceptorProvider), with a Gson that reads both
 * @SerializedName and @JsonField.
 */
public final class ApiFactory {
    private ApiFactory() {
    }

    public static Gson gson() {
        return new GsonBuilder().setFieldNamingStrategy(field -> field.getAnnotation(JsonField.class) != null
                ? field.getAnnotation(JsonField.class).value() : FieldNamingPolicy.IDENTITY.translateName(field)).create();
    }

    /**
     * Interceptors are added in the order given, and OkHttp runs application interceptors in that
     * order. With no arguments the client has none.
     */
    public static OkHttpClient client(Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    /**
     * Retrofit asks converter factories in the order they are added. The code factory comes first,
     * so Language and Country URL parameters become codes. Other types fall through to Retrofit's
     * default toString. RxJava2CallAdapterFactory.create() runs each call on the thread that
     * subscribes, so callers must choose a scheduler.
     */
    public static <T> T create(String baseUrl, OkHttpClient client, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new CodeConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    /**
     * Sends a Language or Country in a path or query as its code ("en", "IN").
     */
    static final class CodeConverterFactory extends Converter.Factory {
        @Override
        public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Types are compared by exact class, so only Language and Country themselves are
            // matched.
            if (type == Language.class) {
                return (Converter<Language, String>) Language::getCode;
            }
            if (type == Country.class) {
                return (Converter<Country, String>) Country::getCode;
            }
            // Null tells Retrofit this factory does not handle the type.
            return null;
        }
    }
}
