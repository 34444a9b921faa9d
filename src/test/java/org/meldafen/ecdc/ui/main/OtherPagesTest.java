package org.meldafen.ecdc.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceFragmentCompat;

import app.database.UserDao;
import app.database.UserProfileDao;
import app.navigation.PageState;
import app.navigation.PageType;
import app.prefs.AppPreferences;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Driver;
import stubserver.EcdcServer;

/** The pages the main screen opens from a navigation request, for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class OtherPagesTest {

    private EcdcServer server;

    @Before
    public void setUp() throws Exception {
        server = Driver.startServer();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                UserDao.getCurrentUser(r).setAuthToken("token");
                UserProfileDao.getCurrentProfile(r).setFirstName("Thandi");
                UserProfileDao.getCurrentProfile(r).setLastName("Mokoena");
            });
        }
    }

    @After
    public void tearDown() {
        server.stop();
        Realm.deleteRealm(new RealmConfiguration.Builder().build());
    }

    private Driver open(PageType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.PARAM_OPEN_APP_NAV_REQUEST, new PageState(type));
        return new Driver().launch(MainActivity.class, intent);
    }

    @Test
    public void profileShowsTheSignedInUsersName() {
        Driver driver = open(PageType.USER_PROFILE);
        assertEquals("ui.profile.UserProfileFragment", driver.fragment());
        assertTrue(driver.describe(), driver.texts().contains("Thandi Mokoena"));
    }

    @Test
    public void settingsProfileEntryOpensTheProfilePage() {
        Driver driver = open(PageType.SETTINGS);
        assertEquals("app.settings.SettingsFragment", driver.fragment());
        driver.tap("Profile");
        assertEquals("ui.profile.UserProfileFragment", driver.fragment());
    }

    @Test
    public void aSuperUserTurnsOnDeveloperSettingsAndTheNotificationTimeShows() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> UserProfileDao.getCurrentProfile(r).setPermissionLevel(2));
        }
        Driver driver = open(PageType.SETTINGS);
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) ((FragmentActivity) driver.activity())
                .getSupportFragmentManager().findFragmentByTag("CU_NAV_FRAGMENT");
        CheckBoxPreference developer = settings.findPreference("PREF_DEVELOPER_SETTINGS");
        developer.performClick();
        driver.settle();
        assertTrue(AppPreferences.SettingsPrefs.isDeveloperSettings(driver.activity()));
        assertTrue(developer.isChecked());

        AppPreferences.SettingsPrefs.setActivityNotificationTime(driver.activity(), 18, 30);
        driver.settle();
        assertEquals("Settings notification time set: 18:30",
                String.valueOf(settings.findPreference("PREF_SETTING_ACTIVITY_NOTIFICATION_TIME").getSummary()));
    }

    @Test
    public void helpShowsTheInfoText() {
        Driver driver = open(PageType.HELP);
        assertTrue(driver.describe(), driver.texts().contains("Info text (English)"));
    }

    @Test
    public void messagesShowTheirTabsAndTheEmptyNote() {
        Driver driver = open(PageType.MESSAGES);
        assertTrue(driver.describe(), driver.texts().containsAll(java.util.Arrays.asList(
                "Messages tab all title", "Messages tab creche title", "Message no messages")));
    }
}
