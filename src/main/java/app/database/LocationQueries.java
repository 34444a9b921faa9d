package app.database;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.Location;

/** These queries implement the Realm database querying operations for Location objects. */
public abstract class LocationQueries {

    /**
     * Saves a Location object into the Realm database.
     *
     * @param realm The Realm instance
     * @param location The Location object
     */
    public static Location saveLocation(Realm realm, Location location) {
        return (Location) realm.copyToRealm(location);
    }

    /** Deletes a Location by ID. */
    public static void deleteLocationById(Realm realm, int id) {
        final Location location = realm.where(Location.class).equalTo("id", id).findFirst();
        // An unknown id does nothing. The deletion needs an open write transaction.
        if (location != null) {
            location.deleteFromRealm();
        }
    }
}
