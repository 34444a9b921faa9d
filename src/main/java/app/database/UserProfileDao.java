package app.database;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.user.UserProfile;

/**
 * saveProfile opens its own transaction. writeProfile and saveProfileNow expect the caller to be
 * inside one.
 */
public abstract class UserProfileDao {

    public static void saveProfile(Realm realm, UserProfile profile) {
        realm.executeTransaction(r -> writeProfile(profile, r));
    }

    /**
     * Saves or updates the user profile to Realm.
     * Caller must already be inside a transaction.
     */
    public static void writeProfile(UserProfile profile, Realm realm) {
        // Delegating here means the id check applies on both save paths.
        saveProfileNow(realm, profile);
    }

    /**
     * Retrieves the current user profile (id 1) from Realm.
     * Returns null if no profile exists.
     */
    public static UserProfile getCurrentProfile(Realm realm) {
        return getProfileById(realm, 1);
    }

    /**
     * Retrieves a profile by its unique ID from Realm.
     * Returns null if profile is not found.
     */
    public static UserProfile getProfileById(Realm realm, int id) {
        return realm.where(UserProfile.class)
                .equalTo("id", id)
                .findFirst();
    }


    // Save or update profile, and make sure it has an ID value before the object is written to Realm
    public static void saveProfileNow(Realm realm, UserProfile profile) {
        // The id is set before the upsert because rows are matched by id. An unset profile becomes
        // id 1 and overwrites the current profile.
        ensureProfileIdAssigned(profile);
        realm.insertOrUpdate(profile);
    }
    public static void ensureProfileIdAssigned(UserProfile profile) {
        // Only 0 is replaced, and any other id is written as-is.
        if (profile.getId() == 0) profile.setId(1);
    }
}
