/*
 * Robolectric tests for search, which lists themes and then one theme's pages, and for the
 * resources' tables of contents. Each test starts from a Realm seeded with two themes and nine
 * content pages and a MainActivity launched without a navigation request. Pages are reached
 * through the drawer handler, and the tests check which fragment opens and which texts it shows.
 * No server is started here. tearDown only deletes the Realm.
 */
package org.meldafen.ecdc.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.database.ContentPageQueries;
import app.database.ContentPageThemeQueries;
import app.database.UserDao;
import app.database.UserProfileDao;
import app.navigation.PageType;
import app.ui.base.BaseFragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.content.ContentPagerFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.data.connect.annotation.AnnotationExclusionStrategy;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;
import org.robolectric.RobolectricTestRunner;

import start.Driver;

/** Search (overview, then one theme's pages) and the resources' tables of contents, opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndResourcesTest {

    private Driver driver;

    @Before
    public void openTheMainScreen() {
        // The token makes the user count as signed in. The language and module match those given
        // to every seeded page and theme.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                UserDao.getCurrentUser(r).setAuthToken("token");
                UserProfileDao.getCurrentProfile(r).setCurrentLanguage("eng");
                UserProfileDao.getCurrentProfile(r).setCurrentModule(1);
            });
            // Each theme is built from an id, a language, a name and a colour.
            ContentPageTheme songs = new ContentPageTheme(1, "eng", "Songs", "#43A047");
            ContentPageTheme games = new ContentPageTheme(2, "eng", "Games", "#1E88E5");
            ContentPageThemeQueries.savePageThemesInTransaction(realm, Arrays.asList(songs, games));
            Gson gson = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create();
            // id, type, title, text; the type-1 pages belong to a theme (the first to Songs)
            Object[][] rows = {{1, 1, "Sing a song", ""}, {2, 1, "Clap and hop", ""}, {3, 1, "Hide and seek", ""},
                    {4, 3, "The red hen", ""}, {5, 4, "Letters", "Say the letters"}, {6, 4, "Sounds", "Make the sounds"},
                    {7, 1, "Day one walk", ""}, {8, 1, "Day two dance", ""}, {9, 3, "The lost shoe", ""}};
            List<ContentPage> pages = new ArrayList<>();
            for (Object[] row : rows) {
                // Each row becomes a page whose group and sort both equal its id. displaytype is 1
                // for ids below 7 and 0 otherwise; day is 1 for id 7, 2 for id 8 and 0 for the
                // rest. For example, row 8 gives type 1, displaytype 0, day 2, title Day two dance
                // and text <p></p>.
                ContentPage page = gson.fromJson("{\"id\":" + row[0] + ",\"group\":" + row[0] + ",\"module\":1,\"type\":" + row[1]
                        + ",\"displaytype\":" + ((int) row[0] < 7 ? 1 : 0) + ",\"day\":" + ((int) row[0] == 7 ? 1 : (int) row[0] == 8 ? 2 : 0) + ",\"sort\":" + row[0] + ",\"language\":\"eng\",\"title\":\"" + row[2] + "\",\"text\":\"<p>" + row[3] + "</p>\"}", ContentPage.class);
                // Pages that are not type 1 get no theme. Page 1 goes to Songs; pages 2, 3, 7 and
                // 8 go to Games.
                page.setTheme((int) row[1] != 1 ? null : (int) row[0] == 1 ? songs : games);
                pages.add(page);
            }
            ContentPageQueries.savePagesValidated(realm, pages);
        }
        // A plain Intent carries no navigation request, so each test opens its page itself.
        driver = new Driver().launch(MainActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        // Only the Realm needs clearing; no server or extra driver state was set up.
        Realm.deleteRealm(new RealmConfiguration.Builder().build());
    }

    private void openFromTheDrawer(PageType type) {
        MainActivity activity = (MainActivity) driver.activity();
        // Calls the drawer handler with the menu item whose id is the page type's id, as a tap on
        // the drawer would, then lets the page settle.
        activity.onDrawerItemSelected(activity.binding.navView.getMenu().findItem(type.getId()));
        driver.settle();
    }

    /** The details page reads the picked theme (its header and only its pages show). */
    @Test
    public void searchPicksAThemeFiltersItsPagesByTitleAndOpensOne() {
        openFromTheDrawer(PageType.SEARCH_OVERVIEW);
        // Both seeded themes appear on the overview.
        assertTrue(driver.describe(), driver.texts().containsAll(Arrays.asList("Songs", "Games")));

        driver.tap("Games");
        assertEquals("search.SearchDetailsFragment", driver.fragment());
        // Games lists its own pages and not Sing a song, which belongs to Songs.
        assertTrue(driver.describe(), driver.texts().containsAll(Arrays.asList("Games", "Clap and hop", "Hide and seek")));
        assertFalse(driver.describe(), driver.texts().contains("Sing a song"));

        // The upper-case query still finds Hide and seek, so the filter ignores case, and Clap and
        // hop drops out.
        driver.type("@edittext_search", "HIDE");
        assertTrue(driver.describe(), driver.texts().contains("Hide and seek"));
        assertFalse(driver.describe(), driver.texts().contains("Clap and hop"));

        driver.tap("Hide and seek");
        // Hide and seek has displaytype 1 and opens as a single content page.
        assertEquals("app.contentpage2.ContentPageFragment", driver.fragment());
        assertTrue(driver.describe(), driver.texts().contains("Hide and seek"));
    }

    /** The overview's note that nothing is here yet goes once themes arrive. */
    @Test
    public void theEmptyNoteGoesWhenThemesArrive() {
        // The string is read before the themes are deleted, so the later checks compare against
        // the app's own wording.
        String nothingYet = driver.activity().getString(R.string.no_content_message);
        try (Realm realm = Realm.getDefaultInstance()) {
            // Removing every theme gives the overview nothing to list.
            realm.executeTransaction(r -> r.delete(ContentPageTheme.class));
        }
        openFromTheDrawer(PageType.SEARCH_OVERVIEW);
        assertTrue(driver.describe(), driver.texts().contains(nothingYet));

        try (Realm realm = Realm.getDefaultInstance()) {
            // A theme saved while the page is already open must reach it without reopening; settle
            // gives it time to react.
            ContentPageThemeQueries.savePageThemesInTransaction(realm, Arrays.asList(new ContentPageTheme(1, "eng", "Songs", "#43A047")));
        }
        driver.settle();
        assertTrue(driver.describe(), driver.texts().contains("Songs"));
        assertFalse(driver.describe(), driver.texts().contains(nothingYet));
    }

    /** A page found by search or in a table of contents is the page the pager shows (and rates), whatever today's pages are. */
    @Test
    public void aPageOpenedFromSearchOrATableOfContentsIsThePageShown() {
        openFromTheDrawer(PageType.SEARCH_OVERVIEW);
        // Day two dance is page 8, a Games page with displaytype 0, and it opens in the pager.
        driver.tap("Games").tap("Day two dance");
        assertEquals("app.content.ContentPagerFragment", driver.fragment());
        // The pager is found by the tag it is added under. Its current page's group must be 8, the
        // group of the page that was tapped.
        ContentPagerFragment pager = (ContentPagerFragment) ((MainActivity) driver.activity()).getSupportFragmentManager().findFragmentByTag("CU_NAV_FRAGMENT");
        assertEquals(8, pager.getCurrentFragment().getGroupId());

        openFromTheDrawer(PageType.RESOURCES);
        // The lost shoe is page 9, type 3 and displaytype 0, listed under the stories card; the
        // pager must show group 9.
        driver.tap("@card_stories").tap("The lost shoe");
        pager = (ContentPagerFragment) ((MainActivity) driver.activity()).getSupportFragmentManager().findFragmentByTag("CU_NAV_FRAGMENT");
        assertEquals(9, pager.getCurrentFragment().getGroupId());
    }

    @Test
    public void theStoriesGridOpensAPageAsAWebPage() {
        openFromTheDrawer(PageType.RESOURCES);
        driver.tap("@card_stories");
        // The stories card opens the table of contents fragment, which shows its title and the
        // type-3 pages.
        assertEquals("resources2.ResourcesTocFragment", driver.fragment());
        assertTrue(driver.describe(), driver.texts().containsAll(Arrays.asList("Stories", "The red hen")));

        driver.tap("The red hen");
        // The red hen has displaytype 1 and opens as a single content page, not in the pager.
        assertEquals("app.contentpage2.ContentPageFragment", driver.fragment());
        assertTrue(driver.describe(), driver.texts().contains("The red hen"));
    }

    /** Each section opens to its own page's text (they once shared one list: every section showed the last page). */
    @Test
    public void theWordworksListOpensEachSectionToItsOwnText() {
        openFromTheDrawer(PageType.RESOURCES);
        driver.tap("@card_wordworks");
        // WordWorks lists the two type-4 pages as sections.
        assertTrue(driver.describe(), driver.texts().containsAll(Arrays.asList("WordWorks", "Letters", "Sounds")));

        driver.tap("Letters");
        // Opening Letters shows its own text and not the text of Sounds.
        assertTrue(driver.describe(), driver.texts().contains("Say the letters"));
        assertFalse(driver.describe(), driver.texts().contains("Make the sounds"));
        driver.tap("Letters");
        // A second tap on the same section hides its text again.
        assertFalse(driver.describe(), driver.texts().contains("Say the letters"));
    }

    /** The iXriZa header shows the type's title (it was set before the view it looks in). */
    @Test
    public void theIxrizaTableOfContentsShowsItsHeaderTitle() {
        ((MainActivity) driver.activity()).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    // Every fragment created after this point gets ixriZaModule set, the cast
                    // assumes each one is a BaseFragment, and the callback is registered before
                    // the resources page opens.
                    @Override
                    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, Bundle state) {
                        ((BaseFragment) f).ixriZaModule = true;
                    }
                }, false);
        openFromTheDrawer(PageType.RESOURCES);
        driver.tap("@card_stories");
        // In this mode the header shows the title in capitals.
        assertTrue(driver.describe(), driver.texts().contains("STORIES"));
    }
}
