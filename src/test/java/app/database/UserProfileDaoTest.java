/*
 * Runs the profile helpers against a wiped Realm. Saving the default profile twice keeps one row,
 * a second details update only partly overwrites the first, and the profile counts as registered
 * once it has names, a location and a crèche choice. Children saved through ProfileChildren get
 * sequential ids from ChildDao's static counter and decide the profile's module list. Children
 * from a server response keep their first module, or get -1 when they have none.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.content3.ProfileChildren;
import app.content3.UserProfileHelper;

import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.connect.response.UserProfileResponse;
import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.user.Child;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserProfileDaoTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Realm realm;

    @Before
    public void openEmptyStore() {
        Realm.deleteRealm(new RealmConfiguration.Builder().build());
        // The counter is static and outlives the wiped store, so it is reset to make child ids
        // start at 1 in each test.
        ChildDao.nextChildId = null;
        realm = Realm.getDefaultInstance();
    }

    @After
    public void close() {
        realm.close();
    }

    @Test
    public void theProfileIsStoredOnceAndIsRegisteredWhenNamedPlacedAndCrecheChosen() {
        UserProfileDao.saveProfile(realm, UserProfileHelper.createDefaultProfile(context));
        // Saving a second default profile does not add a row.
        UserProfileDao.saveProfile(realm, UserProfileHelper.createDefaultProfile(context));
        assertEquals(1, realm.where(UserProfile.class).count());
        UserProfile profile = UserProfileDao.getCurrentProfile(realm);
        assertEquals("eng", profile.getCurrentLanguage());
        // A fresh default profile is English and not registered.
        assertFalse(profile.isRegistered());

        UserProfileHelper.updateProfileDetails(realm, profile, "Ann", "Lee", "ann@example.org", null, null);
        // names are only taken while the profile has no last name
        UserProfileHelper.updateProfileDetails(realm, profile, "Bob", "Roe", "", null, null);
        // The location and the crèche choice are the steps that turn isRegistered true, and
        // setters on the managed profile need the transaction. The empty email in the update above
        // also left the first address in place.
        realm.executeTransaction(r -> {
            profile.setLocation(new Location("WC", "Cape Town", -33.9, 18.4));
            profile.setUsesCreche(false);
        });
        UserProfile stored = UserProfileDao.getCurrentProfile(realm);
        // The lookup hands back the very instance the test already holds.
        assertSame(profile, stored);
        assertEquals("Ann", stored.getFirstName());
        assertEquals("ann@example.org", stored.getEmail());
        assertTrue(stored.isRegistered());
    }

    @Test
    public void childrenGetIdsAndTheirFirstModulesChooseTheProfilesModules() {
        UserProfileDao.saveProfile(realm, UserProfileHelper.createDefaultProfile(context));
        UserProfile profile = UserProfileDao.getCurrentProfile(realm);
        // without children every module of the app counts
        assertEquals(Arrays.asList(1, 2), UserProfileHelper.getModuleIdsForProfile(context, profile));

        // Module 3 is given twice to show that duplicate modules are collapsed.
        for (int module : new int[]{3, 2, 3}) {
            Child child = new Child();
            child.setFirstName("Kid" + module);
            child.setModule(module);
            ProfileChildren.saveChild(realm, profile, child);
        }
        assertEquals(3, realm.where(Child.class).count());
        // Ids follow the order in which the children were saved, counting from the reset counter.
        assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(profile.getChildren().get(0).getId(),
                profile.getChildren().get(1).getId(), profile.getChildren().get(2).getId()));
        // The result is the distinct first modules in order of first appearance, so 3, 2, 3
        // becomes 3, 2.
        assertEquals(Arrays.asList(3, 2), UserProfileHelper.getModuleIdsForProfile(context, profile));
        // Saving children marks the profile dirty.
        assertTrue(profile.isDirty());

        // Clearing removes the children both from the profile's list and as rows in the store.
        ProfileChildren.clearChildren(realm, profile);
        assertEquals(0, profile.getChildren().size());
        assertEquals(0, realm.where(Child.class).count());
    }

    @Test
    public void childrenFromTheServerAreStoredAsChildren() {
        // In the server format, a child's modules come as a string, and Sue has none.
        UserProfileResponse response = new Gson().fromJson(
                "{\"firstname\":\"Ann\",\"children\":[{\"firstname\":\"Tom\",\"modules\":\"2\"},{\"firstname\":\"Sue\"}]}",
                UserProfileResponse.class);
        ChildDao.insertChildren(realm, response.getChildren());
        Child tom = realm.where(Child.class).equalTo("firstName", "Tom").findFirst();
        // The string "2" becomes first module 2.
        assertEquals(2, tom.getFirstModule());
        // With no modules given, the first module is -1.
        assertEquals(-1, realm.where(Child.class).equalTo("firstName", "Sue").findFirst().getFirstModule());
    }
}
