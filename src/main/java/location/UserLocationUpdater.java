/*
 * Stores the user's position and area on the current UserProfile in Realm. saveUserLatLong loads
 * the current profile and passes it to fetchLocation. fetchLocation asks LocationFetcher for one
 * fix with allowAny false, so GPS is tried only with connectivity. It writes latitude and
 * longitude inside a Realm transaction and then calls LocationCallback.onSuccess. resolveAddress
 * asks AreaDataLoader for the area at the given coordinates, copies the result onto the current
 * profile's Location, and reports through AddressCallback.
 */
package location;

import android.content.Context;
import android.location.Location;

import io.realm.Realm;

import app.database.LocationQueries;
import app.database.UserProfileDao;

import app.tasks.AreaDataLoader.AreaCallback;
import app.tasks.AreaDataLoader;

import org.meldafen.ecdc.data.model.user.UserProfile;

import timber.log.Timber;

public class UserLocationUpdater {
  public final void fetchLocation(final Context context, final Realm realm, final UserProfile userProfile, LocationCallback callback) {
    Timber.tag("UserGeoLocation").e("fetchLongLatFromGeoLocation::");
    LocationFetcher fetcher = new LocationFetcher();
    fetcher.requestSingleUpdate(context, false, new LocationFetcher.Callback2() {

      // Runs inside executeTransaction because it creates and changes Realm objects. It creates
      // and links a Location when the profile has none, then overwrites only latitude and
      // longitude.
      public static void updateLocation(final Location it, UserProfile profile, Realm realm) {
        org.meldafen.ecdc.data.model.Location profileLocation = profile.getLocation();
        if (profileLocation == null) {
          profileLocation = LocationQueries.saveLocation(realm, new org.meldafen.ecdc.data.model.Location());
          profile.setLocation(profileLocation);
        }
        profileLocation.setLatitude(it.getLatitude());
        profileLocation.setLongitude(it.getLongitude());
      }

      @Override
      public void onLocation(final Location it) {
        Timber.tag("UserGeoLocation").e("onLocationReceived::getLatitude::" + it.getLatitude());
        Timber.tag("UserGeoLocation").e("onLocationReceived::getLongitude::" + it.getLongitude());
        // The transaction commits before onSuccess, so the caller is told only after the
        // coordinates are saved.
        realm.executeTransaction(transactionRealm -> updateLocation(it, userProfile, transactionRealm));
        callback.onSuccess(it.getLatitude(), it.getLongitude());
      }

      @Override
      public void onFailure() {
        callback.onFailure();
      }
    });
  }

  public void resolveAddress(final Context context, final Realm realm, double latitude, double longitude, final AddressCallback listener) {
    AreaDataLoader dataLoader = new AreaDataLoader(context, null);
    dataLoader.load(latitude, longitude, new AreaCallback() {

      // Copies province code, area name and both coordinates from the loaded Location, so the
      // loader's coordinates replace any earlier fix; it runs inside a transaction.
      public static void copyArea(org.meldafen.ecdc.data.model.Location profileLocation, org.meldafen.ecdc.data.model.Location location, Realm backgroundRealm) {
        profileLocation.setProvinceCode(location.getProvinceCode());
        profileLocation.setAreaName(location.getAreaName());
        profileLocation.setLatitude(location.getLatitude());
        profileLocation.setLongitude(location.getLongitude());
      }

      @Override
      public void onSuccess(org.meldafen.ecdc.data.model.Location location) {
        // The profile is re-read when the result arrives; if there is no current profile, the
        // caller gets onFailure and nothing is written.
        UserProfile profile = UserProfileDao.getCurrentProfile(realm);
        if (profile == null) {
          listener.onFailure();
          return;
        }
        // A missing Location is created and linked in its own transaction first, so the next line
        // can read it back from the profile.
        if (profile.getLocation() == null) {
          realm.executeTransaction(transactionRealm -> profile.setLocation(
              LocationQueries.saveLocation(transactionRealm, new org.meldafen.ecdc.data.model.Location())));
        }
        final org.meldafen.ecdc.data.model.Location profileLocation = profile.getLocation();
        realm.executeTransaction(transactionRealm -> copyArea(profileLocation, location, transactionRealm));
        // The listener receives the profile's own Location, not the one the loader returned.
        listener.onSuccess(profileLocation);
      }

      @Override
      public void onFailure() {
        listener.onFailure();
      }
    });
  }

  public void saveUserLatLong(Context context, Realm realm, LocationCallback callback) {
    Timber.tag("UserGeoLocation").e("saveUserLatLongFromGeo::");
    UserProfile profile = UserProfileDao.getCurrentProfile(realm);
    // With no current profile this returns without calling callback, so the caller gets neither
    // onSuccess nor onFailure.
    if (profile == null) {
      return;
    }

    fetchLocation(context, realm, profile, callback);
  }

  public interface AddressCallback {
    void onSuccess(org.meldafen.ecdc.data.model.Location location);

    void onFailure();
  }

  public interface LocationCallback {
    void onSuccess(double latitude, double longitude);

    void onFailure();
  }
}
