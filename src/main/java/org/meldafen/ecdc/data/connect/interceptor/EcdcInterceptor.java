package org.meldafen.ecdc.data.connect.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import org.meldafen.ecdc.data.connect.ApiClient;

/**
 * Adds the headers every API request carries: the user's auth token once signed in, the client's
 * role and the app version. A body labelled with gzip Content-Encoding (the analytics CSV) is
 * compressed here, as its label says.
 */
public class EcdcInterceptor implements Interceptor {

    public static final String ROLE_APP = "app";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder request = original.newBuilder().header(ApiClient.HEADER_KEY_ROLE, ROLE_APP);
        if (original.body() != null && "gzip".equals(original.header(ApiClient.HEADER_CONTENT_ENCODING))) {
            Buffer compressed = new Buffer();
            try (BufferedSink sink = Okio.buffer(new GzipSink(compressed))) {
                original.body().writeTo(sink);
            }
            request.method(original.method(), RequestBody.create(original.body().contentType(), compressed.readByteString()));
        }
        if (ApiClient.userAuthToken != null) {
            request.header(ApiClient.HEADER_KEY_AUTH, ApiClient.userAuthToken);
        }
        if (ApiClient.appVersionName != null) {
            request.header(ApiClient.HEADER_KEY_APP_VERSION, ApiClient.appVersionName);
        }
        return chain.proceed(request.build());
    }
}
