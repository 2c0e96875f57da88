/*
 * Lazily builds one shared Retrofit client for the backend API and hands out its
 * TrackActiveService proxy. The first getInstance call builds it under a class lock. The
 * constructor puts a logging interceptor and then TrackActiveIntercepter on an OkHttp client, adds
 * a default Gson converter, and reads the base URL from the "phystrack.base_url" system property,
 * falling back to a built-in address.
 */
package au.com.renvolix.phystrack.model.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.CookieHandler;
import java.net.CookieManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TrackActiveClient {

    /**
     * volatile makes sure that a thread reading a non-null value also sees the fully built object
     * from the double-checked locking below.
     */
    private static volatile TrackActiveClient sInstance;

    private TrackActiveService apiService;

    public static TrackActiveClient getInstance() {
        if (sInstance == null) {
            synchronized (TrackActiveClient.class) {
                // Checked a second time inside the lock so that two threads racing past the first
                // check still build only one client.
                if (sInstance == null) {
                    sInstance = new TrackActiveClient();
                }
            }
        }
        return sInstance;
    }

    private TrackActiveClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // At level NONE the logging interceptor records nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        httpClient.interceptors().add(logging);

        // OkHttp runs application interceptors in the order they were added, so the logging one
        // wraps TrackActiveIntercepter.
        httpClient.interceptors().add(new TrackActiveIntercepter());

        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(System.getProperty("phystrack.base_url", "https://app.backend.example/"))
                .addConverterFactory(gsonConverterFactory)
                .client(httpClient.build());
        Retrofit retrofit = builder.build();

        // Replaces the process-wide default cookie handler, once per construction.
        CookieHandler.setDefault (new CookieManager());

        apiService = retrofit.create(TrackActiveService.class);
    }

    public TrackActiveService getApiService() {
        return apiService;
    }
}
