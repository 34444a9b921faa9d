/*
 * Retrofit declaration of the app's JSON API. It covers profile, location, creche, bookmark,
 * device and token, and content endpoints. Paths have no leading slash, so they resolve under the
 * base URL's path. String query values that are null are left out of the URL, while int and double
 * values are always sent. HEAD methods take the same parameters as their GET twins, so a caller
 * can check If-Modified-Since without downloading a body.
 */
package org.meldafen.ecdc.data.connect;

import java.util.List;

import okhttp3.ResponseBody;

import org.meldafen.ecdc.data.connect.request.AddNewCrecheRequest;
import org.meldafen.ecdc.data.connect.request.AuthenticateRequest;
import org.meldafen.ecdc.data.connect.request.FCMTokenRequest;
import org.meldafen.ecdc.data.connect.request.SendMessageRequest;
import org.meldafen.ecdc.data.connect.request.UserDeviceInfoRequest;
import org.meldafen.ecdc.data.connect.request.UserProfileRequest;
import org.meldafen.ecdc.data.connect.response.AuthenticateResponse;
import org.meldafen.ecdc.data.connect.response.CrecheResponse;
import org.meldafen.ecdc.data.connect.response.UserProfileResponse;
import org.meldafen.ecdc.data.connect.response.UserTypeResponse;
import org.meldafen.ecdc.data.model.Bookmark;
import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageCategory;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.creche.Creche;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiClientJson { //json response

    @PUT("mailbox/message")
    Call<ResponseBody> sendMessage(@Body SendMessageRequest apiRequest);

    @PUT("profile")
    Call<ResponseBody> saveUserProfile(@Body UserProfileRequest apiRequest);

    @GET("profile")
    Call<UserProfileResponse> getUserProfile();

    /**
     * The flag is part of the fixed path string, so it goes out as a valueless query parameter on
     * every call.
     */
    @GET("profile?contentStartDateOnly")
    Call<UserProfileResponse> getContentStartDate();

    /**
     * offset and count page the results, e.g. offset 20 with count 20 asks for the third page of
     * 20.
     */
    @GET("location/country")
    Call<List<Location>> getCountries(@Query("countrycode") String countryCode, @Query("country") String country,
                                      @Query("search") String search, @Query("offset") int offset, @Query("count") int count);

    @GET("location/city")
    Call<List<Location>> getCrecheCities(@Query("countrycode") String countryCode, @Query("regioncode") String region,
                                         @Query("search") String search, @Query("offset") int offset, @Query("count") int count);

    /**
     * Only coordinates and distance pick the cities; there is no text search here, unlike
     * getCrechesLocally.
     */
    @GET("nearby/city")
    Call<List<Location>> getNearbyCrecheCities(@Query("latitude") double latitude, @Query("longitude") double longitude,
                                         @Query("distance") int distance, @Query("offset") int offset, @Query("count") int count);

    @GET("nearby/creche")
    Call<List<CrecheResponse>> getCrechesLocally(@Query("latitude") double latitude, @Query("longitude") double longitude,
                                         @Query("distance") int distance, @Query("search") String search, @Query("offset") int offset, @Query("count") int count);

    /**
     * The response body is read as a single integer.
     */
    @PUT("creche")
    Call<Integer> saveNewCreche(@Body AddNewCrecheRequest newCrecheDetail);

    /**
     * Same path as getCreches but with no query parameters.
     */
    @GET("creche")
    Call<List<Creche>> getAllCreches();

    @GET("creche")
    Call<List<Creche>> getCreches(@Query("countrycode") String countryCode, @Query("regioncode") String region,
                                  @Query("search") String search, @Query("offset") int offset, @Query("count") int count);

    @PUT("profile/device")
    Call<ResponseBody> saveUserDeviceInfo(@Body UserDeviceInfoRequest apiRequest);

    @POST("token")
    Call<ResponseBody> saveFCMToken(@Body FCMTokenRequest apiRequest);

    /**
     * The group id goes into the path, e.g. 12 gives v2/bookmark/12; PUT adds a bookmark and the
     * DELETE below removes it.
     */
    @PUT("v2/bookmark/{group}")
    Call<ResponseBody> saveBookmark(@Path("group") int groupId);

    @DELETE("v2/bookmark/{group}")
    Call<ResponseBody> deleteBookmark(@Path("group") int groupId);

    @GET("v2/bookmarks")
    Call<List<Bookmark>> getBookmarks();

    /**
     * Passing null for If-Modified-Since omits the header; otherwise the server may answer 304
     * with no list.
     */
    @GET("content")
    Call<List<ContentPage>> getTimedContentPages(@Header("If-Modified-Since") String ifModifiedSince, @Query("modules") String desiredTypes, @Query("languages") String languages, @Query("day") int day, @Query("count") int count);

    @GET("state/content")
    Call<List<SavedState>> getSavedStates(@Header("If-Modified-Since") String ifModifiedSince, @Query("modules") String desiredTypes, @Query("languages") String languages, @Query("day") int day, @Query("count") int count);

    /**
     * Sends the whole list as one JSON array in a single request.
     */
    @PUT("state/content")
    Call<ResponseBody> saveStates(@Body List<SavedState> pagesSavedState);

    /**
     * Posts to register, and the response body becomes an AuthenticateResponse.
     */
    @POST("register")
    Call<AuthenticateResponse> authenticate(@Body AuthenticateRequest authenticateRequest);

    @GET("pages")
    Call<List<ContentPage>> getUnTimedContentPages(@Header("If-Modified-Since") String ifModifiedSince, @Query("languages") String languages, @Query("types") String types);

    @DELETE("account")
    Call<ResponseBody> deleteUserAccount();

    @GET("themes")
    Call<List<ContentPageTheme>> getContentPageThemes(@Query("languages") String languages);

    /**
     * A Void result discards any body; only the status and headers are used.
     */
    @HEAD("themes")
    Call<Void> headContentPageThemes(@Query("languages") String languages);

    @HEAD("pages")
    Call<Void> headUnTimedContentPages(@Header("If-Modified-Since") String ifModifiedSince, @Query("languages") String languages, @Query("types") String types);

    @GET("categories")
    Call<List<ContentPageCategory>> getContentPageCategories(@Query("languages") String languages);

    @HEAD("content")
    Call<Void> headTimedContentPages(@Header("If-Modified-Since") String ifModifiedSince, @Query("modules") String desiredTypes, @Query("languages") String languages, @Query("day") int day, @Query("count") int count);

    /**
     * Only search text and a result count; there is no offset, so results cannot be paged.
     */
    @GET("usertypes")
    Call<List<UserTypeResponse>> getUserTypes(@Query("search") String search, @Query("count") int count);
}
