package app.database;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.creche.Creche;

/**
 * These queries implement the Realm database querying operations for Creche objects.
 */
public abstract class CrecheQueries {

    /** Clears all Creches from the Realm database. */
    public static void deleteAllCrechesInTransaction(Realm realm) {
        // The method reference fits Realm.Transaction because deleteAllCreches takes only the
        // Realm.
        realm.executeTransaction(CrecheQueries::deleteAllCreches);
    }

    /** Deletes all Creche records from the database. */
    public static void deleteAllCreches(Realm realm) {
        realm.delete(Creche.class);
    }

    /**
     * Saves a Creche object into the Realm database.
     *
     * @param realm The Realm instance
     * @param creche The Creche object
     */
    public static Creche saveCreche(Realm realm, Creche creche) {
        return (Creche) realm.copyToRealm(creche);
    }

    /** Deletes a Creche by ID. */
    public static void deleteCrecheById(Realm realm, int id) {
        final Creche c = realm.where(Creche.class).equalTo("id", id).findFirst();
        // An unknown id is a no-op. deleteFromRealm needs an open write transaction.
        if (c != null) {
            c.deleteFromRealm();
        }
    }
}
