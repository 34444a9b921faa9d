/*
 * Retrofit endpoint that posts a content event as a JSON body and ignores the response body.
 */
package org.meldafen.ecdc.data.connect;

import app.content2.ContentInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiClientDeveloper {

    @POST("event")
    Call<Void> addEvent(@Body ContentInfo contentInfo);
}
