/*
 * Fills a wiped Realm with two "eng" themes and nine pages parsed from server-style JSON. It then
 * checks how ContentPageQueries filters pages by type list, day range, module, provider, language
 * and theme, and how it sorts them. Pages are built row by row from the table, whose columns are
 * named in the comment above it. Group equals id and sort order is 10 minus id, so sorting by
 * order reverses the ids. The second test also watches an asynchronous result set through a change
 * listener.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.connect.annotation.AnnotationExclusionStrategy;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentPageQueriesTest {

    /**
     * Parses pages the way server responses are parsed, with the project's annotation-based
     * exclusion strategy.
     */
    private static final Gson SERVER_JSON = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create();

    /**
     * Passed as the type list: with {1}, type-3 pages 7 and 8 and type-8 page 9 drop out of every
     * query given this array.
     */
    private static final Integer[] DAY_PAGES = {1};
    private Realm realm;

    @Before
    public void storePages() {
        Realm.deleteRealm(new RealmConfiguration.Builder().build());
        realm = Realm.getDefaultInstance();
        ContentPageTheme music = new ContentPageTheme(1, "eng", "Music", "#00ff00");
        ContentPageTheme stories = new ContentPageTheme(2, "eng", "Stories", "#0000ff");
        ContentPageThemeQueries.savePageThemesInTransaction(realm, Arrays.asList(music, stories));
        // id, module, day, type, provider, language, theme
        Object[][] rows = {
                {1, 1, 1, 1, 0, "eng", stories}, {2, 1, 2, 1, 0, "eng", music}, {3, 1, 3, 1, 7, "eng", music},
                {4, 1, 9, 1, 0, "eng", stories}, {5, 2, 2, 1, 0, "eng", music}, {6, 1, 2, 1, 0, "xho", null},
                {7, 1, 0, 3, 0, "eng", stories}, {8, 0, 0, 3, 0, "eng", music}, {9, 1, 2, 8, 0, "eng", music}};
        List<ContentPage> pages = new ArrayList<>();
        for (Object[] row : rows) {
            // Each row fills the JSON template; row {3, 1, 3, 1, 7, "eng", music} gives id 3,
            // group 3, module 1, day 3, provider 7 and sort 10 - 3 = 7.
            ContentPage page = SERVER_JSON.fromJson(String.format("{\"id\":%s,\"module\":%s,\"group\":%s,\"day\":%s,\"type\":%s,"
                    + "\"provider\":%s,\"language\":\"%s\",\"sort\":%s}", row[0], row[1], row[0], row[2], row[3], row[4], row[5],
                    10 - (int) row[0]), ContentPage.class);
            // The theme is linked after parsing because the JSON carries none; page 6 stays
            // without a theme.
            page.setTheme((ContentPageTheme) row[6]);
            pages.add(page);
        }
        ContentPageQueries.savePagesValidated(realm, pages);
    }

    @After
    public void close() {
        realm.close();
    }

    private static List<Integer> ids(List<ContentPage> pages) {
        List<Integer> ids = new ArrayList<>();
        for (ContentPage page : pages) {
            ids.add(page.getId());
        }
        return ids;
    }

    @Test
    public void timedPagesAreChosenByDayRangeModuleProviderTypeAndLanguage() {
        // Module 1 English type-1 pages up to day 3, ascending by day: page 4 on day 9 is out, and
        // page 3, which has provider 7, is in.
        assertEquals(Arrays.asList(1, 2, 3), ids(ContentPageQueries.getPagesUpToDaySorted(realm, DAY_PAGES, 3, "eng", 1)));
        // The same pool with provider 7 given leaves page 3 out of the result.
        assertEquals(Arrays.asList(1, 2), ids(ContentPageQueries.findScheduledPagesByModuleProvider(realm, DAY_PAGES, 3, "eng", "dayNumber", Sort.ASCENDING, 1, 7)));
        // Only the first two ids are compared, since no module is given and the later entries are
        // not pinned down.
        assertEquals(Arrays.asList(3, 2), ids(ContentPageQueries.findPagesOrderedByField(realm, DAY_PAGES, 3, new String[]{"eng"}, "dayNumber", Sort.DESCENDING)).subList(0, 2));
        // "1_eng" is the Music theme's key, as the theme lookups in the next test show; of the
        // music pages, page 9 (type 8) and page 8 (module 0) are left out, which leaves pages 2
        // and 3.
        assertEquals(Arrays.asList(2, 3), ids(ContentPageQueries.getPagesByModuleThemeDayRange(realm, 1, "1_eng", 1, 2, 3, "eng")));
        // Page 4, on day 9, has the highest English day.
        assertEquals(9, ContentPageQueries.getLatestDayNumber(realm, "eng"));
        // Pages 7 and 8 sit on day 0, yet the result is 1, so day 0 is not taken as the first day;
        // with no "zul" pages at all, the result is -1.
        assertEquals(1, ContentPageQueries.getFirstDayNumberOrNegative(realm, "eng"));
        assertEquals(-1, ContentPageQueries.getFirstDayNumberOrNegative(realm, "zul"));
        // Only type-3 pages of module 1 count, and page 8 belongs to module 0; the next query adds
        // page 8, which leads because its sort value of 2 is below page 7's value of 3.
        assertEquals(Arrays.asList(7), ids(ContentPageQueries.getUnscheduledPagesByModule(realm, new Integer[]{3}, "eng", "sortOrder", Sort.ASCENDING, 1)));
        // untimed pages of the module or of no module, in their sort order
        assertEquals(Arrays.asList(8, 7), ids(ContentPageQueries.getPagesByTypeSortedByOrder(realm, new Integer[]{3}, new String[]{"eng"}, 1)));
    }

    @Test
    public void pagesAreFoundThroughTheirThemeAndAsyncResultsReportOnceLoaded() {
        // The five music pages come back ordered by their days 0, 2, 2, 2, 3.
        assertEquals(Arrays.asList(8, 2, 5, 9, 3), ids(ContentPageQueries.getPagesByTheme(realm, "1_eng")));
        assertEquals("Stories", ContentPageQueries.findPageById(realm, 4).getTheme().getTitle());
        // These results load asynchronously, so the listener reports nothing until the main looper
        // runs.
        RealmResults<ContentPage> byTheme = ContentPageQueries.getPagesByModuleSortedByTheme(realm, new String[]{"eng"}, 1);
        List<Integer> seen = new ArrayList<>();
        byTheme.addChangeListener(results -> seen.add(results.size()));
        // Idling the Robolectric main looper delivers the first load, and the listener sees five
        // pages.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(5), seen);
        assertEquals("Music", byTheme.get(0).getTheme().getTitle());

        // Both deleted pages were in the watched set, so the listener fires again with 3, here
        // without any further idling.
        ContentPageQueries.deletePagesByIdsInTransaction(realm, new Integer[]{2, 3});
        assertEquals(Arrays.asList(5, 3), seen);
        assertEquals(Arrays.asList(8, 5, 9), ids(ContentPageQueries.getPagesByTheme(realm, "1_eng")));
    }
}
