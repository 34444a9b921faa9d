/*
 * Helpers over a profile's children: clearing them from the profile and the database, saving a new
 * one through ChildDao, and filtering or grouping lists of children by id and by first module.
 */
package app.content3;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import app.database.ChildDao;

import org.meldafen.ecdc.data.model.user.Child;
import org.meldafen.ecdc.data.model.user.UserProfile;

public abstract class ProfileChildren {
    /**
     * The profile's list is replaced first, then all children are deleted in a second transaction.
     */
    public static void clearChildren(Realm realm, UserProfile profile) {
        realm.executeTransaction(r -> resetChildren(profile));
        ChildDao.deleteAllChildrenInTransaction(realm);
    }

    private static void resetChildren(UserProfile profile) {
        profile.setChildren(new RealmList<>());
    }

    public static Child findChildById(List<Child> children, int childId) {
        // Returns the first child with the id, or null.
        for (Child child : children) {
            if (child.getId() == childId) {
                return child;
            }
        }

        return null;
    }

    public static List<Child> getChildrenByModule(List<Child> children, int moduleId) {
        List<Child> filtered = new ArrayList<>();
        for (Child child : children) {
            // Returns a new list, in input order, of the children whose first module equals
            // moduleId; it is empty when none match.
            if (moduleId == child.getFirstModule()) {
                filtered.add(child);
            }
        }
        return filtered;
    }

    public static void saveChild(Realm realm, UserProfile profile, Child newChild) {
        ChildDao.addChildToProfile(realm, profile, newChild);
    }

    public static List<Integer> getModuleIds(List<Child> children) {
        List<Integer> modules = new ArrayList<>();
        for (Child child : children) {
            // Keeps first-seen order without duplicates, for example first modules 3, 5, 3 give
            // [3, 5].
            if (!modules.contains(child.getFirstModule())) {
                modules.add(child.getFirstModule());
            }
        }
        return modules;
    }
}
