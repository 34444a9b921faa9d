package app.database;

import io.realm.Realm;

/** These are query operations used for counting records in the database. */
public abstract class RealmCounter {

    /** Counts the number of all records in a given Realm database for a specified class.
     *
     * @param realm The Realm database instance
     * @param clazz The class to count the records of
     * @return The number of records counted
     */
    public static long countObjects(Realm realm, Class clazz) {
        // Counts every stored object of the class with no filter. An empty table yields 0.
        return (Long) realm.where(clazz).count();
    }
}
