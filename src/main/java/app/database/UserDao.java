/*
 * Reads and saves User rows, treating id 1 as the current user.
 */
package app.database;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.user.User;

// User data access object for queries and insertions in Realm
public abstract class UserDao {

    public static User getCurrentUser(Realm realm) {
        return getUserById(realm, 1);
    }

    public static User getUserById(Realm realm, int id) {
        // A closed Realm cannot be queried, so null is returned instead.
        if (realm.isClosed()) return null;
        return realm.where(User.class)
                .equalTo("id", id)
                .findFirst();
    }

    public static void saveUser(Realm realm, User user) {
        // An unset id of 0 becomes 1, so that user is written over the current-user row.
        ensureUserIdAssigned(user);
        realm.executeTransaction(r -> writeUser(user, r));
    }

    public static void ensureUserIdAssigned(User user) {
        if (user.getId() == 0) user.setId(1);
    }

    public static void writeUser(User user, Realm realm) {
        realm.insertOrUpdate(user);
    }
}
