/*
 * Builds the app's shared objects by hand: one OkHttpClient that both the Retrofit-based ThakiApi
 * and the XtreamClientFactory are handed, plus the preferences manager and a download manager that
 * takes it. Callers reach it through INSTANCE, and each provide method builds a fresh object per
 * call.
 */
package com.oblelix.tv.di;

import android.content.Context;

import com.oblelix.tv.data.local.PreferencesManager;
import com.oblelix.tv.data.remote.ThakiApi;
import com.oblelix.tv.data.remote.XtreamClientFactory;
import com.oblelix.tv.util.DownloadManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.StringOperations;

public final class AppModule {

    public static final int $stable = 0;
    public static final AppModule INSTANCE = new AppModule();

    private AppModule() {
        super();
    }

    public final DownloadManager provideDownloadManager(Context context, PreferencesManager prefs) {
        return new DownloadManager(context, prefs);
    }

    public final OkHttpClient provideOkHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // HEADERS level logs headers only, never bodies, and redacting x-api-key keeps the key out
        // of those log lines.
        logging.level(HttpLoggingInterceptor.Level.HEADERS);
        logging.redactHeader("x-api-key");
        // Attach the API key only to requests for the app's own backend
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            return chain.proceed(StringOperations.contains(request.url().toString(), "tv-service.example", true)
                    ? request.newBuilder().header("x-api-key", "YOUR_API_KEY").build() : request);
        });
        // Interceptors run in the order added, so logging runs after the key is attached and
        // redacts it. Reads and writes get 90 seconds, against 60 to connect.
        return builder.connectTimeout(60L, TimeUnit.SECONDS).readTimeout(90L, TimeUnit.SECONDS).writeTimeout(90L, TimeUnit.SECONDS)
                .addInterceptor(logging).build();
    }

    public final PreferencesManager providePreferencesManager(Context context) {
        return new PreferencesManager(context);
    }

    public final ThakiApi provideThakiApi(OkHttpClient okHttpClient) {
        // The thaki.backend.url system property overrides the base URL, and any override must end
        // in "/" because Retrofit rejects base URLs without it.
        return new Retrofit.Builder().baseUrl(System.getProperty("thaki.backend.url", "https://tv-service.example/TV/api/v1/")).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ThakiApi.class);
    }

    public final XtreamClientFactory provideXtreamClientFactory(OkHttpClient okHttpClient) {
        return new XtreamClientFactory(okHttpClient);
    }
}
