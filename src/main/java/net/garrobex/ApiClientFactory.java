package net.garrobex;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit instances for ApiClient: String bodies and answers go through as text,
 * everything else through Gson. Answers are handed to the callbacks on the main thread, where
 * the callers update their views and LiveData.
 */
public final class ApiClientFactory {

    public static final int TIMEOUT_SECONDS = 30;

    private ApiClientFactory() {
    }

    public static Retrofit createService(String baseUrl) {
        // No timeouts are set here, so OkHttp's defaults of 10 seconds for connect, read and write
        // apply.
        return build(baseUrl, new OkHttpClient.Builder().build());
    }

    public static Retrofit createServiceWithTimeout(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        return build(baseUrl, client);
    }

    private static Retrofit build(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build();
    }
}
