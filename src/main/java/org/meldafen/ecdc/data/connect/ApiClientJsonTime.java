package org.meldafen.ecdc.data.connect;

import java.util.List;

import org.meldafen.ecdc.data.model.message.Message;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The message API; its Gson reads the messages' time fields as "HH:mm:ss".
 */
public interface ApiClientJsonTime {

    @GET("messages")
    Call<List<Message>> getMessages(@Header("If-Modified-Since") String ifModifiedSince, @Query("modules") String desiredTypes,
                                    @Query("languages") String languages, @Query("day") int day, @Query("count") int count);

    /**
     * Mirrors getMessages, with the same header and query parameters.
     */
    @HEAD("messages")
    Call<Void> headMessages(@Header("If-Modified-Since") String ifModifiedSince, @Query("modules") String desiredTypes,
                            @Query("languages") String languages, @Query("day") int day, @Query("count") int count);
}
