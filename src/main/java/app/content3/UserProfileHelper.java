/*
 * Builds and edits the user profile. A default profile comes from configuration resources, and
 * module ids come from the children or from a resource list. Name, email, creche and other-type
 * changes are each written in a Realm transaction, and setDirtyRecursive spreads a dirty flag over
 * the profile's parts.
 */
package app.content3;

import android.content.Context;
import android.text.TextUtils;

import io.realm.Realm;

import java.util.List;

import app.database.CrecheQueries;

import app.util2.CollectionUtils;

import org.meldafen.ecdc.data.model.user.Child;
import org.meldafen.ecdc.data.model.user.UserProfile;

import app.logging.AppLogger;

import resources.ArrayIds;
import resources.IntegerIds;

public abstract class UserProfileHelper {

    public static UserProfile createDefaultProfile(Context context) {
        // The default module and profile type come from integer resources; the language is fixed
        // to eng.
        int firstModule = context.getResources().getInteger(IntegerIds.config_default_module_id);
        UserProfile profile = new UserProfile(0, "eng", firstModule);
        profile.setType(context.getResources().getInteger(IntegerIds.config_user_profile_default_type));
        return profile;
    }

    public static List<Integer> getModuleIdsForProfile(Context context, UserProfile profile) {
        List<Child> children = profile.getChildren();

        for(Child c : children) {
            AppLogger.tag("Modules").e("Modules" + "::" + c.getDisplayName());
        }
        // A profile without children gets every module id from the module_ids array. Otherwise it
        // gets only the distinct first modules of its children, in order.
        if (children.size() == 0) {
            return CollectionUtils.toIntegerList(context.getResources().getIntArray(ArrayIds.module_ids));
        } else {
            return ProfileChildren.getModuleIds(profile.getChildren());
        }
    }

    private static void applyProfileDetails(UserProfile profile, String firstName, String lastName, String email, Realm tr) {
        // Names are filled only when the profile has none and a non-null value is given. The email
        // is overwritten whenever the new one is non-empty.
        if (profile.getFirstName() == null && firstName != null) {
            profile.setFirstName(firstName);
        }
        if (profile.getLastName() == null && lastName != null) {
            profile.setLastName(lastName);
        }
        if (!TextUtils.isEmpty(email)) {
            profile.setEmail(email);
        }
    }

    /**
     * Creches are deleted before the profile's creche reference is cleared in a separate transaction.
     */
    public static void resetCreche(Realm realm, UserProfile profile) {
        CrecheQueries.deleteAllCrechesInTransaction(realm);
        realm.executeTransaction(r -> clearCreche(profile));
    }

    private static void clearCreche(UserProfile profile) {
        profile.setCreche(null);
    }

    public static void updateProfileDetails(Realm realm, UserProfile profile, String firstName, String lastName, String email, String guardian, String accessCode) {
        // Returns early when the profile already has a non-empty last name, so details are applied
        // only while the last name is null or empty.
        boolean creatingProfile = !TextUtils.isEmpty(profile.getLastName());
        if (creatingProfile) {
            return;
        }

        realm.executeTransaction(r -> applyProfileDetails(profile, firstName, lastName, email, r));
    }

    public static void setDirtyRecursive(UserProfile profile, boolean dirty) {
        // No transaction is opened here. The flag goes to the profile, to its location when one is
        // set, and to each child.
        profile.setDirty(dirty);
        if (profile.getLocation() != null) {
            profile.getLocation().setDirty(dirty);
        }

        for (Child child : profile.getChildren()) {
            child.setDirty(dirty);
        }
    }

    public static void setOtherType(Realm realm, String editedOtherType, UserProfile profile) {
        realm.executeTransaction(r -> applyOtherType(profile, editedOtherType));
    }

    private static void applyOtherType(UserProfile profile, String otherType) {
        profile.setOtherType(otherType);
    }
}
