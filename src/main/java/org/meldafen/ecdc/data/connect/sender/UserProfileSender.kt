/*
 * Sends the current user profile to the server and records the result in the stored profile's
 * dirty flag. A detached copy of the profile is mapped into a UserProfileRequest and posted
 * asynchronously through ApiClientJson. A failed call or a non-success response marks the stored
 * profile dirty again. A success clears the dirty flag recursively through UserProfileHelper.
 * saveUserProfileAtServerIfDirty sends only while the flag is set, so a failed save is retried on
 * a later call. The result handlers open their own default Realm instance instead of using the
 * realm passed in.
 */
package org.meldafen.ecdc.data.connect.sender

import android.content.Context
import app.di.InjectorProvider
import app.content3.UserProfileHelper
import app.database.UserProfileDao
import io.realm.Realm
import javax.inject.Inject
import okhttp3.ResponseBody
import org.meldafen.ecdc.data.connect.ApiClientJson
import org.meldafen.ecdc.data.connect.request.UserProfileRequest
import org.meldafen.ecdc.data.model.Location
import org.meldafen.ecdc.data.model.user.UserProfile
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserProfileSender(context: Context) {

    @Inject
    @JvmField
    var apiClientJson: ApiClientJson?= null

    /**
     * The application context must implement InjectorProvider or the cast throws; apiClientJson
     * stays null until this injection runs.
     */
    init {
        (context.applicationContext as InjectorProvider).injector().inject(this)
    }

    fun saveUserProfileAtServer(realm: Realm, context: Context, listener: SaveUserProfileListener?) {

        // copyFromRealm returns an unmanaged copy, so the request can be built from it without
        // holding on to the caller's realm.
        val userProfile = realm.copyFromRealm(UserProfileDao.getCurrentProfile(realm))

        val request = generateSaveUserProfileRequest(userProfile!!)

        // The call is queued and returns at once; exactly one of the two handlers runs later with
        // the outcome.
        apiClientJson!!.saveUserProfile(request).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                onSaveUserProfileAtServerFailed()
                listener?.onSaveUserProfileAtServerFinished(false)
            }

            override fun onResponse(
                req: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    onSaveUserProfileAtServerSuccess(listener)
                } else {
                    onSaveUserProfileAtServerFailed()
                    listener?.onSaveUserProfileAtServerFinished(false)
                }

                // The body is closed on both the success and the error branch to release the
                // response.
                response.body()?.close()
            }
        })
    }

    /**
     * Reads the live managed profile, so it must be called on the thread that owns the realm.
     */
    fun saveUserProfileAtServerIfDirty(realm: Realm, context: Context) {
        if (UserProfileDao.getCurrentProfile(realm).isDirty) {
            saveUserProfileAtServer(realm, context, null)
        }
    }

    interface SaveUserProfileListener {
        fun onSaveUserProfileAtServerFinished(succeeded: Boolean)
    }


    companion object {

        /**
         * Country fields are always copied; latitude, longitude, area and province keep the
         * Location defaults when the profile has no location.
         */
        private fun getUserLocation(userProfile: UserProfile): Location {
            val location = Location()

            location.countryCode = userProfile.countryCode
            location.countryName = userProfile.countryName

            if (userProfile.location != null) {
                location.latitude = userProfile.location!!.latitude
                location.longitude = userProfile.location!!.longitude
                location.areaName = userProfile.location!!.areaName
                location.provinceCode = userProfile.location!!.provinceCode
            }

            return location
        }

        private fun generateSaveUserProfileRequest(profile: UserProfile): UserProfileRequest {
            val request = UserProfileRequest()

            request.firstName = profile.firstName
            request.lastName = profile.lastName
            request.email = profile.email
            request.languages = profile.languagesListStr
            request.phoneNumber = profile.phoneNumber
            request.userType = profile.type
            request.userTypeText = profile.otherType
            request.children = profile.children
            request.isUsesCreche = profile.isUsingCreche
            request.location = getUserLocation(profile)
            request.isMarketingConsentGiven = profile.isMarketingConsentGiven

            // The creche id is sent only when the user uses a creche and one is set; otherwise
            // crecheServerId keeps the request's default.
            if (profile.isUsingCreche && profile.creche != null) {
                request.crecheServerId = profile.creche!!.id
            }
            return request
        }

        /**
         * Setting the flag inside a transaction makes saveUserProfileAtServerIfDirty send the
         * profile again on its next call.
         */
        internal fun onSaveUserProfileAtServerFailed() {
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction {
                    val profile = UserProfileDao.getCurrentProfile(realm)
                    profile.isDirty = true
                }
            }
        }

        internal fun onSaveUserProfileAtServerSuccess(listener: SaveUserProfileListener?) {
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction {
                    val userProfileLocal = UserProfileDao.getCurrentProfile(realm)
                    UserProfileHelper.setDirtyRecursive(userProfileLocal, false)
                }
                // The listener is told after the transaction commits but before use closes the
                // realm.
                listener?.onSaveUserProfileAtServerFinished(true)
            }
        }
    }
}
