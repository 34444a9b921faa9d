package org.meldafen.ecdc.data.connect;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiClientText {

    /**
     * The body is CSV. These headers label it gzip-compressed; EcdcInterceptor compresses it.
     */
    @POST("analytics")
    @Headers({"Content-Type: text/csv", "Content-Encoding: gzip"})
    Call<ResponseBody> saveAnalytics(@Query("currentTimestamp") long timestamp, @Body String content);

}
