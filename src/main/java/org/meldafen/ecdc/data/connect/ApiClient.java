/*
 * Holds the shared HTTP settings for the app's API clients. createOkHttpClient builds a client
 * with fixed timeouts, the app interceptor and a small disk cache. getAdapter wraps the client
 * from EcdcApplication.e() in Retrofit with either a Gson or a plain-text converter. Static fields
 * hold the auth token and the version name, and the header name constants are public.
 */
package org.meldafen.ecdc.data.connect;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import app.util2.AppVersionUtils;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.meldafen.ecdc.data.connect.annotation.AnnotationExclusionStrategy;
import org.meldafen.ecdc.data.connect.annotation.RealmPrimitiveArrayDeserializer;
import org.meldafen.ecdc.data.connect.interceptor.EcdcInterceptor;
import org.meldafen.ecdc.ui.main.app.EcdcApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    /**
     * Connect, read and write each get their own 15-second limit; no total call deadline is set.
     */
    private static final int READ_WRITE_TIMEOUT_SECONDS = 15;

    private static final int CONNECT_TIME_OUT_SECONDS = 15;

    public static final String HEADER_ETAG = "Etag";

    public static final String HEADER_LAST_MODIFIED = "Last-Modified";

    public static final String HEADER_CONTENT_ENCODING = "Content-Encoding";

    public static final String HEADER_KEY_ROLE = "CareUp-Role";

    public static final String HEADER_KEY_APP_VERSION = "CareUp-Ver";

    public static final String HEADER_KEY_AUTH = "Authorization";

    /**
     * 2 MB, so the cache below holds 2 * 1024 * 1024 = 2,097,152 bytes.
     */
    private static final int CACHE_SIZE_MB = 2;

    /**
     * Set only through setUserAuthToken; it stays null until that is called.
     */
    public static String userAuthToken;

    /**
     * Overwritten on every getAdapter call.
     */
    public static String appVersionName;

    /**
     * Removes the cached response for one URL. The match is exact, so a URL that differs only in
     * its query string or a trailing slash is left cached.
     */
    public static void clearCacheForUrl(String url) {

        // Exits without doing anything when the application object is not available yet.
        if (EcdcApplication.e() == null) return;

        try {
            Iterator<String> it = EcdcApplication.e().cache().urls();
            while (it.hasNext()) {
                if (it.next().equals(url)) {
                    // Removing through the cache's URL iterator evicts that entry; the method
                    // returns after the first match.
                    it.remove();
                    return;
                }
            }
        } catch (IOException e) {
        }
    }

    /**
     * The system property ecdc.api.address, when set, points every client at another server (runs
     * and tests use the server stand-in on this machine); otherwise the given address.
     */
    public static String apiAddress(String defaultAddress) {
        // Defaults to the given address when the property is unset.
        return System.getProperty("ecdc.api.address", defaultAddress);
    }

    public static void setUserAuthToken(String userAuthToken) {
        ApiClient.userAuthToken = userAuthToken;
    }

    public static OkHttpClient.Builder createOkHttpClient(Context context) {

        final OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();

        httpClient.connectTimeout(CONNECT_TIME_OUT_SECONDS, TimeUnit.SECONDS);
        httpClient.readTimeout(READ_WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        httpClient.writeTimeout(READ_WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        httpClient.addInterceptor(new EcdcInterceptor());

        // Lives under the app cache directory, where the system may delete it when storage runs
        // low.
        Cache cache = new Cache(context.getCacheDir(), CACHE_SIZE_MB * 1024 * 1024);
        httpClient.cache(cache);

        return httpClient;
    }

    public static Retrofit getAdapter(Context ctx, String apiAddress, boolean isJson, String dateHeaderFormat) {

        // Read here so it holds the current version name before any request built from this
        // adapter runs.
        appVersionName = AppVersionUtils.getAppVersionName(ctx);

        final Retrofit.Builder builder = new Retrofit.Builder();

        // Retrofit rejects a base URL whose path lacks a trailing slash, so callers must pass one
        // ending in a slash.
        builder.baseUrl(apiAddress).client(EcdcApplication.e());

        if (isJson) {
            // Dates are parsed and written with the caller's pattern, e.g. an HTTP date pattern.
            // Every String field goes through RealmPrimitiveArrayDeserializer, and the exclusion
            // strategy decides which fields Gson skips.
            Gson gson = new GsonBuilder()
                    .setDateFormat(dateHeaderFormat)
                    .setExclusionStrategies(new AnnotationExclusionStrategy())
                    .registerTypeAdapter(String.class, new RealmPrimitiveArrayDeserializer())
                    .create();
            builder.addConverterFactory(GsonConverterFactory.create(gson));
        } else {
            // The scalars converter sends and reads bodies as plain strings or primitives, with no
            // JSON mapping.
            builder.addConverterFactory(ScalarsConverterFactory.create());
        }

        return builder.build();
    }
}
