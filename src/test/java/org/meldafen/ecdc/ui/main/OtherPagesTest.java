/*
 * Robolectric tests that launch MainActivity with a navigation request and check the page it opens
 * for a user who already has an auth token and a named profile in the default Realm. setUp starts
 * a fresh test server and seeds the Realm. open puts a PageState into the launch Intent and keeps
 * the Driver so tearDown can close it. tearDown then stops the server, clears the static ApiClient
 * token and deletes the Realm, so no test sees another's data. Tests whose page must reach the
 * server first call signIn, which registers an account over HTTP and copies its token into both
 * the Realm user and ApiClient.
 */
package org.meldafen.ecdc.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.view.ActionMode;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.bookmarks.BookmarksFragment;
import app.content3.BookmarkHelper;
import app.database.BookmarkDao;
import app.database.ContentPageQueries;
import app.database.MessageDao;
import app.database.UserDao;
import app.database.UserProfileDao;
import app.navigation.PageState;
import app.navigation.PageType;
import app.player.view.PhoneNumberDialog;
import app.prefs.AppPreferences;
import app.resources2.ResourceIds;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.annotation.AnnotationExclusionStrategy;
import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import start.Driver;
import stubserver.EcdcServer;

/** The pages the main screen opens from a navigation request, for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class OtherPagesTest {

    /**
     * The account is registered under this address, and the removal test looks it up by the same
     * address to see whether the server still holds it.
     */
    private static final String EMAIL = "parent@example.org";

    /**
     * A new server is started for each test in setUp and stopped in tearDown.
     */
    private EcdcServer server;
    /**
     * Only open assigns this, so it stays null in a test that never opens a page; tearDown checks
     * for that before closing.
     */
    private Driver driver;

    @Before
    public void setUp() throws Exception {
        server = Driver.startServer();
        // The token written here was not issued by the server. Tests that send data to the server
        // replace it through signIn.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                UserDao.getCurrentUser(r).setAuthToken("token");
                UserProfileDao.getCurrentProfile(r).setFirstName("Thandi");
                UserProfileDao.getCurrentProfile(r).setLastName("Mokoena");
                // Starting the content today means day-1 items count as reached. Day-9 messages
                // and day-99 bookmarks in the tests below do not.
                UserProfileDao.getCurrentProfile(r).setContentStartDate(new Date());
            });
        }
    }

    @After
    public void tearDown() {
        // Skipped when no page was opened.
        if (driver != null) {
            driver.close();
        }
        server.stop();
        // The token is static on ApiClient, so without this reset a later test would start with
        // this test's token.
        ApiClient.setUserAuthToken(null);
        // Deleting the default-configuration Realm removes the seeded user, profile, messages,
        // pages and bookmarks.
        Realm.deleteRealm(new RealmConfiguration.Builder().build());
    }

    private Driver open(PageType type) {
        // Shorthand for a request with only a page type and no selected id.
        return open(new PageState(type));
    }

    private Driver open(PageState request) {
        // The request travels as an Intent extra under MainActivity.PARAM_OPEN_APP_NAV_REQUEST,
        // which MainActivity reads to pick its first page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.PARAM_OPEN_APP_NAV_REQUEST, request);
        // Kept in the field as well as returned, so tearDown can close it.
        driver = new Driver().launch(MainActivity.class, intent);
        return driver;
    }

    /** Registers the account at the server stand-in, as the sign-in does, and keeps its token. */
    private EcdcServer.Account signIn() throws Exception {
        // A POST to the server's register endpoint, the same call the sign-in screen makes.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "register").openConnection();
        post.setDoOutput(true);
        // The credentials field is EcdcServer.ID_TOKEN_PREFIX followed by the URL-safe Base64 of
        // the email's UTF-8 bytes. The server takes the account's email from this value.
        post.getOutputStream().write(("{\"credentials\":\"" + EcdcServer.ID_TOKEN_PREFIX
                + Base64.getUrlEncoder().encodeToString(EMAIL.getBytes(StandardCharsets.UTF_8)) + "\"}").getBytes(StandardCharsets.UTF_8));
        // Reading the response makes HttpURLConnection send the request and wait for it, so the
        // account exists before the next line looks it up.
        post.getInputStream().close();
        EcdcServer.Account account = server.account(EMAIL);
        try (Realm realm = Realm.getDefaultInstance()) {
            // Overwrites the placeholder token from setUp with the one the server will accept.
            realm.executeTransaction(r -> UserDao.getCurrentUser(r).setAuthToken(account.token));
        }
        // The app's HTTP client needs the same token, or calls made during the test would not be
        // tied to this account.
        ApiClient.setUserAuthToken(account.token);
        return account;
    }

    /** Signs in (see signIn) a user whose profile says parent. */
    private EcdcServer.Account signInAsParent() throws Exception {
        EcdcServer.Account account = signIn();
        try (Realm realm = Realm.getDefaultInstance()) {
            // Sets the profile type to 1, the value this helper stands for as parent.
            realm.executeTransaction(r -> UserProfileDao.getCurrentProfile(r).setType(1));
        }
        return account;
    }

    @Test
    public void profileShowsTheSignedInUsersName() {
        Driver driver = open(PageType.USER_PROFILE);
        // The page is identified by the fragment's class name as the driver reports it.
        assertEquals("ui.profile.UserProfileFragment", driver.fragment());
        // The page joins the first and last names seeded in setUp with a space.
        assertTrue(driver.describe(), driver.texts().contains("Thandi Mokoena"));
    }

    @Test
    public void aNameEditedInTheProfileDialogIsStoredAndSentToTheServer() throws Exception {
        // A registered account is needed so the edited profile has somewhere to be sent.
        EcdcServer.Account account = signInAsParent();
        Driver driver = open(PageType.USER_PROFILE);
        driver.tap("@container_your_details");
        // The details dialog is fetched by its tag right after it opens, so its action button can
        // be clicked once the name has been typed.
        PhoneNumberDialog details = (PhoneNumberDialog) ((MainActivity) driver.activity()).getSupportFragmentManager().findFragmentByTag("dialog");
        // Tapping the current first name opens the input for it; the new value is typed and
        // confirmed.
        driver.tap("Thandi").type("@text_input_value", "Lindiwe").tap("@button_okay");
        // Clicking the dialog's action button saves the edit.
        details.binding.actionButton.performClick();
        driver.settle();
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals("Lindiwe", UserProfileDao.getCurrentProfile(realm).getFirstName());
            // A profile that is no longer dirty shows the upload finished, not just the local
            // write.
            assertFalse(UserProfileDao.getCurrentProfile(realm).isDirty());
        }
        // The server keeps the profile as JSON; the first name sits under firstname.
        assertEquals("Lindiwe", account.profile.get("firstname").getAsString());
        assertTrue(driver.describe(), driver.texts().contains("Lindiwe Mokoena"));
    }

    @Test
    public void theCrecheAndAChildChangedFromTheProfileAreStoredAndSent() throws Exception {
        EcdcServer.Account account = signInAsParent();
        Driver driver = open(PageType.USER_PROFILE);
        driver.tap("@container_creche");
        // Province, area and crèche are picked in that order, because each list depends on the one
        // before it.
        driver.tap("Province").tap("Western Cape");
        driver.tap("Area").tap("Cape Town");
        driver.tap("Crèche").tap("Sunshine Creche").tap("@btn_save_location");
        driver.tap("@container_children").tap("@button_add_child");
        driver.tap("@input_firstname_container").type("@text_input_value", "Lwazi").tap("@button_okay");
        // The date picker is accepted with its default date; only the child's first name is
        // checked afterwards.
        driver.tap("@input_birthdate_container").tap("OK").tap("@button_continue");
        try (Realm realm = Realm.getDefaultInstance()) {
            UserProfile profile = UserProfileDao.getCurrentProfile(realm);
            assertEquals("Sunshine Creche", profile.getCreche().getName());
            assertEquals("Lwazi", profile.getChildren().get(0).getFirstName());
        }
        assertEquals("ui.profile.UserProfileFragment", driver.fragment());
        // The server's profile is checked as text, so the exact field layout of the creche and
        // children does not matter here.
        assertTrue(account.profile.toString(), account.profile.toString().contains("Lwazi"));
        assertTrue(account.profile.toString(), account.profile.toString().contains("Sunshine Creche"));
    }

    @Test
    public void settingsProfileEntryOpensTheProfilePage() {
        Driver driver = open(PageType.SETTINGS);
        assertEquals("app.settings.SettingsFragment", driver.fragment());
        driver.tap("Profile");
        assertEquals("ui.profile.UserProfileFragment", driver.fragment());
        // Back returns to the settings page rather than leaving the activity.
        driver.back();
        assertEquals("app.settings.SettingsFragment", driver.fragment());
    }

    @Test
    public void aSuperUserTurnsOnDeveloperSettingsAndAChosenNotificationTimeIsStoredAndPlanned() {
        // The date format matches the message's time string, so Gson can parse 08:00:00 into the
        // Date field.
        Message[] messages = new GsonBuilder().setDateFormat("HH:mm:ss").create().fromJson(
                "[{id:5,type:2,day:2,time:'08:00:00',language:eng,module:1}]", Message[].class);
        try (Realm realm = Realm.getDefaultInstance()) {
            MessageDao.insertMessages(realm, Arrays.asList(messages));
            realm.executeTransaction(r -> {
                UserProfile profile = UserProfileDao.getCurrentProfile(r);
                // The test treats permission level 2 as the super user of its name.
                profile.setPermissionLevel(2);
                profile.setUsesCreche(false);
                profile.setLocation(new Location("WC", "Cape Town", -33.9, 18.4));
            });
        }
        Driver driver = open(PageType.SETTINGS);
        // The page fragment is cast so its preferences can be reached by key.
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) ((MainActivity) driver.activity()).getPageFragment();
        CheckBoxPreference developer = settings.findPreference("PREF_DEVELOPER_SETTINGS");
        // Clicking the checkbox both toggles it and stores the setting, as the two asserts below
        // show.
        developer.performClick();
        driver.settle();
        assertTrue(AppPreferences.SettingsPrefs.isDeveloperSettings(driver.activity()));
        assertTrue(developer.isChecked());

        Preference time = settings.findPreference("PREF_SETTING_ACTIVITY_NOTIFICATION_TIME");
        time.performClick();
        driver.settle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(18, 30);
        // OK closes the picker, and Okay closes the confirmation that follows it.
        driver.tap("OK").tap("Okay");
        assertEquals("Every day at 18:30", String.valueOf(time.getSummary()));
        Calendar alarm = Calendar.getInstance();
        // The shadow AlarmManager reports the next alarm the app scheduled. Only its local hour
        // and minute are compared, so the day it falls on does not matter.
        alarm.setTimeInMillis(shadowOf((AlarmManager) driver.activity().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().triggerAtTime);
        assertEquals(Arrays.asList(18, 30), Arrays.asList(alarm.get(Calendar.HOUR_OF_DAY), alarm.get(Calendar.MINUTE)));
    }

    @Test
    public void removingTheAccountAsksTwiceAndARefusalKeepsEverythingUntilARetrySucceeds() throws Exception {
        // The account must exist at the server for a removal to be attempted.
        signIn();
        // While this is set, the server rejects the removal request.
        server.refuseAccountRemoval = true;
        Driver driver = open(PageType.SETTINGS);
        // The first Yes only leads to a second, stronger confirmation.
        driver.tap("Remove account").tap("Yes");
        assertTrue(driver.describe(), driver.texts().contains("Are you sure? This cannot be undone."));
        driver.tap("Yes");
        assertTrue(driver.describe(), driver.texts().contains("Your account could not be removed. Please try again later."));
        ActivityManager activities = (ActivityManager) driver.activity().getSystemService(Context.ACTIVITY_SERVICE);
        // After the refusal, the server still has the account and the app's data has not been
        // cleared.
        assertNotNull(server.account(EMAIL));
        assertFalse(shadowOf(activities).isApplicationUserDataCleared());

        // The retry is allowed to succeed.
        server.refuseAccountRemoval = false;
        driver.tap("Retry");
        assertNull(server.account(EMAIL));
        driver.tap("Okay");
        // The app clears its data only after the final Okay, and only after the server has removed
        // the account.
        assertTrue(shadowOf(activities).isApplicationUserDataCleared());
    }

    @Test
    public void helpShowsTheInfoText() {
        Driver driver = open(PageType.HELP);
        assertTrue(driver.describe(), driver.texts().contains("Early Childhood Development gives parents, caregivers and crèche teachers a short activity for every day, with stories, rhymes, songs and ideas that help young children learn through play."));
    }

    @Test
    public void messagesShowTheirTabsAndTheEmptyNote() {
        Driver driver = open(PageType.MESSAGES);
        // With no messages stored, the tabs still show along with the empty note.
        assertTrue(driver.describe(), driver.texts().containsAll(Arrays.asList(
                "All", "Crèche", "You have no messages yet.")));
    }

    @Test
    public void theMessagesListShowsTheStoredMessagesOfTheReachedDays() {
        // Both messages persist. With the content started today, day 1 is reached and day 9 is
        // not, so only Bath time should be listed.
        Message[] messages = new GsonBuilder().setDateFormat("HH:mm:ss").create().fromJson(
                "[{id:5,type:2,day:1,time:'08:00:00',language:eng,module:1,persist:true,title:'Bath time',text:'Sing while you wash'},"
                        + "{id:6,type:2,day:9,time:'08:00:00',language:eng,module:1,persist:true,title:'Later',text:'Not yet'}]", Message[].class);
        try (Realm realm = Realm.getDefaultInstance()) {
            MessageDao.insertMessages(realm, Arrays.asList(messages));
        }
        Driver driver = open(PageType.MESSAGES);
        assertTrue(driver.describe(), driver.texts().contains("Bath time"));
        assertFalse(driver.describe(), driver.texts().contains("Later"));
        // The empty-list note is read from the string resource, so the check does not depend on
        // its wording.
        assertFalse(driver.describe(), driver.texts().contains(driver.activity().getString(app.resources2.StringResources2.message_no_messages)));
    }

    @Test
    public void aComposedMessageGoesToTheServerAndLeavingWithTextWarnsFirst() throws Exception {
        signIn();
        try (Realm realm = Realm.getDefaultInstance()) {
            // Permission level 1 is what this test sets before composing a message.
            realm.executeTransaction(r -> UserProfileDao.getCurrentProfile(r).setPermissionLevel(1));
        }
        Driver driver = open(PageType.MESSAGES);
        driver.tap("@button_create").type("@edit_subject", "Outing").type("@edit_message", "The park on Friday").tap("@toolbar_send");
        assertEquals(driver.describe(), 1, server.sentMessages.size());
        // The whole request body is compared, including the to and from values of 2 and 1 that the
        // app fills in.
        assertEquals("{\"title\":\"Outing\",\"message\":\"The park on Friday\",\"to\":2,\"from\":1}", server.sentMessages.get(0).toString());

        // The second draft has a message but no subject. Leaving it with text still there must ask
        // first.
        driver.tap("@button_create").type("@edit_message", "Half a thought").tap("@toolbar_back");
        assertTrue(driver.describe(), driver.texts().contains("Discard this message?"));
        driver.tap("Discard");
        // Discarding sends nothing, so the count stays at one.
        assertEquals(1, server.sentMessages.size());
        // The compose fragment is gone from the fragment manager after the discard.
        assertNull(((FragmentActivity) driver.activity()).getSupportFragmentManager().findFragmentByTag("MessageComposeFragment"));
    }

    @Test
    public void aMessageRequestShowsTheMessageText() {
        // Unlike the list test, this message has no persist flag; it is opened directly by its id.
        Message[] messages = new GsonBuilder().setDateFormat("HH:mm:ss").create().fromJson(
                "[{id:5,type:1,day:1,time:'08:00:00',language:eng,module:1,title:'Bath time',text:'Sing while you wash'}]", Message[].class);
        try (Realm realm = Realm.getDefaultInstance()) {
            MessageDao.insertMessages(realm, Arrays.asList(messages));
        }
        PageState request = new PageState(PageType.MESSAGE_SINGLE);
        // The selected id 5 in the request is the stored message's id.
        request.setSelectedId(5);
        Driver driver = open(request);
        assertTrue(driver.describe(), driver.texts().containsAll(Arrays.asList("Bath time", "Sing while you wash")));
    }

    /** Bookmarks of three pages; the last one's day is not yet reached. */
    private Driver openBookmarks() {
        // The exclusion strategy is the one the app's own JSON parsing uses. The pages get groups
        // 10, 11 and 12, and the third has day 99.
        ContentPage[] pages = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create().fromJson(
                "[{id:1,group:10,title:Animals,language:eng,day:1,type:1,module:1},{id:2,group:11,title:Songs,language:eng,day:1},"
                        + "{id:3,group:12,title:Later,language:eng,day:99}]", ContentPage[].class);
        try (Realm realm = Realm.getDefaultInstance()) {
            ContentPageQueries.savePagesValidated(realm, Arrays.asList(pages));
            // Module 1 matches the first page's module.
            realm.executeTransaction(r -> UserProfileDao.getCurrentProfile(r).setCurrentModule(1));
            for (ContentPage page : pages) {
                // Each page is looked up again after saving, and that stored page is what gets
                // bookmarked.
                BookmarkHelper.addOrRestoreBookmark(realm, ContentPageQueries.findPageById(realm, page.getId()));
            }
        }
        return open(PageType.BOOKMARKS);
    }

    @Test
    public void bookmarksListInTheChosenOrderAndALongPressedOneIsDeletedUntilUndone() throws ReflectiveOperationException {
        Driver driver = openBookmarks();
        // Z to A orders by title descending: Songs, then Later, then Animals.
        driver.tap("Z to A");
        List<String> texts = driver.texts();
        assertTrue(texts.toString(), texts.indexOf("Songs") < texts.indexOf("Later") && texts.indexOf("Later") < texts.indexOf("Animals"));

        ((View) driver.find("Songs").getParent()).performLongClick();
        // The fragment keeps its action mode in a private field, so it is read through reflection
        // to run the delete item.
        Field mode = BookmarksFragment.class.getDeclaredField("actionMode");
        mode.setAccessible(true);
        ((ActionMode) mode.get(((MainActivity) driver.activity()).getPageFragment())).getMenu().performIdentifierAction(ResourceIds.action_delete_items, 0);
        shadowOf(Looper.getMainLooper()).idle(); // the undo bar shows for less time than the driver settles
        assertFalse(driver.texts().contains("Songs"));
        try (Realm realm = Realm.getDefaultInstance()) {
            // The bookmark for group 11 (Songs) is flagged as deleted rather than removed, which
            // is what lets Undo bring it back.
            assertTrue(BookmarkDao.getBookmarkByGroupId(realm, 11).isDeleted());
        }
        driver.tap("Undo");
        assertTrue(driver.describe(), driver.texts().containsAll(Arrays.asList("Songs", "Later", "Animals")));
        try (Realm realm = Realm.getDefaultInstance()) {
            // Undo clears the flag on the same stored bookmark.
            assertFalse(BookmarkDao.getBookmarkByGroupId(realm, 11).isDeleted());
        }
    }

    @Test
    public void aBookmarkOpensItsPageAndOneNotYetReachedIsOfferedForRemoval() {
        Driver driver = openBookmarks();
        // Later's day 99 is not reached, so opening it offers to delete the bookmark instead.
        driver.tap("Later");
        assertTrue(driver.describe(), driver.texts().contains("This bookmarked page is no longer available. Delete the bookmark?"));
        driver.tap("Delete");
        assertFalse(driver.describe(), driver.texts().contains("Later"));
        driver.tap("Songs");
        // A reachable bookmark opens the content pager on its page.
        assertEquals(driver.describe(), "app.content.ContentPagerFragment", driver.fragment());
        assertTrue(driver.describe(), driver.texts().contains("Songs"));
    }
}
