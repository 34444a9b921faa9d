package org.meldafen.ecdc.data.connect.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.meldafen.ecdc.data.connect.ApiClient;

/**
 * Adds the headers every API request carries: the user's auth token once signed in, the client's
 * role and the app version.
 */
public class EcdcInterceptor implements Interceptor {

    public static final String ROLE_APP = "app";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder().header(ApiClient.HEADER_KEY_ROLE, ROLE_APP);
        if (ApiClient.userAuthToken != null) {
            request.header(ApiClient.HEADER_KEY_AUTH, ApiClient.userAuthToken);
        }
        if (ApiClient.appVersionName != null) {
            request.header(ApiClient.HEADER_KEY_APP_VERSION, ApiClient.appVersionName);
        }
        return chain.proceed(request.build());
    }
}
