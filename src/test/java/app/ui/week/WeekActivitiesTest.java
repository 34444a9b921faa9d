/*
 * Drives the main screen under Robolectric through one day's creative activities of a theme, then
 * rates one and checks what was stored. Before each test, storeAUnitWithADaysActivities writes a
 * signed-in English profile on module 1 into the default Realm, then one theme and three pages
 * built by page. After each test, clean deletes that Realm so the next test starts empty. The test
 * reaches into Realm again at the end to read the page's saved state. waitForThePager holds each
 * rating step until the pager has actually moved.
 */
package app.ui.week;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.GsonBuilder;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.database.ContentPageQueries;
import app.database.ContentPageThemeQueries;
import app.database.UserDao;
import app.database.UserProfileDao;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.robolectric.RobolectricTestRunner;

import start.Driver;

@RunWith(RobolectricTestRunner.class)
public class WeekActivitiesTest {

    @Before
    public void storeAUnitWithADaysActivities() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                UserDao.getCurrentUser(r).setAuthToken("token");
                UserProfile profile = UserProfileDao.getCurrentProfile(r);
                profile.setCurrentLanguage("eng");
                profile.setCurrentModule(1);
                // The content start date is set one day (86,400,000 ms) in the past; all pages
                // below are stored for day 1.
                profile.setContentStartDate(new Date(System.currentTimeMillis() - 86_400_000L));
            });
            ContentPageTheme theme = new ContentPageTheme(1, "eng", "Colours", "#00ff00");
            // The theme is saved on its own first, and each page then points to this same object.
            ContentPageThemeQueries.savePageThemesInTransaction(realm, Collections.singletonList(theme));
            List<ContentPage> pages = new ArrayList<>();
            // Page 1 has type 1, while pages 2 and 3 share type 21; page 2 lists "3" in its child
            // field.
            pages.add(page(1, 1, "Colours intro", "", theme));
            pages.add(page(2, 21, "Paint a rainbow", "3", theme));
            pages.add(page(3, 21, "Mix the colours", "", theme));
            ContentPageQueries.savePagesValidated(realm, pages);
        }
    }

    /**
     * Gives each page its id as its group, so the three pages fall into three different groups,
     * all in module 1, day 1, English. The page is parsed from JSON through Gson with the app's
     * exclusion strategy, and its theme and category are set on the parsed object afterwards.
     */
    private static ContentPage page(int id, int type, String title, String children, ContentPageTheme theme) {
        ContentPage page = new GsonBuilder().setExclusionStrategies(new org.meldafen.ecdc.data.connect.annotation.AnnotationExclusionStrategy()).create().fromJson("{\"id\":" + id + ",\"module\":1,\"group\":" + id + ",\"day\":1,\"type\":" + type
                + ",\"language\":\"eng\",\"title\":\"" + title + "\",\"text\":\"<p>" + title + " text</p>\",\"child\":\"" + children + "\"}", ContentPage.class);
        page.setTheme(theme);
        page.setCategory(new org.meldafen.ecdc.data.model.content.ContentPageCategory(1, "eng", "Activities"));
        return page;
    }

    @After
    public void clean() {
        // Deletes the Realm of a default configuration, the one the @Before step wrote through
        // getDefaultInstance.
        Realm.deleteRealm(new RealmConfiguration.Builder().build());
    }

    @Test
    public void aDaysActivityOpensFromTheWeekAndAsksForItsRating() {
        Driver driver = new Driver().launch(MainActivity.class, new Intent());
        driver.tap("Colours");
        // the day has creative activities only: both movement icons are off, the creative one on
        assertTrue(driver.find("@iv_creative_image").isEnabled());
        assertFalse(driver.find("@iv_movement_image").isEnabled());
        assertFalse(driver.find("@iv_movement_2_image").isEnabled());
        driver.tap("@btn_creative");
        // the day's creative activities of the unit, each with its info buttons
        List<String> texts = driver.texts();
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Paint a rainbow", "Mix the colours", "Materials")));

        driver.tap("Paint a rainbow");
        // the activity's header (it covers the week's and the selection's, which stay in the view tree below it)
        assertTrue(driver.texts().toString(), driver.texts().contains("ACTIVITY > COLOURS  > CREATIVE"));
        driver.tap("Rate");
        // two star pages, each moving on half a second after the tap, then the comment
        driver.tap("Four star");
        // The next star is only tapped once the pager shows page index 1; tapping earlier would
        // hit the first page again.
        waitForThePager(driver, 1);
        driver.tap("One star");
        waitForThePager(driver, 2);
        driver.type("@et_comment", "We loved it").tap("@btn_send");
        try (Realm realm = Realm.getDefaultInstance()) {
            // Page id 2 is "Paint a rainbow", the activity rated above.
            org.meldafen.ecdc.data.model.content.SavedState state = app.database.SavedStateDao.getSavedStateByPageId(realm, 2);
            assertEquals("We loved it", state.getUserComment());
            // a good first rating and a poor last one: the bits 1 and 0
            assertEquals(2, state.realmGet$userRating());
            // The rating and comment leave the state marked dirty.
            assertTrue(state.isDirty());
        }
    }

    /**
     * Polls the pager every 50 ms for at most 10,000 ms and stops as soon as the current item
     * matches.
     */
    private static void waitForThePager(Driver driver, int page) {
        androidx.viewpager2.widget.ViewPager2 pager = (androidx.viewpager2.widget.ViewPager2) driver.find("@ratingViewPager");
        for (long end = System.currentTimeMillis() + 10_000; pager.getCurrentItem() != page && System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the loop keeps polling until the match or
                // the deadline.
                Thread.currentThread().interrupt();
            }
            driver.settle();
        }
        // After a timeout this fails, reporting the item the pager stopped on.
        assertEquals(page, pager.getCurrentItem());
    }
}
