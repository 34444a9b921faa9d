/*
 * Fetches the signed-in user's profile from the server and writes it into the local Realm
 * database. getUserProfileFromServer sends the request asynchronously. A fresh response goes
 * through handleUserProfileResponse, which opens a Realm, saves the profile fields inside one
 * transaction and schedules a content download when the content start date counts as changed. The
 * save replaces the stored children, creche and location with the server's copies. The listener
 * hears true for a saved or unchanged profile and false for a network or HTTP error.
 */
package org.meldafen.ecdc.data.connect.receiver;

import android.content.Context;

import io.realm.Realm;

import java.net.HttpURLConnection;
import java.util.Date;

import app.di.InjectorProvider;

import app.content3.ContentStartDateSync;

import app.database.UserProfileDao;
import app.database.ChildDao;
import app.database.CrecheQueries;
import app.database.LocationQueries;

import app.util2.DateFormatter;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.response.UserProfileResponse;
import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.creche.Creche;
import org.meldafen.ecdc.data.model.user.UserProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileReceiver {

    /**
     * Interface definition for a callback to be invoked when the user profile has been fetched.
     */
    public interface FetchUserProfileListener {
        void onGetUserProfileFromServerFinished(boolean success);
    }

    /**
     * Set by the injector in the constructor. It is package-private so that the members injector
     * in this package can write it.
     */
    ApiClientJson apiClientJson;

    /**
     * The application context must implement InjectorProvider; otherwise the cast throws
     * ClassCastException and no instance is built.
     */
    public UserProfileReceiver(Context context) {
        // Inject the dependencies of this receiver.
        ((InjectorProvider) context.getApplicationContext()).injector().inject(this);
    }

    /**
     * The flag is passed on unchanged and later decides the save: when false, marketing consent is
     * taken from the server and the dirty flag is cleared; when true, both are left as stored.
     */
    public static void handleUserProfileResponse(Context context, FetchUserProfileListener listener, UserProfileResponse response, boolean fetchStartDate) {
        onGetUserProfileFromServerSuccess(context, listener, response, fetchStartDate);
    }

    private static void onGetUserProfileFromServerSuccess(Context context, FetchUserProfileListener listener,
                                                          UserProfileResponse response, boolean isLoggingIn) {
        // try-with-resources closes this Realm even if saving throws. In that case the exception
        // propagates and the listener is not called.
        try (Realm r = Realm.getDefaultInstance()) {
            UserProfile currentProfile = UserProfileDao.getCurrentProfile(r);
            // Read before the save so that it can be compared with the value the save writes into
            // the same profile.
            Date oldContentStartDate = currentProfile.getContentStartDate();

            saveUserProfileFromServer(r, response, isLoggingIn);

            // This is false only when the old and new dates are both non-null and equal. A changed
            // date, a date appearing or disappearing, and two null dates all count as updated. The
            // short-circuits keep equals from being called on null.
            boolean startDateUpdated = !((currentProfile.getContentStartDate() == null && oldContentStartDate == null
                    || currentProfile.getContentStartDate() != null) && oldContentStartDate != null
                    && currentProfile.getContentStartDate().equals(oldContentStartDate));

            if (startDateUpdated) {
                ContentStartDateSync.scheduleContentDownload(context.getApplicationContext(), false);
            }

            listener.onGetUserProfileFromServerFinished(true);
        }
    }

    /**
     * Runs inside the caller's transaction. The old creche row is deleted first. The profile then
     * points at the stored copy of the server's creche, or at null when the response has none.
     */
    private static void saveCrecheFromServerResponseNoTransaction(Realm r, UserProfileResponse response, final UserProfile currentProfile) {
        if (currentProfile.getCreche() != null) {
            CrecheQueries.deleteCrecheById(r, currentProfile.getCreche().getId());
        }

        final Creche creche = response.getCreche();
        currentProfile.setCreche(creche != null ? CrecheQueries.saveCreche(r, creche) : creche);
    }

    private static void saveLocationFromProfileNoTransaction(Realm r, UserProfileResponse response, UserProfile currentProfile) {

        // Unlike the creche, a response without a location keeps the stored location.
        if (response.getLocation() == null) {
            return;
        }

        Location profileLocation = currentProfile.getLocation();

        if (profileLocation != null) {
            LocationQueries.deleteLocationById(r, profileLocation.getId());
        }

        Location locationToSave = r.copyToRealm(response.getLocation());

        // Also set the country code on the stored location
        locationToSave.setCountryCode(response.getLocation().getCountryCode());

        currentProfile.setLocation(locationToSave);
    }

    /**
     * Children are replaced before the transaction opens, so getAllChildren inside it already sees
     * the server's list.
     */
    private static void saveUserProfileFromServer(Realm r, UserProfileResponse response, boolean fetchStartDate) {

        final UserProfile currentProfile = UserProfileDao.getCurrentProfile(r);

        final Date contentStartDate = DateFormatter.parseDate(response.getStartDate());

        // Replace the stored children with the ones from the server.
        ChildDao.deleteAllChildrenInTransaction(r);

        ChildDao.insertChildren(r, response.getChildren());

        r.executeTransaction(realm -> {

            currentProfile.setFirstName(response.getFirstName());
            currentProfile.setLastName(response.getLastName());
            currentProfile.setEmail(response.getEmail());
            currentProfile.setPhoneNumber(response.getPhoneNumber());

            // Set the country code and name from the Location object.
            if (response.getLocation() != null) {
                currentProfile.setCountryCode(response.getLocation().getCountryCode());
                currentProfile.setCountryName(response.getLocation().getCountryName());
            }

            if (response.getUserTypeText() != null) {
                currentProfile.setOtherType(response.getUserTypeText());
            }

            // Start date of the content.
            currentProfile.setContentStartDate(contentStartDate);

            currentProfile.setPermissionLevel(response.getPermissionLevel());

            // Exclude the marketing consent if it is just a login call.
            if (!fetchStartDate) {
                currentProfile.setMarketingConsentGiven(response.isMarketingConsentGiven());
            }

            // Zero is read as no type given, so the stored type is kept.
            if (response.getUserType() != 0) {
                currentProfile.setType(response.getUserType());
            }

            currentProfile.setChildren(ChildDao.getAllChildren(r));

            currentProfile.setUsesCreche(response.isUsesCreche());

            currentProfile.setLanguages(response.getLanguages());

            // A user can have multiple languages, but we select the first one from the list.
            currentProfile.setCurrentLanguage(currentProfile.getLanguagesList().get(0));

            // Replace the stored creche with the one from the server.
            saveCrecheFromServerResponseNoTransaction(r, response, currentProfile);

            // Replace the stored location with the one from the server.
            saveLocationFromProfileNoTransaction(r, response, currentProfile);

            // Cleared only when the flag is false, the same case in which marketing consent is
            // copied.
            if (!fetchStartDate)
                currentProfile.setDirty(false);
        });
    }

    /**
     * Returns at once and the callback runs later. isLoggingIn reaches handleUserProfileResponse
     * as its fetchStartDate flag.
     */
    public void getUserProfileFromServer(final Context context, final boolean isLoggingIn,final FetchUserProfileListener listener) {
        apiClientJson.getUserProfile().enqueue(new Callback<UserProfileResponse>() {

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable error) {
                listener.onGetUserProfileFromServerFinished(false);
            }

            @Override
            public void onResponse(Call<UserProfileResponse> call,
                                   Response<UserProfileResponse> response) {


                // Check for a 304 (not modified) response
                boolean isCancelledResponse = response.isSuccessful()
                        && response.raw().networkResponse() != null
                        && response.raw().networkResponse().code() == HttpURLConnection.HTTP_NOT_MODIFIED;
                // With OkHttp's cache, a server 304 surfaces as a successful response whose
                // networkResponse carries 304. The stored profile is already current, so nothing
                // is saved.
                if (isCancelledResponse) {
                    listener.onGetUserProfileFromServerFinished(true);
                    return;
                }

                if (response.isSuccessful()) {
                    handleUserProfileResponse(context, listener, response.body(), isLoggingIn);
                } else {
                    // Any non-2xx status, such as 401 or 500, reports false without touching the
                    // database.
                    listener.onGetUserProfileFromServerFinished(false);
                }
            }
        });
    }
}
