package org.meldafen.ecdc.data.connect;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiClientText {

    /**
     * The body must already be gzip-compressed CSV. These headers only label it; nothing here
     * compresses it.
     */
    @POST("analytics")
    @Headers({"Content-Type: text/csv", "Content-Encoding: gzip"})
    Call<ResponseBody> saveAnalytics(@Query("currentTimestamp") long timestamp, @Body String content);

}
