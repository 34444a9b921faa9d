package app.database;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.meldafen.ecdc.data.model.user.Child;
import org.meldafen.ecdc.data.model.user.UserProfile;

public abstract class ChildDao {

    public static RealmList<Child> getAllChildren(Realm realm){
        RealmResults<Child> childrenList = realm.where(Child.class).findAll();
        RealmList<Child> realmList = new RealmList<>();
        if (childrenList != null) {
            // The matches are copied into a new unmanaged list, so later database changes don't
            // alter it. An empty result gives an empty list.
            realmList.addAll(childrenList.subList(0, childrenList.size()));
        }
        return realmList;
    }

    /**
     * The outer realm seeds the ID counter, while r performs the writes inside the transaction.
     */
    public static void insertChildren(Realm realm, List<Child> children) { realm.executeTransaction(r -> writeChildren(children, realm, r));}
    public static void deleteAllChildrenInTransaction(Realm realm) { realm.executeTransaction(r -> deleteAllChildren(r)); }

    public static void addChildToProfile(Realm realm, UserProfile profile, Child child) {
        realm.executeTransaction(r -> writeChildToProfile(realm, child, profile, r));
    }

    /**
     * Synchronously writes a Child to Realm, assigning an ID when necessary, and links it to a
     * UserProfile. Caller must be inside a transaction.
     */
    public static void writeChildToProfile(Realm realm, Child child, UserProfile profile, Realm r) {
        // -1 marks an unassigned child, so an id is assigned before the upsert keys on it.
        assignChildIdIfNeeded(realm, child);
        r.insertOrUpdate(child);
        // The link to the profile is added only after the child is written.
        profile.addChild(child);
    }


    /** Synchronously deletes all Children from Realm. */
    public static void deleteAllChildren(Realm realm) {
        realm.delete(Child.class);
    }
    /** Synchronously writes a list of Children to Realm, assigning IDs when necessary. */
    public static void writeChildren(List<Child> children, Realm realm, Realm r) {
        for (Child child : children) {
            // Each child gets an id before its own upsert, so children in one batch never share a
            // generated id.
            assignChildIdIfNeeded(realm, child);
            r.insertOrUpdate(child);
        }
    }

    // ---------------------------- //
    //  ID management               //
    // ---------------------------- //

    /** Counter for generating unique sequential IDs for child. */
    public static AtomicInteger nextChildId = null;

    /**
     * Initialize child ID counter from database max value.
     */
    public static void initChildIdCounter(Realm realm) {
        Number maxId = realm.where(Child.class).max("id");
        // The max is null when there are no children, so ids start at 1. For example, a max of 7
        // gives 8.
        int startValue = maxId != null ? maxId.intValue() + 1 : 1;
        nextChildId = new AtomicInteger(startValue);
    }

    /**
     * Generate next unique sequence number, initializing the counter on first use.
     */
    public static int generateChildId(Realm realm) {
        // The counter is seeded from the database once, on first use, and after that it
        // increments in memory, skipping any id already stored.
        if (nextChildId == null) {
            initChildIdCounter(realm);
        }
        int id = nextChildId.getAndIncrement();
        while (realm.where(Child.class).equalTo("id", id).findFirst() != null) {
            id = nextChildId.getAndIncrement();
        }
        return id;
    }

    /**
     * Assigns a unique ID to a child if it does not already have one (ID -1).
     */
    public static void assignChildIdIfNeeded(Realm realm, Child child) {
        // Only -1 triggers assignment, so 0 and every other value are kept as real ids.
        if (child.getId() == -1) {
            child.setId(generateChildId(realm));
        }
    }
}
