/*
 * Builds a separate Retrofit instance for the developer event endpoint. It uses a default Gson
 * converter and the client from EcdcApplication.d(), and the base address can be replaced through
 * ApiClient.apiAddress.
 */
package org.meldafen.ecdc.data.connect;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.meldafen.ecdc.ui.main.app.EcdcApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DeveloperApiClient {

    private static final int READ_WRITE_TIMEOUT_SECONDS = 15;

    private static final int CONNECT_TIME_OUT_SECONDS = 15;

    /**
     * The trailing slash is required for the relative path in ApiClientDeveloper to resolve. The
     * setting ecdc.api.address replaces it, as for ApiClient's clients.
     */
    public static final String API_ADDRESS = "http://api-dev.example:8181/";

    /**
     * Same timeouts as ApiClient's builder but without its interceptor or cache.
     */
    public static OkHttpClient.Builder createOkHttpClient() {

        final OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();

        httpClient.connectTimeout(CONNECT_TIME_OUT_SECONDS, TimeUnit.SECONDS);
        httpClient.readTimeout(READ_WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        httpClient.writeTimeout(READ_WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        return httpClient;
    }

    public static Retrofit getAdapter() {

        final Retrofit.Builder builder = new Retrofit.Builder();

        // The ecdc.api.address system property, when set, replaces API_ADDRESS.
        builder.baseUrl(ApiClient.apiAddress(API_ADDRESS)).client(EcdcApplication.d());
        // A plain Gson with no date format, exclusion strategy or custom String handling, unlike
        // ApiClient's JSON adapter.
        builder.addConverterFactory(GsonConverterFactory.create());

        return builder.build();
    }
}
