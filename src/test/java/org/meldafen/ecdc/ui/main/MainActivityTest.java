/*
 * Robolectric tests of MainActivity for a signed-in user whose profile starts content today in
 * module 1. The profile is written to the default Realm before each test. Drawer entries and
 * posted navigation requests swap the page fragment. Back closes an open drawer before anything
 * else. The toolbar menu follows the page shown and opens the font and volume dialogs. Navigation
 * goes through MainNavigator's posted requests, so each request is followed by idling the main
 * looper before the fragment is checked.
 */
package org.meldafen.ecdc.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.os.Looper;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import io.realm.Realm;

import java.util.Date;

import app.database.UserDao;
import app.database.UserProfileDao;
import app.help.HelpInfoFragment;
import app.resources2.ResourceIds;
import app.navigation.MainNavigator;
import app.navigation.PageState;
import app.navigation.PageType;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void registeredUser() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                UserDao.getCurrentUser(r).setAuthToken("token");
                UserProfile profile = UserProfileDao.getCurrentProfile(r);
                profile.setFirstName("Thandi");
                profile.setUsesCreche(false);
                profile.setLocation(new Location("WC", "Cape Town", -33.9, 18.4));
                profile.setContentStartDate(new Date());
                profile.setCurrentModule(1);
            });
        }
    }

    @Test
    public void drawerEntriesAndNavigationRequestsOpenTheirPagesAndModulesSwitch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the analytics sync account is made and syncs on its own
        Account[] accounts = AccountManager.get(activity).getAccountsByType("org.meldafen.ecdc.account");
        // Setting up the activity leaves the sync account registered, with automatic sync on for
        // the provider authority.
        assertTrue(ContentResolver.getSyncAutomatically(accounts[0], "org.meldafen.ecdc.provider"));
        // Drawer menu items use the PageType's id as their item id.
        MenuItem help = activity.binding.navView.getMenu().findItem(PageType.HELP.getId());
        activity.onDrawerItemSelected(help);
        shadowOf(Looper.getMainLooper()).idle();
        // The help page's text must begin with "Every day".
        assertTrue(((HelpInfoFragment) activity.getPageFragment()).contentText.getText().toString().startsWith("Every day"));

        // Module entries in the drawer use 2000 plus the module number as their id, so 2002 is
        // module 2.
        MenuItem module2 = activity.binding.navView.getMenu().findItem(2000 + 2);
        activity.onDrawerItemSelected(module2);
        // Picking the module changes the profile at once, with no idling needed.
        assertEquals(2, activity.getProfile().getCurrentModule());
        MainNavigator.postNavigationRequest(new PageState(PageType.SETTINGS, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.settings.SettingsFragment.class, activity.getPageFragment().getClass());
        MainNavigator.postNavigationRequest(new PageState(PageType.THEME_HOME, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.home3.HomeFragment.class, activity.getPageFragment().getClass());
    }

    @Test
    public void backClosesTheOpenDrawerFirst() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openDrawer();
        settleDrawer(activity);
        assertTrue(activity.binding.contentDrawer.isDrawerOpen(GravityCompat.START));
        // Back is pressed while the drawer is open.
        activity.onBackPressed();
        settleDrawer(activity);
        assertFalse(activity.binding.contentDrawer.isDrawerOpen(GravityCompat.START));
        // Back only closed the drawer and did not finish the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theToolbarMenuShowsThePagesItemsAndOpensTheFontAndVolumeDialogs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles 100 ms so the toolbar menu is built before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        android.view.Menu menu = activity.binding.toolbar.getMenu();
        // On the first page shown, the rating item is hidden.
        assertFalse(menu.findItem(ResourceIds.action_rating).isVisible());
        MainNavigator.postNavigationRequest(new PageState(PageType.BOOKMARKS, true));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // The bookmarks page shows its sort order item.
        assertTrue(menu.findItem(ResourceIds.action_bookmarks_sort_order).isVisible());

        // A true return means the activity handled the item itself.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(ResourceIds.action_font_settings)));
        shadowOf(Looper.getMainLooper()).idle();
        // The font dialog is found by its tag, font_settings.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("font_settings") instanceof app.dialog.ProgressSliderFragment);
        assertTrue(activity.onOptionsItemSelected(menu.findItem(ResourceIds.action_audio_settings)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("audio_settings") instanceof app.dialog.VolumeDialogFragment);
    }

    /** Robolectric draws no frames: the drawer's slide is advanced by hand. */
    private static void settleDrawer(MainActivity activity) {
        // Runs 40 frames of 25 ms, one second in all. Each frame runs computeScroll so the
        // drawer's slide moves on.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            activity.binding.contentDrawer.computeScroll();
        }
    }
}
