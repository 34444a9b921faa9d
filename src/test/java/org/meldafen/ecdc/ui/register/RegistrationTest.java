/*
 * Robolectric tests of the registration pages, which start where StartFlowTest leaves off. Before
 * each test, signIn launches SplashActivity against a fresh test server, accepts the agreement,
 * picks the account and waits for RegisterActivity. Helpers fill the user page, pick a province
 * and area after declining the location permission, find the pager's current page fragment, and
 * add a new crèche. The tests check what ends up in the Realm profile, in the server's account and
 * in the registration phase preference, and tearDown stops the server and deletes the Realm.
 */
package org.meldafen.ecdc.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import app.alert.MessageDialog;
import app.database.UserProfileDao;
import app.player.view.PhoneNumberDialog;
import app.player.view.RegisterUserPresenter;
import app.prefs.AppPreferences;
import app.register.creche.RegisterCrecheFragment;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.user.Child;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.meldafen.ecdc.ui.main.SplashActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import start.Driver;
import stubserver.EcdcServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private EcdcServer server;
    private Driver driver;

    @Before
    public void signIn() throws Exception {
        server = Driver.startServer();
        driver = new Driver().launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        driver.tap("Accept").tap("parent@example.org");
        // Registration may arrive after background work, so this polls up to 50 times at 100 ms,
        // about 5 seconds, settling each time; the assert below fails if it never arrives.
        for (int i = 0; i < 50 && !(driver.activity() instanceof RegisterActivity); i++) {
            Thread.sleep(100);
            driver.settle();
        }
        assertEquals(RegisterActivity.class, driver.activity().getClass());
    }

    @After
    public void tearDown() {
        server.stop();
        Realm.deleteRealm(new RealmConfiguration.Builder().build());
    }

    private void enter(String field, String text) {
        // Opens the field, types into the text input dialog and confirms it.
        driver.tap(field).type("@text_input_value", text).tap("@button_okay");
    }

    private void fillUserPage() {
        enter("Your first name", "Thandi");
        enter("Your last name", "Mokoena");
        // Parent is chosen as the user type before moving to the next page.
        driver.tap("Parent").tap("Continue");
    }

    /** The location page asks for the location permission first; the user declines it. */
    private void chooseProvinceAndArea() {
        driver.tap("Province");
        Fragment page = current();
        // Request code 1031 with a denied result is delivered directly to the page's permission
        // callback, so the province list is then picked by hand.
        page.onRequestPermissionsResult(1031, new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                new int[]{PackageManager.PERMISSION_DENIED});
        driver.settle();
        driver.tap("Western Cape");
        driver.tap("Area").tap("Cape Town");
    }

    private Fragment current() {
        RegisterActivity activity = (RegisterActivity) driver.activity();
        int page = activity.binding.viewpager.getCurrentItem();
        // Looks the page up under the tag that FragmentPagerAdapter gives its fragments:
        // android:switcher, the ViewPager's id and the position.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + activity.binding.viewpager.getId() + ":" + page);
    }

    private static UserProfile profile(Realm realm) {
        return UserProfileDao.getCurrentProfile(realm);
    }

    @Test
    public void aNewUserWalksThePagesAndReachesTheMainScreen() {
        fillUserPage();
        // After the user page comes the crèche and location page.
        assertTrue(current() instanceof RegisterCrecheFragment);
        chooseProvinceAndArea();
        driver.tap("Crèche").tap("Sunshine Creche").tap("@btn_save_location");
        driver.tap("@button_add_child");
        enter("@input_firstname_container", "Lwazi");
        driver.tap("@input_birthdate_container").tap("OK");
        driver.tap("Girl");
        // The chosen radio button stays checked.
        assertTrue(((android.widget.CompoundButton) driver.find("Girl")).isChecked());
        driver.tap("@button_continue");

        assertEquals(MainActivity.class, driver.activity().getClass());
        // the app's first start opens with the tutorial
        assertTrue(driver.texts().toString(), driver.texts().contains("Activities"));
        try (Realm realm = Realm.getDefaultInstance()) {
            UserProfile profile = profile(realm);
            assertEquals("Thandi", profile.getFirstName());
            assertEquals("Mokoena", profile.getLastName());
            // The province is stored as its code, ZA-WC, although the name Western Cape was
            // tapped.
            assertEquals("ZA-WC", profile.getLocation().getProvinceCode());
            assertEquals("Cape Town", profile.getLocation().getAreaName());
            assertEquals("Sunshine Creche", profile.getCreche().getName());
            Child child = profile.getChildren().get(0);
            assertEquals("Lwazi", child.getFirstName());
            // Only the child's first name was entered; the last name comes from the parent's.
            assertEquals("Mokoena", child.getLastName());
            assertNotNull(child.getBirthdate());
        }
        EcdcServer.Account account = server.account("parent@example.org");
        assertEquals("Thandi", account.profile.get("firstname").getAsString());
        // On the server the profile holds the crèche by id and the children as an array of
        // objects.
        assertEquals(1, account.profile.getAsJsonObject("creche").get("id").getAsInt());
        assertEquals("Lwazi", account.profile.getAsJsonArray("children").get(0).getAsJsonObject().get("firstname").getAsString());
    }

    @Test
    public void theDevicePositionFillsInProvinceAndArea() {
        fillUserPage();
        // With the permission granted and the network provider on, the location page uses the
        // device position instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        LocationManager locationManager = (LocationManager) driver.activity().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        driver.tap("Province");
        android.location.Location fix = new android.location.Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(-33.93);
        fix.setLongitude(18.42);
        // The simulated fix at -33.93, 18.42 must fill in Western Cape and Cape Town.
        shadowOf(locationManager).simulateLocation(fix);
        driver.settle();
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("Western Cape", "Cape Town")));
    }

    /** Each type's label stores the type that UserType and the profile page read under that name. */
    @Test
    public void aChosenUserTypeIsStoredUnderItsLabel() {
        enter("Your first name", "Thandi");
        enter("Your last name", "Mokoena");
        // Therapist is picked by its label, and UserType.THERAPIST must be stored.
        driver.tap("Therapist").tap("Continue");
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(org.meldafen.ecdc.data.model.user.UserType.THERAPIST, profile(realm).getType());
        }
    }

    @Test
    public void anEmptyRequiredNameKeepsTheUserOnThePageWithItsPrompt() {
        // Only the last name is filled, so the required first name is empty.
        enter("Your last name", "Mokoena");
        driver.tap("Parent").tap("Continue");
        assertTrue(driver.texts().toString(), driver.texts().contains("Please fill in your first name."));
        // The pager stays on its first page, index 0.
        assertEquals(0, ((RegisterActivity) driver.activity()).binding.viewpager.getCurrentItem());
    }

    @Test
    public void theCountrySearchStartsFromTheChosenCountry() {
        // The first registration page is a PhoneNumberDialog, and its presenter holds the form.
        RegisterUserPresenter presenter = ((PhoneNumberDialog) current()).presenter;
        presenter.getForm().setCountryCode("NA");
        presenter.getForm().setCountryName("Namibia");
        // The location built from the form carries the chosen country and no province yet.
        Location seed = presenter.buildLocation();
        assertEquals("NA", seed.getCountryCode());
        assertEquals("Namibia", seed.getCountryName());
        assertNull(seed.getProvinceCode());
    }

    @Test
    public void aBackPressBeforeTheLocationPageHasItsPresenterIsNotAnError() {
        // A page made with newInstance(1, false, null) has no presenter yet, and its back handling
        // just returns false.
        assertFalse(RegisterCrecheFragment.newInstance(1, false, null).interceptBackPress());
    }

    @Test
    public void childrenThatFailValidationLeaveTheRegistrationOpen() {
        fillUserPage();
        chooseProvinceAndArea();
        driver.tap("Crèche").tap("Sunshine Creche").tap("@btn_save_location");
        // Continuing with an empty child form fails its validation.
        driver.tap("@button_add_child").tap("@button_continue");
        // The stored phase stays at ADD_CHILD and the registration activity stays open.
        assertEquals("ADD_CHILD", AppPreferences.RegistrationPrefs.getRegistrationPhase(driver.activity()));
        assertEquals(RegisterActivity.class, driver.activity().getClass());
    }

    private void saveNewCreche(String name) {
        fillUserPage();
        chooseProvinceAndArea();
        // Adding a crèche starts from the crèche list's option for a new one.
        driver.tap("Crèche").tap("Add a new crèche");
        driver.tap("Crèche").type("@edittext_search", name).tap("Save");
        // The new-crèche form is found by its dialog tag, and its save button is clicked directly.
        RegisterCrecheFragment form = (RegisterCrecheFragment) ((RegisterActivity) driver.activity())
                .getSupportFragmentManager().findFragmentByTag("dialog");
        form.getSaveButton().performClick();
        driver.settle();
        ((MessageDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        // Advancing the main looper by two seconds runs work the app delays after the save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        driver.settle();
    }

    @Test
    public void addingANewCrecheRegistersItAtTheServerAndSelectsIt() throws Exception {
        saveNewCreche("Bright Beginnings");
        String found;
        // Searching the server's crèche endpoint shows the new name was registered there.
        try (InputStream in = new URL(server.baseUrl() + "creche?search=Bright").openStream()) {
            found = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(found, found.contains("Bright Beginnings"));
        // Saving the location then stores the new crèche in the profile.
        driver.tap("@btn_save_location");
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals("Bright Beginnings", profile(realm).getCreche().getName());
        }
    }

    @Test
    public void aCrecheTheServerAlreadyHasIsReported() {
        saveNewCreche("Sunshine Creche");
        // A name the server already has is rejected with this message.
        assertTrue(driver.texts().toString(), driver.texts().contains("This name was not accepted. Please enter the full name of your crèche."));
    }
}
